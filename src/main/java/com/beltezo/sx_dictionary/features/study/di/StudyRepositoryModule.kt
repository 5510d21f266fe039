/*
 * Tells Hilt which concrete class to hand out whenever a study repository interface is injected,
 * so callers depend only on the domain interfaces. Each @Binds method is abstract and never runs.
 * Dagger reads its parameter type as the implementation and its return type as the interface, and
 * checks at compile time that the one is a subtype of the other. Each implementation must itself
 * be constructible by Dagger. Only the settings and Tai credentials bindings carry @Singleton, so
 * only those two are shared as one instance across SingletonComponent. The rest create a new
 * implementation per injection unless their classes declare a scope.
 */
package com.beltezo.sx_dictionary.features.study.di

import com.beltezo.sx_dictionary.features.study.data.repository.LearningPlanRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.LessonRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.PronunciationRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.SettingsRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.StudentLearningStatsRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.StudyRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.UnitWordRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.UnitsStudyRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.VocabularyRepositoryImpl
import com.beltezo.sx_dictionary.features.study.data.repository.WordLastStatusRepositoryImpl
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.LessonRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.PronunciationRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.SettingsRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudentLearningStatsRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.TaiCredentialsRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.TaiCredentialsRepositoryImpl
import com.beltezo.sx_dictionary.features.study.domain.repository.UnitWordRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.UnitsStudyRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.VocabularyRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.WordLastStatusRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Module để "bind" (liên kết) Interface của các Repository với Implementation
 * của chúng thuộc feature Study.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class StudyRepositoryModule {

    /**
     * LearningPlanRepository is injected into several use cases in StudyUseCaseModule. Because
     * this binding is unscoped, each of them may receive its own LearningPlanRepositoryImpl rather
     * than a shared one.
     */
    @Binds
    abstract fun bindLearningPlanRepository(
        impl: LearningPlanRepositoryImpl
    ): LearningPlanRepository

    @Binds
    abstract fun bindLessonRepository(
        impl: LessonRepositoryImpl
    ): LessonRepository

    @Binds
    abstract fun bindPronunciationRepository(
        impl: PronunciationRepositoryImpl
    ): PronunciationRepository

    @Binds
    @Singleton
    abstract fun bindSettingsRepository(
        settingsRepositoryImpl: SettingsRepositoryImpl
    ): SettingsRepository

    @Binds
    abstract fun bindStudentLearningStatsRepository(
        impl: StudentLearningStatsRepositoryImpl
    ): StudentLearningStatsRepository

    /**
     * StudyRepository is the most widely used binding in StudyUseCaseModule, feeding the content
     * and word-navigation use cases.
     */
    @Binds
    abstract fun bindStudyRepository(
        impl: StudyRepositoryImpl
    ): StudyRepository

    /**
     * This is also a singleton binding. Its implementation class is imported from the domain
     * repository package, not the data package the other implementations come from.
     */
    @Binds
    @Singleton
    abstract fun bindTaiCredentialsRepository(
        taiCredentialsRepositoryImpl: TaiCredentialsRepositoryImpl
    ): TaiCredentialsRepository

    @Binds
    abstract fun bindUnitWordRepository(
        impl: UnitWordRepositoryImpl
    ): UnitWordRepository

    @Binds
    abstract fun bindUnitsStudyRepository(
        impl: UnitsStudyRepositoryImpl
    ): UnitsStudyRepository

    @Binds
    abstract fun bindVocabularyRepository(
        impl: VocabularyRepositoryImpl
    ): VocabularyRepository

    @Binds
    abstract fun bindWordLastStatusRepository(
        impl: WordLastStatusRepositoryImpl
    ): WordLastStatusRepository
}
