/*
 * Shows one native-ad slot whose look follows a three-value load status: a shimmering skeleton
 * while loading, a small ad label once loaded, and a failure message otherwise. The load starts in
 * a LaunchedEffect, and its success and failure callbacks first set the status, which recomposes
 * the slot, then forward to loadedAsk or errorAsk. NativeAdLoadedAsk and NativeAdErrorAsk have
 * that () -> Unit shape and report status 1 or 0 for type 2 at their station.
 */
package com.github.velvevel.video.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.common.ad.AdSdkStub
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.ui.theme.color_17181a
import com.github.velvevel.core.ui.theme.color_666666
import com.github.velvevel.video.R
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

/**
 * Values of the local status; only AD_LOADING and AD_LOADED are matched by name, so AD_FAILED is
 * drawn by the else branch.
 */
private const val AD_LOADING = 0
private const val AD_LOADED = 1
private const val AD_FAILED = 2

/**
 * A native ad slot of the feed, filled by ad station [adType]: a shimmer while the ad loads, then
 * the ad; [loadedAsk] reports the load and [errorAsk] a failure.
 */
@Composable
fun NativeAdView(
    activity: ComponentActivity,
    adType: Int,
    shimmerInstance: Shimmer,
    loadedAsk: () -> Unit,
    errorAsk: () -> Unit,
) {
    // Keyed on adType, so a new ad type starts again from AD_LOADING instead of keeping the old
    // slot's result.
    var status by remember(adType) { mutableIntStateOf(AD_LOADING) }
    // rememberUpdatedState lets the running load call the newest callbacks without restarting the
    // effect whenever the caller passes new lambda instances.
    val onLoad by rememberUpdatedState(loadedAsk)
    val onError by rememberUpdatedState(errorAsk)
    // Restarts the load only when activity or adType changes; callback changes reach it through
    // onLoad and onError instead.
    LaunchedEffect(activity, adType) {
        AdSdkStub.loadNativeAd(
            adType,
            onLoad = {
                status = AD_LOADED
                onLoad()
            },
            onError = {
                status = AD_FAILED
                onError()
            }
        )
    }
    // Full-size dark box that centres whichever of the three states is drawn.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color_17181a),
        contentAlignment = Alignment.Center
    ) {
        when (status) {
            // Skeleton of a large block over two text bars at 70% and 40% width, all shimmering
            // together through the shared shimmerInstance.
            AD_LOADING -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .shimmer(shimmerInstance)
                    .padding(horizontal = 16.dp, vertical = 120.dp)
            ) {
                // weight(1f) gives this block the height left after the 120dp top and bottom
                // padding, the two 20dp bars and their 16dp and 10dp gaps.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(color_666666, RoundedCornerShape(8.dp))
                )
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(0.7f)
                        .height(20.dp)
                        .background(color_666666, RoundedCornerShape(4.dp))
                )
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(0.4f)
                        .height(20.dp)
                        .background(color_666666, RoundedCornerShape(4.dp))
                )
            }

            // Once loaded, only this small centred label is drawn on the dark box.
            AD_LOADED -> Text(
                text = stringResource(R.string.app_video_ad),
                modifier = Modifier
                    .background(color_666666.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = textColorFFFFFF,
                fontSize = 12.sp
            )

            else -> Text(
                text = stringResource(R.string.common_ad_load_fail),
                color = textColorFFFFFF.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
        }
    }
}
