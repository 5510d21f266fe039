package com.beltezo.sx_dictionary.core.ui.components

import com.beltezo.sx_dictionary.R

/**
 * Titles are literal strings rather than resources, so they do not follow the device locale.
 */
sealed class BottomNavItem(val route: String, val title: String, val iconRes: Int) {
    object Study : BottomNavItem("study_tab", "学习", R.drawable.ic_home)
    object Dictionary : BottomNavItem("dictionary_tab", "词库", R.drawable.ic_dictionary)
    object Course : BottomNavItem("course_tab", "课程", R.drawable.ic_course)
    object Profile : BottomNavItem("profile_tab", "我的", R.drawable.ic_user)
}
