/*
 * Gives a user two learner accounts, each with its own paid course, then signs in as one learner.
 * The test checks that 我的课程 lists only that learner's course and that the course page shows it as
 * owned. Server state is built directly before sign-in, so the UI only reads it.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.markPaid
import com.beltezo.sx_dictionary.features.auth.ui.signInAndOpenProfile
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "我的课程" (profile_my_courses_screen): the courses assigned to the signed-in learner account, and their access. */
@RunWith(RobolectricTestRunner::class)
class MyCoursesTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val accounts get() = server.server.accounts
    private val products get() = server.server.products

    @Test
    fun aCourseAssignedToTheLearnerIsListedAndItsPageShowsItOwned() {
        val user = accounts.addUser("13700001234", "pass1234")
        val brother = accounts.addSubAccount(user, "哥哥")
        val sister = accounts.addSubAccount(user, "妹妹")
        // Each paid order adds an allocation; the indexes below assume allocations appear in the
        // order the orders were placed.
        products.placeOrder(user, 101).also { products.markPaid(it.id) }
        products.placeOrder(user, 103).also { products.markPaid(it.id) }
        products.assign(products.allocations[0], brother.id)
        products.assign(products.allocations[1], sister.id)

        // The sign-in is as 哥哥, so the list should hold only the course assigned to that learner.
        compose.signInAndOpenProfile("13700001234", "pass1234", "哥哥")
        compose.waitForText("我的课程")
        compose.onNodeWithText("我的课程").performScrollTo().performClick()
        compose.waitForText("英语词汇精讲课")
        // The sister's course stays off the brother's list.
        compose.onNodeWithText("MBA管理综合基础").assertDoesNotExist()

        compose.onNodeWithText("英语词汇精讲课").performClick()
        compose.scrollTo("已拥有课程")
        // An owned course's page offers no clickable Enroll Now.
        compose.onNode(hasText("Enroll Now", substring = true) and hasClickAction()).assertDoesNotExist()
    }
}
