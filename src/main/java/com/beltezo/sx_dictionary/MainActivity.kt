/*
 * Starts the Compose UI, builds the app's whole navigation graph and wires view models into it.
 * MainActivity hosts AppNavigation inside AppTheme and rechecks the session on each resume through
 * its activity-scoped MainViewModel. AppNavigation starts an update check and shows a blank themed
 * box until MainViewModel reports auth as initialized. It then builds a NavHost that starts at
 * entry_screen and holds a splash screen and two nested graphs, auth_flow and main_app_flow.
 * main_app_flow nests profile_flow and adds product and study destinations straight into itself,
 * so study screens can scope view models to the main_app_flow entry.
 */
package com.beltezo.sx_dictionary

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.beltezo.sx_dictionary.core.navigation.AppRoutes
import com.beltezo.sx_dictionary.features.main.viewmodel.MainViewModel
import com.beltezo.sx_dictionary.features.player.ui.PlayerScreen
import com.beltezo.sx_dictionary.features.product.ui.screen.MembershipPurchaseScreen
import com.beltezo.sx_dictionary.features.product.ui.screen.PaymentScreen
import com.beltezo.sx_dictionary.features.product.ui.screen.ProductDetailScreen
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.PaymentViewModel
import com.beltezo.sx_dictionary.features.product.ui.screen.viewmodel.ProductDetailViewModel
import com.beltezo.sx_dictionary.features.study.ui.screen.adjust_plan.AdjustPlanScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.drill.DrillScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.full_study.FullStudyScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.mistakebook.MistakeBookScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.plan_study.PlanStudyScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.search.SearchScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.stats.DailyRecordsScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.unit_review_select.UnitReviewSelectionScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.units.UnitWordListScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.version.VersionScreen
import com.beltezo.sx_dictionary.features.study.ui.screen.vocab_test.VocabularyTestScreen
import com.beltezo.sx_dictionary.features.study.ui.viewmodel.study_main.StudyViewModel
import com.beltezo.sx_dictionary.features.sync.ui.HandleUpdateCheck
import com.beltezo.sx_dictionary.features.sync.ui.UpdateViewModel
import com.beltezo.sx_dictionary.features.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt sets up injection for this activity through its Hilt_MainActivity base, which extends the
 * ComponentActivity named in the annotation.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Activity-scoped: Compose code that asks hiltViewModel for MainViewModel with this activity
     * as owner, as screen/version_selection does, gets this same instance, so tab requests and
     * login state are shared.
     */
    private val mainViewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars, so each screen has to apply
        // system-bar insets itself or its edges sit under the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppTheme {
                AppNavigation(mainViewModel = mainViewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after the first onCreate, so the
        // session is rechecked after the app has been in the background.
        mainViewModel.checkSessionOnResume()
    }
}

// Helper extension function to get a NavBackStackEntry scoped to a parent graph.
@Composable
fun NavController.getScopedBackStackEntry(route: String): NavBackStackEntry {
    // Keyed on `this.currentBackStackEntry` so the lookup is refreshed whenever the
    // current back stack entry changes.
    return remember(this.currentBackStackEntry) {
        // getBackStackEntry throws IllegalArgumentException when no entry with this route is on
        // the back stack, so call this only from a destination nested inside that route's graph.
        this.getBackStackEntry(route)
    }
}

/**
 * The update check and its handler start on the first composition, even while the blank screen is
 * shown, because they come before the early return; the NavHost appears only after auth is
 * initialized.
 */
@Composable
fun AppNavigation(mainViewModel: MainViewModel) {
    // One controller, remembered across recompositions, is passed to every graph builder below, so
    // all routes share one back stack.
    val navController = rememberNavController()
    val context = LocalContext.current
    val activity = context as? Activity
    val isLoggedIn by mainViewModel.isLoggedIn.collectAsState()
    val isAuthInitialized by mainViewModel.isAuthInitialized.collectAsState()

    // Hilt-provided UpdateViewModel.
    val updateViewModel: UpdateViewModel = hiltViewModel()
    // Keyed on Unit, so checkForUpdate runs once when AppNavigation first enters composition and
    // not again on recomposition, such as when auth finishes initializing.
    LaunchedEffect(Unit) {
        Log.d("UpdateCheck", ">>>>>>>>>> AppNavigation LaunchedEffect: Triggering checkForUpdate()... <<<<<<<<<<")
        updateViewModel.checkForUpdate()
    }

    // Pass the view model to the handler composable
    HandleUpdateCheck(viewModel = updateViewModel)

    // isAuthInitialized is collected as state, so when it turns true AppNavigation recomposes and
    // passes this check; until then no destination, entry_screen included, is composed.
    if (!isAuthInitialized) {
        // While checking auth status, show a blank screen with the theme's background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        )
        return // Exit the composable to avoid rendering the NavHost prematurely.
    }

    // Main navigation host for the entire application.
    NavHost(navController = navController, startDestination = "entry_screen") {

        // 1. The entry point of the application.
        composable("entry_screen") {
            EntryScreenContent(navController, activity)
        }

        // 2. The splash screen.
        composable("splash_screen") {
            SplashScreenContent(navController)
        }

        // --- Authentication Flow (Login, Register, etc.) ---
        authFlow(navController)

        // --- Main App Flow (Home, Profile, Study, etc., after login) ---
        mainAppFlow(navController, mainViewModel)
    }
}

// Navigation graph for the login, registration, and other authentication-related screens.
private fun NavGraphBuilder.authFlow(navController: NavController) {
    // A nested graph: navigating to the route auth_flow opens login_screen, and popping up to
    // auth_flow inclusive clears every auth screen at once.
    navigation(startDestination = "login_screen", route = "auth_flow") {
        composable("login_screen") {
            LoginScreenContent(navController)
        }

        composable("register_sms_screen") {
            RegisterSmsScreenContent(navController)
        }

    }
}

// Navigation graph for the screens available after the user is logged in.
private fun NavGraphBuilder.mainAppFlow(navController: NavController, mainViewModel: MainViewModel) {
    // Start destination for the main app is the main screen.
    navigation(startDestination = "main_screen", route = "main_app_flow") {
        // The main screen container.
        composable("main_screen") {
            // The main screen receives the activity-scoped MainViewModel, the same instance whose
            // requestTabChange is called from screen/version_selection.
            MainScreenContent(mainViewModel, navController)
        }

        // --- Sub-Flows for different features ---

        // Flow for all screens related to user profile management.
        profileFlow(navController)

        // Routes for product browsing and purchasing.
        productFlow(navController)
        
        // Like productFlow, studySubFlow opens no nested graph of its own, so its destinations sit
        // directly in main_app_flow and have that graph's entry as parent, which
        // screen/version_selection relies on.
        studySubFlow(navController)

        // --- Standalone Screens Accessible Globally ---

        composable(
            route = "screen/webview/{url}",
            arguments = listOf(navArgument("url") { type = NavType.StringType })
        ) {
            // The url argument fills one path segment, so a URL containing slashes has to be
            // percent-encoded by whoever builds this route or the route will not match.
            WebviewScreenContent(navController, it)
        }
    }
}


// Navigation sub-flow for all study-related screens.
private fun NavGraphBuilder.studySubFlow(navController: NavController) {
    // Selection Screens
    composable(
        route = "screen/unit_selection/{courseId}",
        arguments = listOf(navArgument("courseId") { type = NavType.IntType })
    ) {
        // Only courseId is declared here, parsed as Int; the same UnitWordListScreen also serves
        // unit_word_list_screen, which adds a Long unitId.
        UnitWordListScreen(navController)
    }

    // courseId is parsed as Int and unitId as Long, so unit_word_list_screen/3/12 yields 3 and
    // 12L.
    composable(
        route = "unit_word_list_screen/{courseId}/{unitId}",
        arguments = listOf(
            navArgument("courseId") { type = NavType.IntType },
            navArgument("unitId") { type = NavType.LongType }
        )
    ) {
        UnitWordListScreen(navController)
    }

    composable("screen/version_selection") {
        // MainViewModel comes from the activity, the same instance main_screen uses; StudyViewModel
        // is scoped to the main_app_flow graph.
        val mainViewModel = hiltViewModel<MainViewModel>(LocalContext.current as ComponentActivity)
        // This lookup cannot throw here because studySubFlow is declared inside main_app_flow, so
        // that graph's entry is always below this destination.
        val studyViewModel = hiltViewModel<StudyViewModel>(navController.getScopedBackStackEntry("main_app_flow"))

        // On a tab request the shared MainViewModel records the route first, then the stack is
        // popped down to main_screen while keeping it, so every screen above it, this one
        // included, is removed.
        VersionScreen(
            onRequestTabChange = { route ->
                mainViewModel.requestTabChange(route)
                navController.popBackStack(route = "main_screen", inclusive = false)
            },
            viewModel = studyViewModel,
            navController = navController
        )
    }

    composable(
        route = "adjust_plan_screen/{courseId}",
        arguments = listOf(navArgument("courseId") { type = NavType.IntType })
    ) {
        AdjustPlanScreen(navController)
    }

    composable("screen/plan_study/{wordIds}?sessionName={sessionName}&startWordId={startWordId}&courseId={courseId}&unitId={unitId}") {
        PlanStudyScreen(navController)
    }

    composable(
        route = "unit_review_selection_screen/{courseId}",
        arguments = listOf(navArgument("courseId") { type = NavType.IntType })
    ) {
        UnitReviewSelectionScreen(navController)
    }

    // Study Statistics/Record Screen
    composable("screen/daily_records") {
        DailyRecordsScreen(navController)
    }

    // Mistake Book Screen
    composable("screen/mistake_book") {
        // Called with no arguments, so MistakeBookScreen runs on its default parameters, unlike
        // the lambda in ComposableSingletonsMainActivityKt that passes an onWordClick logger.
        MistakeBookScreen()
    }

    // Main Study Sessions
    composable(
        route = "screen/full_study/{wordIds}?startWordId={startWordId}&sessionName={sessionName}&courseId={courseId}&unitId={unitId}",
        arguments = listOf(
            navArgument("wordIds") { type = NavType.StringType },
            navArgument("startWordId") { type = NavType.IntType; defaultValue = -1 },
            navArgument("sessionName") { type = NavType.StringType; defaultValue = "学习" },
            navArgument("courseId") { type = NavType.IntType; defaultValue = -1 },
            navArgument("unitId") { type = NavType.LongType; defaultValue = -1L }
        )
    ) { FullStudyScreen(navController) }

    // Only wordIds is required; each query parameter left off falls back to its default, so
    // screen/plan_study/12?courseId=5 yields courseId 5, unitId -1L, startWordId -1 and
    // sessionName 学习, the same defaults as screen/full_study.
    composable(
        route = "screen/plan_study/{wordIds}?sessionName={sessionName}&startWordId={startWordId}&courseId={courseId}&unitId={unitId}",
        arguments = listOf(
            navArgument("wordIds") { type = NavType.StringType },
            navArgument("startWordId") { type = NavType.IntType; defaultValue = -1 },
            navArgument("sessionName") { type = NavType.StringType; defaultValue = "学习" },
            navArgument("courseId") { type = NavType.IntType; defaultValue = -1 },
            navArgument("unitId") { type = NavType.LongType; defaultValue = -1L }
        )
    ) { PlanStudyScreen(navController) }

    // Two path segments are required; sessionName is nullable with no default, so leaving it off
    // gives null rather than 学习, while the numeric parameters still default to -1. Arguments are
    // matched by name, so their order in the list need not follow the URL.
    composable(
        route = "screen/drill/{wordIds}/{drillActivity}?startWordId={startWordId}&sessionName={sessionName}&courseId={courseId}&unitId={unitId}",
        arguments = listOf(
            navArgument("wordIds") { type = NavType.StringType },
            navArgument("drillActivity") { type = NavType.StringType },
            navArgument("sessionName") { type = NavType.StringType; nullable = true },
            navArgument("courseId") { type = NavType.IntType; defaultValue = -1 },
            navArgument("unitId") { type = NavType.LongType; defaultValue = -1L },
            navArgument("startWordId") { type = NavType.IntType; defaultValue = -1 }
        )
    ) { DrillScreen(navController) }


    // Vocabulary Test Screen
    composable("screen/vocabulary_test") {
        VocabularyTestScreen(navController)
    }

    // Global Search Results Screen
    composable(
        route = "search_results_screen?query={query}",
        arguments = listOf(navArgument("query") {
            type = NavType.StringType
            // Nullable, so the bare route search_results_screen matches and query reads as null;
            // SearchScreen is called without it.
            nullable = true
        })
    ) {
        SearchScreen()
    }

}

// Navigation sub-flow for all profile-related screens.
private fun NavGraphBuilder.profileFlow(navController: NavController) {
    // Nested graph entered by route profile_flow, which opens profile_screen; every destination
    // inside passes the controller and its own NavBackStackEntry to its content.
    navigation(
        startDestination = "profile_screen",
        route = "profile_flow"
    ) {
        composable("profile_screen") { ProfileScreenContent(navController, it) }
        composable("manage_sub_accounts_screen") {
            ManageSubAccountsScreenContent(navController, it)
        }
        composable("add_sub_account_screen") { AddSubAccountScreenContent(navController, it) }
        composable("profile/change_password") { ChangePasswordScreenContent(navController, it) }
        composable("profile_delete_account_screen") {
            DeleteAccountScreenContent(navController, it)
        }
        composable(
            route = "edit_profile_screen/{userId}",
            arguments = listOf(navArgument("userId") { type = NavType.LongType })
        ) {
            EditProfileScreenContent(navController, it)
        }

        composable("settings_screen") { SettingsScreenContent(navController, it) }
        composable("profile_orders_screen") { ProfileOrdersScreenContent(navController, it) }
        composable("profile_services_screen") { ProfileServicesScreenContent(navController, it) }
        composable("activation_code_screen") { ActivationCodeScreenContent(navController, it) }
        composable("profile_my_courses_screen") { ProfileMyCoursesScreenContent(navController, it) }
    }
}

// Navigation sub-flow for all product-related screens.
private fun NavGraphBuilder.productFlow(navController: NavController) {
    // 商品详情页
    composable(
        route = "product_detail_screen/{productId}",
        arguments = listOf(navArgument("productId") { type = NavType.StringType })
    ) {
        // With no owner given, hiltViewModel scopes the view model to this destination's back
        // stack entry, so it is cleared when the entry is popped and its SavedStateHandle holds
        // this entry's arguments such as productId.
        val productDetailViewModel: ProductDetailViewModel = hiltViewModel()
        // onNavigateToPayment pushes the route built by AppRoutes.Product.payment on top, so back
        // from payment returns to this detail screen.
        ProductDetailScreen(
            viewModel = productDetailViewModel,
            navController = navController,
            onNavigateBack = { navController.popBackStack() },
            onNavigateToPayment = { productId, productName, finalAmount ->
                navController.navigate(AppRoutes.Product.payment(productId, productName, finalAmount))
            }
        )
    }

    // 支付页面
    composable(
        route = "payment_screen/{productId}/{productName}/{finalAmount}",
        arguments = listOf(
            navArgument("productId") { type = NavType.StringType },
            navArgument("productName") { type = NavType.StringType },
            navArgument("finalAmount") { type = NavType.StringType }
        )
    ) {
        // Scoped to this payment entry like the detail view model, so its SavedStateHandle carries
        // productId, productName and finalAmount, all declared as strings.
        val paymentViewModel: PaymentViewModel = hiltViewModel()
        PaymentScreen(
            navController = navController,
            viewModel = paymentViewModel,
            onNavigateBack = { navController.popBackStack() },
            onPaymentSuccess = {}
        )
    }

    // 视频播放页面
    composable("player_screen/{videoUrl}") { backStackEntry ->
        // Navigation already decodes the argument, so it is used as given. An absent argument
        // becomes "".
        val videoUrl = backStackEntry.arguments?.getString("videoUrl") ?: ""

        PlayerScreen(
            videoUrl = videoUrl,
            videoTitle = "",
            videoId = "",
            onBackClick = { navController.popBackStack() }
        )
    }

    // 会员套餐购买页面
    composable("membership_purchase_screen") {
        MembershipPurchaseScreen(
            navController = navController
        )
    }
}
