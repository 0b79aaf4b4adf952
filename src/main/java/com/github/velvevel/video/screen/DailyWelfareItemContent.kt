/*
 * Renders the daily video-watching task card: a title row whose button forwards to
 * onSeeVideoClick, an optional description, a progress bar and a horizontal row of task cells. The
 * progress comes from the activity-scoped WelfareVM state, while the task list comes from the
 * caller. A remembered DailyWelfareItemContent draws each cell, turning a row index into the item,
 * a last-item flag and a click lambda. DailyWelfareView then maps that index back to the task id
 * before calling onReceiveVideoTaskReward.
 */
package com.github.velvevel.video.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.github.velvevel.common.composables.ThemeButton
import com.github.velvevel.common.di.LocalDIContainer
import com.github.velvevel.common.di.ViewModelFactory
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.viewmodel.vm.WelfareVM
import com.github.velvevel.core.entity.video.VideoTaskInfo
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color.textColor666666
import com.github.velvevel.core.ui.theme.color_ffe4b8
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.core.ui.theme.themeColor
import com.github.velvevel.video.R
import kotlinx.collections.immutable.PersistentList
import org.orbitmvi.orbit.compose.collectAsState

/**
 * Holder invoked once per LazyRow cell. Because remember keeps this plain class, the row gets a
 * stable content object instead of a new lambda on each recomposition.
 */
private class DailyWelfareItemContent(
    private val items: List<VideoTaskInfo>,
    private val list: List<VideoTaskInfo>,
    private val onItemClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from LazyRow's items(list.size). It stays within items as long as items
        // and list are the same list, which is how DailyWelfareView passes them.
        val info = items[index]
        // True only for the final cell, for example index 4 of a five-task list.
        val last = index == list.size - 1
        // Keyed on the callback and the index, so each cell keeps the same click lambda across
        // recompositions. The lambda is rebuilt when DailyWelfareView hands in a new onItemClick.
        val onClick = remember(onItemClick, index) {
            { onItemClick(index) }
        }

        DailyWelfareItem(
            last,
            info,
            onClick
        )
    }
}

/**
 * 每日看剧任务：说明、当前任务的观看进度、各个任务，"去看剧"走 [onSeeVideoClick]，
 * 领取已完成任务的金币走 [onReceiveVideoTaskReward]（任务 id）
 */
@Composable
fun DailyWelfareView(
    desc: String,
    list: PersistentList<VideoTaskInfo>,
    onSeeVideoClick: () -> Unit,
    onReceiveVideoTaskReward: (Int) -> Unit,
    welfareVM: WelfareVM = run {
        // Activity-scoped: its state holds the seconds watched for the pending task
        val activity = localActivity
        ViewModelProvider(activity, ViewModelFactory(LocalDIContainer.current, activity))[WelfareVM::class.java]
    },
) {
    val state = welfareVM.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(color_ffffff, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.video_welfare_daily_task),
                color = textColor333333,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f)
            )
            ThemeButton(
                height = 30.dp,
                text = stringResource(R.string.video_welfare_see_video),
                contentPaddingValues = PaddingValues(horizontal = 14.dp),
                textSize = 13.sp,
                onClick = onSeeVideoClick
            )
        }
        // An empty desc skips both the text and its top padding.
        if (desc.isNotEmpty()) {
            Text(
                text = desc,
                color = textColor666666,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 6.dp)
            )
        }
        //当前未完成任务的观看进度
        if (list.any { it.status == -1 }) {
            val progress = state.value.progress
            val maxProgress = state.value.maxProgress
            // The fraction is guarded against a zero maximum: 30 of 60 seconds gives 0.5f, while a
            // maxProgress of 0 gives 0f instead of dividing by zero.
            LinearProgressIndicator(
                progress = { if (maxProgress > 0) progress.toFloat() / maxProgress else 0f },
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(6.dp),
                color = themeColor,
                trackColor = color_ffe4b8
            )
            Text(
                text = stringResource(R.string.video_welfare_progress_x_x, progress, maxProgress),
                color = textColor666666,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
        // Converts a cell index into that task's id, so index 2 reports list[2].id. Keying on list
        // means a new list never pairs indexes with stale tasks.
        val onItemClick = remember(list, onReceiveVideoTaskReward) {
            { index: Int -> onReceiveVideoTaskReward(list[index].id) }
        }
        val itemContent = remember(list, onItemClick) {
            DailyWelfareItemContent(list, list, onItemClick)
        }
        LazyRow(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        ) {
            // Task ids serve as item keys, so they must be unique within list, because LazyRow
            // throws on duplicate keys.
            items(list.size, key = { list[it].id }) { index ->
                itemContent(this, index)
            }
        }
    }
}
