/*
 * Draws a white card offering two ways to unlock one chapter, with the user's diamond balance from
 * ConfigRepository above the buttons. The chapter is looked up by id in the shared VideoDetailVM's
 * totalList. The ad button and the close icon get remembered action objects, while the diamond
 * button gets a lambda that passes chapterId to vm.diamondUnlock. When the id is not in the list,
 * the name shows as empty and the price as 0.
 */
package com.github.velvevel.video.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.github.velvevel.common.composables.ThemeButton
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.ext.formatDecimal
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color.textColor666666
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.video.R
import com.github.velvevel.video.screen.factory.VideoDetailViewModelFactory
import com.github.velvevel.video.screen.vm.VideoDetailVM
import org.orbitmvi.orbit.compose.collectAsState

/**
 * How to unlock the locked chapter [chapterId]: watch a reward ad (PlayRewardAdAction) or pay its
 * diamonds (VideoDetailVM.diamondUnlock; short of them, the recharge dialog), or close
 * (HideChooseUnlockTypeAction).
 */
@Composable
fun ChooseUnlockTypeDialog(
    chapterId: String,
    vm: VideoDetailVM = run {
        // the detail screen's activity-scoped VM
        val owner = LocalSavedStateRegistryOwner.current
        // Returns the VideoDetailVM already in the activity's store if there is one, so this card
        // and the detail screen share one instance.
        ViewModelProvider(localActivity, VideoDetailViewModelFactory(owner)).get(VideoDetailVM::class.java)
    },
) {
    val state = vm.collectAsState()
    // Collected with the lifecycle: collection stops while the screen is below STARTED and picks
    // up the latest value when it starts again.
    val userInfo by ConfigRepository.userInfo.collectAsStateWithLifecycle()
    // A linear search on each recomposition; it gives null until the list holds this id.
    val chapter = state.value.totalList.find { it.id == chapterId }
    // Keyed on vm and chapterId, so the button gets the same action object across recompositions
    // and a new one only when the chapter changes.
    val playRewardAd = remember(vm, chapterId) { PlayRewardAdAction(vm, chapterId) }
    val close = remember(vm) { HideChooseUnlockTypeAction(vm) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = color_ffffff, shape = RoundedCornerShape(15.dp))
            .padding(horizontal = 20.dp, vertical = 25.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is centred on the full width and the close icon is laid over its end, so the
        // title stays centred whatever the icon's size.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.video_unlock_x, chapter?.name ?: ""),
                color = textColor333333,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.align(Alignment.Center)
            )
            Icon(
                Icons.Filled.Close,
                contentDescription = stringResource(R.string.video_close),
                tint = textColor666666,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(22.dp)
                    .noRippleClickable(onClick = close)
            )
        }
        // A missing user or diamond field shows as 0.0.
        Text(
            text = stringResource(R.string.video_diamond_balance_x, (userInfo?.diamond ?: 0.0).formatDecimal()),
            color = textColor666666,
            fontSize = 13.sp
        )
        ThemeButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.video_unlock_by_ad),
            onClick = playRewardAd
        )
        // The button is never disabled here. Whether the balance covers needDiamond is left to
        // vm.diamondUnlock.
        ThemeButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.video_unlock_by_diamond_x, (chapter?.needDiamond ?: 0.0).formatDecimal()),
            onClick = { vm.diamondUnlock(chapterId) }
        )
    }
}
