/*
 * Pops the outer navigator back one destination, then resets the detail view model; the reset runs
 * after navigateUp returns.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.video.screen.vm.VideoDetailVM
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class NavigateUpAndReset(
    private val outerNavigator: DestinationsNavigator,
    private val vm: VideoDetailVM
) : () -> Unit {
    override fun invoke() {
        outerNavigator.navigateUp()
        vm.resetVM()
    }
}
