/*
 * Builds the recharge page from RechargeVM's orbit state: a scaffold driven by state.uiAction and
 * state.showLoadingDialog around a list. The list holds the balance card, the coin grid with its
 * pay button, and the service contact tips. State comes down as RechargeState, and user actions go
 * back up as method references to the view model. Paying calls onPayStart first and then hands
 * onPayResult to PayClient.pay. Toast effects are shown through ToasterUtil.
 */
package com.github.velvevel.mine.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.velvevel.common.composables.ThemeButton
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.viewmodel.contract.RechargeState
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.core.ext.formatDecimal
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color.textColor666666
import com.github.velvevel.core.ui.theme.color_f8f8f8
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.core.ui.theme.themeColor
import com.github.velvevel.mine.R
import com.github.velvevel.mine.pay.PayClient
import com.github.velvevel.mine.screen.contract.RechargeEffect
import com.github.velvevel.mine.screen.vm.RechargeVM
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * @Description: 充值
 */
@Composable
fun RechargeScreen(
    navigator: DestinationsNavigator,
    vm: RechargeVM = viewModel()
) {
    // The delegate rereads state on each emission, so every change to RechargeState recomposes
    // this screen and hands the new values down to the items.
    val state by vm.collectAsState()
    // Effects are one-shot: a Toast is shown once through ToasterUtil, which reposts to the main
    // thread itself when called from another thread.
    vm.collectSideEffect {
        when (it) {
            is RechargeEffect.Toast -> ToasterUtil.show(it.text)
        }
    }
    // Both the error page's reload and the empty page's reload go to vm.load, so a retry from
    // either calls the same loader.
    PageScaffold(
        title = stringResource(R.string.mine_recharge),
        showLoadingDialog = state.showLoadingDialog,
        uiAction = state.uiAction,
        containerColor = color_f8f8f8,
        titleBar = {
            TitleBar(
                title = it,
                onClickBack = {
                    navigator.navigateUp()
                }
            )
        },
        onReload = vm::load,
        onEmptyReload = vm::load
    ) { padding ->
        // The header, the options and the tips are the list's items, 14dp apart.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(12.dp)
        ) {
            item {
                // Only the balance number goes to the header; it sees nothing else of the state.
                RechargeScreenHeader(state.balance)
            }
            // rechargeItemSpacer is passed as the item content, so the spacing between items lives
            // in that one shared lambda.
            item(content = rechargeItemSpacer)
            item {
                // The center gets the whole state plus three view model methods; selectCoin
                // receives a flat index into coinInfos, not a row-local one.
                RechargeCenter(
                    uiState = state,
                    onSelectCoin = vm::selectCoin,
                    onPayStart = vm::payStart,
                    onPayResult = vm::payResult,
                )
            }
            item(content = rechargeItemSpacer)
            item {
                // The tips need only the contact string from state.
                RechargeBottomTips(
                    serviceContactInfo = state.serviceContactInfo,
                )
            }
        }
    }
}

/**
 * The preview builds the same five-item order from preview-only item lambdas, with no view model
 * or navigator, so it renders without RechargeVM; layout changes to the screen need matching
 * changes here.
 */
@Preview
@Composable
private fun RechargeScreenPreview() {
    LazyColumn {
        item(content = rechargeHeaderPreviewItem)
        item(content = rechargePreviewSpacer)
        item(content = rechargeCenterPreviewItem)
        item(content = rechargePreviewSpacer)
        item(content = rechargeBottomTipsPreviewItem)
    }
}

/**
 * The balance of the current account.
 */
@Composable
fun RechargeScreenHeader(
    balance: Double
) {
    // White 10dp-rounded card; the padding applies inside the background, so the text keeps 15dp
    // horizontal and 13dp vertical insets.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = color_ffffff, shape = RoundedCornerShape(10.dp))
            .padding(horizontal = 15.dp, vertical = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.mine_hua_coin_balance),
            color = textColor666666,
            fontSize = 12.sp
        )
        // balance is a Double, shown through formatDecimal at 40sp below the small label.
        Text(
            balance.formatDecimal(),
            color = textColor333333,
            fontSize = 40.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * The coin options, three a row, and the pay button, which pays the chosen one through the billing
 * client.
 */
@Composable
fun RechargeCenter(
    uiState: RechargeState,
    onSelectCoin: (Int) -> Unit,
    onPayStart: () -> Unit,
    onPayResult: (paid: Boolean) -> Unit,
) {
    // Read in the composable body so the click handler below captures it; the pay call needs this
    // activity.
    val activity = localActivity
    // Three cells a row; the chunking, the flat index and the filler spacers below all derive from
    // this one value.
    val countPerLine = 3
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = color_ffffff, shape = RoundedCornerShape(10.dp))
            .padding(15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.mine_choose_recharge_amount),
            color = textColor333333,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // chunked(3) splits the options into rows of up to three. Seven options give rows of 3, 3
        // and 1, and an empty list draws no rows, leaving only the heading and the button.
        uiState.coinInfos.chunked(countPerLine).forEachIndexed { line, coinInfos ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // index rebuilds the position in coinInfos: row 2, cell 0 gives 2 * 3 + 0 = 6, the
                // seventh option, which is what selectedIndex is compared with.
                coinInfos.forEachIndexed { i, coinInfo ->
                    val index = line * countPerLine + i
                    // Any selectedIndex not equal to a cell's index, such as -1, leaves every cell
                    // unhighlighted.
                    val selected = index == uiState.selectedIndex
                    // Clip comes before selectable, so the press feedback stays inside the 8dp
                    // corners. The border turns themeColor only on the selected cell and stays
                    // color_f8f8f8 otherwise, and Role.RadioButton announces each cell as a radio
                    // button.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .border(
                                width = 1.dp,
                                color = if (selected) themeColor else color_f8f8f8,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .selectable(
                                selected = selected,
                                role = Role.RadioButton,
                                onClick = { onSelectCoin(index) }
                            )
                            .padding(vertical = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Coin amount and price both pass through formatDecimal before filling
                        // their format strings, with the coin amount above the price.
                        Text(
                            stringResource(R.string.mine_coin_x, coinInfo.coinConvert.formatDecimal()),
                            color = textColor333333,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            stringResource(R.string.mine_price_x, coinInfo.price.formatDecimal()),
                            modifier = Modifier.padding(top = 4.dp),
                            color = textColor666666,
                            fontSize = 12.sp
                        )
                    }
                }
                // Keeps the cells of a short last line as wide as the others.
                repeat(countPerLine - coinInfos.size) {
                    // Example: with seven options, the last row of 1 gets 3 - 1 = 2 spacers, so
                    // its one cell still takes a third of the width.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
        // The billing client answers on the main thread; the VM then asks the backend to credit
        // the order.
        ThemeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            text = stringResource(R.string.mine_recharge_now),
            onClick = {
                uiState.selectedCoinInfo?.let { coinInfo ->
                    onPayStart()
                    // onPayStart runs before the billing call, and both are skipped when
                    // selectedCoinInfo is null, so a tap with nothing chosen does nothing.
                    PayClient.pay(activity, coinInfo, onPayResult)
                }
            }
        )
    }
}

/**
 * The service contact for recharge questions.
 */
@Composable
fun RechargeBottomTips(
    serviceContactInfo: String,
) {
    // Sits outside any card, with only 3dp side padding, below the center card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 3.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            stringResource(R.string.mine_recharge_tips),
            color = textColor333333,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
        // serviceContactInfo goes into mine_service_contact_x as given, with no formatting or
        // check.
        Text(
            stringResource(R.string.mine_service_contact_x, serviceContactInfo),
            color = textColor666666,
            fontSize = 12.sp
        )
    }
}
