package com.beltezo.sx_dictionary.features.profile.ui.order

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.beltezo.sx_dictionary.R
import com.beltezo.sx_dictionary.core.utils.WeChatPayResultManager
import com.beltezo.sx_dictionary.core.utils.callAlipaySdk
import com.beltezo.sx_dictionary.core.utils.callWeChatPaySdk
import com.beltezo.sx_dictionary.features.profile.domain.model.ProfileOrder
import kotlinx.coroutines.flow.first

/**
 * 订单页的一次性事件处理：提示、跳转登录，以及调起支付宝/微信支付并把结果交回 ViewModel。
 */
internal fun profileOrderEventHandler(
    context: Context,
    navController: NavController,
    activity: Activity?,
    model: ProfileOrderViewModel
): suspend (ProfileOrderUiEvent) -> Unit = { event ->
    when (event) {
        is ProfileOrderUiEvent.ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
        is ProfileOrderUiEvent.NavigateToLogin -> {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
            navController.navigate("auth_flow")
        }
        is ProfileOrderUiEvent.PaymentSuccessful -> Toast.makeText(context, "支付成功！", Toast.LENGTH_SHORT).show()
        is ProfileOrderUiEvent.ShowPaymentError -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
        is ProfileOrderUiEvent.LaunchAliPay -> {
            if (activity == null) {
                Log.e("ProfileOrderScreen", "无法获取 Activity，无法调起支付宝")
                model.onPaymentFailure("支付环境错误")
            } else {
                callAlipaySdk(activity, event.params.orderInfo) { success, message ->
                    if (success) model.onPaymentSuccess() else model.onPaymentFailure(message)
                }
            }
        }
        is ProfileOrderUiEvent.LaunchWeChatPay -> {
            callWeChatPaySdk(context, event.params)
            // 微信支付结果由 WXPayEntryActivity 写入 WeChatPayResultManager
            when (val code = WeChatPayResultManager.payResult.first()) {
                0 -> model.onPaymentSuccess()
                -2 -> model.onPaymentFailure("用户取消了支付")
                else -> model.onPaymentFailure("支付失败，错误码: $code")
            }
        }
    }
}

@Composable
internal fun profileOrderTitle() {
    Text("我的订单")
}

@Composable
internal fun profileOrderBackButton(navController: NavController) {
    IconButton(onClick = { navController.popBackStack() }) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }
}

/**
 * 一张订单卡片：订单号、状态、商品、金额与时间；待支付订单可去支付，可删除的订单可删除。
 */
@Composable
internal fun ProfileOrderCard(
    order: ProfileOrder,
    packageName: String,
    isProcessing: Boolean,
    onEvent: (ProfileOrderEvent) -> Unit
) {
    // 没有封面时使用应用内的占位图
    val placeholderUri = "android.resource://$packageName/${R.drawable.placeholder_course}"
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "订单号：${order.orderId}",
                    fontSize = 12.sp,
                    color = Color.Gray,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = order.paymentStatusDisplay,
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            order.items.forEach { item ->
                Row(
                    modifier = Modifier.padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = item.coverImageUrl ?: placeholderUri,
                        contentDescription = item.productName,
                        placeholder = painterResource(id = R.drawable.placeholder_course),
                        error = painterResource(id = R.drawable.placeholder_course),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(6.dp))
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = item.productName,
                        fontSize = 14.sp,
                        modifier = Modifier.weight(1f),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(text = "x${item.quantity}", fontSize = 12.sp, color = Color.Gray)
                }
            }
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "实付：${order.finalAmount}", fontWeight = FontWeight.Bold, fontSize = 14.sp)
                    Text(text = order.createTime, fontSize = 12.sp, color = Color.Gray)
                }
                if (isProcessing) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                } else {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (order.canBeDeleted) {
                            OutlinedButton(onClick = { onEvent(ProfileOrderEvent.DeleteOrder(order.orderId)) }) {
                                Text("删除")
                            }
                        }
                        if (order.canBePaid) {
                            Button(onClick = { onEvent(ProfileOrderEvent.GoToPay(order)) }) {
                                Text("去支付")
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun profileOrderLoadingItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
}

@Composable
internal fun orderTabText(title: String) {
    Text(title)
}
