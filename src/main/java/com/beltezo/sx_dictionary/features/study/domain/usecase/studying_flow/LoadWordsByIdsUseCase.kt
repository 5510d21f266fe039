package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.repository.StudyRepository
import javax.inject.Inject

class LoadWordsByIdsUseCase @Inject constructor(
    private val studyRepository: StudyRepository
) {
    private val TAG = "LoadWordsByIdsUC"
    // --- Tải thông tin chi tiết cho nhiều Từ bằng ID ---

    suspend operator fun invoke(wordIds: List<Int>): List<Word> { // Nhận List<Int>
        // Empty input returns early without touching the repository.
        if (wordIds.isEmpty()) {
            Log.w(TAG, "Input word ID list is empty.")
            return emptyList()
        }
        Log.d(TAG, "Loading details for ${wordIds.size} word IDs: $wordIds")
        // Any repository exception is logged and becomes an empty list, so callers cannot tell a
        // failure from no matching words.
        return try {
            // Gọi hàm batch trong repository để lấy nội dung tĩnh
            studyRepository.getStaticWordsByIds(wordIds)

        } catch (e: Exception) {
            Log.e(TAG, "Error loading words by IDs: $wordIds", e)
            emptyList() // Trả về rỗng nếu có lỗi
        }
    }
}
