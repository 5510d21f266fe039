package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * 学习路径中的具体步骤。
 */
enum class LearningStep(val chineseName: String, val activityTypeId: Int) {
    /**
     * activityTypeId -1 means the step has no activity type; ids don't follow declaration order.
     */
    LEARN("学", -1), // 初学 - 无活动类型
    READ("读", 1),      // 跟读 (Follow-reading)
    PRACTICE("选", 2),  // 听选 (Listen-and-select)
    BREAKDOWN("拆", 4), // 拼读 (Phonic breakdown)
    PHON_SPELL("拆分复习", -1), // 拼读复习 - 无活动类型
    SPELL("字母拼", 3), // 字母拼写 (Spelling)
    CYCLE_SUMMARY("周期总结", -1) // 周期总结
}
