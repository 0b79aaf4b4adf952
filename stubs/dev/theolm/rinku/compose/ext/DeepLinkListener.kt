// Stand-in for Rinku's compose extension (dev.theolm:rinku-compose-ext), which the Maven mirror
// does not serve: delivers each deep link handed to Rinku once, while this composable is shown.
package dev.theolm.rinku.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import dev.theolm.rinku.DeepLink
import dev.theolm.rinku.Rinku

/** Calls [listener] with each deep link, including one that came before this was composed. */
@Composable
fun DeepLinkListener(listener: (DeepLink) -> Unit) {
    val currentListener by rememberUpdatedState(listener)
    LaunchedEffect(Unit) {
        Rinku.pendingLinks.collect { pending ->
            if (pending != null && Rinku.take(pending)) currentListener(pending.link)
        }
    }
}
