/*
 * Bottom bar with four fixed tabs. The selected state is read from the controller's current
 * back-stack entry. A tap only reports the tab's route to the caller.
 */
package com.beltezo.sx_dictionary.core.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * 底部导航栏。选中项跟随 navController 当前的路由；点击只回调 onItemClick，由调用方决定如何跳转。
 */
@Composable
fun BottomNavigationBar(
    navController: NavController,
    onItemClick: (String) -> Unit
) {
    val items = listOf(
        BottomNavItem.Study,
        BottomNavItem.Dictionary,
        BottomNavItem.Course,
        BottomNavItem.Profile
    )
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Null while the back stack is empty, and then no tab is selected; selection is exact string
    // equality against each item's route.
    val currentRoute = navBackStackEntry?.destination?.route

    NavigationBar {
        items.forEach { item ->
            NavigationBarItem(
                selected = currentRoute == item.route,
                onClick = { onItemClick(item.route) },
                icon = { Icon(painterResource(id = item.iconRes), contentDescription = item.title) },
                label = { Text(item.title) }
            )
        }
    }
}
