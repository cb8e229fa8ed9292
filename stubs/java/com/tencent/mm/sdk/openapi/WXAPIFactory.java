// Stands in for: the WeChat SDK's WXAPIFactory and the WeChat client behind it.
// Kind: plain stand-in of a billing service; a payment answers unpaid (errCode -2, cancelled).
// As the client would, sendReq starts <package>.wxapi.WXPayEntryActivity (single top) with the answer
// in the intent; the activity's handleIntent then calls onResp with type 5.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    /** Test code only: when true, a payment request answers paid (errCode 0). */
    public static boolean sTestAnswerPaid = false;

    /** The last request sent, as the client received it. */
    public static BaseReq sLastReq;

    static final String EXTRA_TYPE = "wx_standin_resp_type";
    static final String EXTRA_ERRCODE = "wx_standin_resp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {

        private final Context mContext;

        StandInApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_ERRCODE, -1)));
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            sLastReq = req;
            Intent intent = new Intent();
            intent.setClassName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_ERRCODE, sTestAnswerPaid ? 0 : -2);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            return true;
        }
    }
}
