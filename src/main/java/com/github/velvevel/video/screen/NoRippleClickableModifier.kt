/*
 * Builds a composable modifier transform that makes an element clickable without a ripple, where
 * every click opens the chapter chooser through the view model. The enabled flag, accessibility
 * label and role pass straight through to clickable.
 */
package com.github.velvevel.video.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.github.velvevel.video.screen.vm.VideoDetailVM

class NoRippleClickableModifier(private val enabled: Boolean, private val onClickLabel: String?, private val role: Role?, private val vm: VideoDetailVM): @Composable (Modifier) -> Modifier{
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Because the interaction source is created inside remember, one instance is kept across
        // recompositions of this call.
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            // no indication, so clicks show no ripple
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = ShowChooseChapterAction(vm)
        )
    }
}
