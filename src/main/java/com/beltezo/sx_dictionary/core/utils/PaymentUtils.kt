/*
 * Launches the two payment SDKs. The Alipay call runs off the UI thread and reports back through
 * onResult. The WeChat call only hands a signed request to the installed WeChat app and reports
 * failures by toast.
 */
package com.beltezo.sx_dictionary.core.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.beltezo.sx_dictionary.features.product.domain.model.pay.WeChatPaySdkParams
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

fun callAlipaySdk(activity: Activity, orderInfo: String, onResult: (Boolean, String) -> Unit) {
    // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread; onResult is
    // always invoked on the UI thread via runOnUiThread.
    Thread {
        try {
            val alipayTask = PayTask(activity)
            val result: Map<String, String> = alipayTask.payV2(orderInfo, true)
            Log.i("PaymentUtils", "支付宝同步返回结果: $result")

            activity.runOnUiThread {
                // Only status 9000 counts as success; any other status passes the SDK memo, or a
                // cancel message when memo is absent.
                if (result["resultStatus"] == "9000") {
                    onResult(true, "支付成功")
                } else {
                    onResult(false, result["memo"] ?: "支付操作已取消")
                }
            }
        } catch (e: Exception) {
            Log.e("PaymentUtils", "调用支付宝SDK时发生异常", e)
            activity.runOnUiThread {
                onResult(false, "调用支付时发生异常")
            }
        }
    }.start()
}

fun callWeChatPaySdk(context: Context, params: WeChatPaySdkParams) {
    val api = WXAPIFactory.createWXAPI(context, params.appId, false)
    api.registerApp(params.appId)
    if (!api.isWXAppInstalled) {
        Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
        Log.w("PaymentUtils", "微信未安装，无法发起支付")
        return
    }
    val req = PayReq().apply {
        appId = params.appId
        partnerId = params.partnerId
        prepayId = params.prepayId
        nonceStr = params.nonceStr
        timeStamp = params.timeStamp
        packageValue = params.packageValue
        sign = params.sign
    }
    // A true result means the request was handed to WeChat, not that the payment succeeded.
    val sent = api.sendReq(req)
    Log.i("PaymentUtils", "调起微信支付，sendReq 返回结果: $sent")
    if (!sent) {
        Toast.makeText(context, "无法调起微信支付，请稍后重试", Toast.LENGTH_SHORT).show()
        Log.e("PaymentUtils", "sendReq 失败，可能是参数问题或SDK未正确初始化")
    }
}
