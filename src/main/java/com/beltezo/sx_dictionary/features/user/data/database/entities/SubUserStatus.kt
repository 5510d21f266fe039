/*
 * Account states for sub-users, with a lenient parser from stored text.
 */
package com.beltezo.sx_dictionary.features.user.data.database.entities

/**
 * 子用户账户状态
 */
enum class SubUserStatus {
    ACTIVE,
    INACTIVE,
    PENDING_ACTIVATION,
    UNKNOWN;

    companion object {
        /**
         * Matches case-sensitively, so null or any other text, such as "active", gives UNKNOWN.
         */
        fun fromString(statusString: String?): SubUserStatus {
            return when (statusString) {
                "ACTIVE" -> ACTIVE
                "INACTIVE" -> INACTIVE
                "PENDING_ACTIVATION" -> PENDING_ACTIVATION
                else -> UNKNOWN
            }
        }
    }
}
