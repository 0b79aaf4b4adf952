/*
 * Declares the unlock-type dialog as a destination that takes one required string argument,
 * chapterId, encoded as a path segment. The string overload of invoke builds a Direction. The
 * NavArgs overload delegates to it, so both paths encode the same way. The two argsFrom readers
 * decode the value again from a Bundle or a SavedStateHandle, and each throws when the value is
 * absent. Content passes only the decoded chapterId to the dialog.
 */
package com.ramcosta.composedestinations.generated.video.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.github.velvevel.video.screen.ChooseUnlockTypeDialog
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

// The detail VM finds it on the back stack by this route.
object ChooseUnlockTypeDialogDestination : BaseRoute(), DestinationSpec<ChooseUnlockTypeDialogDestination.NavArgs> {

    data class NavArgs(
        val chapterId: String,
    )

    override val baseRoute: String = "ChooseUnlockTypeDialog"

    /**
     * The chapter id is a required path segment. For example, invoke("1_4") yields
     * "ChooseUnlockTypeDialog/1_4", which matches this pattern with chapterId = 1_4.
     */
    override val route: String = "$baseRoute/{chapterId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("chapterId") { type = DestinationsStringNavType },
        )

    /**
     * Uses the library's default dialog style, unlike the full-width style of the chapter chooser.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    /**
     * The library calls this when it holds a NavArgs instance. Delegating to the string overload
     * keeps one encoding for both entry points.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(chapterId)
    }

    operator fun invoke(
        chapterId: String,
    ): Direction = Direction(
        baseRoute +
                "/${DestinationsStringNavType.serializeValue("chapterId", chapterId)}"
    )

    /**
     * There is no fallback value, so a missing key surfaces as a RuntimeException rather than a
     * dialog with no chapter.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        chapterId = DestinationsStringNavType.safeGet(bundle, "chapterId")
            ?: throw RuntimeException("'chapterId' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        chapterId = DestinationsStringNavType.get(savedStateHandle, "chapterId")
            ?: throw RuntimeException("'chapterId' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The dialog gets the id but no navigator from the scope.
        ChooseUnlockTypeDialog(
                navArgs.chapterId
        )
    }

    override fun toString(): String = "ChooseUnlockTypeDialogDestination"
}
