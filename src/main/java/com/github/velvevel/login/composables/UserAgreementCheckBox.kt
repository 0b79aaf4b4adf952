/*
 * Draws the agreement consent line as a checkbox whose state the caller holds. The caller owns
 * isCheck and must feed the value from onCodeCheck back in, or the box never changes. The box and
 * its label toggle together, while each of the two agreement names is a separate tap target with
 * its own callback.
 */
package com.github.velvevel.login.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.login.R

/**
 * "I have read and agree to the user agreement and the privacy policy": the box and its text
 * toggle [isCheck] through [onCodeCheck]; each agreement name opens that agreement.
 */
@Composable
fun UserAgreementCheckBox(
    modifier: Modifier = Modifier,
    isCheck: Boolean,
    textColor: Color,
    urlColor: Color,
    @DrawableRes unCheckImg: Int,
    @DrawableRes checkedImg: Int,
    onCodeCheck: (Boolean) -> Unit,
    onCreatorAgreement: () -> Unit,
    onUseAgreement: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Box and label share one toggleable area. Indication null with a remembered interaction
        // source gives no ripple. onValueChange receives the negation of isCheck, so a tap on an
        // unchecked box calls onCodeCheck(true).
        Row(
            modifier = Modifier.toggleable(
                value = isCheck,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Checkbox,
                onValueChange = onCodeCheck
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image has no description of its own; the row's Checkbox role and toggle state
            // describe it to accessibility services.
            Image(
                painter = painterResource(if (isCheck) checkedImg else unCheckImg),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 5.dp)
                    .size(14.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                stringResource(R.string.login_read_and_agree),
                color = textColor,
                fontSize = 12.sp
            )
        }
        // Both agreement names go through the same login_user_agreement_x format, so editing that
        // string changes both links; this one calls onCreatorAgreement.
        Text(
            stringResource(R.string.login_user_agreement_x, stringResource(R.string.login_user_agreement)),
            modifier = Modifier.noRippleClickable(onClick = onCreatorAgreement),
            color = urlColor,
            fontSize = 12.sp
        )
        // Plain connecting text with no tap handler.
        Text(
            stringResource(R.string.login_and),
            color = textColor,
            fontSize = 12.sp
        )
        // The privacy policy name calls onUseAgreement, not onCreatorAgreement.
        Text(
            stringResource(R.string.login_user_agreement_x, stringResource(R.string.login_privacy_policy)),
            modifier = Modifier.noRippleClickable(onClick = onUseAgreement),
            color = urlColor,
            fontSize = 12.sp
        )
    }
}
