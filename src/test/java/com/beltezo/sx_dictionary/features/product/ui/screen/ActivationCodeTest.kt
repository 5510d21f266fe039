/*
 * Checks redeeming activation codes from the profile. Each test creates the user, and any code, on
 * the server, drives the activation screen through activate, then inspects the server's codes,
 * orders and allocations. activate signs in as 哥哥, opens 激活码 from the profile and submits the code
 * in the screen's only text field.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.issueActivationCode
import com.beltezo.sx_dictionary.features.auth.ui.signInAndOpenProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** "激活码" (activation_code_screen): a code the server issued activates its product for the signed-in user, once. */
@RunWith(RobolectricTestRunner::class)
class ActivationCodeTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Getters over the rule's server, read at each use.
     */
    private val accounts get() = server.server.accounts
    private val products get() = server.server.products

    private fun activate(code: String) {
        compose.signInAndOpenProfile("13700008888", "pass1234", "哥哥")
        compose.waitForText("激活码")
        compose.onNodeWithText("激活码").performScrollTo().performClick()
        // 立即激活 appearing shows the activation screen is open. onNode(hasSetTextAction()) then
        // needs the screen to have exactly one text field.
        compose.waitForText("立即激活")
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNodeWithText("立即激活").performClick()
    }

    @Test
    fun anIssuedCodeActivatesTheMembershipAsAPaidOrderAndIsUsedUp() {
        val user = accounts.addUser("13700008888", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        val code = products.issueActivationCode(202)

        activate(code)

        compose.waitForText("激活成功：年度会员")
        // The redeemed code is removed from the server's code set, so it cannot be used twice.
        assertFalse(code in products.activationCodes)
        val order = products.orders.values.single()
        assertEquals(user.id, order.userId)
        assertEquals("PAID", order.paymentStatus)
        // BigDecimal.equals compares scale too, so the amount must be exactly 0.00, not 0.
        assertEquals(BigDecimal("0.00"), order.amount)
        // The order yields one active allocation of the membership for this user, and the user
        // record lists it.
        assertEquals(listOf("年度会员" to "ACTIVE"), products.allocations.filter { it.userId == user.id }.map { it.product.name to it.status })
        assertEquals(listOf("年度会员"), user.memberships.map { it.productName })
    }

    @Test
    fun aCodeTheServerDoesNotHoldIsRefusedAndActivatesNothing() {
        accounts.addUser("13700008888", "pass1234").also { accounts.addSubAccount(it, "哥哥") }

        // A code the server never issued.
        activate("SX-NOTISSUED")

        compose.waitForText("激活码无效或已被使用")
        // A refused code creates neither an order nor an allocation.
        assertTrue(products.orders.isEmpty())
        assertTrue(products.allocations.isEmpty())
    }
}
