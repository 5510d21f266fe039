/*
 * Checks unit study: the test opens the unit list of a chosen course and checks the first unit's
 * words and their order. It switches to Unit 2 and toggles the sort between ascending and
 * descending. Then it covers the translations, filters to words being learned (there are none) and
 * back to all, and starts learning at a tapped word. The private helper reads the words' on-screen
 * order from their semantics bounds, so the assertions check vertical order, not just presence.
 */
package com.beltezo.sx_dictionary.features.study.ui.screen.units

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.beltezo.sx_dictionary.MainActivity
import com.beltezo.sx_dictionary.ReplacementServerRule
import com.beltezo.sx_dictionary.features.auth.ui.waitForText
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.becomeMember
import com.beltezo.sx_dictionary.features.study.ui.screen.study_main.chooseCourse
import com.beltezo.sx_dictionary.features.sync.DictionaryDownloadedRule
import com.beltezo.sx_dictionary.features.sync.signedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Unit study: the course's units, each unit's word list (cover modes, sort, filter), learning started from a word of it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class UnitWordListTest {
    /**
     * Order 0: the server is up before the dictionary rule and the activity.
     */
    @get:Rule(order = 0)
    val server = ReplacementServerRule()

    @get:Rule(order = 1)
    val dictionary = DictionaryDownloadedRule(server)

    /**
     * Launches MainActivity last.
     */
    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /** The words the list shows, top to bottom. */
    private fun shownWords(words: List<String>) = words
        .mapNotNull { w -> compose.onAllNodes(hasText(w)).fetchSemanticsNodes().firstOrNull()?.let { w to it.boundsInRoot.top } }
        .sortedBy { it.second }.map { it.first }

    @Test
    fun aUnitsWordsAreListedCoveredSortedFilteredAndLearningStartsAtTheWordTapped() {
        val user = compose.signedIn(server.server)
        // Unit study is opened after the membership is added.
        user.becomeMember()
        compose.chooseCourse("示例版", "三年级上册")
        compose.onNodeWithText("单元学").performClick()
        compose.onNodeWithText("单元学习").performScrollTo().performClick()

        compose.waitForText("三年级上册 - 选择单元")
        compose.waitForText("n. 苹果")
        val fruit = listOf("apple", "banana", "orange", "pear", "grape")
        // shownWords keeps the words that have a node, takes each one's top edge and sorts by it.
        // The list equals the input only if all five are shown in this order.
        assertEquals(fruit, shownWords(fruit))

        // Selecting the second unit replaces the first unit's words.
        compose.onNodeWithText("Unit 2 Animals").performClick()
        compose.waitForText("n. 猫")
        compose.onNodeWithText("n. 苹果").assertDoesNotExist()
        // The sort control shows its direction once the library order is selected.
        compose.onNodeWithText("词库顺序").performClick()
        compose.waitForText("升序 ↑")
        val animals = listOf("cat", "dog", "bird", "fish", "rabbit")
        assertEquals(animals, shownWords(animals))
        compose.onNodeWithText("升序 ↑").performClick()
        compose.waitForText("降序 ↓")
        // After the toggle, the same five words appear bottom to top.
        assertEquals(animals.reversed(), shownWords(animals))

        compose.onNodeWithText("遮盖翻译").performClick()
        compose.waitForText("dog")
        // Covering hides the meanings but keeps the English words.
        compose.onNodeWithText("n. 狗").assertDoesNotExist()
        compose.onNodeWithText("学习中").performClick()
        // Nothing has been studied yet, so the 学习中 filter shows its empty message.
        compose.waitForText("没有“学习中”的单词了")
        compose.onNodeWithText("全部").performClick()
        compose.waitForText("fish")

        // Selecting "fish" and then starting makes learning begin at that word instead of the
        // unit's first.
        compose.onNodeWithText("fish").performClick()
        compose.onNodeWithText("开始学习").performClick()
        compose.waitForText("We had fish for dinner.")
        compose.onNodeWithText("n. 鱼").assertExists()
        // The header counts within Unit 2's five words.
        compose.waitForText("Unit 2 Animals (1/5)")
    }
}
