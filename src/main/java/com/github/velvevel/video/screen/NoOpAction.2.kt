package com.github.velvevel.video.screen

/**
 * Single shared callback for places where an action should do nothing.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
