/*
 * Session values for the whole process, held in memory as StateFlow and LiveData. reset puts every
 * field back to its initial value.
 */
package com.github.velvevel.core.mmkv

import androidx.lifecycle.MutableLiveData
import com.github.velvevel.core.entity.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow

object ConfigRepository {
    // From the backend config.
    var HAS_PAY: Boolean = false

    // 0 = no unlock in progress.
    val unlockType = MutableLiveData(0)

    val token = MutableStateFlow("")

    val userInfo = MutableStateFlow<UserInfo?>(null)

    /**
     * True only for a stored user who is not a visitor. A null user counts as not logged in.
     */
    fun isLogin(): Boolean = userInfo.value?.isVisitor == false

    /**
     * The LiveData value is set directly, so reset must be called on the main thread.
     */
    fun reset() {
        HAS_PAY = false
        unlockType.value = 0
        token.value = ""
        userInfo.value = null
    }
}
