/*
 * Exercises the signed-in profile's account actions end to end, against the replacement server's
 * accounts area. Each test seeds a user with learners on the server, signs in through the UI, acts
 * on the profile's screens, then checks both the UI and the server's stored state (passwords,
 * learner lists, deleted users). The captcha and SMS steps read their codes back from the server:
 * the captcha from lastCaptchaCode, and the SMS code from smsCodeSentTo or the server log.
 * Wrong-input cases use otherThan to build a code that is certain to differ from the one sent. One
 * test writes directly to the app's database while a dialog is open, to check what the dialog
 * keeps.
 */
package com.beltezo.sx_dictionary.features.profile.ui

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.theAppsDatabase
import com.beltezo.sx_dictionary.features.auth.ui.signInAndOpenProfile
import com.beltezo.sx_dictionary.features.auth.ui.smsCodeSentTo
import com.beltezo.sx_dictionary.features.auth.ui.waitFor
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.AccountsArea

/** The account actions of the signed-in profile (profile_flow). */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * Order 0 makes the server the outer rule, so it is running before the activity starts.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use reads the current server's accounts area.
     */
    private val accounts get() = server.server.accounts

    @Test
    fun switchingTheLearnerAccountWithThePasswordShowsTheOtherLearnerOnTheProfile() {
        // pickTheSecondLearner leaves the switch dialog open for 妹妹. Only after that can the
        // password option be chosen.
        pickTheSecondLearner("13700001111")
        compose.onNodeWithText("密码验证").performClick()
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("pass1234")
        compose.onNodeWithText("确认").performClick()

        // In the test data, the main account label ends with the phone's last four digits:
        // 13700001111 shows 用户1111.
        compose.waitForText("主账号：用户1111")
        compose.waitForText("妹妹")
        // The profile now shows only the switched-to learner.
        compose.onNodeWithText("哥哥").assertDoesNotExist()
    }

    @Test
    fun anAddedLearnerAccountIsListedAtOnceAndTheThirdLeavesNoRoomForMore() {
        // Starts with two learners. The third one, added through the UI, reaches the limit at
        // which the add button goes away.
        val user = accounts.addUser("13700002222", "pass1234").also {
            accounts.addSubAccount(it, "哥哥")
            accounts.addSubAccount(it, "妹妹")
        }
        compose.signInAndOpenProfile("13700002222", "pass1234", "哥哥")
        compose.onNodeWithText("管理学习账号").performClick()
        // Waiting on the content description covers the time the learner list takes to load.
        compose.waitFor(hasContentDescription("添加新的子账号"))
        compose.onNodeWithContentDescription("添加新的子账号").performClick()
        compose.waitForText("填写子账号信息")
        compose.onNode(hasSetTextAction() and hasText("昵称 (必填)")).performTextInput("弟弟")
        compose.onNode(hasSetTextAction() and hasText("年级 (选填)")).performTextInput("二年级")
        compose.onNodeWithText("提交").performScrollTo().performClick()

        // 弟弟 also appears in the text field it was typed into. Excluding editable nodes waits for
        // the list entry instead.
        compose.waitFor(hasText("弟弟") and !hasSetTextAction())
        compose.onNodeWithText("哥哥").assertExists()
        // With three learners the add button is no longer offered.
        compose.onNodeWithContentDescription("添加新的子账号").assertDoesNotExist()
        // The server keeps learners in the order they were added. The seeded learners have no
        // grade; only 弟弟 has the grade typed in.
        assertEquals(listOf("哥哥" to null, "妹妹" to null, "弟弟" to "二年级"), user.subAccounts.map { it.nickname to it.grade })
    }

    @Test
    fun changingThePasswordBySmsCodeAfterSwitchingAccountLetsTheNewPasswordSignIn() {
        // Two users: the first is signed in, then swapped for the second through 切换账号.
        accounts.addUser("13700003330", "pass1234").also { accounts.addSubAccount(it, "姐姐") }
        val user = accounts.addUser("13700003333", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        compose.signInAndOpenProfile("13700003330", "pass1234", "姐姐")
        // 切换账号 signs out to the guest profile, which shows 登录 / 注册.
        compose.onNodeWithText("切换账号").performClick()
        compose.waitForText("登录 / 注册")
        // Not a fresh start, so the block walks from the guest profile to the password login:
        // back, then the 我的 tab, then a wait for 密码登录.
        compose.signInAndOpenProfile("13700003333", "pass1234", "哥哥") {
            compose.onNodeWithContentDescription("返回").performClick()
            compose.onNodeWithText("我的").performClick()
            compose.waitForText("密码登录")
        }
        compose.waitForText("主账号：用户3333")
        compose.onNodeWithText("修改密码").performScrollTo().performClick()
        // The captcha image (点击刷新) must be shown before lastCaptchaCode holds the code for this
        // screen.
        compose.waitFor(hasContentDescription("点击刷新"))
        compose.onNode(hasSetTextAction() and hasText("新密码")).performTextInput("newpass99")
        compose.onNode(hasSetTextAction() and hasText("确认新密码")).performTextInput("newpass99")
        // The server's most recent captcha. It is null until a captcha has been served, so the
        // wait above has to come first.
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        // The 60s countdown shows that the server accepted the captcha and sent the SMS.
        compose.waitForText("60s")
        // Reads the code the server sent to this phone, so the test never guesses it.
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(server.server.smsCodeSentTo("13700003333"))
        compose.onNodeWithText("确认修改").performScrollTo().performClick()

        compose.waitForText("主账号：用户3333")
        // The toast is checked only after the profile is back, by which time the change has gone
        // through.
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        // Checks the password the server stores, not just the UI.
        assertEquals("newpass99", user.password)
    }

    @Test
    fun deletingTheAccountBySmsCodeRemovesItFromTheServerAndSignsOut() {
        accounts.addUser("13700004444", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        compose.signInAndOpenProfile("13700004444", "pass1234", "哥哥")
        compose.onNodeWithText("注销账户").performScrollTo().performClick()
        compose.waitFor(hasContentDescription("点击刷新"))
        // The phone shows masked: its first three and last four digits, so 13700004444 shows
        // 137****4444.
        compose.waitForText("绑定手机号：137****4444")
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("60s")
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(server.server.smsCodeSentTo("13700004444"))
        // onNode requires one match: the screen's only toggleable node is ticked before
        // confirming.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("确认注销").performScrollTo().performClick()

        compose.waitForText("密码登录")
        // userByPhone returns null once the server no longer holds the account.
        assertNull(accounts.userByPhone("13700004444"))
    }

    @Test
    fun aSwitchWithAWrongPasswordIsRefusedAndTheLearnerStays() {
        pickTheSecondLearner("13700005555")
        compose.onNodeWithText("密码验证").performClick()
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("wrong999")
        compose.onNodeWithText("确认").performClick()

        // The refusal message has more text around 密码错误, hence the substring match.
        compose.waitFor(hasText("密码错误", substring = true))
        // Cancel, then back, to show that the profile still has 哥哥 as its learner.
        compose.onNodeWithText("取消").performClick()
        compose.onNodeWithContentDescription("返回").performClick()
        compose.waitForText("主账号：用户5555")
        compose.waitForText("哥哥")
    }

    @Test
    fun theSwitchDialogKeepsItsCaptchaAndCountdownWhenTheLearnerListChanges() {
        // The switch dialog's captcha (刷新) must be loaded before sendCode types it in.
        val user = pickTheSecondLearner("13700008888")
        compose.waitFor(hasContentDescription("刷新"))
        sendCode()

        // the learner list changes behind the open dialog, as a sync that renames a learner makes it
        theAppsDatabase().openHelper.writableDatabase.execSQL(
            "UPDATE sub_users SET sub_user_nickname = ? WHERE sub_user_id = ?",
            arrayOf("大哥", user.subAccounts.first { it.nickname == "哥哥" }.id)
        )
        // The renamed learner shows up in the open dialog, so the list did change underneath it.
        compose.waitForText("大哥")
        // The captcha is still there, and 获取验证码 is absent because the countdown still replaces it.
        compose.onNode(hasContentDescription("刷新")).assertExists()
        compose.onNodeWithText("获取验证码").assertDoesNotExist()
    }

    @Test
    fun aWrongSmsCodeChangesNoPasswordAndDeletesNoAccount() {
        // One user for both halves: a failed password change, then a failed deletion.
        val user = accounts.addUser("13700007777", "pass1234").also { accounts.addSubAccount(it, "哥哥") }
        compose.signInAndOpenProfile("13700007777", "pass1234", "哥哥")

        compose.onNodeWithText("修改密码").performScrollTo().performClick()
        compose.waitFor(hasContentDescription("点击刷新"))
        compose.onNode(hasSetTextAction() and hasText("新密码")).performTextInput("newpass99")
        compose.onNode(hasSetTextAction() and hasText("确认新密码")).performTextInput("newpass99")
        // The real code, kept so that otherThan can build a wrong one.
        val code = sendCode()
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(otherThan(code))
        compose.onNodeWithText("确认修改").performScrollTo().performClick()
        compose.waitForText("短信验证码错误")
        // The server's password is unchanged after the refused code.
        assertEquals("pass1234", user.password)

        compose.onNodeWithContentDescription("返回").performClick()
        compose.waitForText("主账号：用户7777")
        compose.onNodeWithText("注销账户").performScrollTo().performClick()
        compose.waitFor(hasContentDescription("点击刷新"))
        // the code sent for the password is still unused, but a wrong one is refused
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(otherThan(code))
        // The one toggleable node is ticked, so only the SMS code is wrong.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("确认注销").performScrollTo().performClick()
        compose.waitForText("短信验证码错误")
        // The server still holds the same user.
        assertEquals(user, accounts.userByPhone("13700007777"))
    }

    /** Signs in a user with the learners 哥哥 and 妹妹 and picks 妹妹 on 管理学习账号, which opens the switch dialog. */
    private fun pickTheSecondLearner(phone: String): AccountsArea.User {
        // Two learners, so that the learner list has one to switch to.
        val user = accounts.addUser(phone, "pass1234").also {
            accounts.addSubAccount(it, "哥哥")
            accounts.addSubAccount(it, "妹妹")
        }
        compose.signInAndOpenProfile(phone, "pass1234", "哥哥")
        compose.onNodeWithText("管理学习账号").performClick()
        compose.waitForText("妹妹")
        compose.onNodeWithText("妹妹").performClick()
        compose.waitForText("切换学习账号")
        return user
    }

    /** Types the captcha shown, taps "获取验证码" and returns the code the server sent. */
    private fun sendCode(): String {
        // Needs the captcha already shown on screen; callers wait for it first.
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("60s")
        // Takes the last log line starting with "SMS to ", and the text after its ": " is the
        // code. For example, "SMS to x: 123456" gives "123456".
        return server.server.log.last { it.startsWith("SMS to ") }.substringAfter(": ")
    }

    /**
     * Adds 1 and wraps at a million, then pads to six digits: "000123" gives "000124", and
     * "999999" gives "000000". The code must be numeric, or toInt throws.
     */
    private fun otherThan(code: String) = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
}
