/*
 * Adapts every product-related remote call into a Resource result so callers never see raw HTTP
 * responses or exceptions. Each method calls one ProductApiService endpoint, checks the response's
 * isSuccessful flag, converts a non-null body to a domain model with a mapper extension, and
 * otherwise returns Resource.Error with a message. Messages include the HTTP code (and often the
 * status message) or the exception's localized message. The class keeps no state between calls, so
 * methods can run in any order.
 */
package com.beltezo.sx_dictionary.features.product.data.repository

import android.util.Log

import com.beltezo.sx_dictionary.core.utils.Resource
import com.beltezo.sx_dictionary.features.product.data.mapper.toDisplayReviewItem
import com.beltezo.sx_dictionary.features.product.data.mapper.toDomain
import com.beltezo.sx_dictionary.features.product.data.mapper.toDomainDisplayProducts
import com.beltezo.sx_dictionary.features.product.data.mapper.toPageDisplayProductItem
import com.beltezo.sx_dictionary.features.product.data.mapper.toPageDisplayReviewItem
import com.beltezo.sx_dictionary.features.product.data.mapper.toProductDetailUiStateBase
import com.beltezo.sx_dictionary.features.product.data.mapper.toProductTabs
import com.beltezo.sx_dictionary.features.product.data.remote.ProductApiService
import com.beltezo.sx_dictionary.features.product.data.remote.dto.GuestPaymentRequestDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PageDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.RegisteredPaymentRequestDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.SmsCodeRequestDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.review.CreateReviewDto
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProduct
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProductItem
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayReviewItem
import com.beltezo.sx_dictionary.features.product.domain.model.MyCourseItem
import com.beltezo.sx_dictionary.features.product.domain.model.PaymentInitiationParams
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailUiState
import com.beltezo.sx_dictionary.features.product.domain.model.ProductTab
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository
import com.beltezo.sx_dictionary.features.product.domain.usecase.SubmitReviewUseCase

import java.io.IOException

import javax.inject.Inject

class ProductRepositoryImpl @Inject constructor(
    private val apiService: ProductApiService
) : ProductRepository {

    override suspend fun getMembershipProductsForDisplay(): Resource<List<DisplayProduct>> {
        return try {
            val response = apiService.getActiveMembershipProducts()
            if (response.isSuccessful) {
                // The elvis branch catches only a null body. If the mapper returns null it still
                // becomes a Success, so callers should rely on Success meaning a body was present.
                response.body()?.let { productDtos ->
                    Resource.Success(productDtos.toDomainDisplayProducts())
                } ?: Resource.Error("会员产品列表为空或响应格式错误")
            } else {
                // Example: a 404 whose status message is "Not Found" produces an error message
                // ending in "404 Not Found".
                Resource.Error("获取会员产品列表失败: ${response.code()} ${response.message()}")
            }
        } catch (e: IOException) {
            // IOException is caught before the general Exception so that transport failures get
            // their own network-error message. Swapping the two catch blocks would route
            // everything to the generic branch.
            Resource.Error("网络错误 (会员产品): ${e.localizedMessage}")
        } catch (e: Exception) {
            Resource.Error("获取会员产品时发生未知错误: ${e.localizedMessage}")
        }
    }

    /**
     * Passes every filter straight through in the same positional order as the service signature,
     * so reordering parameters on either side silently mixes up same-typed values such as
     * productTypeId, subjectId and educationStageId.
     */
    override suspend fun getAllProducts(
        page: Int, size: Int, sort: String?, searchKeyword: String?,
        productTypeId: Int?, status: String, subjectId: Int?,
        educationStageId: Int?, tag: String?
    ): Resource<PageDto<DisplayProductItem>> {
        return try {
            // Null sort, keyword and ids go to the service unchanged. What a null filter means to
            // the server is decided by the service declaration, not here.
            val response = apiService.getAllProducts(
                page, size, sort, searchKeyword,
                productTypeId, status, subjectId,
                educationStageId, tag
            )
            if (response.isSuccessful) {
                response.body()?.let { pageDto ->
                    Resource.Success(pageDto.toPageDisplayProductItem())
                } ?: Resource.Error("产品分页列表为空或响应格式错误")
            } else {
                Resource.Error("获取产品分页列表失败: ${response.code()} ${response.message()}")
            }
        } catch (e: IOException) {
            Resource.Error("网络错误 (产品分页): ${e.localizedMessage}")
        } catch (e: Exception) {
            Resource.Error("获取产品分页列表时发生未知错误: ${e.localizedMessage}")
        }
    }

    /**
     * Returns only the base detail state built by toProductDetailUiStateBase.
     */
    override suspend fun getProductDetails(productId: Long): Resource<ProductDetailUiState> {
        return try {
            val response = apiService.getProductById(productId)
            if (response.isSuccessful) {
                response.body()?.let { productDto ->
                    Resource.Success(productDto.toProductDetailUiStateBase())
                } ?: Resource.Error("产品详情为空或响应格式错误")
            } else {
                Resource.Error("获取产品详情失败: ${response.code()} ${response.message()}")
            }
        } catch (e: IOException) {
            Resource.Error("网络错误 (产品详情): ${e.localizedMessage}")
        } catch (e: Exception) {
            Resource.Error("获取产品详情时发生未知错误: ${e.localizedMessage}")
        }
    }

    /**
     * Tabs come from the active-subjects endpoint and are mapped with toProductTabs.
     */
    override suspend fun getDisplayableProductTabs(): Resource<List<ProductTab>> {
        return try {
            val response = apiService.getActiveSubjectsForTabs()
            if (response.isSuccessful) {
                response.body()?.let { tabDtos ->
                    Resource.Success(tabDtos.toProductTabs())
                } ?: Resource.Error("产品类型列表为空或响应格式错误")
            } else {
                Resource.Error("获取产品类型列表失败: ${response.code()} ${response.message()}")
            }
        } catch (e: IOException) {
            Resource.Error("网络错误 (产品类型): ${e.localizedMessage}")
        } catch (e: Exception) {
            Resource.Error("获取产品类型时发生未知错误: ${e.localizedMessage}")
        }
    }

    /**
     * The body of a successful response is ignored; only the status decides Success(Unit) versus
     * Error.
     */
    override suspend fun requestSmsCode(phoneNumber: String): Resource<Unit> {
        return try {
            // The purpose field is a fixed constant, so this method only ever requests codes for
            // purchase verification.
            val requestDto = SmsCodeRequestDto(phoneNumber, "PURCHASE_VERIFICATION")
            val response = apiService.requestSmsCodeForPurchase(requestDto)
            if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                Resource.Error("验证码发送失败: ${response.code()} ${response.message()}")
            }
        } catch (e: IOException) {
            Resource.Error("网络错误 (短信验证码): ${e.localizedMessage}")
        } catch (e: Exception) {
            Resource.Error("请求验证码时发生未知错误: ${e.localizedMessage}")
        }
    }

    /**
     * The guest flow sends the phone number and SMS code together with productId. The registered
     * flow below sends only productId, so identity there comes from whatever the service attaches
     * to the call.
     */
    override suspend fun prepareGuestPayment(productId: Long, phoneNumber: String, smsCode: String): Resource<PaymentInitiationParams> {
        return try {
            val requestDto = GuestPaymentRequestDto(productId, phoneNumber, smsCode)
            val response = apiService.prepareGuestPayment(requestDto)
            if (response.isSuccessful) {
                response.body()?.let { paymentResponseDto ->
                    Resource.Success(paymentResponseDto.toDomain())
                } ?: Resource.Error("获取游客支付参数为空或响应格式错误")
            } else {
                Resource.Error("游客支付准备失败: ${response.code()} ${response.message()}")
            }
        } catch (e: IOException) {
            Resource.Error("网络错误 (游客支付): ${e.localizedMessage}")
        } catch (e: Exception) {
            Resource.Error("游客支付准备时发生未知错误: ${e.localizedMessage}")
        }
    }

    override suspend fun prepareRegisteredPayment(productId: Long): Resource<PaymentInitiationParams> {
        return try {
            val requestDto = RegisteredPaymentRequestDto(productId)
            val response = apiService.prepareRegisteredPayment(requestDto)
            if (response.isSuccessful) {
                response.body()?.let { paymentResponseDto ->
                    Resource.Success(paymentResponseDto.toDomain())
                } ?: Resource.Error("获取注册用户支付参数为空或响应格式错误")
            } else {
                Resource.Error("注册用户支付准备失败: ${response.code()} ${response.message()}")
            }
        } catch (e: IOException) {
            Resource.Error("网络错误 (注册用户支付): ${e.localizedMessage}")
        } catch (e: Exception) {
            Resource.Error("注册用户支付准备时发生未知错误: ${e.localizedMessage}")
        }
    }

    /**
     * Same page mapping as getAllProducts, but filters by a required education stage instead of
     * the optional filter set.
     */
    override suspend fun getProductsByEducationStage(
        educationStageId: Int, page: Int, size: Int, sort: String?, status: String
    ): Resource<PageDto<DisplayProductItem>> {
        return try {
            val response = apiService.getProductsByEducationStage(educationStageId, page, size, sort, status)
            if (response.isSuccessful) {
                response.body()?.let { pageDto ->
                    Resource.Success(pageDto.toPageDisplayProductItem())
                } ?: Resource.Error("按学段获取的产品列表为空或响应格式错误")
            } else {
                Resource.Error("按学段获取产品列表失败: ${response.code()} ${response.message()}")
            }
        } catch (e: IOException) {
            Resource.Error("网络错误 (按学段获取产品): ${e.localizedMessage}")
        } catch (e: Exception) {
            Resource.Error("按学段获取产品时发生未知错误: ${e.localizedMessage}")
        }
    }
    /**
     * Unlike most methods above, this one has a single catch for all exceptions, so network
     * failures and other errors share one message. The non-2xx message also omits
     * response.message().
     */
    override suspend fun getProductReviews(productId: Long, page: Int, size: Int): Resource<PageDto<DisplayReviewItem>> {
        return try {
            val response = apiService.getProductReviews(productId, page, size)
            if (response.isSuccessful) {
                val pageResponse = response.body()
                // Logs the whole page body at info level before the null check, so a null body is
                // logged as "null".
                Log.i("ProductRepo_ReviewAPI", "Response body (PageDto<ProductReviewDto>): $pageResponse")
                if (pageResponse != null) {
                    Resource.Success(pageResponse.toPageDisplayReviewItem())
                } else {
                    Resource.Error("评价数据为空(Repo)")
                }
            } else {
                // Example: a 500 response yields a message ending in ": 500" with no status text.
                Resource.Error("获取评价列表失败(Repo): ${response.code()}")
            }
        } catch (e: Exception) {
            Resource.Error("获取评价时出错(Repo): ${e.localizedMessage}")
        }
    }
    /**
     * The DTO is built and logged outside the try, so only the network call and the mapping are
     * covered by the error handling. The params' images field is sent as reviewImages.
     */
    override suspend fun submitReview(params: SubmitReviewUseCase.Params): Resource<DisplayReviewItem> {
        val createDto = CreateReviewDto(
            productId = params.productId,
            rating = params.rating,
            comment = params.comment,
            reviewImages = params.images,
            isAnonymous = params.isAnonymous
        )
        Log.d("ProductRepo", "Submitting review DTO: $createDto")

        // On success the server's echoed review is mapped with toDisplayReviewItem, letting the
        // caller show the stored review without refetching.
        return try {
            val response = apiService.submitProductReview(createDto)
            if (response.isSuccessful) {
                val submittedReviewDto = response.body()
                if (submittedReviewDto != null) {
                    Resource.Success(submittedReviewDto.toDisplayReviewItem())
                } else {
                    Resource.Error("提交评价后返回数据为空(Repo)")
                }
            } else {
                Resource.Error("提交评价失败(Repo): ${response.code()}")
            }
        } catch (e: Exception) {
            Resource.Error("提交评价时出错(Repo): ${e.localizedMessage}")
        }
    }

    /**
     * The caller must supply subUserId; page and size pass through unchanged.
     */
    override suspend fun getMyCourses(
        subUserId: String,
        page: Int,
        size: Int
    ): Resource<PageDto<MyCourseItem>> {
        return try {
            // The API's remaining parameter keeps its default value
            val response = apiService.getMyCourses(subUserId, page, size)
            if (response.isSuccessful) {
                // The body is returned as-is without a mapper, because its page already holds
                // MyCourseItem domain objects.
                response.body()?.let { pageDto ->
                    Resource.Success(pageDto)
                } ?: Resource.Error("课程列表为空或响应格式错误")
            } else {
                Resource.Error("获取我的课程列表失败: ${response.code()} ${response.message()}")
            }
        } catch (e: Exception) {
            // One catch covers both IOException and other exceptions, which is why the message
            // names both network and unknown errors.
            Resource.Error("获取我的课程时发生网络或未知错误: ${e.localizedMessage}")
        }
    }
}
