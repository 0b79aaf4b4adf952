/*
 * Composes one page of the home feed: a ShortVideoPlayer for the video's chapter, with text and
 * controls laid over it. Playback is gated twice: by the feed pager's current index inside the
 * player, and by isCurrentTab through needPause. A feed page therefore plays only while it is both
 * the selected page and on the shown tab. Chapter start and completion are reported to
 * globalViewModel with the chapter id, and taps go to remembered OpenVideoDetail and
 * SwitchClearScreen actions.
 */
package com.github.velvevel.video.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.entity.video.VideoInfo
import com.github.velvevel.core.entity.video.VideoUrlInfo
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.ui.theme.color_000000
import com.github.velvevel.core.ui.theme.color_666666
import com.github.velvevel.core.ui.theme.color_f96648
import com.github.velvevel.core.viewmodel.globalViewModel
import com.github.velvevel.video.R
import com.github.velvevel.video.composable.ShortVideoPlayer
import com.github.velvevel.video.screen.vm.VideoVM
import com.lt.compose_views.compose_pager.ComposePagerState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Opening the full video from a feed item: a second tap while the detail screen is on top does not
 * stack another one.
 */
internal val VideoItemLayerNavOptions: NavOptions = navOptions {
    // With launchSingleTop, navigating to a destination already on top of the back stack reuses
    // that entry instead of pushing a copy.
    launchSingleTop = true
}

/**
 * One video of the home feed: the player of its chapter, and over it the title, the control that
 * opens the full video, the coin tip and the clear-screen switch. The player runs only while
 * [isCurrentTab] (the home tab's pager rests on the feed).
 */
@Composable
fun VideoItem(
    index: Int,
    pagerState: ComposePagerState,
    videoInfo: VideoInfo,
    clearScreen: Boolean,
    needShowGetCoinTips: Boolean,
    vm: VideoVM,
    navigator: DestinationsNavigator,
    isCurrentTab: Boolean,
) {
    // A video without a chapter still gets a player, with the video id and a default VideoUrlInfo.
    // Its start and completion callbacks then report nothing.
    val chapterInfo = videoInfo.chapter
    // Keyed on navigator and videoInfo, so a page reused for another video gets a new action and
    // never opens the old video.
    val openVideoDetail = remember(navigator, videoInfo) { OpenVideoDetail(navigator, videoInfo) }
    val switchClearScreen = remember(vm) { SwitchClearScreen(vm) }
    // Pause and resume are not reported from the feed; only the first start and the end of a
    // chapter reach globalViewModel.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color_000000)
    ) {
        //视频播放
        ShortVideoPlayer(
            index = index,
            videoId = chapterInfo?.id ?: videoInfo.id,
            pagerState = pagerState,
            videoUrlInfo = chapterInfo?.url ?: VideoUrlInfo(),
            videoCover = videoInfo.cover,
            onPlayComplete = {
                chapterInfo?.let { globalViewModel.playComplete(it.id) }
            },
            onPlayStart = {
                chapterInfo?.let { globalViewModel.playStart(it.id) }
            },
            onVideoPause = {},
            onVideoResume = {},
            needPause = !isCurrentTab
        )

        //看剧领金币提示
        if (needShowGetCoinTips && clearScreen.not()) {
            // Shown only when requested and the screen is not cleared. statusBarsPadding comes
            // before the 56 dp top padding, so the tip sits below the status bar at any inset.
            // RoundedCornerShape(100) is a percentage, which gives a pill shape.
            Text(
                text = stringResource(R.string.app_video_play_get_coin_tips),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 56.dp, end = 12.dp)
                    .background(color_f96648, RoundedCornerShape(100))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = textColorFFFFFF,
                fontSize = 12.sp
            )
        }

        // SpaceBetween puts the switch at the far end, while the text column's weight(1f) takes
        // the rest of the row. The switch's clickable sits between its background and its inner
        // padding, so the whole 42 × 34 dp pill takes taps; its icon swaps with clearScreen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 12.dp, end = 10.dp, bottom = 12.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Clear-screen mode hides the title and the full-video control; the switch stays.
            AnimatedVisibility(
                visible = clearScreen.not(),
                modifier = Modifier.weight(1f)
            ) {
                // On the full-video control, the clickable comes after the 10 dp top gap and
                // before the inner padding. Taps therefore count on the grey box and its padding,
                // but not on the gap above it.
                Column {
                    // Kept to one ellipsized line, so a long title does not change the column's
                    // height.
                    Text(
                        text = videoInfo.title,
                        color = textColorFFFFFF,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // When there is no chapter, the chapter line is left out rather than shown
                    // empty.
                    chapterInfo?.let {
                        Text(
                            text = it.name,
                            modifier = Modifier.padding(top = 4.dp),
                            color = textColorFFFFFF.copy(alpha = 0.6f),
                            fontSize = 14.sp
                        )
                    }
                    //观看完整短剧
                    Text(
                        text = stringResource(R.string.app_video_watch_full),
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .background(color_666666.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                            .noRippleClickable(onClick = openVideoDetail)
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        color = textColorFFFFFF,
                        fontSize = 14.sp
                    )
                }
            }

            //清屏
            Image(
                painterResource(
                    if (clearScreen.not()) R.drawable.video_ic_clear_screen_d
                    else R.drawable.video_ic_clear_screen_s
                ),
                contentDescription = stringResource(R.string.app_video_clear_screen),
                modifier = Modifier
                    .width(42.dp)
                    .height(34.dp)
                    .background(color_666666.copy(alpha = 0.3f), RoundedCornerShape(100))
                    .noRippleClickable(onClick = switchClearScreen)
                    .padding(horizontal = 13.dp, vertical = 10.dp),
                contentScale = ContentScale.Inside
            )
        }
    }
}
