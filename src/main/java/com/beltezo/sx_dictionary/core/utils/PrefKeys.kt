/*
 * Typed DataStore keys for session values; each key fixes its value type (Long, Int, String), so
 * reads and writes must use the same key.
 */
package com.beltezo.sx_dictionary.core.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PrefKeys {
    val USER_ID: Preferences.Key<Long> = longPreferencesKey("user_id")
    val SUB_USER_ID: Preferences.Key<Int> = intPreferencesKey("sub_user_id")
    val AUTH_TOKEN: Preferences.Key<String> = stringPreferencesKey("auth_token")
}
