package com.github.velvevel.video.composable

import android.app.Activity
import android.view.WindowManager

/** Keeps [activity]'s screen on (while a video page is shown). */
fun keepScreenOn(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/** Lets [activity]'s screen turn off again. */
fun keepScreenOff(activity: Activity) {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
