package com.beltezo.sx_dictionary.features.study.ui.viewmodel.units

/**
 * 代表单词学习页面加载过程中可能出现的错误。
 */
sealed interface WordLearningError {
    /** 基础课程信息缺失 */
    object InvalidCourseInfo : WordLearningError

    /** 加载课程相关数据失败 */
    object LoadCourseDataFailed : WordLearningError

    /** 根据过滤条件未找到单词 */
    object NoWordsMatchFilter : WordLearningError

    /** 缺少必要的学习信息 */
    data class MissingLearningInfo(val message: String) : WordLearningError

    /** 加载单词失败 */
    object LoadWordsFailed : WordLearningError

    /** 其他通用错误 */
    data class GeneralError(val message: String) : WordLearningError
}
