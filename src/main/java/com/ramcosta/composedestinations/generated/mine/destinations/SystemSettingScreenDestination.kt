/*
 * Registers the system setting screen as a destination with no arguments. Content renders
 * SystemSettingScreen with the scope's destinationsNavigator.
 */
package com.ramcosta.composedestinations.generated.mine.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.mine.screen.SystemSettingScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object SystemSettingScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "SystemSettingScreen"

    override val route: String = baseRoute

    /**
     * The route has no placeholders, so the object is already a complete Direction. Both
     * SystemSettingScreenDestination() and the bare object navigate to the same route string.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SystemSettingScreen(
                destinationsNavigator
        )
    }

    override fun toString(): String = "SystemSettingScreenDestination"
}
