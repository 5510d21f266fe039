/*
 * Drives the SMS sign-up screen end to end through MainActivity against the in-process server held
 * by the server rule, then checks the server's records directly. Every case first goes through
 * openRegisterScreenWithCaptcha, which types the phone number and loads a captcha. The test then
 * reads the expected captcha and SMS code straight from the server's account state, so the UI and
 * the server work from the same values. Server-side setup, such as an activation code or an
 * existing user, is made before the screen opens. The expiry case moves the server's clock instead
 * of waiting.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.issueActivationCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up by SMS code on register_sms_screen (login screen -> "注册新账号"). */
@RunWith(RobolectricTestRunner::class)
class RegisterSmsTest {
    /**
     * Order 0 makes this the outer rule, so the server is up before the order 1 rule launches
     * MainActivity and stays up until the activity is torn down.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun registeringBySmsCodeSignsTheNewAccountInWithItsLearnerAccount() {
        openRegisterScreenWithCaptcha("13800001234")
        // lastCaptchaCode comes from the captcha the helper just loaded; the !! fails the test at
        // once if no captcha was generated.
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(server.server.accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        // The 60s countdown only shows once the SMS request succeeds, so waiting for it ensures
        // smsCodeSentTo has a code to return on the next line.
        compose.waitForText("60s")
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(server.server.smsCodeSentTo("13800001234"))
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("secret123")
        // onNode needs exactly one match, so this relies on the screen having a single toggleable
        // control; performScrollTo brings it into view before the click.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("完成").performScrollTo().performClick()

        compose.waitForText("我的")
        compose.onNodeWithText("我的").performClick()
        // The learner nickname and the main-account label are both built from the last four phone
        // digits: 13800001234 gives 学员1234 and 用户1234.
        compose.waitForText("学员1234")
        compose.waitForText("主账号：用户1234")
        val user = server.server.accounts.userByPhone("13800001234")!!
        assertEquals("secret123", user.password)
        // Sign-up creates exactly one learner account, and the password is stored as typed.
        assertEquals(listOf("学员1234"), user.subAccounts.map { it.nickname })
    }

    @Test
    fun anActivationCodeGivenAtSignUpHandsTheNewAccountItsProduct() {
        // The code is issued before the screen opens, so it already exists on the server when the
        // form is submitted.
        val code = server.server.products.issueActivationCode(101)
        openRegisterScreenWithCaptcha("13800004321")
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(server.server.accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("60s")
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(server.server.smsCodeSentTo("13800004321"))
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("secret123")
        compose.onNode(hasSetTextAction() and hasText("激活码")).performScrollTo().performTextInput(code)
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("完成").performScrollTo().performClick()

        compose.waitForText("我的")
        val user = server.server.accounts.userByPhone("13800004321")!!
        // single fails if sign-up produced no order, or more than one, for this user.
        val order = server.server.products.orders.values.single { it.userId == user.id }
        assertEquals(101L, order.product.id)
        assertEquals("PAID", order.paymentStatus)
        // The sign-up consumes the code, so it cannot be redeemed again.
        assertFalse(server.server.products.holdsActivationCode(code))
    }

    @Test
    fun aWrongCaptchaIsRefusedAndNoSmsIsSent() {
        openRegisterScreenWithCaptcha("13800005678")
        // the server's captchas never use 0
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput("0000")
        compose.onNodeWithText("获取验证码").performClick()

        compose.waitForText("图形验证码错误")
        // No log line starting with "SMS to " means the server sent no message after the wrong
        // captcha.
        assertTrue(server.server.log.none { it.startsWith("SMS to ") })
    }

    @Test
    fun aWrongAndThenAnExpiredSmsCodeAreRefusedAndNoAccountIsMade() {
        openRegisterScreenWithCaptcha("13800005678")
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(server.server.accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("60s")
        val code = server.server.smsCodeSentTo("13800005678")
        // Adding one modulo 1,000,000 and padding back to six digits always gives a different
        // six-digit code: 123456 becomes 123457, and 999999 wraps to 000000. toInt requires the
        // sent code to be all digits.
        val wrongCode = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(wrongCode)
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("secret123")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("完成").performScrollTo().performClick()
        compose.waitForText("短信验证码错误")

        // Setting the server's clock six minutes past now makes the correct code, entered next,
        // count as expired. The refusal asserted below depends on the code living less than six
        // minutes.
        val sentAt = System.currentTimeMillis()
        server.server.accounts.clock = { sentAt + 6 * 60 * 1000 }
        // Replacement rather than input, so the wrong code typed earlier is cleared instead of
        // appended to.
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextReplacement(code)
        compose.onNodeWithText("完成").performScrollTo().performClick()
        compose.waitForText("短信验证码已过期，请重新获取")

        // Neither refused attempt created a user for the number.
        assertNull(server.server.accounts.userByPhone("13800005678"))
    }

    @Test
    fun aPhoneThatAlreadyHasAnAccountIsRefused() {
        // The account exists before the screen opens, so the SMS step still succeeds and only the
        // final submit is refused.
        val existing = server.server.accounts.addUser("13800005678", "old12345")
        openRegisterScreenWithCaptcha("13800005678")
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(server.server.accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("60s")
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(server.server.smsCodeSentTo("13800005678"))
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("secret123")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("完成").performScrollTo().performClick()

        compose.waitForText("该手机号已注册")
        // The existing user keeps its old password, and no second user is added.
        assertEquals("old12345", existing.password)
        assertEquals(1, server.server.accounts.users.size)
    }

    /**
     * The phone number goes in before the captcha is loaded. Waiting for the 点击刷新 content
     * description confirms the image has arrived before callers read lastCaptchaCode.
     */
    private fun openRegisterScreenWithCaptcha(phone: String) {
        compose.openLoginScreen()
        compose.onNodeWithText("注册新账号").performClick()
        // 点击加载 is the captcha placeholder, so its appearance shows the register screen is open.
        compose.waitForText("点击加载")
        compose.onNode(hasSetTextAction() and hasText("手机号")).performTextInput(phone)
        compose.onNodeWithText("点击加载").performClick()
        compose.waitFor(hasContentDescription("点击刷新"))
    }
}
