/*
 * Registers ChooseAvatarScreen in the root graph as an argument-free destination whose route is
 * its base name.
 */
package com.ramcosta.composedestinations.generated.mine.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.mine.screen.ChooseAvatarScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ChooseAvatarScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "ChooseAvatarScreen"

    /**
     * With no placeholders the route is just baseRoute. Adding an argument would need a {name}
     * segment here and a matching navArgument.
     */
    override val route: String = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ChooseAvatarScreen(
                destinationsNavigator
        )
    }

    override fun toString(): String = "ChooseAvatarScreenDestination"
}
