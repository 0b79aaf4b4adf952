/*
 * Registers LoginScreen as an argument-free root destination and gives it both the destinations
 * navigator and the raw NavController.
 */
package com.ramcosta.composedestinations.generated.login.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.login.screen.LoginScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

// Opened by the route string "LoginScreen": keep the route as is.
object LoginScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "LoginScreen"

    override val route: String = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // navController belongs to the host showing this entry, which is the root host, not the
        // tab controller.
        LoginScreen(
                destinationsNavigator,
                navController
        )
    }

    override fun toString(): String = "LoginScreenDestination"
}
