/*
 * Maps each app route to the composable that draws it, passing on the shared NavController and,
 * where needed, the back-stack entry or Activity. Entry, splash, login, SMS registration, main and
 * web view screens are called directly, with their callbacks wired here. Each profile-flow screen
 * goes through its own Route object. That object is held with remember keyed on the controller, so
 * it is reused across recompositions until the controller changes, and is then invoked with the
 * current entry. In this file, only the entry screen can finish the Activity.
 */
package com.beltezo.sx_dictionary

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.beltezo.sx_dictionary.features.auth.ui.LoginScreen
import com.beltezo.sx_dictionary.features.auth.ui.RegisterSMSScreen
import com.beltezo.sx_dictionary.features.auth.ui.navigateToMainAfterAuth
import com.beltezo.sx_dictionary.features.database_init.ui.screens.SplashScreen
import com.beltezo.sx_dictionary.features.entry.ui.EntryScreen
import com.beltezo.sx_dictionary.features.main.ui.MainScreen
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel
import com.beltezo.sx_dictionary.features.webview.WebViewScreen

// AppNavigation 中各路由的页面内容。

@Composable
internal fun EntryScreenContent(navController: NavController, activity: Activity?) {
    // With a null activity, onExitApp does nothing; otherwise it finishes the Activity.
    EntryScreen(
        navController = navController,
        onNavigateToSplash = {
            navController.navigate("splash_screen") {
                // Inclusive popUpTo removes entry_screen itself, so Back from the splash screen
                // cannot return to it.
                popUpTo("entry_screen") { inclusive = true }
            }
        },
        onExitApp = { activity?.finish() }
    )
}

@Composable
internal fun SplashScreenContent(navController: NavController) {
    SplashScreen(navController = navController)
}

@Composable
internal fun LoginScreenContent(navController: NavController) {
    LoginScreen(navController = navController)
}

@Composable
internal fun RegisterSmsScreenContent(navController: NavController) {
    // Success hands off to navigateToMainAfterAuth, which owns the post-auth route; back only pops
    // the top entry.
    RegisterSMSScreen(
        navController = navController,
        onRegisterSuccess = { navigateToMainAfterAuth(navController) },
        onNavigateBack = { navController.popBackStack() }
    )
}

@Composable
internal fun MainScreenContent(mainViewModel: MainViewModel, navController: NavController) {
    MainScreen(mainViewModel = mainViewModel, rootNavController = navController)
}

@Composable
internal fun WebviewScreenContent(navController: NavController, entry: NavBackStackEntry) {
    // A missing arguments bundle and a missing url key both become an empty string, so the screen
    // never receives null.
    WebViewScreen(
        navController = navController,
        url = entry.arguments?.getString("url") ?: ""
    )
}

// --- profile_flow：页面内容由下列各 …Route 类提供 ---

@Composable
internal fun ProfileScreenContent(navController: NavController, entry: NavBackStackEntry) {
    // The lambda runs once per navController value; the trailing (entry) calls the Route's invoke
    // operator on every composition, so the Route holds no per-entry state.
    remember(navController) { ProfileScreenRoute(navController) }(entry)
}

@Composable
internal fun ManageSubAccountsScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { ManageSubAccountsRoute(navController) }(entry)
}

@Composable
internal fun AddSubAccountScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { AddSubAccountRoute(navController) }(entry)
}

@Composable
internal fun ChangePasswordScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { ChangePasswordRoute(navController) }(entry)
}

@Composable
internal fun DeleteAccountScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { DeleteAccountRoute(navController) }(entry)
}

@Composable
internal fun EditProfileScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { EditProfileRoute(navController) }(entry)
}

@Composable
internal fun SettingsScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { SettingsRoute(navController) }(entry)
}

@Composable
internal fun ProfileOrdersScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { ProfileOrdersRoute(navController) }(entry)
}

@Composable
internal fun ProfileServicesScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { ProfileServicesRoute(navController) }(entry)
}

@Composable
internal fun ActivationCodeScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { ActivationCodeRoute(navController) }(entry)
}

@Composable
internal fun ProfileMyCoursesScreenContent(navController: NavController, entry: NavBackStackEntry) {
    remember(navController) { ProfileMyCoursesRoute(navController) }(entry)
}
