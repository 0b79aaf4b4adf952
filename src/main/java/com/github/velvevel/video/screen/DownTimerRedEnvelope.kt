/*
 * Draws a draggable red envelope with a progress ring and a label, and drives the watch timer from
 * the UI. A loop calls downTimerTick(1) each second for as long as the envelope is composed, and
 * the caller turns those ticks into a new progress. When progress reaches progressMax the finish
 * callback fires once, and the label switches from the remaining seconds to a done or log-in text.
 * Taps and drag ends go to WelfareVM through remembered actions.
 */
package com.github.velvevel.video.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.github.velvevel.common.composables.DragView
import com.github.velvevel.common.di.LocalDIContainer
import com.github.velvevel.common.di.ViewModelFactory
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.viewmodel.vm.WelfareVM
import com.github.velvevel.core.entity.UserInfo
import com.github.velvevel.core.ui.theme.color.textColorE13253
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.ui.theme.color_000000
import com.github.velvevel.core.ui.theme.color_f96648
import com.github.velvevel.core.ui.theme.color_ffe4b8
import com.github.velvevel.video.R
import kotlinx.coroutines.delay

/**
 * 视频详情页的看剧红包：可拖动，外圈是当前看剧任务的进度（[progress] / [progressMax] 秒），
 * 下面是剩余秒数。每秒回调一次 [downTimerTick]（是否计入观看时长由 WelfareVM 按播放状态决定），
 * 进度满时回调 [downTimerFinish]；[showGif] 时显示领到金币的动画。
 * 点击打开福利中心，拖动结束后停靠的位置存进 WelfareVM。
 */
@Composable
fun DownTimerRedEnvelope(
    userInfo: UserInfo?,
    progress: Long,
    progressMax: Long,
    redEnvelopeOffset: Offset,
    downTimerFinish: () -> Unit,
    downTimerTick: (Long) -> Unit,
    showGif: Boolean,
    welfareVM: WelfareVM = run {
        // Activity-scoped, the same instance as the video detail screen's
        val activity = localActivity
        // Returns the WelfareVM already in the activity's store when there is one; the factory is
        // used only to create the first.
        ViewModelProvider(activity, ViewModelFactory(LocalDIContainer.current, activity))[WelfareVM::class.java]
    },
) {
    // The tick loop and the finish effect outlive recompositions, so they read the latest
    // callbacks through these rather than the lambdas captured when they started.
    val currentTick by rememberUpdatedState(downTimerTick)
    val currentFinish by rememberUpdatedState(downTimerFinish)
    //倒计时：每秒一次，红包在屏幕上时一直走
    LaunchedEffect(Unit) {
        // Ends only when the envelope leaves composition, which cancels the coroutine at its
        // delay.
        while (true) {
            // The first tick comes one second after the envelope appears, and any time spent in
            // the tick adds to each interval.
            delay(1000)
            currentTick(1L)
        }
    }
    //进度满了：通知一次，直到进度重新开始（下一个任务）
    val finished = progress >= progressMax
    // Keyed on the boolean, the effect reruns only when finished flips. With progressMax 30, going
    // from 29 to 30 calls finish once, 31 calls nothing, and only a drop below 30 followed by a
    // new rise calls it again. A progressMax of 0 counts as finished from the start.
    LaunchedEffect(finished) {
        if (finished) {
            currentFinish()
        }
    }
    // Remembered per WelfareVM, so DragView gets the same action objects across recompositions.
    val onClick = remember(welfareVM) { ClickRedEnvelopeAction(welfareVM) }
    val onDragEnd = remember(welfareVM) { SetDragOffsetAction(welfareVM) }
    DragView(
        modifier = Modifier.fillMaxSize(),
        dragOffset = redEnvelopeOffset,
        width = 64.dp,
        height = 84.dp,
        sidePadding = 8.dp,
        onDragEnd = onDragEnd,
        onClick = onClick
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            RedEnvelope(progress, progressMax, showGif)
            // Order matters here. The log-in text is checked first and applies when userInfo is
            // null, or when isVisitor is true or null; the done text is only for a finished
            // non-visitor.
            Text(
                text = when {
                    //看满了还没登录：登录后领取
                    finished && userInfo?.isVisitor != false -> stringResource(R.string.video_welfare_login_receive)
                    finished -> stringResource(R.string.video_welfare_done)
                    else -> stringResource(R.string.video_welfare_x_seconds_left, progressMax - progress)
                },
                color = textColorFFFFFF,
                fontSize = 11.sp,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .background(color_000000.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 6.dp, vertical = 1.dp)
            )
        }
    }
}

/**
 * 红包本身：外圈任务进度，[showGif] 时盖上领到金币的动画
 */
@Composable
private fun RedEnvelope(progress: Long, progressMax: Long, showGif: Boolean) {
    // Children stack in order: the ring, then the envelope body, then the coin overlay on top. The
    // ring's fraction is progress / progressMax, so 15 of 60 gives 0.25. When progressMax is 0 the
    // fraction is 0, which avoids a division by zero.
    Box(
        modifier = Modifier.size(60.dp),
        contentAlignment = Alignment.Center
    ) {
        //任务进度
        CircularProgressIndicator(
            progress = { if (progressMax > 0) progress.toFloat() / progressMax else 0f },
            modifier = Modifier.fillMaxSize(),
            color = color_ffe4b8,
            strokeWidth = 3.dp,
            trackColor = color_000000.copy(alpha = 0.3f)
        )
        //红包
        Box(
            modifier = Modifier
                .size(width = 36.dp, height = 44.dp)
                .background(color_f96648, RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .background(color_ffe4b8, CircleShape)
            )
        }
        //领到金币
        AnimatedVisibility(
            visible = showGif,
            enter = scaleIn() + fadeIn(),
            exit = fadeOut()
        ) {
            // Grows and fades in when showGif turns true, and fades out when it turns false.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(color_ffe4b8, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.video_welfare_coin),
                    color = textColorE13253,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
