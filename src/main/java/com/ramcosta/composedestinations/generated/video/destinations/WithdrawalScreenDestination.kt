/*
 * Registers the withdrawal screen as a destination with no arguments. Content renders
 * WithdrawalScreen with the scope's destinationsNavigator.
 */
package com.ramcosta.composedestinations.generated.video.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.core.route.anim.SlideEnterAnim
import com.github.velvevel.video.screen.WithdrawalScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object WithdrawalScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "WithdrawalScreen"

    override val route: String = baseRoute

    /**
     * Entry is animated by SlideEnterAnim instead of the default destination style.
     */
    override val style: DestinationStyle = SlideEnterAnim

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        WithdrawalScreen(
                destinationsNavigator
        )
    }

    override fun toString(): String = "WithdrawalScreenDestination"
}
