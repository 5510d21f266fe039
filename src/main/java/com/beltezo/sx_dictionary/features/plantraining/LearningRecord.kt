package com.beltezo.sx_dictionary.features.plantraining

// 学习记录数据类
data class LearningRecord(
    val date: String,    // 学习日期
    val duration: Int,   // 用时
    val content: String  // 学习内容
)
