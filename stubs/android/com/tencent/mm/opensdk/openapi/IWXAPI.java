// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, served as wechat-sdk-android), whose classes the JVM
// refuses under Robolectric (class files without stack map frames). Only the members the app calls. No WeChat
// client can be reached: nothing is ever paid through it (see WXAPIFactory).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
