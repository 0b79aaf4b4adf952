/*
 * Builds a page on a Material 3 Scaffold. The top bar is the caller's bar or a default TitleBar,
 * and the page state picks the body. The body can get pull-to-refresh, and a spinner overlay can
 * cover the whole page. The owner's resume and pause events go to the given callbacks through
 * LifecycleEvent. The body gets the Scaffold's inner padding, so it starts below the bar.
 */
package com.github.velvevel.core.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.core.ui.theme.color.textColor666666
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.core.ui.theme.themeColor
import com.github.velvevel.core.viewmodel.UiAction

/**
 * A page: title bar ([titleBar], or a plain TitleBar of [title] when that is not empty), then the
 * page [uiAction] picks (loading, [content], empty with [onEmptyReload], error with [onReload]).
 * [enableRefresh] lets the user pull the page down to run [onReload]. [showLoadingDialog] covers
 * the whole page with a progress indicator that takes the touches.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageScaffold(
    modifier: Modifier = Modifier,
    title: String = "",
    showLoadingDialog: Boolean = false,
    uiAction: UiAction = UiAction.showContentPage(),
    enableRefresh: Boolean = false,
    containerColor: Color = color_ffffff,
    titleBar: (@Composable (String) -> Unit)? = null,
    onReload: () -> Unit = {},
    onEmptyReload: () -> Unit = {},
    onPause: () -> Unit = {},
    onResume: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // onCreate is left at its default, so only resume and pause reach the caller.
    LifecycleEvent(onResume = onResume, onPause = onPause)
    Box(modifier) {
        Scaffold(
            topBar = {
                when {
                    // A custom bar takes priority and is given the title. With no custom bar and
                    // an empty title, no top bar is drawn.
                    titleBar != null -> titleBar(title)
                    title.isNotEmpty() -> TitleBar(title)
                }
            },
            containerColor = containerColor,
        ) { padding ->
            val page: @Composable () -> Unit = {
                when (uiAction.page) {
                    // The loading and message pages apply the Scaffold padding themselves. The
                    // content page receives the padding as a parameter and has to apply it.
                    UiAction.Page.LOADING -> Box(Modifier.fillMaxSize().padding(padding), Alignment.Center) {
                        CircularProgressIndicator(color = themeColor)
                    }
                    UiAction.Page.CONTENT -> content(padding)
                    UiAction.Page.EMPTY -> MessagePage(padding, "暂无数据", "重新加载", onEmptyReload)
                    // An empty error message falls back to the default text.
                    UiAction.Page.ERROR -> MessagePage(padding, uiAction.message.ifEmpty { "加载失败" }, "重试", onReload)
                }
            }
            if (enableRefresh) {
                // isRefreshing is the constant false, so the pull indicator is not held open after
                // release. Any progress during the reload has to come from uiAction or
                // showLoadingDialog.
                PullToRefreshBox(isRefreshing = false, onRefresh = onReload, modifier = Modifier.fillMaxSize()) { page() }
            } else {
                page()
            }
        }
        // Drawn after the Scaffold in the same Box, so it sits on top. Its empty click handler
        // takes taps, so nothing underneath receives them.
        if (showLoadingDialog) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.2f))
                    .noRippleClickable {},
                Alignment.Center,
            ) { CircularProgressIndicator(color = themeColor) }
        }
    }
}

/**
 * A message with one button below it, centred in the padded area.
 */
@Composable
private fun MessagePage(padding: PaddingValues, text: String, button: String, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(padding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text, color = textColor666666, fontSize = 14.sp)
        Button(
            onClick = onClick,
            modifier = Modifier.padding(top = 16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = themeColor),
        ) { Text(button, fontSize = 14.sp) }
    }
}
