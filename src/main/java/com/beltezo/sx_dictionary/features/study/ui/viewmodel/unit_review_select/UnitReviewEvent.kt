/*
 * Unit review selection event that carries a route string to navigate to.
 */
package com.beltezo.sx_dictionary.features.study.ui.viewmodel.unit_review_select

sealed interface UnitReviewEvent {
    data class Navigate(val route: String) : UnitReviewEvent
}
