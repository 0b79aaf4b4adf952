/*
 * Registers the mine tab screen as an argument-free navigation destination with no transition
 * animations. Its content does not use the scope's own destinationsNavigator. It instead passes
 * MineTabScreen an OuterDestinationsNavigator taken from the destination's dependencies, so the
 * tab gets whichever navigator was provided there.
 */
package com.ramcosta.composedestinations.generated.mine.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.core.route.graph.OuterDestinationsNavigator
import com.github.velvevel.mine.screen.MineTabScreen
import com.ramcosta.composedestinations.animations.defaults.NoTransitions
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object MineTabScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "mine/mine_tab_screen"

    /**
     * With no arguments, the full route is just baseRoute, with no argument placeholders appended.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = NoTransitions

    /**
     * Returns the object itself as the Direction, so callers can write MineTabScreenDestination()
     * when navigating.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The navigator is resolved from the destination's dependency container
        MineTabScreen(
                buildDependencies().require<OuterDestinationsNavigator>()
        )
    }

    override fun toString(): String = "MineTabScreenDestination"
}
