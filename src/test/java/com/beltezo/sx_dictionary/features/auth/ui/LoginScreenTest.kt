/*
 * Drives the login screen through the real activity against a replacement server that each test
 * fills with its own accounts before launch. The server rule has order 0 so the server is up
 * before the activity rule (order 1) starts MainActivity. Tests cover sign-in by password and by
 * SMS code, two-step verification answered by SMS code or by password, the learner-account
 * chooser, an account with no learner accounts, and refused passwords. Captcha and SMS codes are
 * read back from the server rather than guessed.
 */
package com.beltezo.sx_dictionary.features.auth.ui

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in on login_screen (tab "我的" while signed out). */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, not a stored val: server.server is lateinit and is set only in the rule's
     * before(), so reading it while the test class is being built would throw.
     */
    private val accounts get() = server.server.accounts

    @Test
    fun signingInByPasswordShowsTheAccountOnTheProfile() {
        // A single learner account means no chooser appears, so submit() goes straight to the main
        // screen.
        accounts.addUser("13900002222", "pass1234").also { accounts.addSubAccount(it, "小明") }
        compose.openLoginScreen()
        compose.onNode(hasSetTextAction() and hasText("用户名/手机号")).performTextInput("13900002222")
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("pass1234")
        submit()

        compose.onNodeWithText("我的").performClick()
        compose.waitForText("小明")
        // The expected label ends in 2222, the phone's last four digits.
        compose.waitForText("主账号：用户2222")
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        accounts.addUser("13900002222", "pass1234").also { accounts.addSubAccount(it, "小明") }
        compose.openLoginScreen()
        compose.onNode(hasSetTextAction() and hasText("用户名/手机号")).performTextInput("13900002222")
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("pass12345")
        // The steps of submit() are done by hand here, because submit() would wait for a main
        // screen that never comes.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNode(hasText("登录") and hasClickAction()).performScrollTo().performClick()

        compose.waitForText("账号或密码错误")
        // The screen is still the login screen after the refusal.
        compose.onNodeWithText("密码登录").assertExists()
    }

    @Test
    fun signingInBySmsCodeUsesTheCodeTheServerSent() {
        // A null password makes the SMS code the only way in for this account.
        accounts.addUser("13900003333", null).also { accounts.addSubAccount(it, "小红") }
        compose.openLoginScreen()
        compose.onNodeWithText("验证码登录").performClick()
        compose.onNode(hasSetTextAction() and hasText("手机号")).performTextInput("13900003333")
        // The captcha image's description shows the captcha has loaded, so the server has issued
        // lastCaptchaCode and the !! below holds.
        compose.waitFor(hasContentDescription("点击刷新"))
        compose.onNode(hasSetTextAction() and hasText("验证码")).performTextInput(accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        // The 60s countdown shows the SMS request was accepted, so the server log already holds
        // the code that smsCodeSentTo reads.
        compose.waitForText("60s")
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(server.server.smsCodeSentTo("13900003333"))
        submit()

        compose.onNodeWithText("我的").performClick()
        compose.waitForText("小红")
    }

    @Test
    fun withTwoStepVerificationOnTheSmsCodeOfTheChallengeCompletesTheSignIn() {
        accounts.addUser("13900004444", "pass1234").also {
            it.twoFactor = true
            accounts.addSubAccount(it, "小刚")
        }
        compose.openLoginScreen()
        compose.onNode(hasSetTextAction() and hasText("用户名/手机号")).performTextInput("13900004444")
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("pass1234")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNode(hasText("登录") and hasClickAction()).performScrollTo().performClick()

        compose.waitForText("安全验证")
        // The challenge dialog loads its captcha only on "加载", and its image is described as "刷新",
        // not the login form's "点击刷新".
        compose.onNodeWithText("加载").performClick()
        compose.waitFor(hasContentDescription("刷新"))
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("60s")
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(server.server.smsCodeSentTo("13900004444"))
        compose.onNodeWithText("确认").performClick()

        // With two-step verification the sign-in finishes on the dialog's "确认", so submit() isn't
        // used.
        compose.waitForText("我的")
        compose.onNodeWithText("我的").performClick()
        compose.waitForText("小刚")
    }

    @Test
    fun withSeveralLearnerAccountsTheChosenOneIsSignedIn() {
        accounts.addUser("13900005555", "pass1234").also {
            accounts.addSubAccount(it, "哥哥", grade = "七年级")
            accounts.addSubAccount(it, "妹妹", grade = "三年级")
        }
        compose.openLoginScreen()
        compose.onNode(hasSetTextAction() and hasText("用户名/手机号")).performTextInput("13900005555")
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("pass1234")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNode(hasText("登录") and hasClickAction()).performScrollTo().performClick()

        compose.waitForText("选择学习账号")
        // The chooser lists each learner's grade as well as the name.
        compose.onNodeWithText("三年级").assertExists()
        compose.onNodeWithText("妹妹").performClick()

        compose.waitForText("我的")
        compose.onNodeWithText("我的").performClick()
        compose.waitForText("妹妹")
        // Only the chosen learner appears on the profile.
        compose.onNodeWithText("哥哥").assertDoesNotExist()
    }

    @Test
    fun withTwoStepVerificationAndSeveralLearnerAccountsTheChallengeClosesBeforeTheChoice() {
        accounts.addUser("13900008888", "pass1234").also {
            it.twoFactor = true
            accounts.addSubAccount(it, "哥哥")
            accounts.addSubAccount(it, "妹妹")
        }
        answerTheTwoStepChallengeByPassword("13900008888", "pass1234")

        compose.waitForText("选择学习账号")
        // The challenge dialog has closed before the chooser opens.
        compose.onNodeWithText("安全验证").assertDoesNotExist()
        compose.onNodeWithText("妹妹").performClick()
        compose.waitForText("我的")
    }

    @Test
    fun anAccountWithoutLearnerAccountsIsAskedToCreateOneAndStaysOnTheLoginScreen() {
        // No sub-account is added, which leads to the "需要创建账号" prompt instead of a sign-in.
        accounts.addUser("13900007777", "pass1234")
        compose.openLoginScreen()
        compose.onNode(hasSetTextAction() and hasText("用户名/手机号")).performTextInput("13900007777")
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("pass1234")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNode(hasText("登录") and hasClickAction()).performScrollTo().performClick()

        compose.waitForText("需要创建账号")
        compose.onNodeWithText("好的，返回选择").performClick()
        compose.onNodeWithText("密码登录").assertExists()
    }

    @Test
    fun aWrongPasswordInTheTwoStepDialogIsRefusedAndTheDialogStays() {
        accounts.addUser("13900006666", "pass1234").also {
            it.twoFactor = true
            accounts.addSubAccount(it, "小刚")
        }
        // Only the dialog gets "wrong999"; the sign-in before it still uses the right password.
        answerTheTwoStepChallengeByPassword("13900006666", "wrong999")

        compose.waitForText("密码错误")
        compose.onNodeWithText("安全验证").assertExists()
        // The "我的" tab is missing, so the main screen was not reached.
        compose.onNodeWithText("我的").assertDoesNotExist()
    }

    /** Signs in by password as a user with two-step verification and answers its challenge with [password]. */
    private fun answerTheTwoStepChallengeByPassword(phone: String, password: String) {
        compose.openLoginScreen()
        compose.onNode(hasSetTextAction() and hasText("用户名/手机号")).performTextInput(phone)
        // The first step always types "pass1234", so each caller must create its user with that
        // password; [password] goes only to the dialog.
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("pass1234")
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNode(hasText("登录") and hasClickAction()).performScrollTo().performClick()
        compose.waitForText("安全验证")
        compose.onNodeWithText("密码验证").performClick()
        // hasAnyAncestor(isDialog()) picks the dialog's field, since the login form's own "密码"
        // field is still in the tree behind the dialog and would also match.
        compose.onNode(hasSetTextAction() and hasText("密码") and hasAnyAncestor(isDialog())).performTextInput(password)
        compose.onNodeWithText("确认").performClick()
    }

    /** Ticks the terms box, taps "登录" and waits for the main screen. */
    private fun submit() {
        // The only toggleable node is the terms box; performScrollTo brings it and "登录" into view
        // before the clicks.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNode(hasText("登录") and hasClickAction()).performScrollTo().performClick()
        compose.waitForText("我的")
    }
}
