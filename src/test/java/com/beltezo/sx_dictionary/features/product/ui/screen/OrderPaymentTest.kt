/*
 * Drives a purchase from a course page, or from the membership offer in the profile, up to the
 * payment-method sheet and its confirm button. It then inspects the order the server placed and
 * the server's log. openPaymentFor opens the course centre signed in, opens the course's page,
 * taps Enroll Now and waits for 选择支付方式. In these runs neither payment finishes, so each order
 * stays PENDING: the WeChat path ends at a toast and the Alipay path at a cancel message.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.features.auth.ui.signInAndOpenProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/** Buying a course from its detail page, signed in: the order the server places and the unpaid WeChat Pay step. */
@RunWith(RobolectricTestRunner::class)
class OrderPaymentTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val accounts get() = server.server.accounts
    private val products get() = server.server.products

    private fun openPaymentFor(course: String) {
        compose.openCourseCentreSignedIn()
        compose.scrollTo(course)
        compose.onNodeWithText(course).performClick()
        // Scrolls down to 课程介绍 so the Enroll Now button is on screen to click.
        compose.scrollTo("课程介绍")
        compose.onNode(hasText("Enroll Now", substring = true) and hasClickAction()).performClick()
        compose.waitForText("选择支付方式")
    }

    @Test
    fun confirmingPaymentPlacesAnUnpaidOrderForTheCourseAndStopsAtTheWeChatPayStep() {
        val user = accounts.addUser("13700005555", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        compose.signIn("13700005555", "pass1234", "哥哥")
        openPaymentFor("MBA逻辑专项训练")
        // The price can show more than once, so onFirst checks any one instance.
        compose.onAllNodesWithText("¥259.50").onFirst().assertExists()

        // Confirming without choosing a method pays by WeChat, as the WECHAT_PAY log line below
        // shows.
        compose.onNode(hasText("确认支付") and hasClickAction()).performClick()
        // ShadowToast is polled until the latest toast asks the user to install the WeChat client.
        compose.waitUntilTrue { ShadowToast.getTextOfLatestToast() == "请先安装微信客户端" }

        val order = products.orders.values.single()
        assertEquals(user.id, order.userId)
        assertEquals(104L, order.product.id)
        // BigDecimal.equals includes scale, so the amount must be exactly 259.50; product 104 is
        // the course opened above.
        assertEquals(BigDecimal("259.50"), order.amount)
        assertEquals("PENDING", order.paymentStatus)
        // The log line must match in full, including the order id, the method and the amount.
        assertTrue(server.server.log.any { it == "payment initiated for order ${order.id} by WECHAT_PAY, amount 259.50" })
    }

    @Test
    fun payingByAlipayEndsUnpaidAndTheOrderStaysPending() {
        accounts.addUser("13700005555", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        compose.signIn("13700005555", "pass1234", "哥哥")
        openPaymentFor("MBA逻辑专项训练")
        compose.onNodeWithText("支付宝支付").performClick()
        compose.onNode(hasText("确认支付") and hasClickAction()).performClick()

        // 用户中途取消 is the cancel message the Alipay path ends on; the order still exists and stays
        // unpaid.
        compose.waitForText("用户中途取消")
        val order = products.orders.values.single()
        assertEquals("PENDING", order.paymentStatus)
        assertTrue(server.server.log.any { it == "payment initiated for order ${order.id} by ALIPAY, amount 259.50" })
    }

    @Test
    fun buyingAMembershipFromTheProfilePlacesAnUnpaidMembershipOrder() {
        val user = accounts.addUser("13700005556", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        compose.signInAndOpenProfile("13700005556", "pass1234", "哥哥")
        compose.waitForText("开通会员")
        compose.onNodeWithText("开通会员").performScrollTo().performClick()

        compose.waitForText("选择会员套餐")
        compose.onNodeWithText("月度会员").assertExists()
        compose.onNodeWithText("年度会员").performClick()
        // onNode needs the membership screen to have a single toggleable control.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("立即开通").performClick()
        compose.waitForText("选择支付方式")
        compose.onNode(hasText("确认支付") and hasClickAction()).performClick()
        compose.waitUntilTrue { ShadowToast.getTextOfLatestToast() == "请先安装微信客户端" }

        val order = products.orders.values.single()
        assertEquals(user.id, order.userId)
        assertEquals(202L, order.product.id)
        // 198.00 exactly, scale included, for product 202.
        assertEquals(BigDecimal("198.00"), order.amount)
        assertEquals("PENDING", order.paymentStatus)
        // An unpaid order grants no membership.
        assertTrue(user.memberships.isEmpty())
    }
}
