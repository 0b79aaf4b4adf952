/*
 * Wraps navigateUp in a () -> Unit object so that back callbacks stay stable.
 */
package com.github.velvevel.video.screen

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class NavigateUpAction(private val navigator: DestinationsNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
