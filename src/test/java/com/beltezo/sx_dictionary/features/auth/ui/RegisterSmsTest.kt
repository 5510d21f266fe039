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
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: sign-up by SMS code on register_sms_screen (login screen -> "注册新账号"). */
@RunWith(RobolectricTestRunner::class)
class RegisterSmsTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun registeringBySmsCodeSignsTheNewAccountInWithItsLearnerAccount() {
        compose.openLoginScreen()
        compose.onNodeWithText("注册新账号").performClick()
        compose.waitForText("点击加载")
        compose.onNode(hasSetTextAction() and hasText("手机号")).performTextInput("13800001234")
        compose.onNodeWithText("点击加载").performClick()
        compose.waitFor(hasContentDescription("点击刷新"))
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(server.server.accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("60s")
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(server.server.smsCodeSentTo("13800001234"))
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("secret123")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("完成").performScrollTo().performClick()

        compose.waitForText("我的")
        compose.onNodeWithText("我的").performClick()
        compose.waitForText("学员1234")
        compose.onNodeWithText("主账号：用户1234").assertExists()
        val user = server.server.accounts.userByPhone("13800001234")!!
        assertEquals("secret123", user.password)
        assertEquals(listOf("学员1234"), user.subAccounts.map { it.nickname })
    }
}
