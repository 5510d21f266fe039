package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow

import com.beltezo.sx_dictionary.features.study.config.StudyConfig
import com.beltezo.sx_dictionary.features.study.config.StudyIntensity
import com.beltezo.sx_dictionary.features.study.data.database.dao.openTestDatabase
import com.beltezo.sx_dictionary.features.study.data.repository.StudentLearningStatsRepositoryImpl
import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.CycleScoreCalculator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A word cycle passes when the weighted score of the activities logged for it reaches the threshold (standard: 70 of
 * 100; spelling weighs 1.5, picking the meaning 1.0, arranging the parts 0.6, reading aloud 0.3), and never when the
 * learner ends it as failed.
 */
@RunWith(RobolectricTestRunner::class)
class CycleSuccessTest {
    private val db = openTestDatabase()
    private val stats = StudentLearningStatsRepositoryImpl(db.studentLearningStatsDao())
    private val summarize = SummarizeWordCycleUseCase(stats, CycleScoreCalculator())
    private val checkCycle = CheckCycleSuccessUseCase(summarize)
    private val config = StudyConfig.fromIntensity(StudyIntensity.STANDARD)

    @After
    fun close() = db.close()

    private fun cycle(id: String, vararg answers: Pair<LearningStep, Boolean>): String = runBlocking {
        answers.forEach { (step, right) ->
            stats.logStat(101, 1, 1, step.activityTypeId, if (right) 1.0 else 0.0, 0.0, System.currentTimeMillis(), 3, id)
        }
        id
    }

    @Test
    fun theWeightedScoreDecidesAgainstTheThreshold() = runBlocking {
        // a wrong spelling outweighs a right meaning and right parts: 1.6 / 3.1
        val wrongSpelling = cycle("c1", LearningStep.PRACTICE to true, LearningStep.BREAKDOWN to true, LearningStep.SPELL to false)
        // a wrong meaning is outweighed by right reading, parts and spelling: 2.4 / 3.4
        val wrongMeaning = cycle("c2", LearningStep.READ to true, LearningStep.PRACTICE to false, LearningStep.BREAKDOWN to true, LearningStep.SPELL to true)

        assertEquals(0.516, summarize(wrongSpelling, config)!!.finalScore, 0.001)
        assertFalse(checkCycle(wrongSpelling, null, config))
        assertEquals(0.706, summarize(wrongMeaning, config)!!.finalScore, 0.001)
        assertTrue(checkCycle(wrongMeaning, null, config))
        assertTrue(checkCycle(wrongMeaning, true, config))
    }

    @Test
    fun aCycleEndedAsFailedOrWithNothingLoggedDoesNotPass() = runBlocking {
        val allRight = cycle("c3", LearningStep.PRACTICE to true, LearningStep.SPELL to true)

        assertFalse(checkCycle(allRight, false, config))
        assertNull(summarize("none", config))
        assertFalse(checkCycle("none", true, config))
    }
}
