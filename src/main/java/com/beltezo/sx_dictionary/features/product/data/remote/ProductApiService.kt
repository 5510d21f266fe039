/*
 * Gathers the Retrofit endpoints behind the product screens: catalog listing and filtering, single
 * products, memberships, product types, subject tabs, reviews, a sub-user's purchased courses,
 * purchase SMS codes, payment preparation for registered and guest buyers, and course chapter
 * trees. Every method is a suspend function returning a Response, so callers check isSuccessful
 * and read body() themselves. Paged lookups send page and size and get a PageDto back, while
 * membership, type and subject lookups return flat lists. Catalog, review-listing and chapter
 * reads carry @PublicApi, while review submission, purchased courses, SMS codes and payment
 * preparation do not.
 */
package com.beltezo.sx_dictionary.features.product.data.remote

import com.beltezo.sx_dictionary.core.network.annotations.PublicApi
import com.beltezo.sx_dictionary.features.product.data.remote.dto.CourseChapterDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.GuestPaymentRequestDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PageDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PaymentParamsDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.ProductDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.ProductTypeDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.RegisteredPaymentRequestDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.SmsCodeRequestDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.SubjectDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.review.CreateReviewDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.review.ProductReviewDto
import com.beltezo.sx_dictionary.features.product.domain.model.MyCourseItem
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getAllProducts combines optional filters. Any nullable argument passed as null is dropped from
 * the query, while status is always sent.
 */
interface ProductApiService {

    /**
     * Sort is optional and status is required. For example, educationStageId=3, page=1, size=20,
     * sort=null sends educationStageId, page, size and status, with no sort key.
     */
    @PublicApi
    @GET("api/products/by-education-stage")
    suspend fun getProductsByEducationStage(
        @Query("educationStageId") educationStageId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String?,
        @Query("status") status: String,
    ): Response<PageDto<ProductDto>> // 响应：嵌套的 Page 对象

    /**
     * Targets memberships/active and returns a plain list, unlike the paged catalog calls.
     */
    @PublicApi
    @GET("api/products/memberships/active")
    suspend fun getActiveMembershipProducts(): Response<List<ProductDto>> // 响应为扁平的 List


    @PublicApi
    @GET("api/product-types/for-selection")
    suspend fun getAllProductTypesForSelection(): Response<List<ProductTypeDto>>
    /**
     * 获取所有有效课程/商品的动态接口 (支持多维度筛选)。
     */
    @PublicApi
    @GET("api/products")
    suspend fun getAllProducts(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String?,
        @Query("searchKeyword") searchKeyword: String?,
        @Query("productTypeId") productTypeId: Int?,
        @Query("status") status: String,
        @Query("subjectId") subjectId: Int?,
        @Query("educationStageId") educationStageId: Int?,
        @Query("tag") tag: String?,
    ): Response<PageDto<ProductDto>> // 返回分页结果

    /**
     * Returns paged reviews for one product, using the same page and size scheme as the catalog.
     */
    @PublicApi
    @GET("api/products/{productId}/reviews")
    suspend fun getProductReviews(
        @Path("productId") productId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<PageDto<ProductReviewDto>>

    /**
     * Posts a new review and returns the created review as a ProductReviewDto.
     */
    @POST("api/reviews")
    suspend fun submitProductReview(
        @Body createReviewDto: CreateReviewDto
    ): Response<ProductReviewDto>

    /**
     * subUserId is a String path segment here. Callers that omit status send status=ACTIVE. Items
     * are deserialized straight into the domain MyCourseItem instead of a DTO.
     */
    @GET("api/user/sub-accounts/{subUserId}/courses")
    suspend fun getMyCourses(
        @Path("subUserId") subUserId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("status") status: String = "ACTIVE" // 默认只获取有效课程
    ): Response<PageDto<MyCourseItem>>


    /**
     * 请求购买用的短信验证码
     */
    @POST("api/auth/sms/purchase-code")
    suspend fun requestSmsCodeForPurchase(
        @Body request: SmsCodeRequestDto
    ): Response<Unit> // 无响应数据

    /**
     * 准备注册用户的支付参数
     */
    @POST("api/payment/prepare/registered")
    suspend fun prepareRegisteredPayment(@Body request: RegisteredPaymentRequestDto): Response<PaymentParamsDto>

    /**
     * 准备访客用户的支付参数
     */
    @POST("api/payment/prepare/guest")
    suspend fun prepareGuestPayment(@Body request: GuestPaymentRequestDto): Response<PaymentParamsDto>


    /**
     * 根据 ID 获取单个产品的详细信息
     */
    @PublicApi
    @GET("api/products/{productId}")
    suspend fun getProductById(
        @Path("productId") productId: Long
    ): Response<ProductDto>

    /**
     * Reads from a product-types path but is typed as a list of SubjectDto.
     */
    @PublicApi
    @GET("api/product-types/appTabs/main")
    suspend fun getActiveSubjectsForTabs(): Response<List<SubjectDto>>

    /**
     * Differs from getActiveMembershipProducts in its path but returns the same flat ProductDto
     * list type.
     */
    @PublicApi
    @GET("api/products/membership")
    suspend fun getMembershipProductDtos(): Response<List<ProductDto>>

    /**
     * 获取课程的章节树结构
     */
    @PublicApi
    @GET("api/courses/{courseId}/chapters")
    suspend fun getCourseChapters(
        @Path("courseId") courseId: Int,
        @Query("fetchChildren") fetchChildren: Boolean = true
    ): Response<List<CourseChapterDto>>


}
