// Stand-in for ComposeViews' pager (io.github.ltttttttttttt:ComposeViews, com.lt.compose_views.compose_pager),
// which the Maven mirror does not serve. Only the members this project calls, built on foundation's
// HorizontalPager / VerticalPager.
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive

/** The receiver of a page's content: [index] is the page being drawn. */
class ComposePagerScope(val index: Int)

/**
 * State of a [ComposePager]. It may be created and driven before its pager is composed, and its
 * page requests wait until the pager holds enough pages (a list that loads later).
 */
@Stable
class ComposePagerState {
    /** A page change asked for by code; each call is a new request, even for the same index. */
    internal class PageRequest(val index: Int, val animate: Boolean)

    private var selectIndex by mutableIntStateOf(0)

    internal var request by mutableStateOf<PageRequest?>(null)
        private set

    /** The page the pager rests on (its settled page). */
    val currSelectIndex: Int
        get() = selectIndex

    /** Jumps to [index]. Not suspend; callable from any thread (it only writes snapshot state). */
    fun setPageIndex(index: Int) {
        request = PageRequest(index, animate = false)
    }

    /** Scrolls to [index] with the pager's animation. Not suspend; callable from any thread. */
    fun setPageIndexWithAnimate(index: Int) {
        request = PageRequest(index, animate = true)
    }

    /** Emits [currSelectIndex] now and on every change. */
    fun createCurrSelectIndexFlow(): Flow<Int> = snapshotFlow { selectIndex }

    internal fun onPageSettled(page: Int) {
        selectIndex = page
    }

    internal fun finish(done: PageRequest) {
        if (request === done) request = null
    }
}

@Composable
fun rememberComposePagerState(): ComposePagerState = remember { ComposePagerState() }

/**
 * A pager of [pageCount] pages laid out along [orientation]. [userEnable] false stops swiping;
 * [ComposePagerState.setPageIndex] / [ComposePagerState.setPageIndexWithAnimate] still move it.
 */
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
        // A request made before the pager existed becomes its first page when that page exists.
        val initialPage = composePagerState.request?.index
            ?.takeIf { it in 0 until pageCount }
            ?: composePagerState.currSelectIndex
        PagerState(currentPage = initialPage) { currentPageCount }
    }

    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { composePagerState.onPageSettled(it) }
    }

    // Rerun when a new request comes or the page count changes: a request for a page that does
    // not exist yet waits for the list to grow.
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
            // A user drag interrupted the scroll: the request is over. If this effect itself was
            // cancelled (a new request or page count), the rerun takes the request on.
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
            userScrollEnabled = userEnable
        ) { page -> pageContent(page) }

        Orientation.Vertical -> VerticalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = userEnable
        ) { page -> pageContent(page) }
    }
}
