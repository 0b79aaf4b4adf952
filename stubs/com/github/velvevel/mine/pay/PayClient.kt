// Stand-in for the payment SDK used by recharge (billing, an outside service): it never takes
// money and answers "not paid" unless a test has set answerPaid.
package com.github.velvevel.mine.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.github.velvevel.core.entity.mine.CoinInfo

object PayClient {
    /** The answer of every payment. Set only by tests; app code must never write it. */
    var answerPaid: Boolean = false

    /** Pays [coin]'s price; [onResult] gets whether it was paid, on the main thread. */
    fun pay(activity: Activity, coin: CoinInfo, onResult: (paid: Boolean) -> Unit) {
        val paid = answerPaid
        Handler(Looper.getMainLooper()).post { onResult(paid) }
    }
}
