package com.beltezo.sx_dictionary.features.auth.data.remote.dto

import android.util.Log

enum class SubUserStatus {
    ACTIVE,
    INACTIVE,
    UNKNOWN; // Fallback

    companion object {
        private const val TAG = "SubUserStatusEnum"
        /**
         * Converts a String to SubUserStatus.
         * Defaults to UNKNOWN if the string is null, blank, or not a valid enum constant.
         */
        fun fromString(statusString: String?): SubUserStatus {
            // Checked first because valueOf would throw on a null or blank input.
            if (statusString.isNullOrBlank()) {
                Log.w(TAG, "Input status string is null or blank, defaulting to UNKNOWN.")
                return UNKNOWN
            }
            // Input is trimmed and uppercased, so " active " gives ACTIVE; any unmatched name
            // falls back to UNKNOWN.
            return try {
                // Prefer uppercase matching
                valueOf(statusString.trim().uppercase())
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "Unknown status string: '$statusString', defaulting to UNKNOWN.")
                UNKNOWN
            }
        }
    }
}
