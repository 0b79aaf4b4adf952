/*
 * Returns a lambda that, when invoked, opens the logoff web page through an ACTION_VIEW intent
 * from this Context.
 */
package com.github.velvevel.mine.screen

import android.content.Context
import android.content.Intent
import android.net.Uri

internal fun Context.systemSettingLogoffAction() = {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        val url = Uri.parse("https://h5.app.example/#/pages/mine/mine_logoff?scheme=appscheme")
        intent.data = url
        // Failures such as no matching activity are caught and only logged.
        this.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
