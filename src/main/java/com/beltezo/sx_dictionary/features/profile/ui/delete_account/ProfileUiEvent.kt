/*
 * Sealed event type whose only case asks the UI to navigate to a route.
 */
package com.beltezo.sx_dictionary.features.profile.ui.delete_account

sealed class ProfileUiEvent {
    data class Navigate(val route: String) : ProfileUiEvent()
}
