package com.beltezo.sx_dictionary.features.user.ui.screens

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * 用户信息页面的 Activity。
 */
class UserActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the preview, this content is not wrapped in AppTheme here.
        setContent {
            UserActitvityInit()
        }
    }
}
