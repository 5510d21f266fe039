/*
 * Declares the product catalogue calls that the use cases in this package rely on. These cover
 * membership products, paged and filtered product lists, product details, reviews, a sub-user's
 * courses and display tabs. They also cover two ways of preparing a payment: a guest path with a
 * phone number and SMS code, and a registered path. Every call is a suspend function that returns
 * Resource, and paged results come back as PageDto.
 */
package com.beltezo.sx_dictionary.features.product.domain.repository

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PageDto
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProduct
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProductItem
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayReviewItem
import com.beltezo.sx_dictionary.features.product.domain.model.MyCourseItem
import com.beltezo.sx_dictionary.features.product.domain.model.PaymentInitiationParams
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailUiState
import com.beltezo.sx_dictionary.features.product.domain.model.ProductTab
import com.beltezo.sx_dictionary.features.product.domain.usecase.SubmitReviewUseCase

interface ProductRepository {

    suspend fun getMembershipProductsForDisplay(): Resource<List<DisplayProduct>>
    /**
     * Takes status before subjectId. GetPaginatedProductsUseCase declares those two the other way
     * round but passes them in this order.
     */
    suspend fun getAllProducts(
        page: Int,
        size: Int,
        sort: String?,
        searchKeyword: String?,
        productTypeId: Int?,
        status: String,
        subjectId: Int?,
        educationStageId: Int?,
        tag: String?
    ): Resource<PageDto<DisplayProductItem>> // 使用通用 PageDto
    /**
     * GetProductInfoForPaymentUseCase also calls this and needs a non-blank productId and
     * productName and a non-null price in the result.
     */
    suspend fun getProductDetails(productId: Long): Resource<ProductDetailUiState>
    suspend fun requestSmsCode(phoneNumber: String): Resource<Unit>
    suspend fun prepareGuestPayment(productId: Long, phoneNumber: String, smsCode: String): Resource<PaymentInitiationParams>
    suspend fun prepareRegisteredPayment(productId: Long): Resource<PaymentInitiationParams>
    suspend fun getProductReviews(productId: Long, page: Int, size: Int): Resource<PageDto<DisplayReviewItem>>
    /**
     * Takes the Params type nested in SubmitReviewUseCase, so this interface depends on that use
     * case class.
     */
    suspend fun submitReview(params: SubmitReviewUseCase.Params): Resource<DisplayReviewItem> // 提交并返回新创建的评论

    /**
     * subUserId is a String here, while CheckCourseAccessUseCase reads the selected sub-user id as
     * an Int.
     */
    suspend fun getMyCourses(subUserId: String, page: Int, size: Int): Resource<PageDto<MyCourseItem>>
    suspend fun getProductsByEducationStage(
        educationStageId: Int,
        page: Int,
        size: Int,
        sort: String?,
        status: String
    ): Resource<PageDto<DisplayProductItem>>

    // 获取可用于产品中心展示的Tab
    suspend fun getDisplayableProductTabs(): Resource<List<ProductTab>>
}
