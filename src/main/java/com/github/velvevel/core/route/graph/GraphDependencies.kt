package com.github.velvevel.core.route.graph

import androidx.compose.foundation.pager.PagerState
import com.lt.compose_views.compose_pager.ComposePagerState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

// Typed holders so that dependencies of the same type can be told apart.

// The root graph's navigator.
class OuterDestinationsNavigator(val navigator: DestinationsNavigator)

// Page 0 the tabs, page 1 the video detail.
class OuterPagerState(val pagerState: ComposePagerState)

// The video feed is page 2.
class VideoTabPagerState(val pagerState: PagerState)

class VideoHomePagerState(val pagerState: ComposePagerState)
