/*
 * Declares the chapter chooser as a destination with no arguments. FullWidthDialogStyle presents
 * it. It receives only the scope's destinationsNavigator, so it has no chapter or video id of its
 * own.
 */
package com.ramcosta.composedestinations.generated.video.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.core.route.style.FullWidthDialogStyle
import com.github.velvevel.video.screen.ChooseChapterDialog
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

// The detail VM finds it on the back stack by this route.
object ChooseChapterDialogDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "ChooseChapterDialog"

    /**
     * Must stay equal to baseRoute. A back-stack lookup by this string stops matching if the two
     * drift apart.
     */
    override val route: String = baseRoute

    /**
     * Presentation comes from FullWidthDialogStyle instead of the default destination style.
     */
    override val style: DestinationStyle = FullWidthDialogStyle

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ChooseChapterDialog(
                destinationsNavigator
        )
    }

    override fun toString(): String = "ChooseChapterDialogDestination"
}
