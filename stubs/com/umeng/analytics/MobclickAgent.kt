// Stand-in for UMeng analytics (an outside service): its common 9.8.9 jar has no stack map frames, so the
// JVM under Robolectric rejects MobclickAgent (VerifyError). Events are dropped.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    @JvmStatic
    fun onEvent(context: Context, eventId: String) = Unit
}
