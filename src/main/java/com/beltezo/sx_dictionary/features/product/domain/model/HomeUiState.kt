package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * 首页 UI 状态
 */
data class HomeUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    
    // --------数据区域------
    val promoBanner: PromoBannerData? = null,            // 推广横幅
    val quickLinks: List<QuickLinkData> = emptyList(), // 快捷导航行
    val mbaEvalBanner: MbaEvalBannerData? = null,      // MBA 入口
    val hotCourses: List<DisplayProductItem> = emptyList(), // 热门课程
    val systemCourses: List<DisplayProductItem> = emptyList() // 系统课程区
)
