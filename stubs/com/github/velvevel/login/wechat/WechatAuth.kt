// Stand-in for WeChat sign-in (WeChat OpenSDK auth, an outside service): the user always agrees and
// gets a one-time auth code that AppApi.wechatLogin accepts.
package com.github.velvevel.login.wechat

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicInteger

object WechatAuth {
    private val nextCode = AtomicInteger(1)

    fun auth(onCode: (String) -> Unit, onError: (String) -> Unit) {
        val code = "wx-code-${nextCode.getAndIncrement()}"
        Handler(Looper.getMainLooper()).post { onCode(code) }
    }
}
