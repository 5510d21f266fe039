/*
 * Central table of navigation route strings for the app's screens and nested graphs. Most screens
 * have a pattern constant with {name} placeholders for registering a destination, and a builder
 * function that fills the same placeholders with real values. Each pattern and its builder must
 * agree on base, segment order and query names. Path arguments occupy fixed segments; query
 * arguments follow "?", and the builders write -1 for any that the caller passes as null. Free
 * text is percent-encoded before insertion, so a slash, space or ampersand cannot split the route.
 */
package com.beltezo.sx_dictionary.core.navigation

import android.net.Uri
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object AppRoutes {
    // --- Top-Level Entry Points ---
    const val SPLASH_SCREEN = "splash_screen"
    const val ENTRY_SCREEN = "entry_screen"

    // --- Main App Tabs ---
    object Main {
        const val MAIN_SCREEN = "main_screen"
        const val COURSE_TAB = "course_tab"
        const val STUDY_TAB = "study_tab"
        const val DICTIONARY_TAB = "dictionary_tab"
        const val PROFILE_TAB = "profile_tab"
    }

    // --- Authentication Routes (统一管理) ---
    object Auth {
        const val LOGIN_SCREEN = "login_screen"
        const val REGISTER_SMS_SCREEN = "register_sms_screen"
    }

    // --- Product & Purchase Flow ---
    object Product {
        /**
         * Same string as Main.COURSE_TAB, so both names refer to one destination.
         */
        const val COURSE_MAIN_SCREEN = "course_tab"
        private const val PRODUCT_DETAIL_SCREEN_BASE = "product_detail_screen"
        const val ARG_PRODUCT_ID = "productId"
        /**
         * Resolves to "product_detail_screen/{productId}"; productDetail builds the matching
         * concrete route.
         */
        const val PRODUCT_DETAIL_SCREEN = "$PRODUCT_DETAIL_SCREEN_BASE/{$ARG_PRODUCT_ID}"

        /**
         * The literal placeholder videoUrl equals ARG_VIDEO_URL; player() fills it with the
         * encoded URL.
         */
        const val PLAYER_SCREEN = "player_screen/{videoUrl}"

        const val ARG_VIDEO_URL = "videoUrl"
        const val ARG_PRODUCT_NAME = "productName"
        const val ARG_FINAL_AMOUNT = "finalAmount"

        private const val PAYMENT_SCREEN_BASE = "payment_screen"
        /**
         * Segment order is productId, productName, finalAmount; payment() must insert values in
         * this order.
         */
        const val PAYMENT_SCREEN = "$PAYMENT_SCREEN_BASE/{$ARG_PRODUCT_ID}/{$ARG_PRODUCT_NAME}/{$ARG_FINAL_AMOUNT}"

        const val MEMBERSHIP_PURCHASE_SCREEN = "membership_purchase_screen"

        /**
         * productId is inserted unencoded, so it must already be a single path segment without '/'
         * or '?'.
         */
        fun productDetail(productId: String): String {
            return "$PRODUCT_DETAIL_SCREEN_BASE/$productId"
        }

        /**
         * Only productName is encoded; URLEncoder turns a space into '+' and '/' into %2F, so
         * "Gold Plan" becomes "Gold+Plan". productId and finalAmount are inserted as given.
         */
        fun payment(productId: String, productName: String, finalAmount: String): String {
            val encodedProductName = URLEncoder.encode(productName, StandardCharsets.UTF_8.name())
            return "$PAYMENT_SCREEN_BASE/$productId/$encodedProductName/$finalAmount"
        }

        @Throws(UnsupportedEncodingException::class)
        fun player(videoUrl: String): String {
            // Encoding the whole URL escapes its ':', '/' and '?', so it fits into the single
            // {videoUrl} segment.
            val encodedUrl = URLEncoder.encode(videoUrl, StandardCharsets.UTF_8.name())
            return "player_screen/$encodedUrl"
        }
    }

    // --- General Routes ---
    object General {
        private const val WEBVIEW_SCREEN_BASE = "screen/webview"
        const val ARG_URL = "url"
        const val WEBVIEW_SCREEN = "$WEBVIEW_SCREEN_BASE/{$ARG_URL}"

        /**
         * Same approach as player(): the page URL is encoded into one segment that matches {url}.
         */
        fun webview(url: String) =
            "$WEBVIEW_SCREEN_BASE/${URLEncoder.encode(url, StandardCharsets.UTF_8.name())}"
    }

    // --- Study Routes ---
    object Study {
        /**
         * Same string as Main.DICTIONARY_TAB.
         */
        const val DICTIONARY_SCREEN = "dictionary_tab"

        private const val STUDY_SCREEN_NAME = "study_tab"
        const val ARG_COURSE_ID = "courseId"
        /**
         * Resolves to "study_tab?courseId={courseId}"; the base equals Main.STUDY_TAB, and study()
         * can leave the query off.
         */
        const val STUDY_SCREEN = "$STUDY_SCREEN_NAME?$ARG_COURSE_ID={$ARG_COURSE_ID}"

        private const val UNIT_SELECTION_SCREEN_BASE = "screen/unit_selection"
        const val UNIT_SELECTION_SCREEN = "$UNIT_SELECTION_SCREEN_BASE/{$ARG_COURSE_ID}"

        private const val UNIT_WORD_LIST_SCREEN_BASE = "unit_word_list_screen"
        const val ARG_UNIT_ID = "unitId"
        const val UNIT_WORD_LIST_SCREEN = "$UNIT_WORD_LIST_SCREEN_BASE/{$ARG_COURSE_ID}/{$ARG_UNIT_ID}"

        const val ARG_START_WORD_ID = "startWordId"
        /**
         * unitId and courseId are path segments, and startWordId is a query argument after them.
         */
        const val UNIT_FULL_STUDY_SCREEN = "unit_full_study_screen/{$ARG_COURSE_ID}/{$ARG_UNIT_ID}?$ARG_START_WORD_ID={$ARG_START_WORD_ID}"

        private const val UNIT_REVIEW_SELECTION_SCREEN_BASE = "unit_review_selection_screen"
        const val UNIT_REVIEW_SELECTION_SCREEN = "$UNIT_REVIEW_SELECTION_SCREEN_BASE/{$ARG_COURSE_ID}"
        private const val UNIT_STUDY_SCREEN_BASE = "unit_study_screen"

        private const val ADJUST_PLAN_SCREEN_BASE = "adjust_plan_screen"
        const val ADJUST_PLAN_SCREEN = "$ADJUST_PLAN_SCREEN_BASE/{$ARG_COURSE_ID}"

        // 复习流程 ---
        private const val FULL_STUDY_SCREEN_BASE = "screen/full_study"
        const val ARG_WORD_IDS = "wordIds"
        const val ARG_SESSION_NAME = "sessionName"
        /**
         * The word id list fills one path segment as comma-joined numbers; every other value is a
         * query argument.
         */
        const val FULL_STUDY_SCREEN = "$FULL_STUDY_SCREEN_BASE/{$ARG_WORD_IDS}?$ARG_START_WORD_ID={$ARG_START_WORD_ID}&$ARG_SESSION_NAME={$ARG_SESSION_NAME}&$ARG_START_WORD_ID={$ARG_START_WORD_ID}&$ARG_COURSE_ID={$ARG_COURSE_ID}&$ARG_UNIT_ID={$ARG_UNIT_ID}"

        private const val DRILL_SCREEN_BASE = "screen/drill"
        const val ARG_DRILL_ACTIVITY = "drillActivity"
        /**
         * The literal names startWordId and sessionName equal ARG_START_WORD_ID and
         * ARG_SESSION_NAME, which drill() writes.
         */
        const val DRILL_SCREEN = "$DRILL_SCREEN_BASE/{$ARG_WORD_IDS}/{$ARG_DRILL_ACTIVITY}?startWordId={$ARG_START_WORD_ID}&sessionName={$ARG_SESSION_NAME}&$ARG_COURSE_ID={$ARG_COURSE_ID}&$ARG_UNIT_ID={$ARG_UNIT_ID}"

        private const val PLAN_STUDY_SCREEN_BASE = "screen/plan_study"
        const val PLAN_STUDY_SCREEN = "$PLAN_STUDY_SCREEN_BASE/{$ARG_WORD_IDS}?$ARG_SESSION_NAME={$ARG_SESSION_NAME}&$ARG_START_WORD_ID={$ARG_START_WORD_ID}&$ARG_COURSE_ID={$ARG_COURSE_ID}&$ARG_UNIT_ID={$ARG_UNIT_ID}"

        private const val MISTAKE_BOOK_SCREEN_NAME = "screen/mistake_book"
        const val MISTAKE_BOOK_SCREEN = MISTAKE_BOOK_SCREEN_NAME

        private const val SEARCH_RESULTS_SCREEN_NAME = "search_results_screen"
        const val ARG_QUERY = "query"
        /**
         * query is passed as a query argument and encoded by searchResults().
         */
        const val SEARCH_RESULTS_SCREEN = "$SEARCH_RESULTS_SCREEN_NAME?$ARG_QUERY={$ARG_QUERY}"

        private const val WORD_LEARNING_SCREEN_BASE = "word_learning_screen"
        /**
         * Names the mode value, which wordLearning() writes as a path segment.
         */
        const val ARG_MODE = "mode"

        private const val VERSION_SELECTION_SCREEN_NAME = "screen/version_selection"
        const val VERSION_SELECTION_SCREEN = VERSION_SELECTION_SCREEN_NAME

        private const val VOCABULARY_TEST_SCREEN_NAME = "screen/vocabulary_test"
        const val VOCABULARY_TEST_SCREEN = VOCABULARY_TEST_SCREEN_NAME

        private const val DAILY_RECORDS_SCREEN_NAME = "screen/daily_records"
        const val DAILY_RECORDS_SCREEN = DAILY_RECORDS_SCREEN_NAME

        // --- Start: 中繼站 ---
        fun study(courseId: Int? = null): String {
            // study(12) gives "study_tab?courseId=12"; study() gives plain "study_tab".
            return if (courseId != null) {
                "$STUDY_SCREEN_NAME?$ARG_COURSE_ID=$courseId"
            } else {
                STUDY_SCREEN_NAME
            }
        }

        fun unitSelection(courseId: Int): String {
            return "$UNIT_SELECTION_SCREEN_BASE/$courseId"
        }

        fun unitWordList(courseId: Int, unitId: Long): String {
            return "$UNIT_WORD_LIST_SCREEN_BASE/$courseId/$unitId"
        }

        fun unitStudy(courseId: Int): String {
            return "$UNIT_STUDY_SCREEN_BASE/$courseId"
        }
        fun unitReviewSelection(courseId: Int): String {
            // Fills the pattern by text replacement, so unitReviewSelection(3) gives
            // "unit_review_selection_screen/3".
            return UNIT_REVIEW_SELECTION_SCREEN.replace("{$ARG_COURSE_ID}", courseId.toString())
        }

        /**
         * Every value is a path segment, so none can be skipped; defaults stand in as -1.
         * wordLearning(4, 2, "review") gives "word_learning_screen/4/2/-1/review/-1". mode is not
         * encoded.
         */
        fun wordLearning(subUserId: Int, courseId: Int, mode: String, unitId: Long = -1L, startWordId: Int = -1): String {
            return "$WORD_LEARNING_SCREEN_BASE/$subUserId/$courseId/$unitId/$mode/$startWordId"
        }

        fun adjustPlan(courseId: Int): String {
            return "$ADJUST_PLAN_SCREEN_BASE/$courseId"
        }

        /**
         * fullStudy(listOf(3, 7), "Review", courseId = 5) gives
         * "screen/full_study/3,7?sessionName=Review&startWordId=-1&courseId=5&unitId=-1".
         * Uri.encode writes a space as %20.
         */
        fun fullStudy(wordIds: List<Int>, sessionName: String, courseId: Int? = null, unitId: Long? = null, startWordId: Int? = null): String {
            val idsString = wordIds.joinToString(",")
            val encodedSessionName = Uri.encode(sessionName)
            var route = "$FULL_STUDY_SCREEN_BASE/$idsString?$ARG_SESSION_NAME=$encodedSessionName"
            route += "&$ARG_START_WORD_ID=${startWordId ?: -1}"
            route += "&$ARG_COURSE_ID=${courseId ?: -1}"
            route += "&$ARG_UNIT_ID=${unitId ?: -1L}"
            return route
        }

        fun drill(wordIds: List<Int>, drillActivity: LearningStep, sessionName: String, courseId: Int? = null, unitId: Long? = null, startWordId: Int? = null): String {
            // An empty list returns "" instead of a route, so callers must check for that before
            // navigating.
            if (wordIds.isEmpty()) return ""
            val idsString = wordIds.joinToString(",")
            val encodedSessionName = Uri.encode(sessionName)
            // drillActivity is written as its enum constant name, so the receiving side has to
            // read it back by that name.
            var route = "$DRILL_SCREEN_BASE/$idsString/${drillActivity.name}"
            route += "?$ARG_START_WORD_ID=${startWordId ?: -1}"
            route += "&$ARG_SESSION_NAME=$encodedSessionName"
            route += "&$ARG_COURSE_ID=${courseId ?: -1}"
            route += "&$ARG_UNIT_ID=${unitId ?: -1L}"
            return route
        }

        /**
         * courseId has no default here, so callers must pass it, even as null, which becomes -1.
         */
        fun planStudy(wordIds: List<Int>, sessionName: String, courseId: Int?, unitId: Long? = null, startWordId: Int? = null): String {
            if (wordIds.isEmpty()) return ""
            val idsString = wordIds.joinToString(",")
            val encodedSessionName = Uri.encode(sessionName)
            var route = "$PLAN_STUDY_SCREEN_BASE/$idsString?$ARG_SESSION_NAME=$encodedSessionName"
            route += "&$ARG_START_WORD_ID=${startWordId ?: -1}"
            route += "&$ARG_COURSE_ID=${courseId ?: -1}"
            route += "&$ARG_UNIT_ID=${unitId ?: -1L}"
            return route
        }

        fun mistakeBook(): String {
            return MISTAKE_BOOK_SCREEN_NAME
        }

        fun searchResults(query: String): String {
            // URLEncoder writes a space as '+', so "big cat" becomes "big+cat".
            val encodedQuery = URLEncoder.encode(query, StandardCharsets.UTF_8.name())
            return "$SEARCH_RESULTS_SCREEN_NAME?$ARG_QUERY=$encodedQuery"
        }
        // --- End: 中繼站 ---
    }

    // --- Profile & Settings Routes ---
    object Profile {
        const val FEEDBACK_SCREEN = "feedback_screen"
        const val HELP_SCREEN = "help_screen"
        const val SUPPORT_SCREEN = "support_screen"
        const val PROMOTE_SCREEN = "promote_screen"

        private const val PROFILE_ORDERS_SCREEN_BASE = "profile_orders_screen"
        const val PROFILE_ORDERS_SCREEN = PROFILE_ORDERS_SCREEN_BASE

        private const val PROFILE_MY_COURSES_SCREEN_BASE = "profile_my_courses_screen"
        const val PROFILE_MY_COURSES_SCREEN = PROFILE_MY_COURSES_SCREEN_BASE

        const val PROFILE_SERVICES_SCREEN = "profile_services_screen"
        const val PROFILE_SCREEN = "profile_screen"
        /**
         * The userId placeholder equals the private ARG_USER_ID; editProfile() fills it.
         */
        const val EDIT_PROFILE_SCREEN = "edit_profile_screen/{userId}"

        const val CHANGE_PASSWORD_SCREEN = "profile/change_password"

        const val SETTINGS_SCREEN = "settings_screen"
        const val DELETE_ACCOUNT_SCREEN = "profile_delete_account_screen"
        private const val ARG_USER_ID = "userId"
        const val ACTIVATION_CODE_SCREEN = "activation_code_screen"

        // 二級帳號管理相關路由
        const val MANAGE_SUB_ACCOUNTS_SCREEN = "manage_sub_accounts_screen"
        const val ADD_SUB_ACCOUNT_SCREEN = "add_sub_account_screen"
        const val SERVICE_ALLOCATION_SCREEN = "service_allocation_screen"

        // Routes for action events
        const val ACTION_SYNC_DATA = "action_sync_data"
        const val ACTION_CHECK_UPDATE = "action_check_update"
        const val ACTION_RATE_APP = "action_rate_app"
        const val ACTION_LOGOUT = "action_logout"

        /**
         * editProfile(42) gives "edit_profile_screen/42".
         */
        fun editProfile(userId: Long) = "edit_profile_screen/$userId"
    }

    // --- NavGraph Flows ---
    object Flows {
        /**
         * Route names of nested navigation graphs, not of single screens.
         */
        const val AUTH_FLOW = "auth_flow"
        const val MAIN_APP_FLOW = "main_app_flow"
        const val PRODUCT_FLOW = "product_flow"
        const val PROFILE_FLOW = "profile_flow"
    }
}
