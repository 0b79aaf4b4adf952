package com.github.velvevel.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * 可拖动的悬浮按钮组件
 *
 * @param dragOffset 初始坐标位置，为 0,0 时放到右下角
 * @param width 宽度
 * @param height 高度
 * @param sidePadding 左右的内边距
 * @param onDragEnd 拖动结束后的回调
 * @param onClick 点击的处理
 */
@Composable
fun DragView(
    modifier: Modifier,
    dragOffset: Offset,
    width: Dp = 50.dp,
    height: Dp = 50.dp,
    sidePadding: Dp = 0.dp,
    onDragEnd: ((Offset) -> Unit)? = null,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Captured once, so a later dragOffset passed by the caller is ignored while this stays in
    // composition.
    val offset = remember { mutableStateOf(dragOffset) }
    val widthPx = with(LocalDensity.current) { width.toPx() }
    val heightPx = with(LocalDensity.current) { height.toPx() }
    val sidePaddingPx = with(LocalDensity.current) { sidePadding.toPx() }
    BoxWithConstraints(modifier) {
        val parentWidth = constraints.maxWidth
        val parentHeight = constraints.maxHeight
        // An offset of exactly (0, 0) means no position yet; dragging never produces it because y
        // is kept at least heightPx.
        if (offset.value.x == 0f && offset.value.y == 0f) {
            // 如果坐标为 0,0
            // 初始化右下角坐标：x轴为：面板宽度减去view宽度的差值再减去右边的内边距； y轴为：面板高度减去 389dp
            val x = (parentWidth - widthPx - sidePaddingPx)
            // The default y is the parent height minus a fixed 389dp, and goes negative when the
            // parent is shorter.
            val y = parentHeight - with(LocalDensity.current) { 389.dp.toPx() }
            offset.value = offset.value.copy(
                x = x,
                y = y
            )
            // The default position is reported through onDragEnd once, before any drag.
            onDragEnd?.invoke(offset.value)
            // Nothing is drawn on this pass; the state write recomposes and the next pass shows
            // the Box. Example: parentWidth 1080, widthPx 150, no padding gives x = 930.
            return@BoxWithConstraints
        }
        Box(
            modifier = Modifier
                .offset { IntOffset(offset.value.x.roundToInt(), offset.value.y.roundToInt()) }
                .width(width).height(height).clickable {
                    onClick.invoke()
                }
                .pointerInput(parentWidth, parentHeight) {
                    // Keyed on the parent size, so detection restarts with the new limits when the
                    // parent is resized. After a drag, x snaps to the side whose half holds it: with
                    // (1080 - 150) / 2 = 465, x 500 snaps to 930. During a drag, coerceIn throws if
                    // parentHeight is under twice heightPx.
                    detectDragGestures(
                        onDragEnd = {
                            // 拖动结束后，将元素左右停靠到边缘
                            // 判断元素是否越过容器中线, 是: 靠右显示 否: 靠左显示
                            val halvedWidth = (parentWidth - widthPx) / 2f
                            val x = if (offset.value.x > halvedWidth) {
                                // 靠右： 面板宽度 - 自身宽度 - 内边距
                                parentWidth - widthPx - sidePaddingPx
                            } else {
                                // 靠左： 0 + 内边距
                                0f + sidePaddingPx
                            }
                            offset.value = offset.value.copy(x = x)
                            //通知已经拖动结束
                            onDragEnd?.invoke(offset.value)
                        },
                        onDrag = { _, dragAmount ->
                            // dragAmount 为拖动的坐标偏移
                            val offsetX = (offset.value + dragAmount).x.coerceIn(
                                sidePaddingPx,
                                parentWidth - widthPx
                            )
                            val offsetY = (offset.value + dragAmount).y.coerceIn(
                                heightPx,
                                parentHeight - heightPx
                            )
                            offset.value = Offset(offsetX, offsetY)
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}
