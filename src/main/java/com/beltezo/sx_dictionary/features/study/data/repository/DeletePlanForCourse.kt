package com.beltezo.sx_dictionary.features.study.data.repository

/** Deletes the plan row and returns how many rows were removed. */
internal suspend fun LearningPlanRepositoryImpl.deletePlanForCourse(subUserId: Int, courseId: Int): Int =
    vocabularyPlanDao.deletePlanByCourseAndUser(subUserId, courseId)
