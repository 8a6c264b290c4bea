/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory, which no registry here
 * serves. The returned IWXAPI talks to no WeChat app: registerApp records the id and returns true;
 * handleIntent reads the intent's extras:
 *   "wx_req_transaction" (String) present -> BaseReq{transaction}, handler.onReq, returns true;
 *   else "wx_resp_errcode" (int) present  -> BaseResp{errCode, transaction = "wx_resp_transaction"
 *                                            (String, may be absent)}, handler.onResp, returns true;
 *   otherwise (or null intent / handler)  -> returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalApi(appId);
    }

    private static final class LocalApi implements IWXAPI {
        private String appId;

        LocalApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            if (intent.hasExtra("wx_req_transaction")) {
                BaseReq req = new BaseReq();
                req.transaction = intent.getStringExtra("wx_req_transaction");
                handler.onReq(req);
                return true;
            }
            if (intent.hasExtra("wx_resp_errcode")) {
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("wx_resp_errcode", 0);
                resp.transaction = intent.getStringExtra("wx_resp_transaction");
                handler.onResp(resp);
                return true;
            }
            return false;
        }
    }
}
