/*
 * Wraps WelfareVM.refreshData as a () -> Unit object for use as a reload callback.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.common.viewmodel.vm.WelfareVM

internal class RefreshDataAction(private val vm: WelfareVM) : () -> Unit {
    override fun invoke() = vm.refreshData()
}
