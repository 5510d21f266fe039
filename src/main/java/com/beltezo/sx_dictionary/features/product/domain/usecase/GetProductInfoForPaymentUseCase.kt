/*
 * Builds the PaymentProductInfo for a product id given as text. It parses the id, loads details
 * through ProductRepository, checks the fields payment needs and copies them across. Repository
 * Error and Loading results are passed through.
 */
package com.beltezo.sx_dictionary.features.product.domain.usecase

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentProductInfo
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository

import javax.inject.Inject

class GetProductInfoForPaymentUseCase @Inject constructor(
    private val productRepository: ProductRepository // 注入ProductRepository
) {
    suspend operator fun invoke(productIdString: String): Resource<PaymentProductInfo> {
        // Text that is not a number, such as "12a", fails to parse and returns an Error before any
        // repository call.
        val productId = productIdString.toLongOrNull()
        if (productId == null) {
            return Resource.Error("无效的产品ID格式")
        }
        // 调用 ProductRepository 获取详情
        return when (val detailsResult = productRepository.getProductDetails(productId)) {
            is Resource.Success -> {
                // A Success whose data is null reaches the elvis fallback and becomes an Error.
                detailsResult.data?.let { details ->
                    if (details.productId.isBlank() || details.productName.isBlank() || details.price == null) {
                        // A blank id or name, or a missing price object, marks the details as
                        // incomplete.
                        Resource.Error("从详情转换的支付产品信息不完整")
                    } else {
                        // A null currentPriceValue becomes 0.0, because only the price object
                        // itself must be present.
                        Resource.Success(
                            PaymentProductInfo(
                                details.productId,
                                details.productName,
                                details.productBannerUrl,
                                details.price.currentPriceValue ?: 0.0,
                                details.price.currentPriceDisplay
                            )
                        )
                    }
                } ?: Resource.Error("产品详情数据为空 (for payment info)")
            }
            is Resource.Error -> Resource.Error(detailsResult.message ?: "获取产品信息失败 (for payment)")
            is Resource.Loading -> Resource.Loading()
        }
    }
}
