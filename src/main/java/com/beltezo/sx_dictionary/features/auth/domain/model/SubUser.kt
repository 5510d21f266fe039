/*
 * Immutable value holding an integer id, a name and a nullable avatarUrl.
 */
package com.beltezo.sx_dictionary.features.auth.domain.model

data class SubUser(
    val id: Int,
    val name: String,
    val avatarUrl: String?
)
