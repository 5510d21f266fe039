/*
 * The single event the sub-account form emits to leave the screen.
 */
package com.beltezo.sx_dictionary.features.profile.ui.subAccount

sealed class AddSubAccountFormEvent {
    object NavigateBack : AddSubAccountFormEvent()
}
