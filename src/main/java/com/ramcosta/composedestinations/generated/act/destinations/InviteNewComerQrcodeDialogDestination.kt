/*
 * Binds InviteNewComerQrcodeDialog to the fixed route "InviteNewComerQrcodeDialog" as a
 * default-style dialog destination without arguments, so the navigation host can open it by route
 * and render it through Content.
 */
package com.ramcosta.composedestinations.generated.act.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.task.screen.InviteNewComerQrcodeDialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object InviteNewComerQrcodeDialogDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute = "InviteNewComerQrcodeDialog"

    override val route = baseRoute

    override val style: DestinationStyle =
        com.ramcosta.composedestinations.spec.DestinationStyle.Dialog.Default

    /**
     * Because the spec carries no arguments, the object itself serves as the Direction to navigate
     * to.
     */
    operator fun invoke(): Direction = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        InviteNewComerQrcodeDialog(destinationsNavigator)
    }

    /**
     * Gives a readable name when the destination is printed or turned into a string.
     */
    override fun toString(): String = "InviteNewComerQrcodeDialogDestination"
}
