/*
 * Emits a course's stats stream into a collector for one user. With no user, it emits a single
 * null. Otherwise it pairs the total word count with the live count of words mastered at the
 * threshold. The total is read once, on the IO dispatcher.
 */
package com.beltezo.sx_dictionary.features.study.data.repository

import com.beltezo.sx_dictionary.features.study.domain.model.CourseStats
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class CourseStatsFlatMapLatest(
    private val repository: StudyRepositoryImpl,
    private val courseId: Int,
    private val masteryThreshold: BigDecimal
) {
    suspend operator fun invoke(collector: FlowCollector<CourseStats?>, userId: Int?) {
        // Without a user there are no stats to compute
        val statsFlow: Flow<CourseStats?> = if (userId == null) {
            flowOf(null)
        } else {
            // combine emits only after both sources have emitted. It then recomputes stats on each
            // new mastered count, reusing the single total.
            combine(
                flow { CourseStatsTotalWords(repository, courseId)(this) }.flowOn(Dispatchers.IO),
                repository.wordLastStatusDao
                    .getMasteredWordCountStream(userId, courseId, masteryThreshold)
            ) { total, mastered ->
                CourseStatsCombiner(repository)(total, mastered)
            }
        }
        collector.emitAll(statsFlow)
    }
}
