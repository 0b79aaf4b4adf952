package com.github.velvevel.core.route.style

import androidx.compose.ui.window.DialogProperties
import com.ramcosta.composedestinations.spec.DestinationStyle

/** A dialog destination as wide as the screen. */
object FullWidthDialogStyle : DestinationStyle.Dialog {
    override val properties = DialogProperties(usePlatformDefaultWidth = false)
}
