package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 定义学习进度的更新策略。
 */
enum class ProgressUpdatePolicy {
    /** 实时上报。*/
    REALTIME,

    /** 仅在完成整个学习周期后上报。*/
    ON_CYCLE_COMPLETION,

    /** 不上报任何进度。*/
    NONE
}
