// Stand-in for ComposeViews' pager (io.github.ltttttttttttt:ComposeViews), not served by the Maven
// mirror; built on foundation's pagers.
package com.lt.compose_views.compose_pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive

class ComposePagerScope(val index: Int)

/** Usable before its pager is composed; page requests wait until that page exists. */
@Stable
class ComposePagerState {
    // Each call is a new request, even for the same index.
    internal class PageRequest(val index: Int, val animate: Boolean)

    private var selectIndex by mutableIntStateOf(0)

    internal var request by mutableStateOf<PageRequest?>(null)
        private set

    /** The settled page. */
    val currSelectIndex: Int
        get() = selectIndex

    fun setPageIndex(index: Int) {
        request = PageRequest(index, animate = false)
    }

    fun setPageIndexWithAnimate(index: Int) {
        request = PageRequest(index, animate = true)
    }

    fun createCurrSelectIndexFlow(): Flow<Int> = snapshotFlow { selectIndex }

    internal fun onPageSettled(page: Int) {
        selectIndex = page
    }

    internal fun finish(done: PageRequest) {
        if (request === done) request = null
    }
}

/**
 * Like the library's pager (a plain scrollable), this pager takes the drag and the fling that a
 * nested pager at its end leaves over, and settles on a page. Foundation's default connection
 * would cancel that fling and leave this pager between two pages.
 */
private object PassOnNestedScroll : NestedScrollConnection

@Composable
fun rememberComposePagerState(): ComposePagerState = remember { ComposePagerState() }

@Composable
fun ComposePager(
    pageCount: Int,
    modifier: Modifier = Modifier,
    composePagerState: ComposePagerState = rememberComposePagerState(),
    orientation: Orientation = Orientation.Horizontal,
    userEnable: Boolean = true,
    content: @Composable ComposePagerScope.() -> Unit
) {
    val currentPageCount by rememberUpdatedState(pageCount)
    val pagerState = remember(composePagerState) {
        // A request made before the pager existed picks its first page.
        val initialPage = composePagerState.request?.index
            ?.takeIf { it in 0 until pageCount }
            ?: composePagerState.currSelectIndex
        PagerState(currentPage = initialPage) { currentPageCount }
    }

    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { composePagerState.onPageSettled(it) }
    }

    // Keyed on pageCount: a request for a page not there yet waits for the list to grow.
    val request = composePagerState.request
    LaunchedEffect(pagerState, request, pageCount) {
        if (request == null || request.index !in 0 until pageCount) return@LaunchedEffect
        try {
            if (request.animate) {
                pagerState.animateScrollToPage(request.index)
            } else {
                pagerState.scrollToPage(request.index)
            }
        } catch (e: CancellationException) {
            // A user drag ends the request; if this effect was cancelled, its rerun takes it on.
            if (isActive) composePagerState.finish(request)
            throw e
        }
        composePagerState.finish(request)
    }

    val pageContent: @Composable (Int) -> Unit = { page ->
        val scope = remember(page) { ComposePagerScope(page) }
        scope.content()
    }
    when (orientation) {
        Orientation.Horizontal -> HorizontalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = userEnable,
            pageNestedScrollConnection = PassOnNestedScroll
        ) { page -> pageContent(page) }

        Orientation.Vertical -> VerticalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = userEnable,
            pageNestedScrollConnection = PassOnNestedScroll
        ) { page -> pageContent(page) }
    }
}
