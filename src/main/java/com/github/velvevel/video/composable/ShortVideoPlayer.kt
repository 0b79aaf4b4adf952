package com.github.velvevel.video.composable

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import com.blankj.utilcode.util.LogUtils
import com.github.velvevel.core.entity.video.VideoUrlInfo
import com.lt.compose_views.compose_pager.ComposePagerState

/**
 * One chapter's video on the platform [MediaPlayer], drawn on a TextureView, with [videoCover]
 * shown until it plays (and for good when there is no url or it cannot be played).
 *
 * It plays while its page [index] is the pager's current page, [needPause] is false and its
 * screen is resumed, and pauses otherwise. [onPlayStart] comes once, at the first start;
 * [onVideoResume] (with [videoId]) at every start or resume, [onVideoPause] at every pause, at the
 * end and when it leaves; [onPlayComplete] when the video ends.
 */
@Composable
fun ShortVideoPlayer(
    index: Int,
    videoId: String,
    pagerState: ComposePagerState,
    videoUrlInfo: VideoUrlInfo,
    videoCover: String,
    onPlayComplete: () -> Unit,
    onPlayStart: () -> Unit,
    onVideoPause: () -> Unit,
    onVideoResume: (String) -> Unit,
    needPause: Boolean,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    var resumed by remember(lifecycleOwner) {
        mutableStateOf(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            resumed = event.targetState.isAtLeast(Lifecycle.State.RESUMED)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val currentOnPlayComplete by rememberUpdatedState(onPlayComplete)
    val currentOnPlayStart by rememberUpdatedState(onPlayStart)
    val currentOnVideoPause by rememberUpdatedState(onVideoPause)
    val currentOnVideoResume by rememberUpdatedState(onVideoResume)
    val currentVideoId by rememberUpdatedState(videoId)

    val url = videoUrlInfo.url
    val player = remember(url) {
        ChapterPlayer(
            url = url,
            onStart = { first ->
                if (first) currentOnPlayStart()
                currentOnVideoResume(currentVideoId)
            },
            onPause = { currentOnVideoPause() },
            onComplete = { currentOnPlayComplete() },
        )
    }
    DisposableEffect(player) {
        player.prepare()
        onDispose { player.release() }
    }

    val shouldPlay = pagerState.currSelectIndex == index && needPause.not() && resumed
    LaunchedEffect(player, shouldPlay) {
        if (shouldPlay) player.play() else player.pause()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        if (url.isNotBlank()) {
            key(player) {
                AndroidView(
                    factory = { context -> TextureView(context).apply { surfaceTextureListener = player } },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        if (player.hasPlayed.not()) {
            AsyncImage(
                model = videoCover,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * A MediaPlayer for one url (none for a blank url): prepared at once, started when both prepared
 * and wanted, drawn on the TextureView whose surface it is given.
 */
private class ChapterPlayer(
    private val url: String,
    private val onStart: (first: Boolean) -> Unit,
    private val onPause: () -> Unit,
    private val onComplete: () -> Unit,
) : TextureView.SurfaceTextureListener {
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    private var prepared = false
    private var wanted = false
    private var playing = false

    /** Started at least once: the video covers the cover image. */
    var hasPlayed by mutableStateOf(false)
        private set

    fun prepare() {
        if (url.isBlank()) return
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setOnPreparedListener {
                prepared = true
                if (wanted) start()
            }
            player.setOnCompletionListener {
                if (playing) {
                    playing = false
                    onPause()
                }
                onComplete()
            }
            player.setOnErrorListener { _, what, extra ->
                LogUtils.w("ShortVideoPlayer error $what/$extra: $url")
                prepared = false
                if (playing) {
                    playing = false
                    onPause()
                }
                true
            }
            surface?.let { player.setSurface(it) }
            player.setDataSource(url)
            player.prepareAsync()
        } catch (e: Exception) {
            // a url the player cannot open: only the cover shows
            LogUtils.w("ShortVideoPlayer cannot open $url: ${e.message}")
            player.release()
            mediaPlayer = null
        }
    }

    fun play() {
        wanted = true
        if (prepared && playing.not()) start()
    }

    fun pause() {
        wanted = false
        if (playing) {
            mediaPlayer?.pause()
            playing = false
            onPause()
        }
    }

    fun release() {
        wanted = false
        if (playing) {
            playing = false
            onPause()
        }
        prepared = false
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun start() {
        val player = mediaPlayer ?: return
        player.start()
        playing = true
        val first = hasPlayed.not()
        hasPlayed = true
        onStart(first)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val newSurface = Surface(texture)
        surface = newSurface
        mediaPlayer?.setSurface(newSurface)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        // MediaPlayer scales its frames to the surface by itself
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        mediaPlayer?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        // frames are drawn by the TextureView itself
    }
}
