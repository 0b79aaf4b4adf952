/*
 * Draws a bottom sheet listing the detail screen's chapters in a four-column grid, under a header
 * with the video title, the chapter count and a close icon. Everything it shows comes from the
 * shared VideoDetailVM's state, read through state.value inside the layout, so a new title, list
 * or current index redraws the sheet. The dialog keeps no state of its own. A tap on a chapter
 * only hands its list index to vm.chooseChapter, and the close icon only pops the navigator, so
 * the grid's order has to match the order of totalList that the VM indexes into.
 */
package com.github.velvevel.video.screen

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.ViewModelProvider
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.ui.theme.color_17181a
import com.github.velvevel.core.ui.theme.themeColor
import com.github.velvevel.video.R
import com.github.velvevel.video.screen.factory.VideoDetailViewModelFactory
import com.github.velvevel.video.screen.vm.VideoDetailVM
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.orbitmvi.orbit.compose.collectAsState

/**
 * 选集: the chapters of the video on the detail screen, the current one marked. Picking one closes
 * the dialog and turns the detail pager to it (VideoDetailVM.chooseChapter).
 */
@Composable
fun ChooseChapterDialog(
    navigator: DestinationsNavigator,
    vm: VideoDetailVM = run {
        // the detail screen's activity-scoped VM
        val owner = LocalSavedStateRegistryOwner.current
        // ViewModelProvider returns the VideoDetailVM already kept in the activity's store when
        // there is one, so the sheet works on the same state as the detail screen. The factory,
        // and the owner it is given, are used only when the store has none yet.
        ViewModelProvider(localActivity, VideoDetailViewModelFactory(owner)).get(VideoDetailVM::class.java)
    },
) {
    // Orbit's collectAsState gives a State of the VM's container state. Reading state.value in the
    // header and in each grid item ties those parts to later state changes.
    val state = vm.collectAsState()
    // a sheet along the bottom of the screen
    val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
    // SideEffect runs after every successful composition. The cast gives null when the view is not
    // hosted by a dialog window, and then no gravity is set.
    SideEffect { dialogWindow?.setGravity(Gravity.BOTTOM) }

    // Only the top corners are rounded, for a sheet resting on the bottom edge. The 16 dp padding
    // comes after the background, so the colour reaches the edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_17181a, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .padding(16.dp)
    ) {
        // The text column takes all the width left by the 24 dp close icon through weight(1f), so
        // a long title is ellipsized instead of pushing the icon out.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // Empty while videoInfo is still null.
                Text(
                    text = state.value.videoInfo?.title ?: "",
                    color = textColorFFFFFF,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The count is the size of totalList, 0 while the list is empty.
                Text(
                    text = stringResource(R.string.video_anthology) + " · " +
                            stringResource(R.string.video_total_x_episode, state.value.totalList.size),
                    color = textColorFFFFFF.copy(alpha = 0.6f),
                    fontSize = 13.sp,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
            Icon(
                Icons.Filled.Close,
                contentDescription = stringResource(R.string.video_close),
                tint = textColorFFFFFF,
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable { navigator.navigateUp() }
            )
        }

        // The height cap makes the grid scroll. With 44 dp cells and 8 dp gaps, six rows take 6 ×
        // 44 + 5 × 8 = 304 dp and a seventh would need 356 dp, so about 24 chapters show before
        // scrolling.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .heightIn(max = 320.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are identified by position. An item is marked only when its index equals
            // currentPlayIndex, so an index outside the list marks none.
            itemsIndexed(state.value.totalList) { index, chapter ->
                val current = index == state.value.currentPlayIndex
                // The transparent border on unmarked cells keeps every cell the same inner size,
                // so moving the mark does not shift the text. Locked chapters are clickable too:
                // the sheet makes no lock check before vm.chooseChapter.
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(6.dp))
                        .border(1.dp, if (current) themeColor else Color.Transparent, RoundedCornerShape(6.dp))
                        .noRippleClickable { vm.chooseChapter(index) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = chapter.name,
                        color = if (current) themeColor else textColorFFFFFF,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                    // Drawn after the name, so it lies over the name in the Box and can cover the
                    // end of a long one.
                    if (chapter.isLock) {
                        Icon(
                            Icons.Filled.Lock,
                            contentDescription = stringResource(R.string.video_locked),
                            tint = textColorFFFFFF.copy(alpha = 0.6f),
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(3.dp)
                                .size(10.dp)
                        )
                    }
                }
            }
        }
    }
}
