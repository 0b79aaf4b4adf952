@file:Suppress("DEPRECATION")

package com.github.velvevel.video.screen.factory

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.github.velvevel.common.di.DIContainer
import com.github.velvevel.video.screen.vm.VideoDetailVM

/**
 * Makes [VideoDetailVM] with the process's backend and a SavedStateHandle kept in [owner]'s
 * registry. Only the first request creates it; later ones get the activity-scoped instance.
 * (AbstractSavedStateViewModelFactory is deprecated in lifecycle 2.9 but is the factory that takes
 * the registry owner as it is, whatever the ViewModelStoreOwner.)
 */
class VideoDetailViewModelFactory(owner: SavedStateRegistryOwner) : AbstractSavedStateViewModelFactory(owner, null) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        require(modelClass == VideoDetailVM::class.java) { "unknown view model $modelClass" }
        return VideoDetailVM(DIContainer.instance.api, handle) as T
    }
}
