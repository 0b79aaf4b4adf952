package com.github.velvevel.mine.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.core.composables.PageScaffold

/**
 * A page that is only a navigation target: the title bar with [title] and back.
 */
@Composable
internal fun TitledPage(
    title: String,
    onClickBack: () -> Unit
) {
    PageScaffold(
        title = title,
        titleBar = {
            TitleBar(
                title = it,
                onClickBack = onClickBack
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding))
    }
}
