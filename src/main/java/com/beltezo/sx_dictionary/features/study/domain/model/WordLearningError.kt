/*
 * Defines a closed set of failure cases for word-study flows: most are singleton objects with no
 * data, and two are data classes that carry a message string. Because the class is sealed, a
 * `when` over it can be exhaustive without an else branch, so adding a subtype makes every such
 * exhaustive `when` fail to compile until it handles the new case.
 */
package com.beltezo.sx_dictionary.features.study.domain.model

/**
 * All subtypes are nested, so callers refer to them as WordLearningError.X.
 */
sealed class WordLearningError {

    // == 上下文和初始化相关的错误 ==

    /** 未能提供足够的上下文（课程ID、单元ID、日期等）来加载或操作单词 */
    object InvalidContext : WordLearningError()

    /** 加载单词详情（例如，通过 WordEntryId 加载）失败 */
    object LoadDetailsFailed : WordLearningError()

    /** 未能加载必需的课程（Course）或单元（Unit）数据 */
    object InvalidCourseInfo : WordLearningError()

    // == 数据加载相关的错误 ==

    /** 加载处理单词列表（该日期/模式下需要学习的单词）失败 */
    object LoadWordsFailed : WordLearningError()

    /** 筛选出的当前日期的单词列表为空 */
    object FilteredListEmpty : WordLearningError()

    /** 筛选出的当前日期的每日复习列表为空 */
    object DailyTaskEmpty : WordLearningError()

    // == 内部逻辑和一致性错误 ==

    /** 在已经处理的单词列表中找不到当前正在处理的单词 */
    object WordMissingForStep : WordLearningError()

    /** 尝试处理步骤时，当前详情中实际存在的部分为空 */
    object NoBreakdownParts : WordLearningError()

    /** 尝试处理VUD识记单词拼读，但当前音标部分为空 */
    object NoPhoneticParts : WordLearningError()

    // == 阅读练习相关的错误 ==

    data class GeneralError(val message: String) : WordLearningError() // 初始化或加载过程中的通用错误

    // == 推荐阅读文章相关的错误 ==

    object LoadUnitDataFailed : WordLearningError()
    /**
     * Like the other objects here, these carry no data, so any context, such as which unit was
     * involved, must travel alongside the error.
     */
    object UnitEmpty : WordLearningError()
    object NoReviewWordsInUnit : WordLearningError()

    // == 每日任务相关的错误 ==

    object LoadTaskDataFailed : WordLearningError() // 加载每日任务数据失败
    object NoWordsMatchFilter : WordLearningError() // 当前筛选条件下没有找到符合条件的单词

    // --- 单词学习流程中的错误 ---
    object ErrorCheckingSpelling : WordLearningError() // 检查拼写时出错
    object ErrorCheckingBreakdown : WordLearningError() // 检查发音拆解时出错
    object SpellingIncomplete : WordLearningError() // 拼写提交时未完成所有字母
    object ErrorFindingNextWord : WordLearningError() // 查找下一个单词时出错
    object WordDataMissing : WordLearningError() // 单词数据缺失
    /**
     * As a data class, two instances with equal messages compare equal, while each object subtype
     * has exactly one instance.
     */
    data class MissingLearningInfo(val message: String) : WordLearningError() // 缺少学习信息，可包含更具体的message

    // --- 加载单元学习 / 今日任务练习 / 复习练习 相关的错误 ---

    object LoadCourseDataFailed : WordLearningError()   // 通用的加载所需课程数据失败

    object ErrorSubmittingPractice : WordLearningError() // 提交练习时发生的其他错误

    object InvalidIdsForAction : WordLearningError()     // 选择的课程或单元无效，无法进行操作

    object CannotJumpToFailedStep : WordLearningError() // 无法跳转到失败的步骤
}
