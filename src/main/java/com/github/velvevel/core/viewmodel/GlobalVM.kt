package com.github.velvevel.core.viewmodel

import com.github.velvevel.core.api.AdAskRecord
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.mmkv.ConfigRepository

/** The process-wide VM, set by App.onCreate. */
lateinit var globalViewModel: GlobalVM

/** GlobalVM keeps no screen state; it speaks through [GlobalEffect]. */
data object GlobalState

sealed class GlobalEffect {
    /** Select the bottom tab [index]. */
    data class SelectTab(val index: Int) : GlobalEffect()
}

/** Tab selection across screens, and the ad and play reports to the backend. */
class GlobalVM(private val api: AppApi) : BaseVM<GlobalState, GlobalEffect>(GlobalState) {

    fun selectFirstTab() = intent { postSideEffect(GlobalEffect.SelectTab(0)) }

    /**
     * Reports an ad event. type: 1 reward ad, 2 native ad; station: the ad station;
     * status: 1 loaded, 0 load error, 2 video complete (with the rewarded [chapterId]).
     */
    fun adAsk(type: Int, station: Int, status: Int, chapterId: String? = null) {
        api.adAsk(ConfigRepository.token.value, AdAskRecord(type, station, status, chapterId))
    }

    fun playStart(chapterId: String) {
        api.playStart(ConfigRepository.token.value, chapterId)
    }

    fun playComplete(chapterId: String) {
        api.playComplete(ConfigRepository.token.value, chapterId)
    }
}
