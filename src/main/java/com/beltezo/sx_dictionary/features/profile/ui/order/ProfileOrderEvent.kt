/*
 * Lists the requests that can be sent for the profile order list: choosing a status tab, loading
 * the next page, refreshing, deleting an order, and paying for one.
 */
package com.beltezo.sx_dictionary.features.profile.ui.order

import com.beltezo.sx_dictionary.features.profile.domain.model.ProfileOrder
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfilePaymentStatus

sealed interface ProfileOrderEvent {
    /**
     * The status is nullable, so a tab can carry no status at all.
     */
    data class SelectTab(val status: ProfilePaymentStatus?) : ProfileOrderEvent
    object LoadNextPage : ProfileOrderEvent
    object Refresh : ProfileOrderEvent
    // 删除订单
    data class DeleteOrder(val orderId: String) : ProfileOrderEvent
    // 去支付
    data class GoToPay(val order: ProfileOrder) : ProfileOrderEvent
}
