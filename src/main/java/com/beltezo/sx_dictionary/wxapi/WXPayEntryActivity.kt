/*
 * Receives WeChat's payment result after the WeChat client finishes a payment and passes the
 * result code on to WeChatPayResultManager. Both onCreate and onNewIntent hand the intent to the
 * SDK, which calls back onResp. The activity has no UI of its own and finishes after each
 * response, or at once when the intent holds nothing the SDK handles.
 */
package com.beltezo.sx_dictionary.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.beltezo.sx_dictionary.core.utils.WeChatPayResultManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付回调页面。微信客户端支付结束后启动它，
 * 它把支付结果码交给 WeChatPayResultManager，由支付页面的 ViewModel 处理，然后立即关闭。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app id travels with each order's SDK parameters, so none is registered here.
        api = WXAPIFactory.createWXAPI(this, null, false)
        // handleIntent returns false when the intent carries nothing for the SDK; finishing then
        // keeps an empty activity from staying open.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the latest delivery rather than the one the activity
        // was created with.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        // 支付回调不会收到请求
    }

    override fun onResp(resp: BaseResp) {
        Log.i("WXPayEntryActivity", "微信支付回调: type=${resp.type}, errCode=${resp.errCode}")
        // Only payment responses are forwarded; any other response type is just logged and the
        // activity still finishes.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 成功，-1 错误，-2 用户取消
            WeChatPayResultManager.setPayResult(resp.errCode)
        }
        finish()
    }
}
