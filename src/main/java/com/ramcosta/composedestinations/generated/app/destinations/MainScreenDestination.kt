/*
 * Registers MainScreen, the root graph's start destination. On each composition it gives the
 * screen the root controller, the root navigator and three remembered pager states wrapped in
 * their graph types.
 */
package com.ramcosta.composedestinations.generated.app.destinations

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.github.velvevel.core.route.graph.OuterPagerState
import com.github.velvevel.core.route.graph.VideoHomePagerState
import com.github.velvevel.core.route.graph.VideoTabPagerState
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.milelor.mutv.main.MainScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

// The pager states live here so they outlive the tabs and pages that show them.
object MainScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "MainScreen"

    override val route: String = baseRoute

    /**
     * With no arguments the object is its own Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val outerPager = rememberComposePagerState()
        val videoHomePager = rememberComposePagerState()
        // Three pages, opening on the last one: initialPage 2 is the final index of pages 0 to 2.
        val videoTabPager = rememberPagerState(initialPage = 2) { 3 }
        // Each wrapper is rebuilt only when its remembered pager state changes, so MainScreen gets
        // the same wrapper instances across recompositions.
        MainScreen(
                outerNavController = navController,
                outNavigator = destinationsNavigator,
                videoHomePagerState = remember(videoHomePager) { VideoHomePagerState(videoHomePager) },
                videoTabPagerState = remember(videoTabPager) { VideoTabPagerState(videoTabPager) },
                outerPagerState = remember(outerPager) { OuterPagerState(outerPager) }
        )
    }

    override fun toString(): String = "MainScreenDestination"
}
