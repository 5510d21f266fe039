/*
 * Converts remote product, subject, payment and review DTOs into the domain and UI models the
 * product feature displays, as top-level extension functions. Single-item mappers do the real
 * work, and list and page mappers just apply them to each element. Each function only reads its
 * receiver and returns a new object, so call order does not matter. Cover image paths get the same
 * normalisation in several mappers: blank becomes empty, absolute http(s) URLs are kept, and
 * relative paths are joined to a fixed static base with one slash. Review timestamps are parsed as
 * UTC instants and shown in the device's time zone.
 */
package com.beltezo.sx_dictionary.features.product.data.mapper

import android.util.Log
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PageDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.PaymentParamsDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.ProductDetailDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.ProductDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.SubjectDto
import com.beltezo.sx_dictionary.features.product.data.remote.dto.review.ProductReviewDto
import com.beltezo.sx_dictionary.features.product.domain.model.AdminReplyInfo
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProduct
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayProductItem
import com.beltezo.sx_dictionary.features.product.domain.model.DisplayReviewItem
import com.beltezo.sx_dictionary.features.product.domain.model.InstructorInfo
import com.beltezo.sx_dictionary.features.product.domain.model.PaymentInitiationParams
import com.beltezo.sx_dictionary.features.product.domain.model.PriceInfo
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailTab
import com.beltezo.sx_dictionary.features.product.domain.model.ProductDetailUiState
import com.beltezo.sx_dictionary.features.product.domain.model.ProductIntroContent
import com.beltezo.sx_dictionary.features.product.domain.model.ProductItemType
import com.beltezo.sx_dictionary.features.product.domain.model.ProductTab
import com.beltezo.sx_dictionary.features.product.domain.model.pay.PaymentProductInfo
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// ProductDto -> DisplayProductItem
fun ProductDto.toDisplayProductItem(): DisplayProductItem {
    val displayName = this.name ?: ""
    // Three price cases give three different strings: a null defaultPrice becomes "0.00", exactly
    // 0.0 becomes an empty string, and any other value uses Double's default text, so 99.0 becomes
    // "99.0" and not "99.00".
    val displayPrice = this.defaultPrice?.let { if (it == 0.0) "" else "$it" } ?: "0.00"
    // Zero or negative original prices count as absent and give null, so the UI has no
    // struck-through price to show; 0.0 gives null, 199.0 gives "199.0".
    val originalPriceStr = this.originalPrice?.takeIf { it > 0 }?.let { "$it" }

    // The marketing tag goes first, then the comma-separated tags, trimmed and with empties
    // dropped. For example, marketingTag "Hot" and tags "New, Hot,," give ["Hot", "New", "Hot"],
    // and the distinct() call in the result reduces that to ["Hot", "New"].
    val tagsList = mutableListOf<String>()
    this.marketingTag?.takeIf { it.isNotBlank() }?.let { tagsList.add(it) }
    this.tags?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.let { tagsList.addAll(it) }

    // Construct the full image URL
    val staticExternalBaseUrl = "https://static.cdn.example/" // External static/CDN base
    val coverImagePath = this.coverImageUrl

    val fullImageUrl = if (coverImagePath.isNullOrBlank()) {
        android.util.Log.d("ProductMapper", "coverImageUrl is null or blank for product: ${this.productId}")
        "" // Default to empty if no path
    } else if (coverImagePath.startsWith("http://", ignoreCase = true) || coverImagePath.startsWith("https://", ignoreCase = true)) {
        android.util.Log.d("ProductMapper", "coverImageUrl is already a full URL: $coverImagePath for product: ${this.productId}")
        coverImagePath // It's already a full URL
    } else {
        // Construct the URL: External Base + Specific Relative Path from DTO
        val cleanImagePath = coverImagePath.replace("\\", "/")

        // Ensure there's exactly one slash between base and path
        val constructedUrl = if (staticExternalBaseUrl.endsWith('/') && cleanImagePath.startsWith('/')) {
            // The base ends with '/', so a path such as "/img/a.png" loses its leading slash
            // before being appended, which avoids a double slash. A backslash path such as
            // "img\a.png" was first turned into "img/a.png" and is handled by the final branch.
            staticExternalBaseUrl + cleanImagePath.substring(1)
        } else if (!staticExternalBaseUrl.endsWith('/') && !cleanImagePath.startsWith('/')) {
            // If neither starts/ends with a slash, add one
            "${staticExternalBaseUrl}/$cleanImagePath"
        } else { // Exactly one side has the slash, simple concatenation is enough
            staticExternalBaseUrl + cleanImagePath
        }
        android.util.Log.d("ProductMapper", "Constructed fullImageUrl: $constructedUrl for product: ${this.productId} (Original: $coverImagePath)")
        constructedUrl
    }

    // The item type is always COURSE here. The teacher name and the fallback short description
    // come from the nested productDetail, which may be null, and then both fields can be null.
    return DisplayProductItem(
        id = this.productId.toString(),
        name = displayName,
        price = displayPrice, // Use the mapped displayPrice
        originalPrice = originalPriceStr, // Use the mapped originalPriceStr
        imageUrl = fullImageUrl, // Use the mapped fullImageUrl
        teacherName = this.productDetail?.teacherName, // Nested access
        marketingTags = tagsList.distinct(),
        shortDescription = this.shortDescription ?: this.productDetail?.detailShortDescription, // Nested access
        type = ProductItemType.COURSE
    )
}

fun List<ProductDto>.toDisplayProductItems(): List<DisplayProductItem> {
    return this.map { it.toDisplayProductItem() }
}

/**
 * Only the content is converted. All paging metadata is copied unchanged, so page numbers and
 * counts still describe the original server page.
 */
fun PageDto<ProductDto>.toPageDisplayProductItem(): PageDto<DisplayProductItem> {
    return PageDto(
        content = this.content.toDisplayProductItems(),
        totalPages = this.totalPages,
        totalElements = this.totalElements,
        number = this.number,
        size = this.size,
        first = this.first,
        last = this.last,
        empty = this.empty,
        numberOfElements = this.numberOfElements
    )
}

// ProductDto -> PriceInfo
fun ProductDto.toPriceInfo(): PriceInfo {
    // 映射后的主价格字符串
    val mappedDisplayPrice: String
    // 1. 计算 mappedDisplayPrice 的值
    mappedDisplayPrice = if (this.defaultPrice == 0.0) {
        "免费"
    } else {
        // A null defaultPrice gives an empty display price, and exactly 0.0 was already turned
        // into the free label above; 12.5 formats as "¥12.50".
        this.defaultPrice?.let { String.format("¥%.2f", it) } ?: ""
    }

    // 2. 计算 mappedOriginalPrice 的值
    val mappedOriginalPrice = this.originalPrice?.takeIf { it > 0 }?.let { String.format("¥%.2f", it) }

    // 3. 计算购买文本
    var purchaseTextFromDto: String? = null
    val actualPurchaseCount: Int? = this.purchaseCount

    // The purchase text is null when the count is null or negative, an empty string when it is 0,
    // and the bare number otherwise, so 5 gives "5".
    if (actualPurchaseCount != null) {
        if (actualPurchaseCount > 0) {
            purchaseTextFromDto = "${actualPurchaseCount}"
        } else if (actualPurchaseCount == 0) {
            purchaseTextFromDto = ""
        }
    }

    // 4. 构造并返回 PriceInfo 实例
    return PriceInfo(
        mappedDisplayPrice,
        this.defaultPrice,
        mappedOriginalPrice,
        this.originalPrice,
        purchaseTextFromDto
    )
}

// --- Mappers for ProductDetailDto ---

fun ProductDetailDto?.toInstructorInfo(productNameForContext: String? = null): InstructorInfo? {
    // Returns null when the receiver is null or has no teacher name. Otherwise the description
    // falls back to a generated sentence that includes the product name, and the image URL and
    // title are always empty.
    return this?.teacherName?.let { name ->
        InstructorInfo(
            name = name,
            imageUrl = "",
            title = "",
            description = this.detailedDescriptionHtml ?: "资深讲师，专注于${productNameForContext ?: ""}"
        )
    }
}

fun ProductDto.toDomainDisplayProduct(): DisplayProduct {
    android.util.Log.d("ProductMapper", "Mapping ProductDto to DisplayProduct (for membership): $this")
    // Used for membership packages. A null defaultPrice shows as "0.0", and the original price
    // follows the same positive-only rule as the course item mapper.
    return DisplayProduct(
        productId = this.productId,
        name = this.name ?: "未知会员套餐",
        displayPrice = "${this.defaultPrice ?: 0.0}", // this.defaultPrice could be null from DTO
        originalDisplayPrice = this.originalPrice?.takeIf { it > 0 }?.let { "$it" }, // Field from ProductDto
        shortDescription = this.shortDescription, // Field from ProductDto
        marketingTag = this.marketingTag // Field from ProductDto
    )
}

fun List<ProductDto>.toDomainDisplayProducts(): List<DisplayProduct> {
    android.util.Log.d("ProductMapper", "Mapping List<ProductDto> to List<DisplayProduct> (for membership)")
    return this.map { it.toDomainDisplayProduct() }
}


// --- Payment Mappers ---

fun PaymentParamsDto.toDomain(): PaymentInitiationParams {
    // Every missing field becomes an empty string except packageValue, which defaults to
    // "Sign=WXPay".
    return PaymentInitiationParams(
        prepayId = this.prepayId ?: "",
        nonceStr = this.nonceStr ?: "",
        timeStamp = this.timeStamp ?: "",
        packageValue = this.packageValue ?: "Sign=WXPay", // Provide a sensible default
        signType = this.signType ?: "",
        paySign = this.paySign ?: "",
        orderId = this.orderId ?: "",
        appId = this.appId ?: ""
    )
}

fun SubjectDto.toProductTab(): ProductTab? {
    val numericId = this.id

    val currentName = this.subjectName
    // Only a null or blank subject name rejects the subject; the id is used as it is in both the
    // tab id and the filter value.
    if (currentName == null || currentName.isBlank()) { // 需要处理 name 为 null 或空白的情况
        android.util.Log.w("ProductMapper", "SubjectDto 缺少 id 或 name，无法转换为 ProductTab: $this")
        return null
    }

    // The tab id is the subject id with a "subject_" prefix, so id 3 gives "subject_3", while
    // subjectIdToFilter keeps the raw value.
    return ProductTab(id = "subject_$numericId",
        title = currentName,
        subjectIdToFilter = numericId
    )
}

/**
 * Subjects that fail to convert are dropped silently, so the tab list can be shorter than the
 * input.
 */
fun List<SubjectDto>.toProductTabs(): List<ProductTab> {
    return this.mapNotNull { it.toProductTab() }
}

fun ProductDto.toProductDetailUiStateBase(): ProductDetailUiState {
    // Prioritize detailCoverImageUrl from productDetail, fallback to this.coverImageUrl
    val imagePathToUse = this.productDetail?.detailCoverImageUrl ?: this.coverImageUrl

    // The detail banner prefers productDetail.detailCoverImageUrl and only falls back to the
    // product's own cover when that is null. A blank (but non-null) detail path is not replaced by
    // the cover and produces an empty URL.
    val fullImageUrl = if (imagePathToUse.isNullOrBlank()) {
        ""
    } else if (imagePathToUse.startsWith("http://", ignoreCase = true) || imagePathToUse.startsWith("https://", ignoreCase = true)) {
        imagePathToUse // It's already a full URL
    } else {
        val productStaticBaseUrl = "https://static.cdn.example/" // Static/CDN base
        val cleanImagePath = imagePathToUse.replace("\\", "/")

        if (productStaticBaseUrl.endsWith('/') && cleanImagePath.startsWith('/')) {
            productStaticBaseUrl + cleanImagePath.substring(1)
        } else if (!productStaticBaseUrl.endsWith('/') && !cleanImagePath.startsWith('/')) {
            "$productStaticBaseUrl/$cleanImagePath"
        } else {
            productStaticBaseUrl + cleanImagePath // Exactly one side already has the slash
        }
    }
    Log.d("ProductMapper", "Detail Banner - Original: $imagePathToUse, Full: $fullImageUrl for product: ${this.productId}")

    // The state starts on the introduction tab with loading off and no error. Highlights fall back
    // from the detail short description to the product description and then to an empty string,
    // and instructorBio holds only the teacher name.
    return ProductDetailUiState(
        productId = this.productId.toString(),
        productName = this.name ?: "",
        productBannerUrl = fullImageUrl,

        instructor = this.productDetail.toInstructorInfo(this.name),
        price = this.toPriceInfo(),

        selectedTab = ProductDetailTab.INTRODUCTION,
        productIntroContent = ProductIntroContent(
            highlights = this.productDetail?.detailShortDescription ?: this.description ?: "",
            suitableFor = emptyList(),
            instructorBio = this.productDetail?.teacherName?.let { "$it" } ?: "",
            faq = emptyList(),
            listeningMethod = "具体请查看产品说明"
        ),
        isLoading = false,
        error = null,
        relatedCourseContentId = this.relatedCourseId,
    )
}

fun ProductDto.toPaymentProductInfo(): PaymentProductInfo {
    val dto = this // 为了代码简洁，使用别名

    // Unlike the other mappers, any value beginning with "http" in any case counts as absolute.
    val picUrl: String = if (dto.coverImageUrl.isNullOrBlank()) {
        ""
    } else if (dto.coverImageUrl.startsWith("http", ignoreCase = true)) {
        dto.coverImageUrl // 已经是绝对 URL
    } else {
        // 去掉多余的 '/'，确保基础路径与图片路径之间只有一个 '/'
        val baseUrl = "https://static.cdn.example/".trimEnd('/')
        // Trailing slashes are stripped from the base and leading slashes from the path, and then
        // one slash joins them, so "//img/a.png" gives ".../img/a.png".
        val path = dto.coverImageUrl.replace("\\", "/").trimStart('/')
        "$baseUrl/$path"
    }
    // A null price becomes 0.0 both in the numeric price and in the formatted text, and only
    // exactly 0.0 from the DTO shows the free label; null formats as "¥0.00".
    return PaymentProductInfo(
        id = dto.productId.toString(),
        name = dto.name ?: "", // 处理 name 可能为 null 的情况
        imageUrl = picUrl,
        price = dto.defaultPrice ?: 0.0, // 处理 price 可能为 null 的情况
        displayPrice = if (dto.defaultPrice == 0.0) "免费" else String.format("¥%.2f", dto.defaultPrice ?: 0.0)
    )
}

fun ProductReviewDto.toDisplayReviewItem(): DisplayReviewItem {
    Log.d("ReviewMapper", "Mapping ProductReviewDto: $this")

    // Format createdAt (UTC ISO 8601)
    // 1. 解析原始 createdAt 字符串
    val createdAtString = this.createdAt

    // 2. 使用 createdAtString
    val createTimeText: String = if (createdAtString != null) {
        // Instant.parse expects an ISO-8601 instant with a zone designator. Text without a zone or
        // with another layout throws, is logged, and shows as an empty date instead of failing the
        // whole mapping.
        try {
            val instant = Instant.parse(createdAtString) // 解析为 UTC Instant
            val zonedDateTime = instant.atZone(ZoneId.systemDefault()) // 转换为设备时区
            zonedDateTime.toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) // 格式化
        } catch (e: Exception) {
            Log.e("ReviewMapper", "Error parsing review createdAt: $createdAtString", e)
            "" // 解析失败则返回空字符串
        }
    } else {
        "" // 原始字符串为 null 则返回空字符串
    }


    // 提取并处理 adminReplyText
    val adminReplyTextValue = this.adminReplyText

    // 3. 使用 adminReplyTextValue 来构造 AdminReplyInfo
    val adminReplyDisplay: AdminReplyInfo? = if (adminReplyTextValue.isNullOrBlank()) {
        null // 如果没有回复文本，则 AdminReplyInfo 为 null
    } else {
        // A reply is created only when the reply text is non-blank. Its time is parsed the same
        // way as the review time, but parse failures here are not logged.
        AdminReplyInfo(
            adminName = this.adminReplyUserName ?: "", // 如果 adminReplyUserName 为 null，则为空字符串
            repliedAt = this.adminReplyAt?.let { adminReplyAt -> // 如果 adminReplyAt 不为 null
                try {
                    val instant = Instant.parse(adminReplyAt)
                    val zonedDateTime = instant.atZone(ZoneId.systemDefault())
                    zonedDateTime.toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                } catch (e: Exception) {
                    "" // 解析失败则返回空字符串
                }
            } ?: "", // 如果 adminReplyAt 为 null，则为空字符串
            replyText = adminReplyTextValue
        )
    }

    // 4. 构造最终返回的 DisplayReviewItem 对象
    val displayItem = DisplayReviewItem(
        userId = this.userId.toString(),
        userName = if (this.isAnonymous == true) "" else this.userName ?: "",
        avatarUrl = if (this.isAnonymous == true) "" else this.userAvatar ?: "",
        comment = this.comment ?: "",
        date = createTimeText,
        likes = 0,
        rating = this.rating ?: 0, // rating is non-nullable in DisplayReviewItem
        adminReply = adminReplyDisplay // 使用我们构造好的 AdminReplyInfo
    )
    Log.d("ReviewMapper", "Mapped to DisplayReviewItem: $displayItem") // 这一行的意思是打印一条日志，记录我们成功构造出的 UI 模型对象，方便调试。
    // Anonymous reviews blank both the name and the avatar, but the userId is still passed
    // through. Likes are always 0, and a missing rating becomes 0.
    return displayItem
}

/**
 * Maps reviews one to one and in order, so each element goes through the single-review mapper and
 * its date parsing.
 */
fun List<ProductReviewDto>.toDisplayReviewItems(): List<DisplayReviewItem> {
    return this.map { it.toDisplayReviewItem() }
}

fun PageDto<ProductReviewDto>.toPageDisplayReviewItem(): PageDto<DisplayReviewItem> {
    // Only the review content is remapped; the totals, page number, size and first, last and empty
    // flags are copied from the server page.
    val mappedContent = this.content.map { it.toDisplayReviewItem() }
    return PageDto(
        content = mappedContent,
        totalPages = this.totalPages,
        totalElements = this.totalElements,
        number = this.number,
        size = this.size,
        first = this.first,
        last = this.last,
        empty = this.empty,
        numberOfElements = this.numberOfElements
    )
}
