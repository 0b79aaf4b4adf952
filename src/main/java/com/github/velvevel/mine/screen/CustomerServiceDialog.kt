/*
 * Renders a card with a heading and one full-width row per contact. Each row shows the type above
 * the name, with a copy label at the end. The list is drawn as given, in order, and an empty list
 * leaves only the heading.
 */
package com.github.velvevel.mine.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.core.entity.mine.CustomerServiceInfo
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color.textColor666666
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.core.ui.theme.themeColor
import com.github.velvevel.mine.R

/**
 * The customer service contacts. Tapping one copies its name and toasts.
 */
@Composable
fun CustomerServiceDialog(
    customerServiceList: List<CustomerServiceInfo>
) {
    // The background draws the rounded white card, and the clip then trims the rows' press ripples
    // to the same 15dp corners. Padding comes after, so rows sit inside the card's vertical inset
    // but still reach its left and right edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = color_ffffff, shape = RoundedCornerShape(15.dp))
            .clip(RoundedCornerShape(15.dp))
            .padding(vertical = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.mine_contact_customer_service),
            modifier = Modifier.padding(bottom = 10.dp),
            color = textColor333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // customerServiceCopyAction(item) is called while composing each row, and its result
        // becomes the click handler, so the whole row is the tap target, not just the copy label.
        customerServiceList.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = customerServiceCopyAction(item))
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the type and name all the width left after the copy label,
                // keeping that label at the row's end however long the name is.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        item.type,
                        color = textColor666666,
                        fontSize = 12.sp
                    )
                    Text(
                        item.name,
                        color = textColor333333,
                        fontSize = 14.sp
                    )
                }
                // Only a label; it has no handler of its own.
                Text(
                    stringResource(R.string.mine_copy),
                    color = themeColor,
                    fontSize = 14.sp
                )
            }
        }
    }
}
