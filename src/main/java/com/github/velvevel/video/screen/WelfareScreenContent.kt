/*
 * Builds the welfare center page. WelfareScreen takes the activity-scoped WelfareVM and MainTabVM,
 * shows Toast side effects and requests a refresh once on entry. It hosts everything in a
 * PageScaffold whose reload and back actions are remembered wrapper objects. The scrollable body
 * is a WelfareScreenContent that holds the State rather than its value, so it reads fresh fields
 * on every recomposition. That body shows a top view with coins, balance and a withdrawal button,
 * plus the daily task card when showSeeVideoTask is set; the card's watch button leads back to the
 * detail page or to the main screen.
 */
package com.github.velvevel.video.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.common.di.LocalDIContainer
import com.github.velvevel.common.di.ViewModelFactory
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.viewmodel.contract.WelfareEffect
import com.github.velvevel.common.viewmodel.contract.WelfareState
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.common.viewmodel.vm.WelfareVM
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.ui.theme.color_f8f8f8
import com.github.velvevel.core.viewmodel.globalViewModel
import com.github.velvevel.video.R
import com.ramcosta.composedestinations.generated.video.destinations.WithdrawalScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * @Description: 福利中心。[isFromVideoDetail] 为 "VideoDetail" 时从视频详情打开，"去看剧"回到详情
 */
@Composable
fun WelfareScreen(
    navigator: DestinationsNavigator,
    isFromVideoDetail: String,
    vm: WelfareVM = run {
        // Activity-scoped, the same instance as the video detail screen's red envelope
        val activity = localActivity
        ViewModelProvider(activity, ViewModelFactory(LocalDIContainer.current, activity))[WelfareVM::class.java]
    },
    mainTabVM: MainTabVM = run {
        val activity = localActivity
        // Resolved through the same activity and factory as vm, so repeated calls within the
        // activity return the same instance.
        ViewModelProvider(activity, ViewModelFactory(LocalDIContainer.current, activity))[MainTabVM::class.java]
    },
) {
    val vmState = vm.collectAsState()
    // Only Toast effects are handled here; any other WelfareEffect is ignored.
    vm.collectSideEffect { sideEffect ->
        if (sideEffect is WelfareEffect.Toast) {
            ToasterUtil.show(sideEffect.text)
        }
    }
    // Keyed on Unit, so the refresh runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        vm.refreshData()
    }
    val scrollState = rememberScrollState()
    // vmState is the State holder, not its value, so this object survives state changes and only
    // the other keys rebuild it.
    val content = remember(scrollState, navigator, vmState, isFromVideoDetail, mainTabVM, vm) {
        WelfareScreenContent(scrollState, navigator, vmState, isFromVideoDetail, mainTabVM, vm)
    }
    // Remembered wrapper objects keep the reload and back callbacks identical across
    // recompositions of PageScaffold.
    val refreshData = remember(vm) { RefreshDataAction(vm) }
    val navigateUp = remember(navigator) { NavigateUpAction(navigator) }
    // The loading dialog and uiAction are read from the latest VM state on each recomposition.
    PageScaffold(
        title = stringResource(R.string.video_welfare_center),
        showLoadingDialog = vmState.value.showLoadingDialog,
        uiAction = vmState.value.uiAction,
        enableRefresh = true,
        containerColor = color_f8f8f8,
        titleBar = {
            TitleBar(
                title = it,
                onClickBack = navigateUp
            )
        },
        onReload = refreshData,
        onEmptyReload = refreshData,
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            content()
        }
    }
}

/**
 * Page body as a composable function object. Because invoke reads vmState.value, the body
 * recomposes with new state without WelfareScreen recreating it.
 */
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
            // Keyed on navigator, so the withdrawal callback keeps its identity while the
            // navigator stays the same.
            val onWithdrawal = remember(navigator) {
                {
                    navigator.navigate(
                        WithdrawalScreenDestination
                    )
                }
            }
            WelfareTopView(
                Modifier,
                vmState.value.coins,
                vmState.value.balance,
                vmState.value.rate,
                vmState.value.showWithdrawalBtn,
                onWithdrawal
            )
            // The daily task card is left out entirely when showSeeVideoTask is false.
            if (vmState.value.showSeeVideoTask) {
                DailyWelfareView(
                    vmState.value.desc,
                    vmState.value.videoTaskList,
                    onSeeVideoClick = {
                        // Opened from a video detail page: just go back to it
                        if (isFromVideoDetail == "VideoDetail") {
                            navigator.navigateUp()
                        } else {
                            // Otherwise this pops everything above the MainScreen route while
                            // keeping that route itself. It then selects the first tab and sets
                            // the video tab index to 1.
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
