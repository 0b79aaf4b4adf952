/*
 * Describes an argument-free navigation destination that shows InviteNewComerTaskComplete1Dialog
 * as a dialog. The navigation host reads its route and style, then runs Content, which hands the
 * scope's navigator to the dialog.
 */
package com.ramcosta.composedestinations.generated.act.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.task.screen.InviteNewComerTaskComplete1Dialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

@Suppress("RedundantVisibilityModifier", "unused")
public object InviteNewComerTaskComplete1DialogDestination : BaseRoute(), 
    DirectionDestinationSpec {
    override val baseRoute: String = "InviteNewComerTaskComplete1Dialog"

    /**
     * The route is only the base name, because this destination takes no arguments to append.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    @Suppress("NAME_SHADOWING")
    @Composable
    override fun DestinationScope<Unit>.Content() {
        InviteNewComerTaskComplete1Dialog(destinationsNavigator = destinationsNavigator)
    }

    /**
     * Returning the object itself lets callers pass InviteNewComerTaskComplete1DialogDestination()
     * wherever a Direction is expected.
     */
    public operator fun invoke(): Direction = this

    override fun toString(): String = "InviteNewComerTaskComplete1DialogDestination"
}
