/*
 * Fetches a word's detail DTO, its example texts and the sub-user's learning status in parallel
 * inside one coroutineScope, then packs them into a WordDetailsResult. The unit id picks the
 * examples query: a positive id selects unit-specific examples, and anything else falls back to
 * generic ones. A missing DTO or any exception yields null instead of a result.
 */
package com.beltezo.sx_dictionary.features.study.domain.usecase.content

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.mapper.toWordStatusTag
import com.beltezo.sx_dictionary.features.study.domain.model.WordStatusTag
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

@Singleton
class LoadWordDetailsUseCase @Inject constructor(
    private val studyRepository: StudyRepository,
    private val learningPlanRepository: LearningPlanRepository
) {
    private val TAG = "LoadWordDetailsUC"

    suspend operator fun invoke(
        wordId: Int,
        subUserId: Int,
        courseId: Int,
        unitIdForDetails: Long? // Aceita Long?
    ): WordDetailsResult? {
        Log.d(TAG, "Loading details for word=$wordId, user=$subUserId, course=$courseId, unit=$unitIdForDetails")

        return try {
            coroutineScope {
                // Null, zero and negative ids all count as no unit context; for example,
                // unitIdForDetails = 0 takes the generic examples branch.
                val isValidUnitContext = unitIdForDetails != null && unitIdForDetails > 0

                // Carrega as 3 fontes de dados em paralelo
                val dtoDeferred = async { studyRepository.getDetailedWordDTO(wordId, unitIdForDetails) }

                val examplesDeferred = async {
                    if (isValidUnitContext) {
                        Log.d(TAG, "Loading examples with specific unitId: $unitIdForDetails")
                        studyRepository.getExamplesForWord(wordId, unitIdForDetails!!)
                    } else {
                        Log.w(TAG, "unitId is null or invalid. Loading generic examples for wordId: $wordId")
                        studyRepository.getGenericExamplesForWord(wordId)
                    }
                }

                val statusDeferred = async { learningPlanRepository.getWordStatus(subUserId, courseId, wordId) }

                // All three awaits run before the DTO null check, so the examples and status
                // queries finish even when the DTO turns out missing.
                val detailedDto = dtoDeferred.await()
                val exampleTextsList = examplesDeferred.await()
                val wordLearningStatusEntity = statusDeferred.await()

                // Only the DTO is required; a missing status entity defaults to not favorite and
                // WordStatusTag.NEW.
                if (detailedDto == null) {
                    Log.e(TAG, "Failed to load critical DTO for word=$wordId")
                    return@coroutineScope null
                }

                // Retorna o resultado empacotado
                WordDetailsResult(
                    dto = detailedDto,
                    isFavorite = wordLearningStatusEntity?.isFavorite == 1,
                    examples = exampleTextsList,
                    statusTag = wordLearningStatusEntity?.toWordStatusTag() ?: WordStatusTag.NEW
                )
            }
        } catch (e: Exception) {
            // A failure in any async child cancels its siblings and is rethrown by coroutineScope,
            // landing here.
            Log.e(TAG, "Error loading details concurrently for word=$wordId", e)
            null // Retorna nulo se uma das queries falhar
        }
    }
}
