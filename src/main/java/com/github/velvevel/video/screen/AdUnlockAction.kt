/*
 * Logs a successful ad unlock to analytics, then tells the view model to unlock that chapter.
 */
package com.github.velvevel.video.screen

import com.blankj.utilcode.util.Utils
import com.github.velvevel.video.screen.contract.VideoDetailEffect
import com.github.velvevel.video.screen.vm.VideoDetailVM
import com.umeng.analytics.MobclickAgent

internal class AdUnlockAction(private val vm: VideoDetailVM, private val effect: VideoDetailEffect): () -> Unit{
    override fun invoke() {
        MobclickAgent.onEvent(Utils.getApp(), "ads_unlock_success")
        // The effect must be a ShowRewardAd; any other type makes this cast throw.
        vm.adUnlock((effect as VideoDetailEffect.ShowRewardAd).chapterId)
    }

}
