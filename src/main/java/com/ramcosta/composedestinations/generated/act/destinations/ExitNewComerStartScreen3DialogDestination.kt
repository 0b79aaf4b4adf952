/*
 * Exposes ExitNewComerStartScreen3Dialog as a navigation destination without arguments; unlike the
 * default dialogs, it uses FullWidthDialogStyle, and the navigation host draws it through Content.
 */
package com.ramcosta.composedestinations.generated.act.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.core.route.style.FullWidthDialogStyle
import com.github.velvevel.task.screen.ExitNewComerStartScreen3Dialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object ExitNewComerStartScreen3DialogDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute = "ExitNewComerStartScreen3Dialog"

    override val route = baseRoute

    /**
     * The project's FullWidthDialogStyle takes the place of DestinationStyle.Dialog.Default here.
     */
    override val style: DestinationStyle =
        FullWidthDialogStyle

    /**
     * Hands back this same object as a Direction, so ExitNewComerStartScreen3DialogDestination()
     * can be passed straight to a navigate call.
     */
    operator fun invoke(): Direction = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ExitNewComerStartScreen3Dialog(destinationsNavigator)
    }

    override fun toString(): String = "ExitNewComerStartScreen3DialogDestination"
}
