/*
 * Supplies a deferred copy action for one customer-service entry.
 */
package com.github.velvevel.mine.screen

import com.blankj.utilcode.util.ClipboardUtils
import com.github.velvevel.core.entity.mine.CustomerServiceInfo
import com.github.velvevel.core.ext.toXmlString
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.mine.R

/**
 * Returns a lambda instead of running it, and invoking the lambda copies item.name and then shows
 * the success toast.
 */
internal fun customerServiceCopyAction(item: CustomerServiceInfo) = {
    ClipboardUtils.copyText(item.name)
    ToasterUtil.show(R.string.mine_copy_successful.toXmlString())
}
