package com.github.velvevel.core.util

import android.media.MediaPlayer
import com.blankj.utilcode.util.Utils

/** Plays short sounds from raw resources. */
class SoundPlayer private constructor() {
    companion object {
        private val shared by lazy { SoundPlayer() }
        fun getInstance(): SoundPlayer = shared
    }

    /** Plays [rawRes] once; the player is released when it ends. */
    fun play(rawRes: Int) {
        val player = MediaPlayer.create(Utils.getApp(), rawRes) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
