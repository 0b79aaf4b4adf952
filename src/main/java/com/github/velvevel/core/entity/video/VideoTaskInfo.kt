package com.github.velvevel.core.entity.video

/**
 * A daily "watch videos" task: watch [time] seconds in total to earn [reward] coins.
 * status: -1 not finished yet, 0 finished and reward waiting, 1 reward received.
 */
data class VideoTaskInfo(
    val id: Int = 0,
    val time: Int = 0,
    val reward: Double = 0.0,
    val status: Int = -1,
)
