/*
 * Shows a fixed-width newcomer-task dialog as a navigation destination. The public destination
 * turns navigation and view-model actions into two callbacks and passes them to a private,
 * stateless content composable. That composable only lays out a background card, the amount text,
 * an action button and a close icon, and reports taps through those callbacks. Close pops just
 * this dialog. The complete action pops back to the "MainScreen" route and then changes tabs
 * through the global and activity-scoped view models. A preview renders the content on its own.
 */
package com.github.velvevel.task.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.github.velvevel.act.R
import com.github.velvevel.common.composables.NinePatchBgButton
import com.github.velvevel.common.di.ViewModelFactory
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.di.LocalDIContainer
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.ui.theme.color.textColorDF2C45
import com.github.velvevel.core.ui.theme.color.textColorE13253
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.viewmodel.globalViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * When the caller passes no vm, the default is read from the activity's ViewModelStore. Repeated
 * calls therefore get the same MainTabVM instance as any other screen that uses that activity as
 * owner.
 */
@Destination
@Composable
fun OtherNewComerTaskDialog(
    navigator: DestinationsNavigator,
    vm : MainTabVM = run {
        // Activity-scoped view model built from the DI container
        val activity = localActivity
        // The factory is used only when the store holds no MainTabVM yet; otherwise the cached
        // instance is returned.
        ViewModelProvider(
            activity,
            ViewModelFactory(LocalDIContainer.current, activity)
        )[MainTabVM::class.java]
    }
) {
    // The trailing lambda is onClickToComplete.
    OtherNewComerTaskDialogContent(onClickClose = { navigator.popBackStack() }) {
        // With inclusive set to false, every entry above the "MainScreen" route, including this
        // dialog, is removed, and MainScreen itself stays on the stack.
        navigator.popBackStack("MainScreen", false)
        // The tab changes run after the pop, so they act on the main screen that is being
        // revealed.
        globalViewModel.selectFirstTab()
        // Index 1 is the second tab in zero-based order.
        vm.setVideoTabIndex(1)
    }
}


@Composable
private fun OtherNewComerTaskDialogContent(
    onClickClose: () -> Unit,
    onClickToComplete: () -> Unit
) {
    // The outer column fixes the width at 292dp and stacks the card and the close icon vertically.
    Column(
        modifier = Modifier.width(292.dp)
    ) {
        // The background is painted with Crop, so it covers the whole box without stretching and
        // trims edges if the proportions differ. Each child below is placed by start and top
        // padding against this background.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(0.8189595F)
                .paint(
                    painterResource(R.drawable.act_bg_other_new_comer_task),
                    contentScale = ContentScale.Crop
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Start and top padding move the amount row down and right from the card's top-left
            // corner.
            Row(
                modifier = Modifier.padding(
                    start = 84.dp,
                    top = 58.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // alignBy(LastBaseline) on both texts puts the 58sp amount and the 20sp unit on
                // one baseline. Without it, the Row's Alignment.Top would line up their tops.
                Text(
                    text = "30.0",
                    fontSize = 58.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = textColorE13253,
                    modifier = Modifier.alignBy(LastBaseline)
                )
                Text(
                    text = stringResource(id = R.string.act_yuan),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = textColorE13253,
                    modifier = Modifier.alignBy(LastBaseline)
                )
            }

            // Top padding counts from the bottom of the previous child in the Column, so this
            // leaves a 50dp gap below the amount row.
            Text(
                text = "追剧60秒",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = textColorFFFFFF,
                modifier = Modifier.padding(start = 34.dp, top = 50.dp)
            )
            Text(
                text = "并完成注册登陆可获得6元",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = textColorFFFFFF,
                modifier = Modifier.padding(start = 34.dp, top = 7.dp)
            )

            // 按钮
            NinePatchBgButton(
                modifier = Modifier
                    .padding(start = 24.dp, top = 35.dp)
                    .size(width = 233.dp, height = 52.dp),
                bgRes = R.drawable.act_btn_go_to_receive,
                text = stringResource(id = R.string.act_go_finish),
                textColor = textColorDF2C45,
                textSize = 18.sp,
                textFontWeight = FontWeight.SemiBold,
                onClick = { onClickToComplete() },
            )
        }

        // 关闭
        Image(
            painter = painterResource(R.drawable.act_ic_dialog_close_round),
            contentDescription = stringResource(R.string.act_close),
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .padding(top = 50.dp)
                .size(29.dp)
                .noRippleClickable { onClickClose() },
        )
    }
}

/**
 * Uses no-op callbacks, so the buttons do nothing in the preview.
 */
@Preview
@Composable
private fun OtherNewComerTaskDialogContentPreview(

) {
    // Because no navigator or view model is involved, the preview renders without the DI
    // container.
    OtherNewComerTaskDialogContent(
        {}, {}
    )
}
