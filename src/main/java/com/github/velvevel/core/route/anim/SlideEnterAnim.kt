/*
 * Navigation animation for destinations. On push the new screen slides in from the end edge, and
 * on pop it slides back out. The screen underneath neither moves nor fades.
 */
package com.github.velvevel.core.route.anim

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle

/** The screen slides in from the end and back out to it; the screen below stays. */
object SlideEnterAnim : DestinationStyle.Animated {
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition =
        slideIntoContainer(SlideDirection.Start)

    /**
     * The covered screen stays visible, without animating, until the incoming slide ends.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition =
        ExitTransition.KeepUntilTransitionsFinished

    /**
     * None, because the screen shown on pop is already in place while the top one slides away.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition =
        EnterTransition.None

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition =
        slideOutOfContainer(SlideDirection.End)
}
