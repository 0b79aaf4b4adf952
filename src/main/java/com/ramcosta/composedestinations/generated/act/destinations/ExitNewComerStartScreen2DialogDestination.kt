/*
 * Describes ExitNewComerStartScreen2Dialog as a navigation destination without arguments that
 * opens as a default dialog; the navigation host matches its route, applies its style and then
 * runs Content.
 */
package com.ramcosta.composedestinations.generated.act.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.task.screen.ExitNewComerStartScreen2Dialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ExitNewComerStartScreen2DialogDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute = "ExitNewComerStartScreen2Dialog"

    /**
     * No arguments are appended, so route and baseRoute hold the same string.
     */
    override val route = baseRoute

    override val style: DestinationStyle =
        com.ramcosta.composedestinations.spec.DestinationStyle.Dialog.Default

    operator fun invoke(): Direction = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The dialog's only input is the scope's destinationsNavigator.
        ExitNewComerStartScreen2Dialog(destinationsNavigator)
    }

    override fun toString(): String = "ExitNewComerStartScreen2DialogDestination"
}
