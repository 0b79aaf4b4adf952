package com.github.velvevel.core.viewmodel

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** An orbit MVI view model: state [S], side effects [E]. */
abstract class BaseVM<S : Any, E : Any>(initialState: S) : ViewModel(), ContainerHost<S, E> {
    override val container = container<S, E>(initialState)
}
