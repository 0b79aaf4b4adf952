/*
 * Runs the newcomer start page: a red packet that the user taps to play an opening animation,
 * after which the view model is asked for a task-complete dialog, while back asks it for an exit
 * dialog. NewComerStartVM owns the state that moves the packet and disables taps; the screen turns
 * each side effect into a toast or a navigation to one of six dialog destinations. The delay
 * constant keeps the dialog in step with the view model's animation length.
 */
package com.github.velvevel.task.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.velvevel.act.R
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.task.screen.contract.NewComerStartEffect
import com.github.velvevel.task.screen.vm.NewComerStartVM
import com.ramcosta.composedestinations.generated.act.destinations.ExitNewComerStartScreen1DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.ExitNewComerStartScreen2DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.ExitNewComerStartScreen3DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.InviteNewComerTaskComplete1DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.InviteNewComerTaskComplete2DialogDestination
import com.ramcosta.composedestinations.generated.act.destinations.InviteNewComerTaskComplete3DialogDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

// NewComerStartVM 移动红包的时长（1000毫秒），动画结束后才显示任务完成对话框
private const val OPEN_RED_PACKAGE_ANIM_MILLIS = 1000L

/**
 * 新手开始页：点击红包播放开启动画，动画结束后随机显示一个任务完成对话框；返回时随机显示一个退出对话框
 */
@Composable
fun NewComerStartScreen(
    navigator: DestinationsNavigator,
    vm: NewComerStartVM = viewModel()
) {
    // The collected state drives the packet's offset and whether it accepts taps.
    val state by vm.collectAsState()
    // Tied to this composition, so a pending delay is cancelled when the screen leaves it, and the
    // dialog request is then never made.
    val scope = rememberCoroutineScope()
    // Each dialog effect opens exactly one destination.
    vm.collectSideEffect {
        when (it) {
            is NewComerStartEffect.Toast -> ToasterUtil.show(it.text)
            NewComerStartEffect.ShowExitNewComerStartScreen1Dialog ->
                navigator.navigate(ExitNewComerStartScreen1DialogDestination)
            NewComerStartEffect.ShowExitNewComerStartScreen2Dialog ->
                navigator.navigate(ExitNewComerStartScreen2DialogDestination)
            NewComerStartEffect.ShowExitNewComerStartScreen3Dialog ->
                navigator.navigate(ExitNewComerStartScreen3DialogDestination)
            NewComerStartEffect.ShowTaskComplete1Dialog ->
                navigator.navigate(InviteNewComerTaskComplete1DialogDestination)
            NewComerStartEffect.ShowTaskComplete2Dialog ->
                navigator.navigate(InviteNewComerTaskComplete2DialogDestination)
            NewComerStartEffect.ShowTaskComplete3Dialog ->
                navigator.navigate(InviteNewComerTaskComplete3DialogDestination)
        }
    }

    // Intercepts system back so it takes the same path as the title bar arrow: the view model
    // decides what to show, and the page is not popped directly.
    BackHandler { vm.clickBack() }

    // The packet sits centered in the body; a positive redPackageTransDp becomes a negative y
    // offset that moves it up, e.g. 40 gives -40 dp.
    PageScaffold(
        modifier = Modifier.fillMaxSize(),
        titleBar = {
            TitleBar(
                title = stringResource(R.string.act_new_comer_start_title),
                onClickBack = { vm.clickBack() }
            )
        },
        containerColor = color_ffffff,
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // 红包：点击开启，开启动画中向上移动 redPackageTransDp
            Image(
                painter = painterResource(R.drawable.act_ic_red_package),
                contentDescription = stringResource(R.string.act_open_red_package),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .offset(y = -state.redPackageTransDp.dp)
                    .size(width = 200.dp, height = 260.dp)
                    .noRippleClickable(enabled = !state.showOpenRedPackageAnim) {
                        // Example: a tap starts the animation at time 0; once the view model sets
                        // showOpenRedPackageAnim the image stops taking taps, and after 1000 ms
                        // showTaskCompleteDialog runs.
                        vm.showOpenRedPackageAnim()
                        scope.launch {
                            // Waits for the view model's packet movement to finish before the
                            // dialog appears; change this together with that duration.
                            delay(OPEN_RED_PACKAGE_ANIM_MILLIS)
                            vm.showTaskCompleteDialog()
                        }
                    }
            )
        }
    }
}
