/*
 * Carries a video URL and an optional play authorization for opening the player.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel

data class PlayerNavigationEvent (
    val videoUrl: String,
    val playAuth: String?
)
