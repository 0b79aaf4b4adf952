// Stand-in for Rinku (dev.theolm:rinku), which the Maven mirror does not serve: the parsed deep
// link and a process-wide dispatcher that MainActivity feeds with its intents' data.
package dev.theolm.rinku

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.net.URLDecoder

/** A deep link [data] (e.g. `appscheme://app/videoDetail?videoId=1&chapterId=2`) taken apart. */
data class DeepLink(val data: String) {
    private val withoutFragment: String = data.substringBefore('#')
    private val afterScheme: String =
        if ("://" in withoutFragment) withoutFragment.substringAfter("://") else withoutFragment
    private val authority: String =
        if ("://" in withoutFragment) afterScheme.takeWhile { it != '/' && it != '?' } else ""

    /** The host, without user info and port ("app"). */
    val host: String = authority.substringAfterLast('@').substringBefore(':')

    /** The raw path after the host ("/videoDetail"). */
    val path: String = afterScheme.removePrefix(authority).substringBefore('?')

    /** The raw query after '?' ("videoId=1&chapterId=2"), empty when there is none. */
    val query: String = afterScheme.substringAfter('?', "")

    /** The decoded, non-empty path segments (["videoDetail"]). */
    val pathSegments: List<String> = path.split('/').filter { it.isNotEmpty() }.map { decode(it, plusIsSpace = false) }

    /** The decoded query parameters; a name given twice keeps its first value. */
    val parameters: Map<String, String> = HashMap<String, String>().apply {
        query.split('&').filter { it.isNotEmpty() }.forEach { pair ->
            val name = decode(pair.substringBefore('='), plusIsSpace = true)
            if (name.isNotEmpty()) putIfAbsent(name, decode(pair.substringAfter('=', ""), plusIsSpace = true))
        }
    }

    private companion object {
        fun decode(text: String, plusIsSpace: Boolean): String = try {
            URLDecoder.decode(if (plusIsSpace) text else text.replace("+", "%2B"), "UTF-8")
        } catch (e: IllegalArgumentException) {
            text // a malformed %-escape stays as written
        }
    }
}

/** The process-wide deep-link dispatcher: the latest link waits until one listener takes it. */
object Rinku {
    /** Wraps each link so that the same URL handled twice is two deliveries. */
    internal class Pending(val link: DeepLink)

    private val pending = MutableStateFlow<Pending?>(null)
    internal val pendingLinks: StateFlow<Pending?> = pending.asStateFlow()

    /** Hands [url] (an intent's data) to the listeners; null or blank is ignored. */
    fun handleDeepLink(url: String?) {
        if (url.isNullOrBlank()) return
        pending.value = Pending(DeepLink(url))
    }

    /** True for the one caller that takes [link]; a link is delivered once. */
    internal fun take(link: Pending): Boolean = pending.compareAndSet(link, null)
}
