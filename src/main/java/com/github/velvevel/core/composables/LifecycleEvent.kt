/*
 * Connects the current LifecycleOwner's events to three callbacks. An observer is added when this
 * enters the composition and removed when it leaves or the owner changes.
 */
package com.github.velvevel.core.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Runs the callbacks on the lifecycle events of the composition's owner (onCreate once on entry). */
@Composable
fun LifecycleEvent(onCreate: () -> Unit = {}, onResume: () -> Unit = {}, onPause: () -> Unit = {}) {
    val owner = LocalLifecycleOwner.current
    // Kept in updated state so the observer calls the latest lambdas without registering again on
    // each recomposition.
    val create by rememberUpdatedState(onCreate)
    val resume by rememberUpdatedState(onResume)
    val pause by rememberUpdatedState(onPause)
    // Keyed on the owner, so a new owner gets a fresh observer and the old observer is removed.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // When an observer is added, it is sent the events up to the owner's current
                // state. ON_CREATE therefore fires at once, and ON_RESUME does too if the owner is
                // already resumed.
                Lifecycle.Event.ON_CREATE -> create()
                Lifecycle.Event.ON_RESUME -> resume()
                Lifecycle.Event.ON_PAUSE -> pause()
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
