/*
 * Registers UserAgreementScreen with one required Int argument, type, carried as a path segment of
 * its route. invoke builds the route string from the value, and the host parses it back through
 * arguments. argsFrom rebuilds NavArgs from either a Bundle or a SavedStateHandle, and Content
 * then passes navArgs.type to the screen.
 */
package com.ramcosta.composedestinations.generated.login.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.github.velvevel.login.screen.UserAgreementScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction

// Login opens it by route strings ("UserAgreementScreen/1"): keep the route as is.
object UserAgreementScreenDestination : BaseRoute(), DestinationSpec<UserAgreementScreenDestination.NavArgs> {

    data class NavArgs(
        val type: Int,
    )

    override val baseRoute: String = "UserAgreementScreen"

    /**
     * The placeholder name must match the navArgument name and the keys read in argsFrom.
     */
    override val route: String = "$baseRoute/{type}"

    /**
     * A getter, so a new list is built on every read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("type") { type = DestinationsIntNavType },
        )

    /**
     * Lets a prebuilt NavArgs be navigated to by unpacking its one field.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(type)
    }

    /**
     * For example, invoke(2) gives the Direction UserAgreementScreen/2.
     */
    operator fun invoke(
        type: Int,
    ): Direction = Direction(
        baseRoute +
                "/${DestinationsIntNavType.serializeValue(type)}"
    )

    /**
     * A missing type throws a RuntimeException; there is no default value.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        type = DestinationsIntNavType.safeGet(bundle, "type")
            ?: throw RuntimeException("'type' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        type = DestinationsIntNavType.get(savedStateHandle, "type")
            ?: throw RuntimeException("'type' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        UserAgreementScreen(
                destinationsNavigator,
                navArgs.type
        )
    }

    override fun toString(): String = "UserAgreementScreenDestination"
}
