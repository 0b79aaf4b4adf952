// Stand-in for Rinku (dev.theolm:rinku), which the Maven mirror does not serve.
package dev.theolm.rinku

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class DeepLink(val data: String) {
    private val uri: Uri = Uri.parse(data)

    val pathSegments: List<String> = uri.pathSegments

    val parameters: Map<String, String> =
        HashMap(uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() })
}

/** The latest link waits until one listener takes it. */
object Rinku {
    // Wrapped so that the same URL handled twice is two deliveries.
    internal class Pending(val link: DeepLink)

    private val pending = MutableStateFlow<Pending?>(null)
    internal val pendingLinks: StateFlow<Pending?> = pending.asStateFlow()

    fun handleDeepLink(url: String?) {
        if (url.isNullOrBlank()) return
        pending.value = Pending(DeepLink(url))
    }

    internal fun take(link: Pending): Boolean = pending.compareAndSet(link, null)
}
