package com.beltezo.sx_dictionary.features.product.domain.model

/**
 * 访问权限检查响应的领域模型。
 * @param hasAccess 是否拥有访问权限。
 */
data class AccessCheckResponse(val hasAccess: Boolean)
