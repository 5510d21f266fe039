/*
 * One-shot entry-screen events; Navigate carries the route the UI should open.
 */
package com.beltezo.sx_dictionary.features.entry.ui

/**
 * 入口屏幕的 UI 事件，用于导航等一次性操作
 */
sealed class EntryUiEvent {
    data class Navigate(val route: String) : EntryUiEvent()
}
