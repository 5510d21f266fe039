/*
 * Checks the unit-word DAO: words of a unit in mapping sort order, with their meanings and example
 * id lists, and lookups between words, units and courses. The catalogue rows are written as raw
 * SQL, and the words and mappings go through the DAOs. Unit 10 holds apple and book, unit 11 holds
 * cat (both in grade 7), and unit 12 holds dog (in grade 8). The example lists are stored in the
 * mapping as comma-separated id strings.
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.beltezo.sx_dictionary.database.AppDatabase
import com.beltezo.sx_dictionary.features.study.data.database.entities.UnitWordMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VocabularyEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnitWordDaoTest {
    /**
     * A fresh in-memory database per test instance; the DAO comes from it.
     */
    private val db = openTestDatabase()
    private val dao = db.unitWordDao()

    @After
    fun close() = db.close()

    @Test
    fun unitWordsComeInSortOrderWithTheirMeaningsAndExamples() = runBlocking {
        // Version 1 has grades 7 and 8. Units 10 and 11 are in grade 7, and unit 12 is in grade 8.
        db.execSql(
            "INSERT INTO word_version (version_id, version_name, sort_order, created_at, updated_at) VALUES (1, '人教版', 1, 0, 0)",
            "INSERT INTO grade (grade_id, version_id, grade_name, sort_order, price, created_at, updated_at) VALUES (7, 1, '七年级上', 1, 0, 0, 0)",
            "INSERT INTO grade (grade_id, version_id, grade_name, sort_order, price, created_at, updated_at) VALUES (8, 1, '八年级上', 2, 0, 0, 0)",
            "INSERT INTO lesson (id, grade_id, lesson_name, unit_number, sort_order, created_at, updated_at) VALUES (10, 7, 'Unit 1', 1, 1, 0, 0)",
            "INSERT INTO lesson (id, grade_id, lesson_name, unit_number, sort_order, created_at, updated_at) VALUES (11, 7, 'Unit 2', 2, 2, 0, 0)",
            "INSERT INTO lesson (id, grade_id, lesson_name, unit_number, sort_order, created_at, updated_at) VALUES (12, 8, 'Unit 1', 1, 1, 0, 0)"
        )
        db.vocabularyDao().insertAll(listOf(word(1, "apple", "n. 苹果"), word(2, "book", "n. 书"), word(3, "cat", "n. 猫"), word(4, "dog", "n. 狗")))
        // Apple has example 100, and book has 101 and 102.
        db.execSql(
            "INSERT INTO vocabulary_examples (example_id, english_sentence, chinese_translation, w_id, english_word, sort_order, created_at, updated_at) VALUES (100, 'An apple a day.', '一天一苹果。', 1, 'apple', 0, 0, 0)",
            "INSERT INTO vocabulary_examples (example_id, english_sentence, chinese_translation, w_id, english_word, sort_order, created_at, updated_at) VALUES (101, 'Open your book.', '打开你的书。', 2, 'book', 0, 0, 0)",
            "INSERT INTO vocabulary_examples (example_id, english_sentence, chinese_translation, w_id, english_word, sort_order, created_at, updated_at) VALUES (102, 'I read a book.', '我读一本书。', 2, 'book', 1, 0, 0)"
        )
        // In unit 10, apple has sort 2 and book sort 1, so book must come first. Cat and dog have
        // no example or meaning lists.
        dao.insertAll(
            listOf(
                mapping(1, wordId = 1, lessonId = 10, sortOrder = 2, examples = "100", chinese = "0"),
                mapping(2, wordId = 2, lessonId = 10, sortOrder = 1, examples = "101,102", chinese = "0"),
                mapping(3, wordId = 3, lessonId = 11, sortOrder = 0, examples = null, chinese = null),
                mapping(4, wordId = 4, lessonId = 12, sortOrder = 0, examples = null, chinese = null)
            )
        )

        val words = dao.getDetailedWordsByLessonId(10).first()
        // Mapping sort order decides the order, not the word id.
        assertEquals(listOf("book", "apple"), words.map { it.word })
        assertEquals(listOf("n. 书", "n. 苹果"), words.map { it.chineseMeaning })
        assertEquals(listOf("101,102", "100"), words.map { it.exampleIndexes })
        assertEquals(listOf(1, 2), words.map { it.sortOrder })
        // Ids in the same sort order: book (2), then apple (1).
        assertEquals(listOf(2, 1), dao.getWordIdsInLesson(10))
        // The examples come back in the order of their own sort_order, 0 then 1.
        assertEquals(listOf("Open your book.", "I read a book."), dao.getExamplesByIds(listOf(101, 102)).first().map { it.english })
        // The stored string "0" comes back as the list [0].
        assertEquals(listOf(0), dao.getSimpleWordsByLessonId(10).first().first().chineseIndexes)

        // One word looked up inside its unit, and the unit found from the word and its course.
        assertEquals("100", dao.getDetailedWordDTOForLesson(1, 10)?.exampleIndexes)
        // Word 3 is mapped only to unit 11, so the lookup in unit 10 gives null.
        assertEquals(null, dao.getDetailedWordDTOForLesson(3, 10))
        // Word 3 in course 7 is found in unit 11.
        assertEquals(11L, dao.findLessonIdForWordInCourse(3, 7))
        // A grade's words are those of its own units only.
        assertEquals(listOf(1, 2, 3), dao.getAllWordIdsForGrade(7).sorted())
        // Outside a unit a word's examples are all of its examples, listed as the callers split them.
        assertEquals("101,102", dao.getDetailedWordsByWord("BOOK").first().single().exampleIndexes?.split(",")?.sorted()?.joinToString(","))
    }

    /**
     * Only the id, the English word and the Chinese meaning are set; every other field is null or
     * 0.
     */
    private fun word(id: Int, english: String, chinese: String) = VocabularyEntity(
        id, english, chinese, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, 0L, 0L
    )

    /**
     * The argument order of UnitWordMappingEntity: id, word, Chinese indexes, example indexes,
     * unit, sort, timestamps.
     */
    private fun mapping(id: Long, wordId: Int, lessonId: Long, sortOrder: Int, examples: String?, chinese: String?) =
        UnitWordMappingEntity(id, wordId, chinese, examples, lessonId, sortOrder, 0L, 0L)
}

/** The database as the app opens it, on the test's application context. */
internal fun openTestDatabase(): AppDatabase =
    Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()

/**
 * Runs each statement in turn, with one execSQL call per statement and no bound parameters.
 */
internal fun AppDatabase.execSql(vararg statements: String) {
    val sqlite = openHelper.writableDatabase
    statements.forEach { sqlite.execSQL(it) }
}

/** One statement, its values bound as parameters. */
internal fun AppDatabase.execSqlWithArgs(sql: String, vararg args: Any?) = openHelper.writableDatabase.execSQL(sql, args)
