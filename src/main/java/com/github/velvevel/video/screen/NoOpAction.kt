/*
 * A shared callback that does nothing, for handlers that need no action.
 */
package com.github.velvevel.video.screen

internal object NoOpAction: () -> Unit{
    override fun invoke() {

    }

}
