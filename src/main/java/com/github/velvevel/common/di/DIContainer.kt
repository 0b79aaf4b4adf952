/*
 * Holds the app's API in one global container and exposes it to composables through a composition
 * local. It also finds the hosting ComponentActivity from the current Context and builds the two
 * view models from the container's API. The instance must be assigned before the local is first
 * read, or the lateinit access throws.
 */
package com.github.velvevel.common.di

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.common.viewmodel.vm.WelfareVM
import com.github.velvevel.core.api.AppApi

// Set up by App.onCreate.
class DIContainer(val api: AppApi) {
    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: DIContainer
    }
}

/**
 * The default factory reads the instance only when the local is first read without a provider.
 */
val LocalDIContainer = staticCompositionLocalOf { DIContainer.instance }

val localActivity: ComponentActivity
    @Composable get() = LocalContext.current.findActivity()

/**
 * Walks the ContextWrapper chain down to the first ComponentActivity. Tail recursion makes this a
 * loop, and a context with no activity behind it throws IllegalStateException.
 */
private tailrec fun Context.findActivity(): ComponentActivity = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("no ComponentActivity behind $this")
}

class ViewModelFactory(private val container: DIContainer, activity: ComponentActivity) : ViewModelProvider.Factory {
    /**
     * Only the two listed classes are built, and any other class throws IllegalArgumentException.
     * The cast is unchecked because the branches are typed only as ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MainTabVM::class.java -> MainTabVM(container.api)
        WelfareVM::class.java -> WelfareVM(container.api)
        else -> throw IllegalArgumentException("unknown view model $modelClass")
    } as T
}
