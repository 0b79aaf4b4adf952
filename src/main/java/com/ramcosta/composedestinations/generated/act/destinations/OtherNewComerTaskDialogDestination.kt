/*
 * Registers OtherNewComerTaskDialog in the root graph as an argument-free destination that is
 * shown as a dialog.
 */
package com.ramcosta.composedestinations.generated.act.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.task.screen.OtherNewComerTaskDialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object OtherNewComerTaskDialogDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "OtherNewComerTaskDialog"

    override val route: String = baseRoute

    /**
     * The Dialog style makes the host show the content in a dialog window above the current entry
     * instead of replacing that entry.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    /**
     * The object itself is the Direction used to open it.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        OtherNewComerTaskDialog(destinationsNavigator)
    }

    override fun toString(): String = "OtherNewComerTaskDialogDestination"
}
