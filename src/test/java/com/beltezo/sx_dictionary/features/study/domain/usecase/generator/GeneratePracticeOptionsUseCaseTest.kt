package com.beltezo.sx_dictionary.features.study.domain.usecase.generator

import com.beltezo.sx_dictionary.features.study.data.database.dao.openTestDatabase
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.DetailedWordDTOWithIndexes
import com.beltezo.sx_dictionary.features.study.data.repository.PronunciationRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.VocabularyRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The practice step's options: the word's first meaning and three other words' meanings, all in one form. */
@RunWith(RobolectricTestRunner::class)
class GeneratePracticeOptionsUseCaseTest {
    private val db = openTestDatabase()
    private val useCase = GeneratePracticeOptionsUseCase(VocabularyRepositoryImpl(db.vocabularyDao(), PronunciationRepositoryImpl(db.pronunciationDao())))

    @After
    fun close() = db.close()

    @Test
    fun theRightMeaningLooksLikeTheOthersAndNoMeaningIsOfferedTwice() = runBlocking {
        runBlocking {
            db.vocabularyDao().insertAll(
                listOf(word(1, "apple", "n. 苹果"), word(2, "pear", "n. 梨"), word(3, "happy", "adj. 快乐的；高兴的"), word(4, "today", "adv. 今天"), word(5, "crab apple", "n. 苹果"))
            )
        }
        val options = useCase(dto(1, "apple", "n. 苹果；苹果树"))

        assertEquals("苹果", options.single { it.isCorrectAnswer }.text)
        assertEquals(setOf("苹果", "梨", "快乐的", "今天"), options.map { it.text }.toSet())
        assertEquals(4, options.size)
        assertTrue(useCase(dto(2, "pear", " ")).isEmpty())
    }

    private fun word(id: Int, english: String, chinese: String) = VocabularyEntity(
        id, english, chinese, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, 0L, 0L
    )

    private fun dto(id: Int, english: String, chinese: String) = DetailedWordDTOWithIndexes(
        id, english, null, chinese, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null
    )
}
