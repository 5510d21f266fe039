/*
 * Emits the course's total word count from the statistics DAO once into the given collector, then
 * completes.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import kotlinx.coroutines.flow.FlowCollector

class CourseStatsTotalWords(
    private val repository: StudyRepositoryImpl,
    private val courseId: Int
) {
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        collector.emit(repository.statisticsDao.getTotalWordsByGrade(courseId))
    }
}
