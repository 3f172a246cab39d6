package com.torririx.pinyincharacter.wxapi;

import strings.StringResolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torririx.pinyincharacter.activity.pay.CVIPPayResultActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static String TAG = StringResolver.resolve("","");
	private IWXAPI wxApi;
	
	private WXPayHandler handler;
	
	private static class WXPayHandler extends Handler {
		private final WeakReference activityRef;

		public WXPayHandler(WXPayEntryActivity activity){
			activityRef = new WeakReference(activity);
		}

		public void handleMessage(Message msg){
			int what = msg.what;
			switch(what){
				case 10:
				case 11:
					Intent intent = new Intent((Context)activityRef.get(), CVIPPayResultActivity.class);
					intent.putExtra(StringResolver.resolve("",""),what);
					((WXPayEntryActivity) activityRef.get()).startActivity(intent);
					break;
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this,StringResolver.resolve("",""),true);
		handler = new WXPayHandler(this);
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }
    
    public void onResp(BaseResp resp) {

        int result = resp.errCode;
        if(resp.getType()==0x05){
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(this, StringResolver.resolve("",""), Toast.LENGTH_LONG).show();
                    handler.sendEmptyMessage(11);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, StringResolver.resolve("",""), Toast.LENGTH_LONG).show();
                    handler.sendEmptyMessage(10);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, StringResolver.resolve("",""), Toast.LENGTH_LONG).show();
                    handler.sendEmptyMessage(11);
                    break;
                default:
                    Toast.makeText(this, StringResolver.resolve("",""), Toast.LENGTH_LONG).show();
                    handler.sendEmptyMessage(11);
                    break;
            }
        }
    	finish();
    }
}
