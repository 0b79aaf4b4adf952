/*
 * Shows a paged three-column grid of liked videos, each cell a cropped 3:4 cover with a like count
 * laid over its bottom and a one-line title below. MyLikeScreen reads MyLikeVM's Orbit state and
 * shows its toast side effects. It copies the refreshing and loading flags into the swipe-refresh
 * state and sends reload, refresh and load-more requests back to the view model. Tapping a cell
 * opens the video detail route built from that item's video and chapter ids.
 */
package com.github.velvevel.mine.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.core.R as CoreR
import com.github.velvevel.core.composables.DefaultRefreshLazyGrid
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.entity.video.VideoCollectInfo
import com.github.velvevel.core.ext.formatViewCount
import com.github.velvevel.core.route.RoutePath
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.mine.R
import com.github.velvevel.mine.screen.contract.MyLikeEffect
import com.github.velvevel.mine.screen.vm.MyLikeVM
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import ua.hospes.lazygrid.itemsIndexed

/**
 * @Description: 我喜欢的
 */
@Composable
fun MyLikeScreen(
    navigator: DestinationsNavigator,
    vm: MyLikeVM = viewModel()
) {
    // The returned State is read through state.value at each use below, so every read sees the
    // latest view-model state.
    val state = vm.collectAsState()
    // Side effects are one-off events collected apart from state; the Toast effect is the only
    // case and shows its text.
    vm.collectSideEffect {
        when (it) {
            is MyLikeEffect.Toast -> {
                ToasterUtil.show(it.text)
            }
        }
    }
    // Remembered so it survives recomposition; the view model never sets it, so the two effects
    // below copy its flags in.
    val myLikeRefreshState = rememberUltraSwipeRefreshState()

    // Keyed on the flag, so this reruns only when isRefreshing changes and keeps the
    // pull-to-refresh indicator in step with the view model.
    LaunchedEffect(state.value.isRefreshing) {
        myLikeRefreshState.isRefreshing = state.value.isRefreshing
    }

    // Same mirroring for isLoading, the grid's load-more flag.
    LaunchedEffect(state.value.isLoading) {
        myLikeRefreshState.isLoading = state.value.isLoading
    }

    // Both the reload and empty-reload callbacks restart from firstLoad; uiAction and
    // showLoadingDialog pass straight through from state.
    PageScaffold(
        modifier = Modifier.fillMaxSize(),
        showLoadingDialog = state.value.showLoadingDialog,
        titleBar = {
            TitleBar(
                title = stringResource(R.string.mine_my_like),
                onClickBack = {
                    navigator.navigateUp()
                }
            )
        },
        containerColor = color_ffffff,
        uiAction = state.value.uiAction,
        onReload = { vm.firstLoad() },
        onEmptyReload = { vm.firstLoad() }
    ) { padding ->
        val countPerLine = 3
        // Refresh and load-more are bound to the view model as method references; 1dp spacing on
        // both axes leaves thin gaps between cells.
        DefaultRefreshLazyGrid(
            modifier = Modifier.padding(padding),
            columns = countPerLine,
            state = myLikeRefreshState,
            list = state.value.list,
            onRefresh = vm::refresh,
            onLoadMore = vm::loadMore,
            hasMore = state.value.hasMore,
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // Iterates the same list given to the grid above; the index is ignored.
            itemsIndexed(state.value.list) { _, item ->
                MyLikeItem(
                    item = item
                ) {
                    navigator.navigate(RoutePath.getVideoDetailScreenPath(
                        videoId = item.videoId,
                        videoChapterId = item.chapterId
                    ))
                }
            }
        }
    }
}

@Composable
fun MyLikeItem(
    item: VideoCollectInfo,
    onClickItem: () -> Unit
) {
    Column {
        // fillMaxWidth fixes the width and aspectRatio(3/4) gives height = width × 4/3, so a
        // 120dp-wide cell is 160dp tall. Only this cover area is clickable; the title below is
        // not.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3f / 4f)
                .noRippleClickable(onClick = onClickItem)
        ) {
            val likeCount = createRef()
            // Crop fills the whole cover; the default video drawable shows if loading the image
            // fails.
            AsyncImage(
                model = item.img,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                error = painterResource(CoreR.drawable.core_ic_default_video),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .constrainAs(likeCount) {
                        // Linking start and end both to the parent centers the row horizontally,
                        // and the bottom link pins it to the cover's bottom, inset by the 8dp
                        // padding.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.mine_ic_my_like_video_item_like),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp)
                )
                // White text drawn over the image; likeNum goes through formatViewCount before
                // display.
                Text(
                    text = formatViewCount(item.likeNum),
                    modifier = Modifier.padding(start = 3.dp),
                    color = color_ffffff,
                    fontSize = 12.sp
                )
            }
        }
        // A null title shows as empty text, and maxLines = 1 with ellipsis keeps each title to a
        // single line.
        Text(
            modifier = Modifier.padding(top = 3.dp),
            text = item.title ?: "",
            color = textColor333333,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
