/*
 * One-shot events the new-comer start view model posts for the UI to act on: a toast with text,
 * three exit-dialog variants and three task-complete dialog variants.
 */
package com.github.velvevel.task.screen.contract

// 消息传递:消息传递(Effect)之间可以包含跳转、展示Toast等功能
sealed class NewComerStartEffect {

    /**
     * Carries the message text the UI shows as a toast.
     */
    data class Toast(
        val text: String,
    ) : NewComerStartEffect()

    //显示退出新手开始页dialog1对话框
    data object ShowExitNewComerStartScreen1Dialog : NewComerStartEffect()

    //显示退出新手开始页dialog2对话框
    data object ShowExitNewComerStartScreen2Dialog : NewComerStartEffect()

    //显示退出新手开始页dialog3对话框
    data object ShowExitNewComerStartScreen3Dialog : NewComerStartEffect()

    //显示任务完成1对话框
    data object ShowTaskComplete1Dialog : NewComerStartEffect()

    //显示任务完成2对话框
    data object ShowTaskComplete2Dialog : NewComerStartEffect()

    //显示任务完成3对话框
    data object ShowTaskComplete3Dialog : NewComerStartEffect()
}
