// Stand-in for WeChat sign-in (the WeChat OpenSDK auth flow, an outside service): the user always
// agrees, and the answer is a one-time auth code "wx-code-<n>" of the stand-in WeChat account
// that AppApi.wechatLogin accepts.
package com.github.velvevel.login.wechat

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicInteger

object WechatAuth {
    private val nextCode = AtomicInteger(1)

    /** Asks WeChat for an auth code; the answer comes on the main thread. */
    fun auth(onCode: (String) -> Unit, onError: (String) -> Unit) {
        val code = "wx-code-${nextCode.getAndIncrement()}"
        Handler(Looper.getMainLooper()).post { onCode(code) }
    }
}
