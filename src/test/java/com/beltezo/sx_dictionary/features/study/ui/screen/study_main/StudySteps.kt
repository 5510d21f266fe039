package com.beltezo.sx_dictionary.features.study.ui.screen.study_main

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltezo.sx_dictionary.theAppsDatabase
import com.beltezo.sx_dictionary.features.sync.runUntil
import com.beltezo.sx_dictionary.features.sync.shows
import stubserver.AccountsArea
import java.time.LocalDate

/** Gives the user a valid membership on the server (the study tab's premium features check it). */
fun AccountsArea.User.becomeMember() {
    memberships += AccountsArea.Membership(1, "VIP会员", LocalDate.now().plusDays(30), true)
}

/** Waits for the automatic sync after sign-in (it brings the dictionary's rows). */
fun ComposeTestRule.afterTheAutomaticSync() = runUntil("the automatic sync after start") { shows("所有数据同步完成!") }

/** After the start's automatic sync, on the study tab: "浏览和选择词库", the version, then the course. */
fun ComposeTestRule.chooseCourse(version: String, course: String) {
    afterTheAutomaticSync()
    runUntil("the study tab") { shows("浏览和选择词库") }
    onNodeWithText("浏览和选择词库").performClick()
    runUntil("the versions") { shows(version) }
    onNodeWithText(version).performClick()
    runUntil("the courses") { shows(course) }
    onNodeWithText(course).performClick()
    runUntil("the plan on the study tab") { shows("今日计划") }
}

/** The first column of each row the query gives, as text. */
fun column(sql: String, vararg args: Any?): List<String?> {
    return theAppsDatabase().openHelper.readableDatabase.query(sql, args).use { c ->
        buildList { while (c.moveToNext()) add(c.getString(0)) }
    }
}
