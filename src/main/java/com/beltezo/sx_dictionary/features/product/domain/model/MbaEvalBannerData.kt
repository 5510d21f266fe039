package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * MBA 测评横幅 UI 数据
 */
data class MbaEvalBannerData(
    val title: String,
    val subtitle: String,
    val buttonText: String
)
