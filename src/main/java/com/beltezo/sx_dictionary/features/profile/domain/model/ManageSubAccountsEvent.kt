/*
 * Two payload-free events: open the add form, or signal a completed sub-account switch.
 */
package com.beltezo.sx_dictionary.features.profile.domain.model

sealed interface ManageSubAccountsEvent {
    object NavigateToAddForm : ManageSubAccountsEvent
    object SwitchSuccess : ManageSubAccountsEvent // 切换成功事件
}
