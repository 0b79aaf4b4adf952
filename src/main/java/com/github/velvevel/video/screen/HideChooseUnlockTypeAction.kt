/*
 * Records the unlock-confirm analytics event first, then hides the unlock-type choice dialog
 * through the view model, as a callback.
 */
package com.github.velvevel.video.screen

import com.blankj.utilcode.util.Utils
import com.github.velvevel.video.screen.vm.VideoDetailVM
import com.umeng.analytics.MobclickAgent

internal class HideChooseUnlockTypeAction(private val vm: VideoDetailVM): () -> Unit{
    override fun invoke() {
        MobclickAgent.onEvent(Utils.getApp(), "ads_unlock_sure")
        vm.hideChooseUnlockTypeDialog()
    }

}
