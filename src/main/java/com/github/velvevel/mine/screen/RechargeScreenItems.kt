/*
 * Defines item lambdas for a lazy list on the recharge screen: a 14 dp spacer, plus preview
 * versions of the header, center and bottom-tips sections built from fixed sample values.
 */
package com.github.velvevel.mine.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.github.velvevel.common.viewmodel.contract.RechargeState
import com.github.velvevel.core.entity.mine.CoinInfo
import kotlinx.collections.immutable.persistentListOf

internal val rechargeItemSpacer : @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(modifier = Modifier.height(14.dp))
}
/**
 * Passes a fixed 0.0 so the header renders without any loaded data.
 */
internal val rechargeHeaderPreviewItem : @Composable LazyItemScope.() -> Unit = @Composable {
    RechargeScreenHeader(0.0)
}
internal val rechargePreviewSpacer : @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(modifier = Modifier.height(14.dp))
}
/**
 * A single CoinInfo with coinConvert 10.0 and price 10.0 is enough to render one purchase option.
 */
internal val rechargeCenterPreviewItem : @Composable LazyItemScope.() -> Unit = @Composable {
    // The three empty lambdas fill the section's callbacks, so taps do nothing in the preview.
    RechargeCenter(
        uiState = RechargeState(
            coinInfos = persistentListOf(
                CoinInfo(
                    coinConvert = 10.0,
                    price = 10.0
                )
            ),
        ),
        {  },
        {  },
        {  },
    )
}
internal val rechargeBottomTipsPreviewItem : @Composable LazyItemScope.() -> Unit = @Composable {
    RechargeBottomTips(
        serviceContactInfo = "",
    )
}
