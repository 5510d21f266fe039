package com.beltezo.sx_dictionary.features.study.domain.usecase.plan

import android.content.ContentValues.TAG
import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.VocabularyPlanDetails
import com.beltezo.sx_dictionary.features.study.domain.repository.LearningPlanRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * combine waits until both inputs have emitted once. Each later pair cancels the running
 * repository flow through flatMapLatest and starts a new one.
 */
class GetActiveStudyPlanUseCase @Inject constructor(
    val learningPlanRepository: LearningPlanRepository
) {
    // Input là Flow<Int?>, trả về Flow<VocabularyPlanDetails?>
    operator fun invoke(
        courseIdFlow: Flow<Int?>,
        subUserIdFlow: Flow<Int?>
    ): Flow<VocabularyPlanDetails?> {

        // Sử dụng flatMapLatest để khi courseId thay đổi, Flow cũ sẽ bị hủy và Flow mới được tạo
        return combine(courseIdFlow, subUserIdFlow) { courseId, subUserId ->
            Pair(courseId, subUserId) // Kết hợp cả 2 vào 1 lần emit
        }.flatMapLatest { pair ->
            val courseId = pair.first
            val subUserId = pair.second

            // subUserId is checked before courseId, so a known course still gives null until a
            // sub-user is present.
            if (subUserId == null) {
                Log.d(TAG, "SubUserId is null, emitting null plan.")
                flowOf(null) // Trả về một flow phát ra null nếu không có SubUser ID
            } else if (courseId != null) {
                // Nếu có courseId, lấy kế hoạch cụ thể
                Log.d(TAG, "CourseId ($courseId) is present. Fetching specific plan details.")
                learningPlanRepository.getSpecificPlanDetails(subUserId, courseId)
                    .catch { e ->
                        Log.e(TAG, "Error fetching specific plan details for course $courseId", e)
                        // The error becomes one null and ends only this inner flow. The outer flow
                        // keeps running and reacts to the next id pair.
                        emit(null)
                    }
            } else {
                // Nếu courseId là null, lấy kế hoạch mới nhất đang active
                Log.d(TAG, "CourseId is null. Fetching latest active plan details.")
                // A null courseId falls back to the latest active plan.
                learningPlanRepository.getLatestActivePlanDetails(subUserId)
                    .catch { e ->
                        Log.e(TAG, "Error fetching latest active plan details", e)
                        emit(null)
                    }
            }
        }
    }
}
