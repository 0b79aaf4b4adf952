/*
 * Registers RechargeDialog with two required String arguments, needDiamond then videoId, and shows
 * it as a dialog. Each argument is a path segment of the route. invoke writes both values into the
 * route, and the host decodes them through arguments. argsFrom rebuilds NavArgs from a Bundle or a
 * SavedStateHandle and throws if either value is absent.
 */
package com.ramcosta.composedestinations.generated.mine.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.github.velvevel.mine.screen.RechargeDialog
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

// Video detail opens it by a route string: keep the route and argument order as is.
object RechargeDialogDestination : BaseRoute(), DestinationSpec<RechargeDialogDestination.NavArgs> {

    data class NavArgs(
        val needDiamond: String,
        val videoId: String,
    )

    override val baseRoute: String = "RechargeDialog"

    /**
     * The segment order here must match the order in which invoke appends values; swapping them
     * would hand videoId in as needDiamond.
     */
    override val route: String = "$baseRoute/{needDiamond}/{videoId}"

    /**
     * Both arguments are typed as strings, so no numeric parsing happens at the navigation layer.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("needDiamond") { type = DestinationsStringNavType },
            navArgument("videoId") { type = DestinationsStringNavType },
        )

    /**
     * Shown in a dialog window over the current entry, so the screen that opened it stays
     * underneath on the back stack.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(needDiamond, videoId)
    }

    /**
     * For example, invoke("30", "123") gives RechargeDialog/30/123. Each value is serialized for
     * its own segment under its argument name.
     */
    operator fun invoke(
        needDiamond: String,
        videoId: String,
    ): Direction = Direction(
        baseRoute +
                "/${DestinationsStringNavType.serializeValue("needDiamond", needDiamond)}" +
                "/${DestinationsStringNavType.serializeValue("videoId", videoId)}"
    )

    /**
     * The keys are checked in turn and needDiamond is read first, so if both are absent, its
     * message is the one thrown.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        needDiamond = DestinationsStringNavType.safeGet(bundle, "needDiamond")
            ?: throw RuntimeException("'needDiamond' argument is mandatory, but was not present!"),
        videoId = DestinationsStringNavType.safeGet(bundle, "videoId")
            ?: throw RuntimeException("'videoId' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        needDiamond = DestinationsStringNavType.get(savedStateHandle, "needDiamond")
            ?: throw RuntimeException("'needDiamond' argument is mandatory, but was not present!"),
        videoId = DestinationsStringNavType.get(savedStateHandle, "videoId")
            ?: throw RuntimeException("'videoId' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        RechargeDialog(
                destinationsNavigator,
                navArgs.needDiamond
        )
    }

    override fun toString(): String = "RechargeDialogDestination"
}
