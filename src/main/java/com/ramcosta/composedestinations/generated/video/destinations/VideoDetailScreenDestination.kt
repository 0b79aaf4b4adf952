/*
 * Declares the video detail screen as a destination with two required string arguments, videoId
 * and chapterId, carried as query parameters. invoke(videoId, chapterId) serializes both into the
 * route. invoke(NavArgs) forwards to it. The two argsFrom readers restore both values from a
 * Bundle or a SavedStateHandle and throw when either is missing. Content hands the ids to
 * VideoDetailScreen together with both the destinations navigator and the raw navController.
 */
package com.ramcosta.composedestinations.generated.video.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.github.velvevel.video.screen.VideoDetailScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction

// The VM finds its back stack entry by this route and RoutePath builds it: keep the route as is.
object VideoDetailScreenDestination : BaseRoute(), DestinationSpec<VideoDetailScreenDestination.NavArgs> {

    data class NavArgs(
        val videoId: String,
        val chapterId: String,
    )

    override val baseRoute: String = "VideoDetailScreen"

    /**
     * Query form, not path segments. For example, invoke("5", "5_3") produces
     * "VideoDetailScreen?videoId=5&chapterId=5_3", and the placeholders here pick the two values
     * back out by name.
     */
    override val route: String = "$baseRoute?videoId={videoId}&chapterId={chapterId}"

    /**
     * Both arguments are plain strings with no default value declared, which is why the readers
     * below treat absence as an error.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("videoId") { type = DestinationsStringNavType },
            navArgument("chapterId") { type = DestinationsStringNavType },
        )

    /**
     * Unpacks NavArgs in declaration order (videoId, then chapterId). Swapping the two here would
     * silently open the wrong video.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(videoId, chapterId)
    }

    /** An empty [chapterId] opens the video's first chapter. */
    operator fun invoke(
        videoId: String,
        chapterId: String,
    ): Direction = Direction(
        baseRoute +
                "?videoId=${DestinationsStringNavType.serializeValue("videoId", videoId)}" +
                "&chapterId=${DestinationsStringNavType.serializeValue("chapterId", chapterId)}"
    )

    /**
     * Fails on the first missing key, videoId before chapterId. An empty string counts as present,
     * so it passes through.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        videoId = DestinationsStringNavType.safeGet(bundle, "videoId")
            ?: throw RuntimeException("'videoId' argument is mandatory, but was not present!"),
        chapterId = DestinationsStringNavType.safeGet(bundle, "chapterId")
            ?: throw RuntimeException("'chapterId' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        videoId = DestinationsStringNavType.get(savedStateHandle, "videoId")
            ?: throw RuntimeException("'videoId' argument is mandatory, but was not present!"),
        chapterId = DestinationsStringNavType.get(savedStateHandle, "chapterId")
            ?: throw RuntimeException("'chapterId' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // This is the only destination in these files that also receives navController. The screen
        // therefore has direct access to the back stack as well as the typed navigator.
        VideoDetailScreen(
                destinationsNavigator,
                navController,
                navArgs.videoId,
                navArgs.chapterId
        )
    }

    override fun toString(): String = "VideoDetailScreenDestination"
}
