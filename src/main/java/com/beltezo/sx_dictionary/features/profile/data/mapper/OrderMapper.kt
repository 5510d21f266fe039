/*
 * Turns order DTOs from the profile API into display-ready ProfileOrder and ProfileOrderItem
 * models. toProfileOrder parses the payment status first. It then derives the formatted amount,
 * the status label through getStatusDisplayString and the time through formatDateTime, and maps
 * each item through toProfileOrderItem. The amount, id, time and item list all get fallbacks, so
 * none of them is null in the result.
 */
package com.beltezo.sx_dictionary.features.profile.data.mapper

import com.beltezo.sx_dictionary.features.profile.data.remote.dto.ProfileOrderDto
import com.beltezo.sx_dictionary.features.profile.data.remote.dto.ProfileOrderItemDto
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfileOrder
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfileOrderItem
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfilePaymentStatus
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 将 [ProfileOrderDto] 网络数据传输对象映射到 [ProfileOrder] 领域模型。
 *
 * - 将字符串 `paymentStatus` 解析为 [ProfilePaymentStatus] 枚举。
 * - 从 `finalAmount` 生成格式化的 `displayFinalAmount` 字符串。
 * - 使用 [ProfileOrderItemDto.toProfileOrderItem] 映射订单项目，跳过商品名称为空的项目。
 * - 根据 `paymentStatus` 设置 `displayStatus` 文本。
 * - `canPayNow` 和 `canCancel` 仅在待支付状态下为 true。
 */
fun ProfileOrderDto.toProfileOrder(): ProfileOrder {
    // valueOf throws for a name outside the enum. After uppercasing, "paid" becomes PAID, while an
    // unlisted value such as "FAILED" lands in the catch and becomes UNKNOWN.
    val parsedPaymentStatus = try {
        ProfilePaymentStatus.valueOf(paymentStatus.uppercase())
    } catch (e: Exception) {
        ProfilePaymentStatus.UNKNOWN
    }

    // Rounds half up to two decimals: 12.345 gives "¥12.35", 5 gives "¥5.00", and a null amount
    // gives "¥0.00".
    val priceFormat = finalAmount?.setScale(2, java.math.RoundingMode.HALF_UP)
    val displayFinalAmountString = priceFormat?.let { "¥$it" } ?: "¥0.00"

    val displayStatusString = getStatusDisplayString(parsedPaymentStatus)
    
    val formattedCreateTime = createTime?.let { formatDateTime(it) } ?: "未知时间"

    return ProfileOrder(
        orderId = orderId ?: "未知ID", // 为可空的 orderId 提供后备
        finalAmount = displayFinalAmountString,
        paymentStatus = parsedPaymentStatus,
        paymentStatusDisplay = displayStatusString,
        createTime = formattedCreateTime,
        items = items?.mapNotNull { if (!it.productName.isNullOrBlank()) it.toProfileOrderItem() else null } ?: emptyList(),
        canBePaid = parsedPaymentStatus == ProfilePaymentStatus.PENDING,
        canBeDeleted = parsedPaymentStatus == ProfilePaymentStatus.PENDING
    )
}

/**
 * Inside toProfileOrder, blank names are filtered out before this call, so the fallback name only
 * applies when it is called from elsewhere.
 */
fun ProfileOrderItemDto.toProfileOrderItem(): ProfileOrderItem {
    return ProfileOrderItem(
        productId = this.productId,
        productName = this.productName ?: "商品名称未知", // 为可空名称提供后备
        quantity = this.quantity,
        coverImageUrl = this.coverImageUrl
    )
}

// 辅助函数：根据状态获取显示文本
private fun getStatusDisplayString(status: ProfilePaymentStatus): String {
    // The when has no else branch, so adding a ProfilePaymentStatus value requires adding a label
    // here.
    return when (status) {
        ProfilePaymentStatus.PENDING -> "待支付"
        ProfilePaymentStatus.PAID -> "已完成"
        ProfilePaymentStatus.REFUNDED -> "已退款"
        ProfilePaymentStatus.CANCELLED -> "已取消"
        ProfilePaymentStatus.UNKNOWN -> "未知状态"
    }
}

// 辅助函数：格式化日期时间字符串
private fun formatDateTime(dateTimeString: String): String {
    // 目前仅返回原始字符串。
    return try {
        val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The parsed Date is thrown away, so a successful parse changes nothing in the output.
        sdfInput.parse(dateTimeString)
        dateTimeString
    } catch (e: Exception) {
        dateTimeString // 解析失败时返回原始字符串
    }
}
