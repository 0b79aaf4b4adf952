package com.github.velvevel.core.viewmodel

/** Which page PageScaffold shows: the loading page, the content, the empty page or the error page. */
data class UiAction(val page: Page, val message: String = "") {
    enum class Page { LOADING, CONTENT, EMPTY, ERROR }

    companion object {
        fun showLoadingPage() = UiAction(Page.LOADING)
        fun showContentPage() = UiAction(Page.CONTENT)
        fun showEmptyPage() = UiAction(Page.EMPTY)
        fun showErrorPage(message: String) = UiAction(Page.ERROR, message)
    }
}
