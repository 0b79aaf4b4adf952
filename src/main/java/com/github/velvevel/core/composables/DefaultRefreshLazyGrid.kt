/*
 * Wraps a fixed-column lazy grid in a swipe-to-refresh container and calls onLoadMore when the
 * last item comes into view. A snapshot flow watches the grid layout and the refresh state, and
 * fires each time the load-more condition turns from false to true.
 */
package com.github.velvevel.core.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import ua.hospes.lazygrid.LazyGridScope

/** Loads more when its last item comes into view while [hasMore]. */
@Composable
fun <T> DefaultRefreshLazyGrid(
    modifier: Modifier = Modifier,
    columns: Int,
    state: UltraSwipeRefreshState,
    list: List<T>,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    hasMore: Boolean,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: LazyGridScope.() -> Unit,
) {
    val gridState = rememberLazyGridState()
    // rememberUpdatedState lets the long-running effect read the newest hasMore, list and callback
    // without restarting. An empty list never triggers load-more.
    val canLoadMore by rememberUpdatedState(hasMore && list.isNotEmpty())
    val loadMore by rememberUpdatedState(onLoadMore)
    // The effect restarts only when the grid state or the refresh state object changes.
    LaunchedEffect(gridState, state) {
        snapshotFlow {
            // With nothing visible, last is -1. Example: with 20 items and item 19 visible the
            // condition is true. It fires again only after it has turned false, for example while
            // loading or after more items arrive.
            val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            canLoadMore && !state.isLoading && !state.isRefreshing && last >= gridState.layoutInfo.totalItemsCount - 1
        }.distinctUntilChanged().filter { it }.collect { loadMore() }
    }
    UltraSwipeRefresh(
        state = state,
        onRefresh = onRefresh,
        modifier = modifier,
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
            content = content,
        )
    }
}
