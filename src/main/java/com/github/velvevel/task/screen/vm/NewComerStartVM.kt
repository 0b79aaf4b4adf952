/*
 * Drives the new-comer start screen by holding NewComerStartState and posting NewComerStartEffect
 * events through BaseVM's intent, reduce and postSideEffect. Opening the red package sets a flag,
 * then a flow emits frame counts in viewModelScope that update animTimes and the package offset.
 * The back button and task completion each post one of three dialog effects picked at random.
 */
package com.github.velvevel.task.screen.vm

import androidx.lifecycle.viewModelScope
import com.github.velvevel.core.viewmodel.BaseVM
import com.github.velvevel.task.screen.contract.NewComerStartEffect
import com.github.velvevel.task.screen.contract.NewComerStartState
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NewComerStartVM() : BaseVM<NewComerStartState, NewComerStartEffect>(
    NewComerStartState(),
) {

    /**
     * 显示开启红包动画
     */
    fun showOpenRedPackageAnim() = intent {
        val startTime = System.currentTimeMillis()
        reduce { state.copy(showOpenRedPackageAnim = true) }
        // 在动画时长内逐帧发出帧序号，并据此更新位移
        flow {
            var times = 0
            // Ticking stops once ANIM_DURATION ms have passed since startTime, or earlier if
            // showOpenRedPackageAnim reads false.
            while (state.showOpenRedPackageAnim && System.currentTimeMillis() - startTime < ANIM_DURATION) {
                emit(++times)
                // 1000 / 60f is about 16.67, truncated to 16 ms per frame, giving roughly 60
                // frames; at frame 30 the offset is 0.75 × 30 = 22.5 dp.
                delay((ANIM_DURATION / ANIM_TIMES).toLong())
            }
        }
            .onEach { times ->
                reduce { state.copy(animTimes = times, redPackageTransDp = animTransDpByTimes * times) }
            }.launchIn(viewModelScope)
    }

    /**
     * 点击返回按钮操作
     */
    fun clickBack() = intent {
        // 0 until 3 yields 0, 1 or 2, so each exit dialog is equally likely.
        when (Random.nextInt(0 until 3)) {
            0 -> postSideEffect(NewComerStartEffect.ShowExitNewComerStartScreen1Dialog)
            1 -> postSideEffect(NewComerStartEffect.ShowExitNewComerStartScreen2Dialog)
            2 -> postSideEffect(NewComerStartEffect.ShowExitNewComerStartScreen3Dialog)
        }

    }

    /**
     * 随机显示一个任务完成对话框
     */
    fun showTaskCompleteDialog() = intent {
        when (Random.nextInt(0 until 3)) {
            0 -> postSideEffect(NewComerStartEffect.ShowTaskComplete1Dialog)
            1 -> postSideEffect(NewComerStartEffect.ShowTaskComplete2Dialog)
            2 -> postSideEffect(NewComerStartEffect.ShowTaskComplete3Dialog)
        }
    }

    companion object {
        // 动画的最大位移，单位dp
        private const val MAX_ANIM_TRANS_DP = 45f
        private const val ANIM_DURATION = 1000
        private const val ANIM_TIMES = 60f

        // 每一帧的位移，单位dp
        private val animTransDpByTimes
            get() = MAX_ANIM_TRANS_DP / ANIM_TIMES
    }
}
