package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.markPaid
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.Dispatchers

/** Playing a lesson of an owned course on its detail page, and the study the player reports to the server. */
@RunWith(RobolectricTestRunner::class)
class LessonPlayTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    // effects resume on the main thread, as in the app (the player may only be touched there)
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>(effectContext = Dispatchers.Main)

    private val accounts get() = server.server.accounts
    private val products get() = server.server.products

    @Test
    fun anOwnedLessonPlaysInPlaceAndClosingItReportsTheStudyToTheServer() {
        val user = accounts.addUser("13700002468", "pass1234")
        val brother = accounts.addSubAccount(user, "哥哥")
        products.placeOrder(user, 101).also { products.markPaid(it.id) }
        products.assign(products.allocations.single(), brother.id)

        compose.signIn("13700002468", "pass1234", "哥哥")
        compose.openCourseCentreSignedIn()
        compose.scrollTo("英语词汇精讲课")
        compose.onNodeWithText("英语词汇精讲课").performClick()
        compose.scrollTo("课程目录")
        compose.onNodeWithText("课程目录").performClick()
        // owned: a lesson that is not a free preview plays, once the access check has unlocked it
        compose.scrollTo("常见前缀")
        compose.waitForText("学习详情")
        compose.onNodeWithText("常见前缀").performClick()

        // the player takes the banner's place, titled with the lesson
        compose.waitUntilTrue { compose.onAllNodes(hasContentDescription("返回")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Course Banner").assertDoesNotExist()
        compose.onNodeWithContentDescription("返回").performClick()

        compose.waitUntilTrue { products.studyEvents(user.id, 50112).any { it["eventName"] == "leave" } }
        compose.onNodeWithContentDescription("Course Banner").assertExists()
    }
}
