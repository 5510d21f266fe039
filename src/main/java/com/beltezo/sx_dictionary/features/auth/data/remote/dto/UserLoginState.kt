/*
 * Three-valued login status, with LOADING as a state apart from logged in and not logged in.
 */
package com.beltezo.sx_dictionary.features.auth.data.remote.dto

enum class UserLoginState {
    LOADING,
    LOGGED_IN,
    NOT_LOGGED_IN
}
