// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, served as wechat-sdk-android), whose classes the JVM
// refuses under Robolectric (class files without stack map frames). Only the members the app calls. No WeChat
// client can be reached: nothing is ever paid through it (see WXAPIFactory).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
