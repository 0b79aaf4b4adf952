/*
 * Registers ProfileScreen in the root graph with no arguments, using its base name as the route.
 */
package com.ramcosta.composedestinations.generated.mine.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.mine.screen.ProfileScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ProfileScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "ProfileScreen"

    override val route: String = baseRoute

    /**
     * Calling ProfileScreenDestination() returns the object, which is already a Direction with the
     * bare route.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ProfileScreen(
                destinationsNavigator
        )
    }

    /**
     * Gives a printable name for logs instead of the default object string.
     */
    override fun toString(): String = "ProfileScreenDestination"
}
