/*
 * Runs the app under Robolectric against the replacement server and walks through a course's
 * detail page. Each test starts a fresh MainActivity, goes to the course centre, opens a course by
 * its name, then checks what the page shows or what the server holds. The main looper is paused,
 * so the helpers scrollTo, waitForText and waitUntilTrue idle it in 200 ms steps while they poll,
 * for up to 30 seconds. A paid course offers "Enroll Now", and ordering it while signed out leads
 * to the login screen. A free course offers 免费学习 instead, and a signed-in learner's review reaches
 * the server's review list.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A product's detail page, opened from the course centre: header, syllabus and reviews from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    /**
     * Order 0 makes the server the outer rule. It is running before the activity launches, and it
     * stays up until the compose rule has finished.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Needs a fresh app start, because openCourseCentre begins by tapping the privacy dialog's 同意.
     * It returns once the page's 课程介绍 item can be scrolled to, which shows that the detail page
     * has loaded.
     */
    private fun openProduct(name: String) {
        compose.openCourseCentre()
        compose.scrollTo(name)
        compose.onNodeWithText(name).performClick()
        compose.scrollTo("课程介绍")
    }

    @Test
    fun aPaidCourseShowsItsPriceTeacherSyllabusAndReviews() {
        openProduct("英语词汇精讲课")

        compose.scrollTo("128人已购买")
        // onNodeWithText fails when more than one node matches. onAllNodesWithText(...).onFirst()
        // only needs one node, so a price may appear in several places.
        compose.onAllNodesWithText("¥199.00").onFirst().assertExists()
        compose.onAllNodesWithText("¥299.00").onFirst().assertExists()
        compose.onNodeWithText("主讲老师: 林老师").assertExists()
        // The label may carry more text around "Enroll Now", hence the substring match.
        // hasClickAction picks the actionable node.
        compose.onNode(hasText("Enroll Now", substring = true) and hasClickAction()).assertExists()

        compose.scrollTo("课程目录")
        // The syllabus items are only checked after this tab is tapped.
        compose.onNodeWithText("课程目录").performClick()
        compose.scrollTo("第一章 词根入门")
        compose.onNodeWithText("什么是词根").assertExists()
        compose.onNodeWithText("2分5秒").assertExists()
        compose.onNodeWithText("可试听").assertExists()
        // scrollTo also works as an assertion: it times out and fails the test if no item shows
        // the text within 30 seconds.
        compose.scrollTo("名词后缀")

        compose.scrollTo("评价")
        compose.onNodeWithText("评价").performClick()
        // The review count is part of the header text, so this expects exactly 2 reviews for this
        // course on the server.
        compose.scrollTo("全部评论 (2)")
        compose.onNodeWithText("词根讲得很清楚，记单词快多了").assertExists()
        compose.onNodeWithText("例句再多一些就更好了").assertExists()
    }

    @Test
    fun aFreeCourseOffersFreeLearningInsteadOfAPriceAndOpensItsSyllabus() {
        openProduct("英语语法入门")

        compose.scrollTo("免费")
        // A free course shows no enrol action at all, not even as part of a longer label.
        compose.onNode(hasText("Enroll Now", substring = true)).assertDoesNotExist()
        compose.onNodeWithText("免费学习").performClick()

        compose.scrollTo("第一章 句子成分")
        compose.onNodeWithText("主谓宾").assertExists()
        // Once the course is opened, its 免费学习 button is gone.
        compose.onNodeWithText("免费学习").assertDoesNotExist()
    }

    @Test
    fun placingAnOrderWithoutSigningInLeadsToTheLoginScreenAndTheServerHoldsNoOrder() {
        openProduct("英语词汇精讲课")
        compose.onNode(hasText("Enroll Now", substring = true) and hasClickAction()).performClick()
        compose.waitForText("选择支付方式")
        // Nobody is signed in here, so confirming payment must lead to the password login screen
        // rather than create an order.
        compose.onNode(hasText("确认支付") and hasClickAction()).performClick()

        compose.waitForText("密码登录")
        assertTrue(server.server.products.orders.isEmpty())
    }

    @Test
    fun aSignedInUsersReviewIsHeldByTheServerAndListed() {
        // The account and its learner 哥哥 exist on the server before sign-in. signIn picks 哥哥 if
        // the learner chooser appears.
        val user = server.server.accounts.addUser("13700004321", "pass1234").also { server.server.accounts.addSubAccount(it, "哥哥") }
        compose.signIn("13700004321", "pass1234", "哥哥")
        // The privacy dialog was already passed during signIn, so this uses the variant without
        // that step.
        compose.openCourseCentreSignedIn()
        compose.scrollTo("英语词汇精讲课")
        compose.onNodeWithText("英语词汇精讲课").performClick()
        compose.scrollTo("评价")
        compose.onNodeWithText("评价").performClick()
        compose.scrollTo("全部评论 (2)")

        compose.scrollTo("提交评价")
        // The stars are found by content description; 4星 sets a rating of 4.
        compose.onNodeWithContentDescription("4星").performClick()
        // onNode requires exactly one match, so the review box must be the only editable field on
        // screen.
        compose.onNode(hasSetTextAction()).performTextInput("例句很实用")
        compose.onNode(hasText("提交评价") and hasClickAction()).performClick()

        // The toast is read through Robolectric's shadow and polled, because it only appears once
        // the looper runs.
        compose.waitUntilTrue { ShadowToast.getTextOfLatestToast() == "评价提交成功" }
        // The count rising from 2 to 3 shows that the list was refreshed with the new review.
        compose.scrollTo("全部评论 (3)")
        // Reviews are maps keyed by field name. The test's review is the last one in the list, and
        // it is checked for the signed-in user's id, 4 stars and the typed text.
        val review = server.server.products.reviews.last()
        assertEquals(user.id, review["userId"])
        assertEquals(4, review["rating"])
        assertEquals("例句很实用", review["comment"])
    }
}
