package com.milelor.mutv

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.github.velvevel.common.di.DIContainer
import com.github.velvevel.core.mmkv.ConfigRepository
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the app from MainActivity, as a person would, with a fresh backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
abstract class ProbeBase {
    val sched = kotlinx.coroutines.test.TestCoroutineScheduler()
    @get:Rule val compose = createAndroidComposeRule(MainActivity::class.java, kotlinx.coroutines.test.StandardTestDispatcher(sched))
    @org.junit.Before fun drive() = compose.registerIdlingResource(object : androidx.compose.ui.test.IdlingResource {
        override val isIdleNow get() = true.also { sched.runCurrent() }
    })

    val api get() = DIContainer.instance.api

    fun waitText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    fun waitDescription(description: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()
    }

    fun click(text: String) {
        waitText(text)
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /** Waits for the visitor sign-up and confirms its reward dialog. */
    fun startAsVisitor() = click("确定")

    /** Signs in the WeChat stand-in account, the way LoginVM does, after the visitor start. */
    fun signInWechat() {
        startAsVisitor()
        val result = api.wechatLogin("wx-code-1")
        ConfigRepository.token.value = result.token
        ConfigRepository.userInfo.value = result.user
        compose.waitForIdle()
    }
}
