/*
 * Plays one rewarded video ad by asking RewardAdUtil which ad network station to use and handing
 * the request to that network's helper. The helper's load, error, completion, close and skip
 * events are passed on to the caller's callbacks. Each event is also reported through
 * globalViewModel.adAsk, and load outcomes are reported back to RewardAdUtil so it can update its
 * station state. When a network fails to load, this function calls itself with the same arguments
 * to try the station RewardAdUtil picks next. The caller's loading indicator is shown on entry and
 * hidden only on a successful load or on a final failure exit.
 */
package com.github.velvevel.common.ad

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.github.velvevel.common.R
import com.github.velvevel.common.ad.baidu.BaiduAdUtil
import com.github.velvevel.common.ad.csj.CsjAdUtil
import com.github.velvevel.common.ad.gdt.GDTAdUtil
import com.github.velvevel.common.ad.ks.KsAdUtil
import com.github.velvevel.common.ad.taku.TakuAdUtil
import com.github.velvevel.core.entity.main.RewardAdUtil
import com.github.velvevel.core.ext.toXmlString
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.viewmodel.globalViewModel

/**
 * Holds no state of its own; choosing a station and tracking load success or failure are left to
 * RewardAdUtil.
 */
object RewardAdUtils {

    /**
     * 播放激励广告
     * */
    fun playRewardAd(
        activity: Activity,
        chapterId: String? = null,
        onShowLoading: () -> Unit,
        onHideLoading: () -> Unit,
        onShow: () -> Unit,
        onError: () -> Unit,
        onReward: () -> Unit,
        onDismiss: () -> Unit,
        onRewardCancel: () -> Unit,
    ) {

        // Runs on every attempt, including each recursive retry after a network error, so the
        // caller may get several onShowLoading calls before a single onHideLoading.
        onShowLoading.invoke()

        // Checked before a station is picked. When it returns false the attempt ends here with the
        // failure toast and onError, which is also one way a chain of retries ends.
        if (!RewardAdUtil.hasAvailableAd()) {
            // Both failure exits post 0 to unlockType before hiding the loader and calling
            // onError, so keep this branch and the 0 branch below in step.
            ConfigRepository.unlockType.postValue(0)
            ToasterUtil.show(R.string.common_ad_load_fail.toXmlString())
            onHideLoading.invoke()
            onError.invoke()
            return
        }

        // The station code selects the network: 1 CSJ, 2 GDT, 3 KS, 4 Baidu, 5 Taku. A code of 0
        // means none remains, and any other value is marked failed and retried. Capturing the code
        // in a val makes every callback in the branch report the same station.
        when (val nextRewardAdStation = RewardAdUtil.getNextRewardAdStation()) {
            1 -> {
                LogUtils.i("RewardAdUtils==>AdStation.AD_CSJ")

                // The five lambdas are passed by position in the order load, error, complete,
                // close, skipped, and every branch uses the same order, so swapping two would wire
                // events to the wrong caller callbacks.
                CsjAdUtil.getInstance().playRewardAd(activity, {
                    //onCSJAdLoad
                    globalViewModel.adAsk(1, nextRewardAdStation, 1)
                    // On load the loader is hidden before onShow and the station is recorded as
                    // successful. adAsk is sent with 1 here, 0 on error, and 2 with chapterId on
                    // completion.
                    onHideLoading.invoke()
                    RewardAdUtil.adLoadSuccess(nextRewardAdStation)
                    onShow.invoke()
                }, {
                    //onError
                    LogUtils.i("RewardAdUtils==>AdStation.AD_CSJ==onError")
                    // The failure is reported and the station marked failed before the retry, so
                    // the next getNextRewardAdStation call can return a different station.
                    globalViewModel.adAsk(1, nextRewardAdStation, 0)
                    RewardAdUtil.adLoadError(nextRewardAdStation)

                    // Retries by recursion with the same callbacks. The chain stops when a station
                    // loads, hasAvailableAd returns false, or the next station is 0. Example: if
                    // station 1 errors and RewardAdUtil then returns 2, onShowLoading runs again
                    // and the GDT helper is tried.
                    playRewardAd(
                        activity,
                        chapterId,
                        onShowLoading,
                        onHideLoading,
                        onShow,
                        onError,
                        onReward,
                        onDismiss,
                        onRewardCancel
                    )
                }, {
                    //onCSJVideoComplete
                    globalViewModel.adAsk(1, nextRewardAdStation, 2, chapterId)
                    // Only the completion event passes chapterId to adAsk. onReward fires here,
                    // separately from onDismiss, which comes with the close event.
                    onReward.invoke()
                }, {
                    //onCSJVideoClose
                    onDismiss.invoke()

                }, {
                    //onCSJSkippedVideo
                    onRewardCancel.invoke()
                })
            }

            2 -> {
                LogUtils.i("RewardAdUtils==>AdStation.AD_GDT")

                // Same wiring as the CSJ branch, using the GDT helper.
                GDTAdUtil.getInstance().playRewardAd(activity, {
                    //onGDTAdLoad
                    globalViewModel.adAsk(1, nextRewardAdStation, 1)
                    onHideLoading.invoke()
                    RewardAdUtil.adLoadSuccess(nextRewardAdStation)
                    onShow.invoke()
                }, {
                    //onError
                    LogUtils.i("RewardAdUtils==>AdStation.AD_GDT==>onError")
                    globalViewModel.adAsk(1, nextRewardAdStation, 0)
                    RewardAdUtil.adLoadError(nextRewardAdStation)

                    playRewardAd(
                        activity,
                        chapterId,
                        onShowLoading,
                        onHideLoading,
                        onShow,
                        onError,
                        onReward,
                        onDismiss,
                        onRewardCancel
                    )
                }, {
                    //onGDTVideoComplete
                    globalViewModel.adAsk(1, nextRewardAdStation, 2, chapterId)
                    onReward.invoke()
                }, {
                    //onGDTVideoClose
                    onDismiss.invoke()
                }, {
                    //onGDTSkippedVideo
                    onRewardCancel.invoke()
                })
            }

            3 -> {
                LogUtils.i("RewardAdUtils==>AdStation.AD_KS")

                // Same wiring as the CSJ branch, using the KS helper.
                KsAdUtil.getInstance().playRewardAd(activity, {
                    //onKSAdLoad
                    globalViewModel.adAsk(1, nextRewardAdStation, 1)
                    onHideLoading.invoke()
                    RewardAdUtil.adLoadSuccess(nextRewardAdStation)
                    onShow.invoke()
                }, {
                    //onError
                    LogUtils.i("RewardAdUtils==>AdStation.AD_KS==onError")
                    globalViewModel.adAsk(1, nextRewardAdStation, 0)
                    RewardAdUtil.adLoadError(nextRewardAdStation)

                    playRewardAd(
                        activity,
                        chapterId,
                        onShowLoading,
                        onHideLoading,
                        onShow,
                        onError,
                        onReward,
                        onDismiss,
                        onRewardCancel
                    )
                }, {
                    //onKSVideoComplete
                    globalViewModel.adAsk(1, nextRewardAdStation, 2, chapterId)
                    onReward.invoke()
                }, {
                    //onKSVideoClose
                    onDismiss.invoke()
                }, {
                    //onKSSkippedVideo
                    onRewardCancel.invoke()
                })
            }

            4 -> {
                LogUtils.i("RewardAdUtils==>AdStation.AD_BAIDU")

                // Same wiring as the CSJ branch, using the Baidu helper.
                BaiduAdUtil.getInstance().playRewardAd(activity, {
                    //onBaiduAdLoad
                    globalViewModel.adAsk(1, nextRewardAdStation, 1)
                    onHideLoading.invoke()
                    RewardAdUtil.adLoadSuccess(nextRewardAdStation)
                    onShow.invoke()
                }, {
                    //onError
                    LogUtils.i("RewardAdUtils==>AdStation.AD_BAIDU==onError")
                    globalViewModel.adAsk(1, nextRewardAdStation, 0)
                    RewardAdUtil.adLoadError(nextRewardAdStation)

                    playRewardAd(
                        activity,
                        chapterId,
                        onShowLoading,
                        onHideLoading,
                        onShow,
                        onError,
                        onReward,
                        onDismiss,
                        onRewardCancel
                    )
                }, {
                    //onBaiduVideoComplete
                    globalViewModel.adAsk(1, nextRewardAdStation, 2, chapterId)
                    onReward.invoke()
                }, {
                    //onBaiduVideoClose
                    onDismiss.invoke()
                }, {
                    //onBaiduSkippedVideo
                    onRewardCancel.invoke()
                })
            }

            5 -> {
                LogUtils.i("RewardAdUtils==>AdStation.AD_TAKU")

                // Like the other networks, a load error here falls back through recursion instead
                // of going straight to onError.
                TakuAdUtil.getInstance().playRewardAd(activity, {
                    //onTakuAdLoad
                    globalViewModel.adAsk(1, nextRewardAdStation, 1)
                    onHideLoading.invoke()
                    RewardAdUtil.adLoadSuccess(nextRewardAdStation)
                    onShow.invoke()
                }, {
                    //onError
                    LogUtils.i("RewardAdUtils==>AdStation.AD_TAKU==onError")
                    globalViewModel.adAsk(1, nextRewardAdStation, 0)
                    RewardAdUtil.adLoadError(nextRewardAdStation)

                    playRewardAd(
                        activity,
                        chapterId,
                        onShowLoading,
                        onHideLoading,
                        onShow,
                        onError,
                        onReward,
                        onDismiss,
                        onRewardCancel
                    )
                }, {
                    //onTakuVideoComplete
                    globalViewModel.adAsk(1, nextRewardAdStation, 2, chapterId)
                    onReward.invoke()
                }, {
                    //onTakuVideoClose
                    onDismiss.invoke()
                }, {
                    //onTakuSkippedVideo
                    onRewardCancel.invoke()
                })
            }

            0 -> {
                // no ad station left to try
                ConfigRepository.unlockType.postValue(0)
                // Same exit as the hasAvailableAd guard: the toast comes from the string resource,
                // then the loader is hidden, then onError runs.
                ToasterUtil.show(R.string.common_ad_load_fail.toXmlString())
                onHideLoading.invoke()
                onError.invoke()
            }

            else -> {
                // An unrecognised station code is marked failed without any adAsk report and
                // retried at once, without waiting for a network callback.
                RewardAdUtil.adLoadError(nextRewardAdStation)
                playRewardAd(
                    activity,
                    chapterId,
                    onShowLoading,
                    onHideLoading,
                    onShow,
                    onError,
                    onReward,
                    onDismiss,
                    onRewardCancel
                )
            }
        }
    }

}
