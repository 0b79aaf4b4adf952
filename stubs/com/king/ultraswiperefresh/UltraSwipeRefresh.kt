// Stand-in for UltraSwipeRefresh (com.github.jenly1314.UltraSwipeRefresh:refresh, com.king.ultraswiperefresh),
// which the Maven mirror does not serve. Only the members this project calls; the pull-to-refresh
// header is material3's PullToRefreshBox.
package com.king.ultraswiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

/** Whether the header is refreshing and the footer loading more; the caller sets both. */
@Stable
class UltraSwipeRefreshState(isRefreshing: Boolean, isLoading: Boolean) {
    var isRefreshing: Boolean by mutableStateOf(isRefreshing)
    var isLoading: Boolean by mutableStateOf(isLoading)
}

@Composable
fun rememberUltraSwipeRefreshState(): UltraSwipeRefreshState =
    remember { UltraSwipeRefreshState(isRefreshing = false, isLoading = false) }

/**
 * Pull down to refresh ([onRefresh]); while [UltraSwipeRefreshState.isLoading] a footer spinner
 * shows. [onLoadMore] runs once per drag when the user keeps pushing up after [content] reached
 * its end (and nothing is refreshing or loading, and [loadMoreEnabled]). A list that loads more as
 * soon as its end comes into view does that itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    loadMoreEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    val currentLoadMoreEnabled by rememberUpdatedState(loadMoreEnabled)
    val loadMoreConnection = remember(state) {
        object : NestedScrollConnection {
            private var armed = true

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // An upward drag the content could not use: it is at its end.
                if (source == NestedScrollSource.UserInput && available.y < 0f && armed &&
                    currentLoadMoreEnabled && !state.isLoading && !state.isRefreshing
                ) {
                    armed = false
                    currentOnLoadMore()
                }
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                armed = true // the drag is over
                return Velocity.Zero
            }
        }
    }
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(loadMoreConnection)
        ) {
            content()
        }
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
