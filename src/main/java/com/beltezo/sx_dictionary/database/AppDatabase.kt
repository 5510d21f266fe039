/*
 * Declares the database's DAO surface. It lists one abstract accessor per DAO, covering users,
 * sub-users and the study tables: stages, grades, vocabulary, plans, statistics, lessons,
 * examples, pronunciations and per-word status. The class extends RoomDatabase and implements
 * nothing itself, so a concrete subclass supplies each DAO and callers reach DAOs only through an
 * instance of it.
 */
package com.beltezo.sx_dictionary.database

import androidx.room.RoomDatabase
import com.beltezo.sx_dictionary.features.study.data.database.dao.ActivityTypeDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.EducationStageDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.ExampleDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.GradeDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.LearningPlanDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.LessonDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.PlanWordMappingDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.PronunciationDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.StatisticsDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.StudentLearningStatsDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.UnitWordDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.VersionStageDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.VocabularyDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordLastStatusDao
import com.beltezo.sx_dictionary.features.study.data.database.dao.WordVersionDao
import com.beltezo.sx_dictionary.features.user.data.database.dao.SubUserDao
import com.beltezo.sx_dictionary.features.user.data.database.dao.UserDao

/**
 * Every member is abstract, so this class can only be used through a subclass that builds the DAO
 * objects and binds them to the tables.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun subUserDao(): SubUserDao
    abstract fun educationStageDao(): EducationStageDao
    abstract fun versionStageDao(): VersionStageDao
    abstract fun gradeDao(): GradeDao
    abstract fun vocabularyDao(): VocabularyDao
    abstract fun unitWordDao(): UnitWordDao
    abstract fun wordVersionDao(): WordVersionDao
    /**
     * The accessor name follows the vocabulary_plan table, while the returned type is
     * LearningPlanDao; the migrations call the same table LearningPlan.
     */
    abstract fun vocabularyPlanDao(): LearningPlanDao
    /**
     * Named after plan vocabulary words but typed as PlanWordMappingDao.
     */
    abstract fun planVocabularyWordsDao(): PlanWordMappingDao
    abstract fun statisticsDao(): StatisticsDao
    abstract fun activityTypeDao(): ActivityTypeDao
    abstract fun studentLearningStatsDao(): StudentLearningStatsDao
    abstract fun lessonDao(): LessonDao
    abstract fun exampleDao(): ExampleDao
    abstract fun pronunciationDao(): PronunciationDao
    /**
     * Works on word_last_status, whose key from schema version 18 on is the text column
     * word_last_status_uuid rather than an integer id.
     */
    abstract fun wordLastStatusDao(): WordLastStatusDao
}
