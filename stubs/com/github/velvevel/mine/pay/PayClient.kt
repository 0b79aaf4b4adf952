// Stand-in for the recharge payment SDK (an outside service): answers "not paid" unless a test
// sets answerPaid.
package com.github.velvevel.mine.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.github.velvevel.core.entity.mine.CoinInfo

object PayClient {
    // Set only by tests.
    var answerPaid: Boolean = false

    fun pay(activity: Activity, coin: CoinInfo, onResult: (paid: Boolean) -> Unit) {
        val paid = answerPaid
        Handler(Looper.getMainLooper()).post { onResult(paid) }
    }
}
