/*
 * Exposes each study DAO, plus the user and sub-user DAOs, to Hilt by asking AppDatabase for it,
 * so consumers can inject one DAO instead of the whole database. Every method takes the
 * AppDatabase from the graph, which Dagger must be able to supply in SingletonComponent, and
 * returns the result of one accessor call. None of the methods is scoped, so Dagger calls the
 * accessor again on every injection. Whether that yields the same DAO object depends on
 * AppDatabase.
 */
package com.beltezo.sx_dictionary.features.study.di

import com.beltezo.sx_dictionary.database.AppDatabase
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
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Module cung cấp các DAO liên quan đến nội dung học tập (Study)
 * từ AppDatabase.
 */
@Module
@InstallIn(SingletonComponent::class)
object StudyDaoModule {

    /**
     * Each provider is a one-line delegate. A DAO added to AppDatabase needs a matching method
     * here before it can be injected.
     */
    @Provides
    fun provideActivityTypeDao(db: AppDatabase): ActivityTypeDao = db.activityTypeDao()

    @Provides
    fun provideEducationStageDao(db: AppDatabase): EducationStageDao = db.educationStageDao()

    @Provides
    fun provideExampleDao(db: AppDatabase): ExampleDao = db.exampleDao()

    @Provides
    fun provideGradeDao(db: AppDatabase): GradeDao = db.gradeDao()

    @Provides
    fun provideLessonDao(db: AppDatabase): LessonDao = db.lessonDao()

    /**
     * Dagger matches bindings by return type, not method name, so this supplies PlanWordMappingDao
     * even though the method and accessor names speak of plan vocabulary words.
     */
    @Provides
    fun providePlanVocabularyWordsDao(db: AppDatabase): PlanWordMappingDao =
        db.planVocabularyWordsDao()

    @Provides
    fun providePronunciationDao(db: AppDatabase): PronunciationDao = db.pronunciationDao()

    @Provides
    fun provideStatisticsDao(db: AppDatabase): StatisticsDao = db.statisticsDao()

    @Provides
    fun provideStudentLearningStatsDao(db: AppDatabase): StudentLearningStatsDao =
        db.studentLearningStatsDao()

    /**
     * The user feature's SubUserDao and UserDao are also bound here. A second provider for either
     * type in SingletonComponent would make Dagger fail with a duplicate binding.
     */
    @Provides
    fun provideSubUserDao(db: AppDatabase): SubUserDao = db.subUserDao()

    @Provides
    fun provideUnitWordDao(db: AppDatabase): UnitWordDao = db.unitWordDao()

    @Provides
    fun provideUserDao(db: AppDatabase): UserDao = db.userDao()

    @Provides
    fun provideVersionStageDao(db: AppDatabase): VersionStageDao = db.versionStageDao()

    @Provides
    fun provideVocabularyDao(db: AppDatabase): VocabularyDao = db.vocabularyDao()

    /**
     * This binds LearningPlanDao, although the vocabularyPlanDao accessor name differs from the
     * type that injectors ask for.
     */
    @Provides
    fun provideVocabularyPlanDao(db: AppDatabase): LearningPlanDao = db.vocabularyPlanDao()

    @Provides
    fun provideWordLastStatusDao(db: AppDatabase): WordLastStatusDao = db.wordLastStatusDao()

    @Provides
    fun provideWordVersionDao(db: AppDatabase): WordVersionDao = db.wordVersionDao()
}
