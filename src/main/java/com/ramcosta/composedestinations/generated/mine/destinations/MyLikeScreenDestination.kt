/*
 * Registers MyLikeScreen as an argument-free destination that uses the SlideEnterAnim style. It
 * renders the screen with the navigator that the current DestinationScope supplies.
 */
package com.ramcosta.composedestinations.generated.mine.destinations

import androidx.compose.runtime.Composable
import com.github.velvevel.core.route.anim.SlideEnterAnim
import com.github.velvevel.mine.screen.MyLikeScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object MyLikeScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute: String = "MyLikeScreen"

    override val route: String = baseRoute

    override val style: DestinationStyle = SlideEnterAnim

    /**
     * Callers navigate with MyLikeScreenDestination(), which returns this object as its Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The navigator comes straight from the DestinationScope, not from a dependency lookup.
        MyLikeScreen(
                destinationsNavigator
        )
    }

    override fun toString(): String = "MyLikeScreenDestination"
}
