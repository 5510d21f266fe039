/*
 * Builds the study use cases by hand and hands them to Hilt, wiring each one to the repository
 * interfaces bound in StudyRepositoryModule. Dagger resolves every parameter from
 * SingletonComponent, so a use case can only take repositories or helpers that the graph can
 * provide. No provider is scoped, so each injection builds a fresh use case object. Constructor
 * arguments are passed by position, so a change to a use case's constructor means updating its
 * provider here in the same order.
 */
package com.beltezo.sx_dictionary.features.study.di

import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.UnitsStudyRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.VocabularyRepository
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetCoursesByVersionAndStageUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetEducationStagesUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetUnitsForCourseUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.GetVersionsByStageUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadCourseAndUnitsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadUnitWordListUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.content.LoadWordDetailsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.generator.GeneratePracticeOptionsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.generator.GenerateSpellPartsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.SubmitSpellAnswerUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.interaction.ToggleWordFavoriteUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.GetActiveStudyPlanUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.plan.HandleCourseSelectionUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow.UpdateWordProgressUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.FilterAndSortWordsUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.GetNextWordUseCase
import com.beltezo.sx_dictionary.features.study.domain.usecase.utility.WordProgressCalculator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Module cung cấp các UseCase liên quan đến chức năng học tập (Study).
 */
@Module
@InstallIn(SingletonComponent::class)
object StudyUseCaseModule {

    /**
     * FilterAndSortWordsUseCase, GenerateSpellPartsUseCase and SubmitSpellAnswerUseCase take no
     * constructor arguments, so their providers just call the constructor.
     */
    @Provides
    fun provideFilterAndSortWordsUseCase(): FilterAndSortWordsUseCase {
        return FilterAndSortWordsUseCase()
    }

    /**
     * Practice option generation is the only use case here that takes VocabularyRepository.
     */
    @Provides
    fun provideGeneratePracticeOptionsUseCase(
        vocabularyRepository: VocabularyRepository
    ): GeneratePracticeOptionsUseCase {
        return GeneratePracticeOptionsUseCase(vocabularyRepository)
    }

    @Provides
    fun provideGenerateSpellPartsUseCase(): GenerateSpellPartsUseCase {
        return GenerateSpellPartsUseCase()
    }

    @Provides
    fun provideSubmitSpellAnswerUseCase(): SubmitSpellAnswerUseCase {
        return SubmitSpellAnswerUseCase()
    }




    /**
     * The course, stage and version lookups each take only StudyRepository.
     */
    @Provides
    fun provideGetCoursesByVersionAndStageUseCase(
        studyRepository: StudyRepository
    ): GetCoursesByVersionAndStageUseCase {
        return GetCoursesByVersionAndStageUseCase(studyRepository)
    }


    @Provides
    fun provideGetEducationStagesUseCase(
        studyRepository: StudyRepository
    ): GetEducationStagesUseCase {
        return GetEducationStagesUseCase(studyRepository)
    }

    /**
     * Units for a course come from UnitsStudyRepository, not StudyRepository.
     */
    @Provides
    fun provideGetUnitsForCourseUseCase(
        unitsStudyRepository: UnitsStudyRepository
    ): GetUnitsForCourseUseCase {
        return GetUnitsForCourseUseCase(unitsStudyRepository)
    }



    @Provides
    fun provideGetVersionsByStageUseCase(
        studyRepository: StudyRepository
    ): GetVersionsByStageUseCase {
        return GetVersionsByStageUseCase(studyRepository)
    }



    /**
     * This takes both repositories, units first and study second. The order must match the
     * LoadCourseAndUnitsUseCase constructor, though the differing types let the compiler catch a
     * swap.
     */
    @Provides
    fun provideLoadCourseAndUnitsUseCase(
        unitsRepository: UnitsStudyRepository,

        studyRepository: StudyRepository
    ): LoadCourseAndUnitsUseCase {
        return LoadCourseAndUnitsUseCase(unitsRepository, studyRepository)
    }

    @Provides
    fun provideLoadUnitWordListUseCase(
        studyRepository: StudyRepository
    ): LoadUnitWordListUseCase {
        return LoadUnitWordListUseCase(studyRepository)
    }

    /**
     * Word details need both StudyRepository and LearningPlanRepository, passed in that order.
     */
    @Provides
    fun provideLoadWordDetailsUseCase(
        studyRepository: StudyRepository,
        learningPlanRepository: LearningPlanRepository
    ): LoadWordDetailsUseCase {
        return LoadWordDetailsUseCase(studyRepository, learningPlanRepository)
    }

    /**
     * Picking the next word likewise needs StudyRepository first and LearningPlanRepository
     * second.
     */
    @Provides
    fun provideGetNextWordUseCase(
        studyRepository: StudyRepository,
        learningPlanRepository: LearningPlanRepository
    ): GetNextWordUseCase {
        return GetNextWordUseCase(studyRepository, learningPlanRepository)
    }


    /**
     * The plan, course-selection and favorite-toggling use cases depend only on
     * LearningPlanRepository. Because that binding is unscoped, each may hold a different
     * repository instance.
     */
    @Provides
    fun provideGetActiveStudyPlanUseCase(
        learningPlanRepository: LearningPlanRepository
    ): GetActiveStudyPlanUseCase {
        return GetActiveStudyPlanUseCase(learningPlanRepository)
    }



    @Provides
    fun provideHandleCourseSelectionUseCase(
        learningPlanRepository: LearningPlanRepository
    ): HandleCourseSelectionUseCase {
        return HandleCourseSelectionUseCase(learningPlanRepository)
    }



    @Provides
    fun provideToggleWordFavoriteUseCase(
        learningPlanRepository: LearningPlanRepository
    ): ToggleWordFavoriteUseCase {
        return ToggleWordFavoriteUseCase(learningPlanRepository)
    }

    /**
     * WordProgressCalculator is the only dependency here that is not a repository. Dagger must be
     * able to construct or otherwise provide it, or the graph fails to compile.
     */
    @Provides
    fun provideUpdateWordProgressUseCase(
        learningPlanRepository: LearningPlanRepository,
        wordProgressCalculator: WordProgressCalculator
    ): UpdateWordProgressUseCase {
        return UpdateWordProgressUseCase(learningPlanRepository, wordProgressCalculator)
    }
}
