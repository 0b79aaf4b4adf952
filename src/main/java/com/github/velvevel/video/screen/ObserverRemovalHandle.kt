/*
 * A disposal result that removes the observer from the owner's lifecycle once the enclosing
 * DisposableEffect is disposed, so events stop arriving.
 */
package com.github.velvevel.video.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserverRemovalHandle(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
