// Stand-in for Rinku's compose extension (dev.theolm:rinku-compose-ext), not served by the mirror.
package dev.theolm.rinku.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import dev.theolm.rinku.DeepLink
import dev.theolm.rinku.Rinku

/** Also delivers a link that came before this was composed. */
@Composable
fun DeepLinkListener(listener: (DeepLink) -> Unit) {
    val currentListener by rememberUpdatedState(listener)
    LaunchedEffect(Unit) {
        Rinku.pendingLinks.collect { pending ->
            if (pending != null && Rinku.take(pending)) currentListener(pending.link)
        }
    }
}
