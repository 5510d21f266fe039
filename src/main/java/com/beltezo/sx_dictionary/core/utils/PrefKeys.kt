package com.beltezo.sx_dictionary.core.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys

object PrefKeys {
    /**
     * Values already stored under these names keep their types. Reusing a name with another key
     * type would clash.
     */
    val USER_ID: Preferences.Key<Long> = PreferencesKeys.longKey("user_id")
    val SUB_USER_ID: Preferences.Key<Int> = PreferencesKeys.intKey("sub_user_id")
    val AUTH_TOKEN: Preferences.Key<String> = PreferencesKeys.stringKey("auth_token")
}
