/*
 * Renders the "mine" tab as one scrolling page built from the user's profile held in an Orbit view
 * model. MineTabScreen collects MineTabVM state and side effects. On each recomposition it sets
 * two flags on the activity-scoped MainTabVM. It opens the customer-service dialog when the state
 * asks for it, and wraps everything in PageScaffold. MineTabContent is stateless and needs a
 * non-null UserInfo, so nothing is drawn in the scaffold body until the view model supplies one.
 * Every tap either calls the DestinationsNavigator or the customer-service callback handed down
 * from the screen, so the preview can run the same layout with no view models.
 */
package com.github.velvevel.mine.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.github.velvevel.common.composables.ThemeButton
import com.github.velvevel.common.di.ViewModelFactory
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.di.LocalDIContainer
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.entity.UserInfo
import com.github.velvevel.core.ext.formatDecimal
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.route.graph.OuterDestinationsNavigator
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.ui.theme.color_000000
import com.github.velvevel.core.ui.theme.color_666666
import com.github.velvevel.core.ui.theme.color_f8f8f8
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.core.ui.theme.themeColor
import com.github.velvevel.core.ui.theme.color.textColor141414
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color.textColor666666
import com.github.velvevel.mine.screen.contract.MineTabEffect
import com.github.velvevel.mine.screen.vm.MineTabVM
import com.ramcosta.composedestinations.generated.mine.destinations.AboutUsScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.BindInviteCodeScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.ChooseAvatarScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.FeedBackScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.MessageScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.MyLikeScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.ProfileScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.QuestionQueryScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.RechargeScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.SystemSettingScreenDestination
import com.ramcosta.composedestinations.generated.mine.destinations.ViewHistoryScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import com.github.velvevel.core.R as CoreRes
import com.github.velvevel.mine.R as MineRes

/**
 * The mainTabVM default asks ViewModelProvider for MainTabVM using the activity as store owner, so
 * every caller that does the same with that activity gets the same instance. mineTabVM uses
 * viewModel(), which is scoped to the nearest LocalViewModelStoreOwner instead.
 */
@Composable
fun MineTabScreen(
    outerNavigator: OuterDestinationsNavigator,
    mainTabVM: MainTabVM = localActivity.let { activity ->
        ViewModelProvider(activity, ViewModelFactory(LocalDIContainer.current, activity))[MainTabVM::class.java]
    },
    mineTabVM: MineTabVM = viewModel()
) {
    // Reading through the `by` delegate makes this composable recompose whenever the Orbit
    // container emits a new state object.
    val mineTabState by mineTabVM.collectAsState()
    // Only MineTabEffect.Toast is acted on here; any other effect type reaching this collector is
    // ignored.
    mineTabVM.collectSideEffect { effect ->
        if (effect is MineTabEffect.Toast) {
            // The effect's own text is shown as is, so the view model decides the wording and any
            // resource lookup.
            ToasterUtil.show(effect.text)
        }
    }
    // SideEffect runs after every successful composition of MineTabScreen, not once per visit.
    // Both setters are therefore called again each time mineTabState changes, re-asserting false
    // whenever this tab recomposes.
    SideEffect {
        mainTabVM.setTabStyle(false)
        mainTabVM.setCanOpenDetail(false)
    }
    // The scroll state is created at this level and passed down, so the scroll position survives
    // recomposition of MineTabContent. Because rememberScrollState is saveable, the position also
    // survives state restoration.
    val scrollState = rememberScrollState()
    // The dialog exists only while showCustomerService is true. Back press or an outside tap calls
    // hideCustomerServiceDialog, and the dialog stays up until that call changes the flag in
    // state.
    if (mineTabState.showCustomerService) {
        Dialog(
            onDismissRequest = mineTabVM::hideCustomerServiceDialog,
        ) {
            // The list shown comes straight from the same state snapshot that raised the flag.
            CustomerServiceDialog(mineTabState.customerServiceList)
        }
    }
    // Loading overlay and uiAction come from state on every recomposition. While userInfo is null
    // the body lambda draws nothing, because MineTabContent needs a non-null UserInfo.
    PageScaffold(
        showLoadingDialog = mineTabState.showLoadingDialog,
        title = "我的",
        uiAction = mineTabState.uiAction
    ) { paddingValue ->
        mineTabState.userInfo?.let { userInfo ->
            MineTabContent(paddingValue, outerNavigator.navigator, scrollState, userInfo, mineTabVM::showCustomerServiceDialog)
        }
    }
}

/**
 * Calls the content directly with fixed data, skipping both view models.
 * EmptyDestinationsNavigator turns every navigation tap into a no-op. The very long nickname
 * exercises the 200dp width cap and the single-line ellipsis in the header.
 */
@Preview
@Composable
fun MineTabScreenPreview() {
    MineTabContent(
        PaddingValues(),
        EmptyDestinationsNavigator,
        rememberScrollState(),
        UserInfo(id = "1231231", nickname = "狐妖小红娘狐妖小红娘狐妖小红娘狐妖小红娘"),
        {}
    )
}

/**
 * All values arrive as parameters, so this composable holds no state of its own apart from what
 * Compose remembers for painters and images. A user whose agentId is above zero sees the
 * invite-code row as bound and cannot navigate from it.
 */
@Composable
fun MineTabContent(
    paddingValues: PaddingValues,
    navigator: DestinationsNavigator,
    scrollState: ScrollState,
    userInfo: UserInfo,
    onClickCustomerService: () -> Unit
) {
    // The background image is a child of this Box and not of the scrolling Column. It therefore
    // stays fixed at the top while the Column, drawn after it, scrolls over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color_f8f8f8),
        contentAlignment = Alignment.TopStart
    ) {
        //背景
        Image(
            painter = painterResource(MineRes.drawable.mine_bg_mine_tab_top),
            contentDescription = null,
            modifier = Modifier.size(width = 390.dp, height = 219.dp),
            contentScale = ContentScale.Crop
        )

        // Modifier order matters here. padding(paddingValues) comes before verticalScroll, so the
        // scaffold insets stay outside the scroll viewport. The later 30dp top padding sits inside
        // the scrolled content, so that gap scrolls away with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(scrollState)
                .padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Stacks the header card and the avatar. The card Row starts 36dp down, while the 75dp
            // avatar is drawn later at the top. The avatar therefore lies over the card and
            // overlaps its top edge by 75 - 36 = 39dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // padding(top = 36.dp) is applied before background, so the white rounded shape
                // begins only at 36dp. The upper part of the avatar shows against the background
                // image. SpaceBetween pushes the message icon to the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 36.dp)
                        .background(
                            color = color_ffffff,
                            shape = RoundedCornerShape(15.dp)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives this column all the width left after the badge box is
                    // measured.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The card begins at 36dp and this row adds 49dp, so the nickname starts
                        // 85dp below the Box top. That is 10dp under the avatar's 75dp bottom
                        // edge. The whole row, including dot and edit icon, is the tap target for
                        // the profile screen.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 18.dp)
                                .padding(top = 49.dp)
                                .noRippleClickable { navigator.navigate(ProfileScreenDestination) },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // orEmpty shows an empty line when nickname is null. The 200dp cap
                            // with maxLines = 1 and Ellipsis truncates long names, which keeps
                            // room for the dot and edit icon. alignByBaseline makes the text's
                            // first baseline the row's alignment line.
                            Text(
                                userInfo.nickname.orEmpty(),
                                modifier = Modifier
                                    .widthIn(min = 0.dp, max = 200.dp)
                                    .alignByBaseline(),
                                color = color_000000,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 20.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // alignBy { it.measuredHeight } uses the element's bottom as its
                            // alignment line. The 3dp dot therefore sits with its bottom on the
                            // nickname's baseline rather than on the row's bottom edge. The dot is
                            // a ColorPainter clipped to a circle.
                            Image(
                                painter = ColorPainter(color_666666),
                                contentDescription = null,
                                modifier = Modifier
                                    .alignBy { it.measuredHeight }
                                    .padding(start = 12.dp, end = 11.dp)
                                    .size(3.dp)
                                    .clip(CircleShape)
                            )
                            // Aligned the same way as the dot, so the 14dp edit icon's bottom
                            // rests on the nickname baseline.
                            Image(
                                painter = painterResource(MineRes.drawable.mine_ic_edit_nickname),
                                contentDescription = null,
                                modifier = Modifier
                                    .alignBy { it.measuredHeight }
                                    .size(14.dp)
                            )
                        }
                        // The raw id is formatted into the mine_id_x string resource; the 18dp
                        // bottom padding sets the card's lower edge under this column.
                        Text(
                            stringResource(MineRes.string.mine_id_x, userInfo.id),
                            modifier = Modifier.padding(start = 18.dp, top = 6.dp, end = 18.dp, bottom = 18.dp),
                            color = textColor666666,
                            fontSize = 12.sp,
                        )
                    }
                    // The badge slot draws a 5dp theme-colored dot only when msgCount is above
                    // zero; zero or negative counts show no dot. The box navigates to messages on
                    // tap whatever the count is.
                    BadgedBox(
                        {
                            if (userInfo.msgCount > 0) {
                                Image(
                                    painter = ColorPainter(themeColor),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(top = 0.dp, end = 3.dp)
                                        .size(5.dp)
                                        .clip(CircleShape)
                                )
                            }
                        },
                        modifier = Modifier
                            .padding(top = 16.dp, end = 21.dp)
                            .noRippleClickable { navigator.navigate(MessageScreenDestination) }
                    ) {
                        // Color.Unspecified stops Icon from applying LocalContentColor, so the
                        // drawable keeps its own colors.
                        Icon(
                            painter = painterResource(MineRes.drawable.mine_ic_message_tip),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
                // Coil loads userInfo.avatar. It shows the default avatar while loading and again
                // on error. clip comes before border, so the image is cut to a circle and the 2dp
                // white ring is drawn over its edge. clickable comes after clip, so the ripple
                // stays inside the circle.
                AsyncImage(
                    model = userInfo.avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 30.dp)
                        .size(75.dp)
                        .clip(CircleShape)
                        .border(2.dp, color_ffffff, CircleShape)
                        .clickable {
                            // Tapping the avatar opens avatar selection, while tapping the
                            // nickname row opens the profile screen.
                            navigator.navigate(ChooseAvatarScreenDestination)
                        },
                    placeholder = painterResource(CoreRes.drawable.core_ic_default_avatar),
                    error = painterResource(CoreRes.drawable.core_ic_default_avatar),
                    contentScale = ContentScale.Crop
                )
            }
            // When HAS_PAY is false the whole balance card is left out. The menu card below then
            // follows the header with only its own 15dp top gap.
            if (ConfigRepository.HAS_PAY) {
                //华币余额
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 20.dp, end = 12.dp)
                        .background(
                            color = color_ffffff,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clip(RoundedCornerShape(10.dp))
                        .padding(start = 15.dp, top = 13.dp, end = 15.dp, bottom = 7.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The label shown above the large balance number.
                    Text(
                        stringResource(MineRes.string.mine_hua_coin_balance),
                        color = textColor666666,
                        fontSize = 12.sp
                    )
                    // SpaceBetween places the balance at the start and the recharge button at the
                    // end of the card's inner width.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Whatever string formatDecimal returns for diamond is shown at 40sp; this
                        // file does no rounding of its own.
                        Text(
                            userInfo.diamond.formatDecimal(),
                            color = textColor333333,
                            fontSize = 40.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // The button height matches the balance font size of 40, so both sit on
                        // one 40-unit line. The button opens the recharge screen.
                        ThemeButton(
                            height = 40.dp,
                            text = stringResource(MineRes.string.mine_recharge),
                            contentPaddingValues = PaddingValues(horizontal = 20.dp),
                            textSize = 13.5.sp,
                            onClick = {
                                navigator.navigate(RechargeScreenDestination)
                            }
                        )
                    }
                }
            }
            // Inside verticalScroll the available height is unbounded, so this column wraps its
            // rows and fillMaxSize only widens it. The outer padding acts as a margin outside the
            // white background, and the inner 5dp is added inside it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp, top = 15.dp, end = 12.dp, bottom = 20.dp)
                    .background(
                        color = color_ffffff,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(vertical = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //福利中心。。。
                Row(
                    modifier = Modifier
                        .clickable {
                            // This is a plain route string rather than a generated destination. It
                            // is passed as is to navigation, so it must equal a route the
                            // navigation graph accepts, query part included.
                            navigator.navigate("WelfareScreen/isFromVideoDetail=mine")
                        }
                        .padding(start = 14.dp, end = 10.dp)
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each menu row follows this pattern. clickable is placed before the paddings,
                    // so the whole padded row is the touch and ripple area. The weighted label
                    // makes the Row take the card's full width, which pushes the arrow to the far
                    // end.
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_task_center),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    // weight(1f) on the label is what spreads the row across the card. Without it
                    // the arrow would sit right after the text.
                    Text(
                        stringResource(MineRes.string.mine_welfare_center),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f),
                        color = textColor333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_arrow_right_gray_space),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Row(
                    modifier = Modifier
                        .clickable {
                            // Opens the viewing-history screen through its generated destination.
                            navigator.navigate(ViewHistoryScreenDestination)
                        }
                        .padding(start = 14.dp, end = 10.dp)
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_view_history),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        stringResource(MineRes.string.mine_view_history),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f),
                        color = textColor333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_arrow_right_gray_space),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Row(
                    modifier = Modifier
                        .clickable {
                            // Opens the feedback screen.
                            navigator.navigate(FeedBackScreenDestination)
                        }
                        .padding(start = 14.dp, end = 10.dp)
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_feed_back),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        stringResource(MineRes.string.mine_feed_back),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f),
                        color = textColor333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_arrow_right_gray_space),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Row(
                    modifier = Modifier
                        .clickable {
                            // Opens the liked-items screen.
                            navigator.navigate(MyLikeScreenDestination)
                        }
                        .padding(start = 14.dp, end = 10.dp)
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_my_like),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        stringResource(MineRes.string.mine_my_like),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f),
                        color = textColor333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_arrow_right_gray_space),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Row(
                    modifier = Modifier
                        .clickable {
                            // Opens the question-query screen.
                            navigator.navigate(QuestionQueryScreenDestination)
                        }
                        .padding(start = 14.dp, end = 10.dp)
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_question_query),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        stringResource(MineRes.string.mine_question_query),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f),
                        color = textColor333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_arrow_right_gray_space),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Row(
                    modifier = Modifier
                        .clickable {
                            // Navigation happens only while agentId is zero or negative. Once
                            // bound, the row still shows a ripple on tap but goes nowhere. For
                            // example, agentId = 5 shows the bound label and the tap does nothing,
                            // while agentId = 0 opens the bind screen.
                            if (userInfo.agentId <= 0) {
                                navigator.navigate(BindInviteCodeScreenDestination)
                            }
                        }
                        .padding(start = 14.dp, end = 10.dp)
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_bind_invite_code),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        stringResource(MineRes.string.mine_bind_invite_code),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f),
                        color = textColor333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The opposite condition to the click check above, so each user gets either
                    // the bound label or an active link, never both.
                    if (userInfo.agentId > 0) {
                        Text(
                            stringResource(MineRes.string.mine_bound),
                            color = textColor141414,
                            fontSize = 14.sp
                        )
                    }
                    // The arrow is shown even for a bound user whose row no longer navigates.
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_arrow_right_gray_space),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // The callback passed down from MineTabScreen is showCustomerServiceDialog. The
                // dialog therefore appears by changing view model state, not by navigation, and
                // the preview's empty lambda makes this row inert.
                Row(
                    modifier = Modifier
                        .clickable(onClick = onClickCustomerService)
                        .padding(start = 14.dp, end = 10.dp)
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_customer_service),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        stringResource(MineRes.string.mine_contact_customer_service),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f),
                        color = textColor333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_arrow_right_gray_space),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Row(
                    modifier = Modifier
                        .clickable {
                            // Opens system settings.
                            navigator.navigate(SystemSettingScreenDestination)
                        }
                        .padding(start = 14.dp, end = 10.dp)
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_system_setting),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        stringResource(MineRes.string.mine_system_setting),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f),
                        color = textColor333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_arrow_right_gray_space),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Row(
                    modifier = Modifier
                        .clickable {
                            // Opens the about screen, the last row in the card, whose 20dp bottom
                            // padding ends the scrolled content.
                            navigator.navigate(AboutUsScreenDestination)
                        }
                        .padding(start = 14.dp, end = 10.dp)
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_about_us),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        stringResource(MineRes.string.mine_about_us),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f),
                        color = textColor333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(MineRes.drawable.mine_ic_arrow_right_gray_space),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
