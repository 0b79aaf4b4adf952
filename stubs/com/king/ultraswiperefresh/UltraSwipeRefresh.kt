// Stand-in for UltraSwipeRefresh (com.github.jenly1314.UltraSwipeRefresh), which the Maven mirror
// does not serve; built on material3's PullToRefreshBox.
package com.king.ultraswiperefresh

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Stable
class UltraSwipeRefreshState(isRefreshing: Boolean, isLoading: Boolean) {
    var isRefreshing: Boolean by mutableStateOf(isRefreshing)
    var isLoading: Boolean by mutableStateOf(isLoading)
}

@Composable
fun rememberUltraSwipeRefreshState(): UltraSwipeRefreshState =
    remember { UltraSwipeRefreshState(isRefreshing = false, isLoading = false) }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier
    ) {
        content()
        // The library loads more when the list is pulled past its end; here isLoading only draws a
        // bottom spinner and no pull starts a load.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp)
                    .size(24.dp),
                strokeWidth = 2.dp
            )
        }
    }
}
