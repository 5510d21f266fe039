// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk, served as wechat-sdk-android), whose classes the JVM
// refuses under Robolectric (class files without stack map frames). Only the members the app calls. No WeChat
// client can be reached: nothing is ever paid through it (see WXAPIFactory).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The API object looks for the WeChat client (package com.tencent.mm) as the SDK does. A request is handed over
 * only when the client is installed and the request's arguments are complete; the client never answers, so
 * handleIntent finds no result and no payment completes.
 */
public final class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return appId != null && !appId.isEmpty() && isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return isWXAppInstalled() && req != null && req.checkArgs();
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
