/*
 * Hosts the user screens. onCreate sets the Compose content to UserActitvityInit, which builds a
 * NavHost whose only route is the edit screen and passes it the NavController it uses to go back.
 */
package com.beltezo.sx_dictionary.features.user.ui.screens

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * 用户信息页面的 Activity。
 */
class UserActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UserActitvityInit()
        }
    }
}

/**
 * 用户信息页面的内容：一个只含编辑页面的导航宿主，编辑页的返回按钮借它返回。
 */
@Composable
fun UserActitvityInit() {
    val navController = rememberNavController()
    // The startDestination string has to match the route registered below exactly, or the host has
    // no destination to start from.
    NavHost(navController = navController, startDestination = "edit_user_screen") {
        composable("edit_user_screen") {
            EditUserScreen(navController = navController)
        }
    }
}
