package com.beltezo.sx_dictionary.features.study.domain.repository

import com.beltezo.sx_dictionary.features.study.data.database.entities.WordLastStatusEntity

/**
 * 学生对单词学习状态仓库 (Domain Layer)
 *
 * 定义操作WordLastStatusEntity的业务逻辑契约。
 * 所有方法都是suspend函数，用于异步操作。
 */
interface WordLastStatusRepository {

    /**
     * 插入或更新一个单词的学习状态。
     *
     * @param status 需要被保存的单词状态实体对象
     */
    suspend fun upsertStatus(status: WordLastStatusEntity)

    /**
     * 通过UUID获取单词的最新学习状态。
     *
     * @param uuid 单词状态的唯一标识符
     * @return 返回找到的WordLastStatusEntity，如果找不到则返回null
     */
    suspend fun getStatusByUuid(uuid: String): WordLastStatusEntity?

    /**
     * 获取特定用户在特定课程下的单词状态。
     *
     * @param subUserId 学生子账户的ID
     * @param courseId 所属课程的ID
     * @param wordId 需要查询状态的单词ID
     * @return 返回找到的WordLastStatusEntity，如果找不到则返回null
     */
    suspend fun getStatus(subUserId: Int, courseId: Int, wordId: Int): WordLastStatusEntity?

    /**
     * 批量获取特定用户在特定课程下的词汇状态。
     *
     * @param subUserId 学生子账户的ID
     * @param courseId 课程ID
     * @param wordIds 词汇ID列表
     * @return 返回一个找到的状态列表
     */
    suspend fun getStatusesForWords(
        subUserId: Int,
        courseId: Int,
        wordIds: List<Int>
    ): List<WordLastStatusEntity>
}
