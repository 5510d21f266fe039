package com.beltezo.sx_dictionary.features.study.domain.usecase.studying_flow

import android.util.Log
import com.beltezo.sx_dictionary.features.study.domain.model.Word
import com.beltezo.sx_dictionary.features.study.domain.studying_pro_dto.LearningSessionData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoadLearningSessionUseCase @Inject constructor(
    private val loadWordsByIdsUseCase: LoadWordsByIdsUseCase,
) {
    data class Params(
        val wordIds: List<Int>,
        // Optional: ID của từ muốn bắt đầu học trước
        val startWordId: Int? = null
    )

    /**
     * Result order follows params.wordIds, not loader order. Ids with no loaded word are dropped,
     * and a repeated id yields its word twice: ids [3, 1, 3] with words 1 and 3 loaded give [3, 1,
     * 3] and totalWords 3.
     */
    suspend operator fun invoke(params: Params): LearningSessionData {
        val currentWordIds = params.wordIds
        /**
         * Returns a zero-progress session without calling the loader.
         */
        if (currentWordIds.isEmpty()) {
            // Trả về dữ liệu rỗng ngay nếu không có ID đầu vào
            Log.w("LoadLearningSessionUseCase", "Input wordIds list is empty. Returning empty session data.")
            return LearningSessionData(
                sourceWordList = emptyList(),
                navigationList = emptyList(),
                firstWordToLoad = null,
                totalWords = 0
            )
        }

        // --- Load Dữ liệu ---

        // 1. Load thông tin chi tiết của các từ dựa trên wordIds
        val loadedWords = loadWordsByIdsUseCase(currentWordIds)

        // 2. Sắp xếp lại danh sách từ đã load theo đúng thứ tự của wordIds đầu vào
        val orderedWords = currentWordIds.mapNotNull { id ->
            loadedWords.find { it.id == id }
        }

        // Log kiểm tra trường hợp đặc biệt
        if (loadedWords.size != orderedWords.size) {
            // Sizes also differ when the input repeats ids, so this warning does not only mean
            // missing words; the session continues with whatever matched.
            Log.w("LoadLearningSessionUseCase", "Mismatch between loaded words (${loadedWords.size}) and ordered words (${orderedWords.size}). Some words might be missing.")
            // Có thể throw Exception hoặc xử lý khác nếu từ thiếu là không chấp nhận được
        }

        // --- Xác Định Từ Bắt Đầu ---
        val startingWordId = params.startWordId
        /**
         * -1 is treated like null. An unknown id falls back to the first ordered word, and an
         * empty list gives null.
         */
        val startingWord = if (startingWordId != null && startingWordId != -1) {
            // Tìm từ có ID khớp với startingWordId trong danh sách đã sắp xếp
            orderedWords.find { it.id == startingWordId } ?: orderedWords.firstOrNull()
        } else {
            // Mặc định là từ đầu tiên trong danh sách ĐÃ ĐƯỢC SẮP XẾP
            orderedWords.firstOrNull()
        }

        // --- Lắp Ráp Kết Quả ---
        return LearningSessionData(
            sourceWordList = orderedWords,
            navigationList = orderedWords,
            firstWordToLoad = startingWord,
            totalWords = orderedWords.size,
        )
    }
}
