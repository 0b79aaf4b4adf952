/*
 * Collects a flow of navigation back-stack lists and hands each emitted list to the view model
 * unchanged.
 */
package com.github.velvevel.video.screen

import androidx.navigation.NavBackStackEntry
import com.github.velvevel.video.screen.vm.VideoDetailVM
import kotlinx.coroutines.flow.FlowCollector

internal class NavStackCollector(private val vm: VideoDetailVM): FlowCollector<List<NavBackStackEntry>>{
    override suspend fun emit(value: List<NavBackStackEntry>) {
        vm.setNavStackList(value)
    }

}
