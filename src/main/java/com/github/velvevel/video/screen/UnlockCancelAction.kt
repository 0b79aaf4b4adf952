/*
 * Handles a cancelled ad unlock: shows a localized unlock-failed toast, then logs the cancel event
 * to analytics.
 */
package com.github.velvevel.video.screen

import com.blankj.utilcode.util.Utils
import com.github.velvevel.core.ext.toXmlString
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.video.R
import com.umeng.analytics.MobclickAgent

internal object UnlockCancelAction: () -> Unit{
    override fun invoke() {
        ToasterUtil.show(R.string.video_unlock_failed.toXmlString())
        MobclickAgent.onEvent(Utils.getApp(), "ads_unlock_cancel")
    }

}
