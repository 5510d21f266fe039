package com.beltezo.sx_dictionary.features.product.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.LessonPlayInfo

/**
 * 课程课时数据仓库接口
 * 定义获取课时播放信息的方法
 */
interface CourseLessonRepository {
    /**
     * 获取课时播放信息
     *
     * @param lessonId 课时ID
     * @param chapterId 章节ID
     * @param subUserId 子账号ID (可为空)
     * @return Resource 包含课时播放信息
     */
    suspend fun getLessonPlayInfo(
        lessonId: String,
        chapterId: String,
        subUserId: Int?
    ): Resource<LessonPlayInfo>
}
