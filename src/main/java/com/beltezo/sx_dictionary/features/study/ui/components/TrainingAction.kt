/*
 * Defines a closed set of three training-screen action kinds that all carry a title and an icon
 * resource id; only the navigation kind holds a route, and only the drill kind holds a learning
 * step.
 */
package com.beltezo.sx_dictionary.features.study.ui.components

import com.beltezo.sx_dictionary.features.study.domain.model.LearningStep

sealed interface TrainingAction {
    val title: String
    val iconRes: Int

    /** 导航类功能：跳转到 route 对应的页面 */
    data class NavigateAction(
        override val iconRes: Int,
        override val title: String,
        val route: String
    ) : TrainingAction

    /** 功能类操作 */
    data class FeatureAction(
        override val iconRes: Int,
        override val title: String
    ) : TrainingAction

    /** 训练类 Step */
    data class DrillAction(
        override val title: String,
        val step: LearningStep,
        override val iconRes: Int
    ) : TrainingAction
}
