package com.github.velvevel.video.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.github.velvevel.common.viewmodel.contract.WelfareState
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.common.viewmodel.vm.WelfareVM
import com.github.velvevel.core.viewmodel.globalViewModel
import com.ramcosta.composedestinations.generated.video.destinations.WithdrawalScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

private class WelfareScreenContent(
    private val scrollState: ScrollState,
    private val navigator: DestinationsNavigator,
    private val vmState: State<WelfareState>,
    private val isFromVideoDetail: String,
    private val mainTabVM: MainTabVM,
    private val vm: WelfareVM,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // Keyed on navigator, so recompositions keep the same lambda until the navigator
            // changes.
            val onWithdrawal = remember(navigator) {
                {
                    navigator.navigate(
                        WithdrawalScreenDestination
                    )
                }
            }
            // Reading vmState.value here subscribes this composable, so any state change
            // recomposes it.
            WelfareTopView(
                Modifier,
                vmState.value.coins,
                vmState.value.balance,
                vmState.value.rate,
                vmState.value.showWithdrawalBtn,
                onWithdrawal
            )
            // The video task section is shown only while this flag is true.
            if (vmState.value.showSeeVideoTask) {
                DailyWelfareView(
                    vmState.value.desc,
                    vmState.value.videoTaskList,
                    onSeeVideoClick = {
                        // Opened from a video detail page: just go back to it
                        if (isFromVideoDetail == "VideoDetail") {
                            navigator.navigateUp()
                        } else {
                            // Otherwise unwind to the "MainScreen" route, keeping it on the stack,
                            // then select its first tab and set the video tab index to 1.
                            navigator.popBackStack("MainScreen", inclusive = false)
                            globalViewModel.selectFirstTab()
                            mainTabVM.setVideoTabIndex(1)
                        }
                    },
                    onReceiveVideoTaskReward = { taskId -> vm.receiveVideoTaskReward(taskId) }
                )
            }
        }
    }
}
