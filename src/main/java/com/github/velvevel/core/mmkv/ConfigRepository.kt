package com.github.velvevel.core.mmkv

import androidx.lifecycle.MutableLiveData
import com.github.velvevel.core.entity.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow

/** Process-wide settings and the signed-in account. */
object ConfigRepository {
    /** Whether paying (recharge, phone login) is offered; from the backend config. */
    var HAS_PAY: Boolean = false

    /** How the current chapter is being unlocked; 0 = none in progress. */
    val unlockType = MutableLiveData(0)

    /** The backend token of the current account; "" = none yet. */
    val token = MutableStateFlow("")

    /** The current account; whoever fetches or changes the user updates it. */
    val userInfo = MutableStateFlow<UserInfo?>(null)

    /** Signed in with a real (non-visitor) account. */
    fun isLogin(): Boolean = userInfo.value?.isVisitor == false

    fun reset() {
        HAS_PAY = false
        unlockType.value = 0
        token.value = ""
        userInfo.value = null
    }
}
