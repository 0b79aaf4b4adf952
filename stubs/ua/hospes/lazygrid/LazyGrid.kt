// Stand-in for ua.hospes.lazygrid (Hospes/headed-lazy-grid, JitPack only, not served here).
package ua.hospes.lazygrid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.itemsIndexed as foundationItemsIndexed

typealias LazyGridScope = androidx.compose.foundation.lazy.grid.LazyGridScope

fun <T> LazyGridScope.itemsIndexed(
    items: List<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyGridItemScope.(index: Int, item: T) -> Unit
) {
    foundationItemsIndexed(items = items, key = key, itemContent = itemContent)
}
