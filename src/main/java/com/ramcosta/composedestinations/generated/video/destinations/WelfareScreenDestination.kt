/*
 * Declares the welfare screen as a destination with one required string argument,
 * isFromVideoDetail, carried as a path segment and entered with SlideEnterAnim. invoke(String)
 * serializes the value into the route. invoke(NavArgs) forwards to it. argsFrom reads the value
 * back from a Bundle or SavedStateHandle and throws when it is absent. Content passes the raw
 * string and the destinations navigator to WelfareScreen. Nothing here turns the string into a
 * boolean.
 */
package com.ramcosta.composedestinations.generated.video.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.github.velvevel.core.route.anim.SlideEnterAnim
import com.github.velvevel.video.screen.WelfareScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

// The mine tab opens it by a route string: keep the route as is.
object WelfareScreenDestination : BaseRoute(), DestinationSpec<WelfareScreenDestination.NavArgs> {

    data class NavArgs(
        val isFromVideoDetail: String,
    )

    override val baseRoute: String = "WelfareScreen"

    /**
     * For example, invoke("true") gives "WelfareScreen/true". The whole segment is taken as the
     * string value.
     */
    override val route: String = "$baseRoute/{isFromVideoDetail}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isFromVideoDetail") { type = DestinationsStringNavType },
        )

    /**
     * Shares SlideEnterAnim with the withdrawal screen.
     */
    override val style: DestinationStyle = SlideEnterAnim

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(isFromVideoDetail)
    }

    operator fun invoke(
        isFromVideoDetail: String,
    ): Direction = Direction(
        baseRoute +
                "/${DestinationsStringNavType.serializeValue("isFromVideoDetail", isFromVideoDetail)}"
    )

    /**
     * Reads with get behind bundle?.let instead of safeGet. A null bundle and a missing key both
     * end in the same exception.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        isFromVideoDetail = bundle?.let { DestinationsStringNavType.get(it, "isFromVideoDetail") }
            ?: throw RuntimeException("'isFromVideoDetail' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        isFromVideoDetail = DestinationsStringNavType.get(savedStateHandle, "isFromVideoDetail")
            ?: throw RuntimeException("'isFromVideoDetail' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The flag stays a String all the way into the screen, so any parsing of it happens inside
        // WelfareScreen.
        WelfareScreen(
                destinationsNavigator,
                navArgs.isFromVideoDetail
        )
    }

    override fun toString(): String = "WelfareScreenDestination"
}
