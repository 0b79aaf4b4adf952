/*
 * An app-wide view model that holds no real state. It posts a tab selection as a side effect and
 * forwards ad and playback reports to the backend with the current token.
 */
package com.github.velvevel.core.viewmodel

import com.github.velvevel.core.api.AdAskRecord
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.mmkv.ConfigRepository

// Set by App.onCreate.
lateinit var globalViewModel: GlobalVM

data object GlobalState

sealed class GlobalEffect {
    data class SelectTab(val index: Int) : GlobalEffect()
}

class GlobalVM(private val api: AppApi) : BaseVM<GlobalState, GlobalEffect>(GlobalState) {

    /**
     * Always asks for index 0; whoever collects the SelectTab effect decides what that index
     * means.
     */
    fun selectFirstTab() = intent { postSideEffect(GlobalEffect.SelectTab(0)) }

    /** type: 1 reward, 2 native; status: 1 loaded, 0 load error, 2 video complete. */
    fun adAsk(type: Int, station: Int, status: Int, chapterId: String? = null) {
        // The token is read at each call, so a report sent after login carries the new token.
        api.adAsk(ConfigRepository.token.value, AdAskRecord(type, station, status, chapterId))
    }

    fun playStart(chapterId: String) {
        api.playStart(ConfigRepository.token.value, chapterId)
    }

    fun playComplete(chapterId: String) {
        api.playComplete(ConfigRepository.token.value, chapterId)
    }
}
