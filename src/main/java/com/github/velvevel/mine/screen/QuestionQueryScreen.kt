/*
 * Question query page, a TitledPage titled from mine_question_query, with navigator.navigateUp()
 * as its back action and no other input.
 */
package com.github.velvevel.mine.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 问题查询
 */
@Composable
fun QuestionQueryScreen(
    navigator: DestinationsNavigator
) {
    TitledPage(
        title = stringResource(R.string.mine_question_query),
        onClickBack = {
            navigator.navigateUp()
        }
    )
}
