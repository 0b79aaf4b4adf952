/*
 * Keeps the main screen's UI state and, on creation, signs up a visitor when no token is stored.
 * The sign-up writes the token and user into ConfigRepository, which other view models observe,
 * and raises a reward dialog only for a positive reward. Each remaining method reduces one field
 * or posts a pager move.
 */
package com.github.velvevel.common.viewmodel.vm

import com.blankj.utilcode.util.DeviceUtils
import com.github.velvevel.common.viewmodel.contract.MainTabEffect
import com.github.velvevel.common.viewmodel.contract.MainTabState
import com.github.velvevel.core.api.ApiException
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.viewmodel.BaseVM

/**
 * The main screen's activity-scoped VM: the bottom bar's style, the home tab's pager, whether the
 * outer pager may open the detail page, and the visitor sign-up of the first start.
 */
class MainTabVM(private val api: AppApi) : BaseVM<MainTabState, MainTabEffect>(MainTabState()) {

    /**
     * Runs once per instance, so the sign-up check happens each time this view model is created.
     */
    init {
        registerVisitor()
    }

    /**
     * 首次启动：没有 token 时注册游客，保存 token 与用户，有注册奖励时弹出奖励弹窗
     */
    private fun registerVisitor() = intent {
        // A non-empty stored token means an account already exists, so no request is made.
        if (ConfigRepository.token.value.isNotEmpty()) return@intent
        val result = try {
            api.visitorRegister(DeviceUtils.getAndroidID())
        } catch (e: ApiException) {
            // Only ApiException is caught here. The token stays empty, so the next new instance
            // tries the sign-up again.
            ToasterUtil.show(e.message)
            return@intent
        }
        // The token and the user are two separate StateFlow writes. A combine over both, as in
        // WelfareVM, can therefore emit once for each.
        ConfigRepository.token.value = result.token
        ConfigRepository.userInfo.value = result.user
        // A reward of 0.0 or less leaves the dialog hidden.
        if (result.registerReward > 0) {
            reduce {
                state.copy(showRegisterRewardDialog = true, registerReward = result.registerReward)
            }
        }
    }

    fun hideRegisterRewardDialog() = intent {
        reduce { state.copy(showRegisterRewardDialog = false) }
    }

    /**
     * 底部导航栏样式：true 深色（视频页），false 浅色
     */
    fun setTabStyle(dark: Boolean) = intent {
        reduce { state.copy(darkTabStyle = dark) }
    }

    fun setCanOpenDetail(canOpenDetail: Boolean) = intent {
        reduce { state.copy(canOpenDetail = canOpenDetail) }
    }

    fun setCurrentHomeVideoId(videoId: String, chapterId: String?) = intent {
        reduce { state.copy(currentHomeVideoId = videoId, currentHomeChapterId = chapterId) }
    }

    /**
     * 切换首页顶部分页
     */
    fun setVideoTabIndex(index: Int) = intent {
        // This is a side effect rather than state, so asking for the same index twice still moves
        // the pager each time.
        postSideEffect(MainTabEffect.SelectVideoTab(index))
    }
}
