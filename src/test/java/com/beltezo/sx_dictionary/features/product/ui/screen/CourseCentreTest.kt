package com.beltezo.sx_dictionary.features.product.ui.screen

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The course centre: the "课程" tab of the main screen, its subject tabs and course lists, from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class CourseCentreTest {
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun theCourseTabListsTheServersSubjectTabsAndItsActiveHotAndSystemCourses() {
        compose.openCourseCentre()
        compose.waitForText("春季特惠")

        // tabs: the app's own home tab, then the subjects the server shows in the app's tabs
        listOf("首页", "英语", "MBA", "考研").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("日语").assertDoesNotExist()

        listOf("热门课程", "英语词汇精讲课", "考研英语阅读", "系统课", "英语语法入门", "MBA逻辑专项训练").forEach { compose.scrollTo(it) }

        compose.onNodeWithText("MBA").performClick()
        compose.waitForText("全部MBA课程")
        compose.onNodeWithText("MBA管理综合基础").assertExists()
        compose.onNodeWithText("MBA逻辑专项训练").assertExists()
        compose.onNodeWithText("英语词汇精讲课").assertDoesNotExist()
    }
}
