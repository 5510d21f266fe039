/*
 * Checks the course-catalogue DAOs against a fresh in-memory Room database: stages, the versions
 * mapped to a stage, the courses of a version and stage, and the units of a course. The rows are
 * inserted out of the order the queries must return them in, so each ordering claim is really
 * tested. Flow-returning queries are read with first().
 */
package com.beltezo.sx_dictionary.features.study.data.database.dao

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.beltezo.sx_dictionary.database.AppDatabase
import com.beltezo.sx_dictionary.features.study.data.database.entities.EducationStageEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.GradeEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.LessonEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.VersionStageMappingEntity
import com.beltezo.sx_dictionary.features.study.data.database.entities.WordVersionEntity
import com.beltezo.sx_dictionary.features.study.data.remote.dto.VersionWithName
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseCatalogDaoTest {

    /**
     * A new database is built before each test and closed after it, so no rows carry over.
     */
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun stagesVersionsCoursesAndUnitsOfACourse() = runBlocking {
        // The stage ids and sort orders disagree: stage 2, 小学, sorts first.
        db.educationStageDao().insertAll(
            listOf(
                EducationStageEntity(1, "初中", 2, 0L, 0L),
                EducationStageEntity(2, "小学", 1, 0L, 0L),
            )
        )
        // Two versions; only 人教版 has an image path.
        db.wordVersionDao().insertAll(
            listOf(
                WordVersionEntity(10, "人教版", null, "img/pep.png", 1, 0L, 0L),
                WordVersionEntity(11, "外研版", null, null, 2, 0L, 0L),
            )
        )
        // Version 10 maps to stage 2 and version 11 to stage 1, so asking for stage 2 yields 人教版
        // alone.
        db.versionStageDao().insertAll(
            listOf(
                VersionStageMappingEntity(10, 2, 0L, 0L),
                VersionStageMappingEntity(11, 1, 0L, 0L),
            )
        )
        // Grade 101 is inserted before 100 and has the lower sort value. An id-ordered result is
        // therefore 100, 101. Grade 102 is in stage 1, so it must be left out.
        db.gradeDao().insertAll(
            listOf(
                GradeEntity(101, 10, 2, "三年级上册", 1, 0.0, 0L, 0L),
                GradeEntity(100, 10, 2, "三年级下册", 2, 0.0, 0L, 0L),
                GradeEntity(102, 10, 1, "七年级上册", 3, 0.0, 0L, 0L),
            )
        )
        // Unit 2 of grade 100 is inserted first. Lesson 1002 belongs to grade 101 and must not
        // appear among grade 100's units.
        db.lessonDao().insertAll(
            listOf(
                LessonEntity(1001L, 100, "Unit 2", 2, 2, 0L, 0L),
                LessonEntity(1000L, 100, "Unit 1", 1, 1, 0L, 0L),
                LessonEntity(1002L, 101, "Unit 1", 1, 1, 0L, 0L),
            )
        )

        // Stages come in sort_order, not id order.
        assertEquals(listOf("小学", "初中"), db.educationStageDao().getAllStages().first().map { it.stageName })
        // Only the versions mapped to the stage, with name and image.
        assertEquals(
            listOf(VersionWithName(10, "人教版", "img/pep.png")),
            db.versionStageDao().getVersionsWithNameByStage(2).first()
        )
        // The courses of that version and stage, by id; the other stage's course is not among them.
        assertEquals(
            listOf(100, 101),
            db.gradeDao().getGradesByVersionAndStage(10, 2).first().map { it.gradeId }
        )
        // The lookup is a Flow of a nullable grade, hence the safe call.
        assertEquals("三年级下册", db.gradeDao().getGradeById(100).first()?.gradeName)
        // The units of a course in unit order.
        assertEquals(
            listOf("Unit 1", "Unit 2"),
            db.lessonDao().getLessonsByGradeId(100).first().map { it.lessonName }
        )
        // Unlike the list queries, this lookup returns its row directly rather than as a Flow.
        assertEquals(1001L, db.lessonDao().getLessonById(1001L)?.lessonId)
    }
}
