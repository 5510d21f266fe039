package com.beltezo.sx_dictionary.features.product.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.remote.dto.AppPrepareOrderResponseDto

/**
 * Prepares an order before payment. The result is the remote DTO AppPrepareOrderResponseDto, not a
 * domain model.
 */
interface OrderRepository {
    /**
     * 准备订单以进行后续支付。
     *
     * @param productId 用户选择支付的产品ID。
     * @return Resource<AppPrepareOrderResponseDto> 包含订单ID等信息的对象，或错误信息。
     */
    suspend fun prepareOrderForPayment(productId: Long): Resource<AppPrepareOrderResponseDto>
}
