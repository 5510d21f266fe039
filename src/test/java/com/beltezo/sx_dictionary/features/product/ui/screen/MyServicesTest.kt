/*
 * Gives a user two learner accounts and one paid course on the server, opens 我的服务 as 哥哥, and
 * assigns the course to 妹妹 through the assign dialog. The test then checks both the screen and the
 * server's single allocation.
 */
package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.markPaid
import com.beltezo.sx_dictionary.features.auth.ui.signInAndOpenProfile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "我的服务" (profile_services_screen): what the user bought, and handing a course to one learner account. */
@RunWith(RobolectricTestRunner::class)
class MyServicesTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val accounts get() = server.server.accounts
    private val products get() = server.server.products

    @Test
    fun aBoughtCourseIsAssignedToTheChosenLearnerAccount() {
        val user = accounts.addUser("13700009999", "pass1234")
        accounts.addSubAccount(user, "哥哥")
        val sister = accounts.addSubAccount(user, "妹妹")
        // One paid order yields the single allocation read at the end.
        products.placeOrder(user, 101).also { products.markPaid(it.id) }

        compose.signInAndOpenProfile("13700009999", "pass1234", "哥哥")
        compose.waitForText("我的服务")
        compose.onNodeWithText("我的服务").performScrollTo().performClick()
        compose.waitForText("英语词汇精讲课")
        // Before anything is assigned, the course shows one assignable seat out of one.
        compose.onNodeWithText("可分配: 1/1").assertExists()
        compose.onNodeWithText("分配").performClick()
        compose.waitForText("分配给学习账号")
        // the dialog lists the learner accounts once they have loaded
        compose.waitForText("妹妹")
        // Picking 妹妹 rather than the signed-in 哥哥 shows that assignment is not limited to the
        // current learner.
        compose.onNodeWithText("妹妹").performClick()

        compose.waitForText("已分配给：妹妹")
        // Once the course is assigned, its 分配 button is gone.
        compose.onNodeWithText("分配").assertDoesNotExist()
        val allocation = products.allocations.single()
        assertEquals("ACTIVE", allocation.status)
        // The allocation is ACTIVE and holds exactly the sister's id.
        assertEquals(listOf(sister.id), allocation.subUserIds)
    }
}
