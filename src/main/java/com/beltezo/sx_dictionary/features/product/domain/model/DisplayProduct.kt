package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * 用于在精简列表（例如搜索结果、推荐）中显示产品的领域模型。
 * @param productId 产品的ID。
 * @param name 产品的名称。
 * @param displayPrice 用于显示的格式化价格。
 * @param originalDisplayPrice 用于显示的格式化原价（如果存在）。
 * @param shortDescription 产品的短描述（如果存在）。
 * @param marketingTag 用于营销活动的可选标签。
 */
data class DisplayProduct(
    val productId: Long,
    val name: String,
    val displayPrice: String,
    val originalDisplayPrice: String?,
    val shortDescription: String?,
    val marketingTag: String?
)
