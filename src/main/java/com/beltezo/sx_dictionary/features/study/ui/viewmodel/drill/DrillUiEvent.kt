package com.beltezo.sx_dictionary.features.study.ui.viewmodel.drill

/**
 * 一次性事件（副作用）
 */
sealed interface DrillUiEvent {
    /** 打开单词列表抽屉 */
    object OpenWordListDrawer : DrillUiEvent

    /** 会话结束后，显示结果对话框 */
    object ShowSessionFinishedDialog : DrillUiEvent
}
