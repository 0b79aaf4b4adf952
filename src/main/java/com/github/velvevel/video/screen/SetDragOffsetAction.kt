/*
 * Forwards each drag offset it receives to the welfare view model, as a callback taking an Offset.
 */
package com.github.velvevel.video.screen

import androidx.compose.ui.geometry.Offset
import com.github.velvevel.common.viewmodel.vm.WelfareVM

internal class SetDragOffsetAction(private val welfareVM: WelfareVM): (Offset) -> Unit{
    override fun invoke(it: Offset) {
        welfareVM.setDragOffset(it)
    }

}
