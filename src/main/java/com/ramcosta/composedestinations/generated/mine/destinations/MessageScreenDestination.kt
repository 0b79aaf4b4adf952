/*
 * Registers MessageScreen as an argument-free root destination under the route MessageScreen.
 */
package com.ramcosta.composedestinations.generated.mine.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.mine.screen.MessageScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object MessageScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "MessageScreen"

    /**
     * With no placeholders the route equals baseRoute, and a navigation call needs no values.
     */
    override val route: String = baseRoute

    /**
     * The Direction for this screen is the object itself.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MessageScreen(
                destinationsNavigator
        )
    }

    override fun toString(): String = "MessageScreenDestination"
}
