/*
 * Declares the video tab as a destination with no arguments and no transition animation. It takes
 * no navigation state from its own scope. Instead, Content builds the scope's dependency container
 * and pulls four objects from it by type: the outer navigator, the home pager state, a tab
 * PagerState and an outer ComposePagerState. It passes these to VideoTabScreen.
 */
package com.ramcosta.composedestinations.generated.video.destinations

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.github.velvevel.core.route.graph.OuterDestinationsNavigator
import com.github.velvevel.core.route.graph.VideoHomePagerState
import com.github.velvevel.video.screen.VideoTabScreen
import com.lt.compose_views.compose_pager.ComposePagerState
import com.ramcosta.composedestinations.animations.defaults.NoTransitions
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

// Everything it needs comes from MainScreenContent's dependencies.
object VideoTabScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "VideoTabScreen"

    override val route: String = baseRoute

    /**
     * NoTransitions means entering or leaving this tab is not animated.
     */
    override val style: DestinationStyle = NoTransitions

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Each require looks its type up in this container. A type the enclosing host did not
        // register makes require throw, so this destination only works where all four are
        // provided.
        val dependencies = buildDependencies()
        VideoTabScreen(
                outerNavigator = dependencies.require<OuterDestinationsNavigator>(),
                videoHomePagerState = dependencies.require<VideoHomePagerState>(),
                tabPagerState = dependencies.require<PagerState>(),
                outerPagerState = dependencies.require<ComposePagerState>()
        )
    }

    override fun toString(): String = "VideoTabScreenDestination"
}
