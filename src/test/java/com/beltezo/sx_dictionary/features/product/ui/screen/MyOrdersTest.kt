/*
 * Creates orders for a user and for another user on the server, then opens 我的订单 as the first user.
 * The tests check which orders the list and its 待支付 tab show, and that deleting the pending order
 * marks it deleted on the server. openMyOrders signs in as 哥哥 and opens the screen from the
 * profile. Each test waits for the paid order's number before asserting, so the list has loaded.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.markPaid
import com.beltezo.sx_dictionary.features.auth.ui.signInAndOpenProfile
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "我的订单" (profile_orders_screen): the signed-in user's orders as the server holds them; a pending one can be deleted. */
@RunWith(RobolectricTestRunner::class)
class MyOrdersTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val accounts get() = server.server.accounts
    private val products get() = server.server.products

    private fun openMyOrders() {
        compose.signInAndOpenProfile("13700006666", "pass1234", "哥哥")
        compose.waitForText("我的订单")
        compose.onNodeWithText("我的订单").performScrollTo().performClick()
    }

    @Test
    fun myOrdersListsTheUsersOrdersAndDeletingAPendingOneDeletesItOnTheServer() {
        val user = accounts.addUser("13700006666", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        // Three orders: one left unpaid, one paid, and one belonging to a different user, which
        // must never appear.
        val pending = products.placeOrder(user, 103)
        val paid = products.placeOrder(user, 101).also { products.markPaid(it.id) }
        val othersOrder = products.placeOrder(accounts.addUser("13700007777", "pass1234"), 105)

        openMyOrders()
        // Order numbers are matched against the server's ids, so these lines check the list
        // against server data.
        compose.waitForText("订单号：${paid.id}")
        compose.scrollTo("订单号：${pending.id}")
        compose.onNodeWithText("订单号：${othersOrder.id}").assertDoesNotExist()
        // Both amounts must appear; the second may need a scroll to reach.
        compose.onNodeWithText("实付：¥199.00").assertExists()
        compose.scrollTo("实付：¥399.00")

        // only the pending order offers deletion
        compose.scrollTo("删除")
        // onNodeWithText needs exactly one match, so only one 删除 may be on screen.
        compose.onNodeWithText("删除").performClick()
        // Waits for the pending order to leave the list; the paid one must still be there
        // afterwards.
        compose.waitUntilTrue { compose.onAllNodesWithText("订单号：${pending.id}").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("订单号：${paid.id}")
        // These are the deleted flags on the server's order objects, and only the pending order's
        // flag is set.
        assertTrue(pending.deleted)
        assertFalse(paid.deleted)
    }

    @Test
    fun thePendingTabListsOnlyTheOrdersAwaitingPayment() {
        val user = accounts.addUser("13700006666", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        val pending = products.placeOrder(user, 103)
        val paid = products.placeOrder(user, 101).also { products.markPaid(it.id) }

        openMyOrders()
        compose.waitForText("订单号：${paid.id}")
        // hasClickAction narrows the nodes reading 待支付 to the clickable one, because onNode needs
        // exactly one match.
        compose.onNode(hasText("待支付") and hasClickAction()).performClick()

        // Under this tab the paid order leaves the list while the pending one stays.
        compose.waitUntilTrue { compose.onAllNodesWithText("订单号：${paid.id}").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("订单号：${pending.id}")
    }
}
