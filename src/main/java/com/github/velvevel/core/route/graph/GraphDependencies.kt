package com.github.velvevel.core.route.graph

import androidx.compose.foundation.pager.PagerState
import com.lt.compose_views.compose_pager.ComposePagerState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

// Typed holders handed to the tab graph's destinations as dependencies, so that several values of
// the same type (navigators, pager states) can be told apart.

/** The navigator of the root graph (MainActivity's NavController). */
class OuterDestinationsNavigator(val navigator: DestinationsNavigator)

/** MainScreen's outer pager: page 0 the tabs, page 1 the video detail. */
class OuterPagerState(val pagerState: ComposePagerState)

/** The home tab's pager of 3 pages; the video feed is page 2. */
class VideoTabPagerState(val pagerState: PagerState)

/** The home video feed's vertical pager. */
class VideoHomePagerState(val pagerState: ComposePagerState)
