package com.beltezo.sx_dictionary.features.study.ui.viewmodel.word_learning

import kotlinx.coroutines.flow.FlowCollector

/**
 * @brief 활동 완료 Flow를 구독하는 Collector.
 * 현재는 활동 성공 여부만 확인하며 별도의 후속 처리는 하지 않습니다.
 */
internal object ActivityCompletionCollector : FlowCollector<ActivityCompletionInfo> {

    /**
     * Consumes every value without changing state, so emit returns at once.
     */
    override suspend fun emit(value: ActivityCompletionInfo) {
        if (value.wasSuccessful) {
            // 성공한 활동에 대한 처리는 아직 없습니다.
        }
    }
}
