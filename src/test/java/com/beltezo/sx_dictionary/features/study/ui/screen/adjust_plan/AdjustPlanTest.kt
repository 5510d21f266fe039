package com.beltezo.sx_dictionary.features.study.ui.screen.adjust_plan

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.features.auth.ui.smsCodeSentTo
import com.beltezo.sx_dictionary.features.auth.ui.waitFor
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.becomeMember
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.chooseCourse
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.column
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.runUntil
import com.beltezo.sx_dictionary.features.sync.signedIn
import org.junit.Assert.assertEquals
import stubserver.AccountsArea
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Adjust plan ("调整计划"): a new daily word count is saved only after the password or the text-message code has been checked by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class AdjustPlanTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSavesTheNewDailyCount() {
        val user = fiveWordsADayAskedToSave()
        compose.onNode(hasSetTextAction() and hasText("密码")).performTextInput("wrong")
        compose.onNodeWithText("确认保存").performClick()
        compose.waitForText("密码错误，请重新输入")
        val learner = user.subAccounts.single().id
        assertEquals(listOf("10"), column("SELECT words_per_day FROM vocabulary_plan WHERE sub_user_id = ?", learner))

        compose.onNode(hasSetTextAction() and hasText("密码")).performTextReplacement("pass1234")
        compose.onNodeWithText("确认保存").performClick()
        compose.runUntil("the saved plan") { column("SELECT words_per_day FROM vocabulary_plan WHERE sub_user_id = ?", learner) == listOf("5") }
        compose.waitForText("今日计划")
    }

    @Test
    fun byTextMessageOnlyTheCodeSentToThePhoneSavesTheNewDailyCount() {
        val user = fiveWordsADayAskedToSave()
        compose.onNodeWithText("短信验证").performClick()
        compose.waitFor(hasContentDescription("刷新验证码"))
        compose.onNode(hasSetTextAction() and hasText("图形验证码")).performTextInput(server.server.accounts.lastCaptchaCode!!)
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("60s")
        val sent = server.server.smsCodeSentTo(user.phone)
        // digits, but not the code that was sent
        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextInput(sent.dropLast(1) + (sent.last().digitToInt() + 1) % 10)
        compose.onNodeWithText("确认保存").performClick()
        compose.waitForText("验证码错误")
        val learner = user.subAccounts.single().id
        assertEquals(listOf("10"), column("SELECT words_per_day FROM vocabulary_plan WHERE sub_user_id = ?", learner))

        compose.onNode(hasSetTextAction() and hasText("短信验证码")).performTextReplacement(sent)
        compose.onNodeWithText("确认保存").performClick()
        compose.runUntil("the saved plan") { column("SELECT words_per_day FROM vocabulary_plan WHERE sub_user_id = ?", learner) == listOf("5") }
    }

    /** A signed-in member's plan for 三年级上册, set from 10 to 5 new words a day; saving it asks who the user is. */
    private fun fiveWordsADayAskedToSave(): AccountsArea.User {
        val user = compose.signedIn(server.server)
        user.becomeMember()
        compose.chooseCourse("示例版", "三年级上册")
        compose.onNodeWithText("调整计划").performScrollTo().performClick()
        // the plan and the course's counts loaded
        compose.waitForText("总词数 10 · 待学新词 10")
        compose.onNodeWithText("10 个").assertExists()

        compose.onNode(hasProgressBar()).performSemanticsAction(SemanticsActions.SetProgress) { it(5f) }
        compose.waitForText("5 个")
        compose.onNodeWithText("保存计划").performClick()
        compose.waitForText("身份验证")
        return user
    }

    private fun hasProgressBar() = androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo)
}
