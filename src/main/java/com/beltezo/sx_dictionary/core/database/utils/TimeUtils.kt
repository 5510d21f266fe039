package com.beltezo.sx_dictionary.core.database.utils

object TimeUtils {

    /**
     * Formats a duration from milliseconds into a 'mm:ss' or 'hh:mm:ss' string.
     * Negative inputs are returned as "00:00".
     *
     * @param milliseconds The duration in milliseconds.
     * @return A string representing the formatted time.
     */
    fun formatDuration(milliseconds: Long): String {
        if (milliseconds < 0) {
            return "00:00"
        }

        // Integer division drops any leftover milliseconds. For example, 3_725_999 ms gives 3725
        // s, which is 1 h 2 m 5 s and prints "01:02:05". Hours have no upper cap, so 100 h or more
        // prints three digits.
        val totalSeconds = milliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return if (hours > 0) {
            // Format to hh:mm:ss if there are hours
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            // Format to mm:ss for shorter durations
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
