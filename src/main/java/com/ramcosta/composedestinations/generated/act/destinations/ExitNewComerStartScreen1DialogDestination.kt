/*
 * Registers the ExitNewComerStartScreen1Dialog composable as a navigation destination that takes
 * no arguments and shows with the default dialog style; the navigation host reads its route and
 * style, then calls Content to draw it.
 */
package com.ramcosta.composedestinations.generated.act.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.task.screen.ExitNewComerStartScreen1Dialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ExitNewComerStartScreen1DialogDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute = "ExitNewComerStartScreen1Dialog"

    /**
     * With no arguments to append, the full route is just the base route string.
     */
    override val route = baseRoute

    override val style: DestinationStyle =
        com.ramcosta.composedestinations.spec.DestinationStyle.Dialog.Default

    /**
     * Returns the object itself, so a caller can navigate with
     * ExitNewComerStartScreen1DialogDestination().
     */
    operator fun invoke(): Direction = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ExitNewComerStartScreen1Dialog(destinationsNavigator)
    }

    override fun toString(): String = "ExitNewComerStartScreen1DialogDestination"
}
