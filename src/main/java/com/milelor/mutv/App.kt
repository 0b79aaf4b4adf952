package com.milelor.mutv

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.github.velvevel.common.di.DIContainer
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.entity.main.RewardAdUtil
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.viewmodel.GlobalVM
import com.github.velvevel.core.viewmodel.globalViewModel

/** Sets up what the code reads process-wide: utilcodex, the config, the backend and the global VM. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        ConfigRepository.reset()
        val api = AppApi()
        DIContainer.instance = DIContainer(api)
        //配置：是否支持支付、激励广告位
        val config = api.config()
        ConfigRepository.HAS_PAY = config.hasPay
        RewardAdUtil.init(config.rewardAdStations)
        globalViewModel = GlobalVM(api)
    }
}
