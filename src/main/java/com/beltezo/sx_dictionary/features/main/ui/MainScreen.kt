/*
 * Shows the main screen: a scaffold with a bottom navigation bar, a snackbar host and a nested
 * NavHost for the "dictionary_tab", "course_tab" and "study_tab" routes. Sync and login state are
 * collected from MainViewModel: sync results become snackbars and are then reset to idle, and a
 * progress bar is drawn while syncing. Bar clicks, view-model tab events and VersionScreen
 * requests all switch tabs on the nested controller with the same pop, save and restore options.
 * Profile, course detail and search leave the tab host through rootNavController.
 */
package com.beltezo.sx_dictionary.features.main.ui

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.core.ui.components.BottomNavigationBar
import com.beltezo.sx_dictionary.features.main.domain.SyncState
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel
import com.beltezo.sx_dictionary.features.product.ui.screen.ProductMainScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.StudyScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.version.VersionScreen
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel
import com.beltezo.sx_dictionary.getScopedBackStackEntry

@Composable
fun MainScreen(
    mainViewModel: MainViewModel,
    rootNavController: NavController // used to leave the bottom-bar host
) {
    // This controller is separate from rootNavController and only drives the nested NavHost below.
    // remember keeps it the same across recompositions.
    val bottomBarNavController = rememberNavController()
    val syncState by mainViewModel.syncState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val isLoggedIn by mainViewModel.isLoggedIn.collectAsState()


    // The effect restarts whenever syncState changes. showSnackbar suspends until the snackbar is
    // dismissed or times out, so the reset to idle runs only after that. If the state changes
    // while a snackbar is showing, the coroutine is cancelled and that reset is skipped.
    LaunchedEffect(syncState) {
        when (val state = syncState) {
            is SyncState.Success -> {
                // Success uses the default snackbar duration, while Error below requests
                // SnackbarDuration.Long.
                snackbarHostState.showSnackbar(state.message)
                mainViewModel.resetSyncStateToIdle()
            }
            is SyncState.Error -> {
                snackbarHostState.showSnackbar(
                    message = state.message,
                    duration = SnackbarDuration.Long
                )
                mainViewModel.resetSyncStateToIdle()
            }
            else -> {}
        }
    }

    // Switches the bottom-bar tab whenever the view model requests it
    LaunchedEffect(key1 = mainViewModel, key2 = bottomBarNavController) {
        Log.d("MainScreen", ">>> Tab change listener is now ACTIVE. <<<")

        // collect suspends for as long as the effect is active. It stops and restarts if
        // mainViewModel or bottomBarNavController changes.
        mainViewModel.tabChangeEvent.collect { tab ->
            Log.d("MainScreen", ">>> Received tab change request to: $tab. Executing... <<<")
            bottomBarNavController.navigate(tab) {
                // Popping to the start destination with saveState, together with launchSingleTop
                // and restoreState, keeps at most the start tab plus one other tab on the stack.
                // Each tab's saved state is brought back when it is reselected. For example, study
                // → course → dictionary leaves the stack as study, dictionary.
                popUpTo(bottomBarNavController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        }
    }

    Scaffold(
        bottomBar = {
            BottomNavigationBar(
                navController = bottomBarNavController,
                onItemClick = { route ->
                    if (route == "profile_tab") {
                        // isLoggedIn is the latest value collected from the view model when the
                        // click happens. "profile_tab" is never a destination of the nested host;
                        // it always opens a root-level flow instead.
                        if (isLoggedIn) {
                            rootNavController.navigate("profile_flow")
                        } else {
                            rootNavController.navigate("auth_flow")
                        }
                    } else {
                        // Every route other than "profile_tab" is assumed to be one of the nested
                        // NavHost's routes.
                        bottomBarNavController.navigate(route) {
                            popUpTo(bottomBarNavController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                }
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {

            // Progress bar shown only while syncing
            if (syncState is SyncState.Syncing) {
                // The bar takes the full width above the tabs. The NavHost below takes the
                // remaining height through its weight of 1f.
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }

            // Navigation host for the bottom-bar tabs
            NavHost(
                navController = bottomBarNavController,
                startDestination = "study_tab",
                modifier = Modifier.weight(1f)
            ) {
                composable(route = "dictionary_tab") {
                    // This passes the same "main_screen" entry as the study tab, so the dictionary
                    // tab gets the same StudyViewModel instance rather than a per-tab one.
                    val parentEntry = rootNavController.getScopedBackStackEntry("main_screen")
                    val studyViewModel: StudyViewModel = hiltViewModel(parentEntry)

                    // Tab changes requested by VersionScreen use the same navigate options as the
                    // bottom bar. Its own navigation goes to the root controller.
                    VersionScreen(
                        onRequestTabChange = { route ->
                            bottomBarNavController.navigate(route) {
                                popUpTo(bottomBarNavController.graph.findStartDestination().id) {
                                    saveState = true
                                }
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                        viewModel = studyViewModel,
                        navController = rootNavController
                    )

                }

                composable(route = "course_tab") {
                    // All three callbacks navigate on rootNavController, so course detail, search
                    // results and other routes open outside the bottom-bar host.
                    ProductMainScreen(
                        onNavigateToCourseDetail = { productId ->
                            rootNavController.navigate(AppRoutes.Product.productDetail(productId))
                        },
                        onNavigateToSearch = { query ->
                            rootNavController.navigate(AppRoutes.Study.searchResults(query))
                        },
                        onNavigateToRoute = { route ->
                            rootNavController.navigate(route)
                        }
                    )
                }


                composable(route = "study_tab") {
                    // StudyViewModel is scoped to the "main_screen" entry so tabs share one instance
                    val parentEntry = rootNavController.getScopedBackStackEntry("main_screen")
                    val studyViewModel: StudyViewModel = hiltViewModel(parentEntry)

                    // StudyScreen receives both navigation levels' state holders: the root
                    // controller, the shared MainViewModel and the scoped StudyViewModel.
                    StudyScreen(
                        rootNavController = rootNavController,
                        mainViewModel = mainViewModel,
                        viewModel = studyViewModel

                    )
                }
            }
        }
    }
}
