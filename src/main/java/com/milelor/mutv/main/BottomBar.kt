/*
 * Draws the two-tab bottom bar and moves the tab graph's controller between the tab destinations.
 * Taps and GlobalEffect.SelectTab side effects from globalViewModel both go through selectTab,
 * which navigates by index into bottomTabs. The highlighted item is the one whose route matches
 * the current back stack entry. MainTabVM's state picks a dark or a light color scheme.
 */
package com.milelor.mutv.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.github.velvevel.common.di.LocalDIContainer
import com.github.velvevel.common.di.ViewModelFactory
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color.textColor666666
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.ui.theme.color_000000
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.core.viewmodel.GlobalEffect
import com.github.velvevel.core.viewmodel.globalViewModel
import com.milelor.mutv.R
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.generated.mine.destinations.MineTabScreenDestination
import com.ramcosta.composedestinations.generated.video.destinations.VideoTabScreenDestination
import com.ramcosta.composedestinations.spec.DestinationSpec
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * label is a string resource id, resolved during composition with stringResource.
 */
private class BottomTab(val destination: DestinationSpec<*>, val label: Int, val icon: ImageVector)

/**
 * Order matters: SelectTab indexes and onClick indexes both point into this list, so 0 is the
 * video tab and 1 is the mine tab.
 */
private val bottomTabs = listOf(
    BottomTab(VideoTabScreenDestination, R.string.app_tab_home, Icons.Filled.Home),
    BottomTab(MineTabScreenDestination, R.string.app_tab_mine, Icons.Filled.Person)
)

/** GlobalEffect.SelectTab selects a tab from anywhere in the app. */
@Composable
fun BottomBar(
    navController: NavHostController,
    outerNavController: NavController,
    vm: MainTabVM = localActivity.let { activity ->
        ViewModelProvider(activity, ViewModelFactory(LocalDIContainer.current, activity))
            .get(MainTabVM::class.java)
    }
) {
    // The default vm comes from the activity's ViewModelProvider, so this is the state of the
    // MainTabVM instance that any other lookup with this activity and factory gets.
    val state by vm.collectAsState()
    // Observed as state, so the highlight moves whenever the tab controller navigates, even when
    // the navigation did not start in this bar.
    val currentEntry by navController.currentBackStackEntryAsState()
    val currentRoute = currentEntry?.destination?.route

    // getOrNull drops an index outside bottomTabs, such as 2 or -1, and nothing happens.
    val selectTab: (Int) -> Unit = { index ->
        bottomTabs.getOrNull(index)?.let { tab ->
            navController.navigate(tab.destination.route) {
                // Back from any tab leaves the tab graph's start, never a pile of tabs.
                popUpTo(NavGraphs.tabRoute.startRoute.route)
                // Selecting the tab that is already on top does not push a second copy of it.
                launchSingleTop = true
            }
        }
    }
    // Runs selectTab for each SelectTab effect collected while this bar is in composition.
    globalViewModel.collectSideEffect { effect ->
        when (effect) {
            is GlobalEffect.SelectTab -> selectTab(effect.index)
        }
    }

    val dark = state.darkTabStyle
    // When dark is set, the bar is color_000000 and the items are textColorFFFFFF, with unselected
    // items at 0.5 alpha. Otherwise the bar is color_ffffff, the selected item is textColor333333
    // and unselected items are textColor666666.
    NavigationBar(
        containerColor = if (dark) color_000000 else color_ffffff
    ) {
        // The transparent indicator leaves color as the only sign of selection. Icons have no
        // content description because the label text sits beside them.
        bottomTabs.forEachIndexed { index, tab ->
            NavigationBarItem(
                selected = currentRoute == tab.destination.route,
                onClick = { selectTab(index) },
                icon = { Icon(tab.icon, contentDescription = null) },
                label = { Text(stringResource(tab.label)) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = if (dark) textColorFFFFFF else textColor333333,
                    selectedTextColor = if (dark) textColorFFFFFF else textColor333333,
                    unselectedIconColor = if (dark) textColorFFFFFF.copy(alpha = 0.5f) else textColor666666,
                    unselectedTextColor = if (dark) textColorFFFFFF.copy(alpha = 0.5f) else textColor666666,
                    indicatorColor = Color.Transparent
                )
            )
        }
    }
}
