/*
 * Registers NewComerStartScreen as an argument-free destination of the root graph under the route
 * NewComerStartScreen.
 */
package com.ramcosta.composedestinations.generated.act.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.task.screen.NewComerStartScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object NewComerStartScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "NewComerStartScreen"

    override val route: String = baseRoute

    /**
     * With no arguments the object is its own Direction, so NewComerStartScreenDestination()
     * navigates to the plain route.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The screen receives only the destinations navigator.
        NewComerStartScreen(destinationsNavigator)
    }

    override fun toString(): String = "NewComerStartScreenDestination"
}
