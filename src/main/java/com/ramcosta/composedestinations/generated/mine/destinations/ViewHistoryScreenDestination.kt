/*
 * Registers ViewHistoryScreen as an argument-free destination with the default style. It renders
 * the screen using the DestinationScope's own destinationsNavigator.
 */
package com.ramcosta.composedestinations.generated.mine.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.mine.screen.ViewHistoryScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ViewHistoryScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "mine/view_history_screen"

    override val route: String = baseRoute

    /**
     * Returns this object, so ViewHistoryScreenDestination() can be handed straight to a navigator
     * as the Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ViewHistoryScreen(
                destinationsNavigator
        )
    }

    override fun toString(): String = "ViewHistoryScreenDestination"
}
