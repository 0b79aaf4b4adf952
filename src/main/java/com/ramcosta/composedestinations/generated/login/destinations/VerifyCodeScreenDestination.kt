/*
 * Registers VerifyCodeScreen with one required LoginType argument in its route. A single
 * DestinationsEnumNavType converts the enum to and from route text. It is used to build the
 * Direction, to declare the argument to the host, and in argsFrom to read the value back from a
 * Bundle or a SavedStateHandle. Content then passes navArgs.loginType to the screen.
 */
package com.ramcosta.composedestinations.generated.login.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.github.velvevel.login.screen.LoginType
import com.github.velvevel.login.screen.VerifyCodeScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction

object VerifyCodeScreenDestination : BaseRoute(), DestinationSpec<VerifyCodeScreenDestination.NavArgs> {

    data class NavArgs(
        val loginType: LoginType,
    )

    // The enum travels in the route as its name.
    private val loginTypeNavType = DestinationsEnumNavType(LoginType::class.java)

    override val baseRoute: String = "VerifyCodeScreen"

    /**
     * The loginType placeholder must match the argument name and the keys argsFrom reads.
     */
    override val route: String = "$baseRoute/{loginType}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("loginType") { type = loginTypeNavType },
        )

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(loginType)
    }

    /**
     * The segment is the constant's name, so renaming a LoginType constant changes the routes this
     * produces.
     */
    operator fun invoke(
        loginType: LoginType,
    ): Direction = Direction(
        baseRoute +
                "/${loginTypeNavType.serializeValue(loginType)}"
    )

    /**
     * A missing value throws a RuntimeException instead of falling back to a default constant.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        loginType = loginTypeNavType.safeGet(bundle, "loginType")
            ?: throw RuntimeException("'loginType' argument is mandatory, but was not present!"),
    )

    /**
     * The same mandatory rule applies when reading from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        loginType = loginTypeNavType.get(savedStateHandle, "loginType")
            ?: throw RuntimeException("'loginType' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        VerifyCodeScreen(
                destinationsNavigator,
                navArgs.loginType
        )
    }

    override fun toString(): String = "VerifyCodeScreenDestination"
}
