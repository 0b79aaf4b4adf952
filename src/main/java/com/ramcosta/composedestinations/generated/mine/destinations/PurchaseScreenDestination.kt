/*
 * Registers PurchaseScreen as an argument-free destination. It sets no style, so whatever default
 * style the spec interface supplies applies. Its content hands the scope's destinationsNavigator
 * to the screen.
 */
package com.ramcosta.composedestinations.generated.mine.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.mine.screen.PurchaseScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object PurchaseScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "PurchaseScreen"

    /**
     * Without arguments, the route is just baseRoute.
     */
    override val route: String = baseRoute

    /**
     * Returns this object, so PurchaseScreenDestination() can be passed directly as a Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PurchaseScreen(
                destinationsNavigator
        )
    }

    override fun toString(): String = "PurchaseScreenDestination"
}
