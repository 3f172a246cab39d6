package com.torririx.pinyincharacter.wxapi;

import strings.StringResolver;
import messaging.MessageUtil;
import util.InstallUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torririx.pinyincharacter.activity.SetActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static String TAG = StringResolver.resolve("","");
	private IWXAPI wxApi;
	private WXEntryHandler handler;
	
	private static class WXEntryHandler extends Handler {
		private final WeakReference activityRef;

		public WXEntryHandler(WXEntryActivity activity){
			activityRef = new WeakReference(activity);
		}

		public void handleMessage(Message msg){
			switch(msg.what){
				case 1:
					try {
						Bundle bundle = msg.getData();
						JSONObject jsonObject = new JSONObject(bundle.getString(StringResolver.resolve("","")));
						String code = jsonObject.getString(StringResolver.resolve("",""));
						Intent intent = new Intent((Context) activityRef.get(), SetActivity.class);
						intent.putExtra(StringResolver.resolve("",""), code);
						((WXEntryActivity) activityRef.get()).startActivity(intent);
					} catch (Exception e) {
						if (activityRef.get() != null)
							Toast.makeText((Context) activityRef.get(), StringResolver.resolve("",""), Toast.LENGTH_LONG).show();
					} finally {
						try {
							removeMessages(1001);
							removeCallbacksAndMessages(null);
							((WXEntryActivity) activityRef.get()).finish();
						} catch (Exception e) {
						}
					}

					break;
				case 1001:
					try {
						((WXEntryActivity) activityRef.get() ).finish();
					} catch (Exception e) {
					}
					break;
			}
		}
	}
    	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		wxApi = WXAPIFactory.createWXAPI(this,StringResolver.resolve("",""),true);

		handler = new WXEntryHandler(this);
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
        switch (req.getType()) {
        case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
        	handleGetMessage();
            break;
        case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
            handleShowMessage((ShowMessageFromWX.Req) req);
            break;
        default:
            break;
        }
        finish();
    }
    
    private void handleGetMessage() {
    }
    
    private void handleShowMessage(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;        
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        
        StringBuffer msg = new StringBuffer();
        msg.append(StringResolver.resolve("",""));
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append(StringResolver.resolve("",""));
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append(StringResolver.resolve("",""));
        msg.append(obj.filePath);
   }

    @Override
    public void onResp(BaseResp resp) {
        int result = resp.errCode;
        if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            Toast.makeText(this, String.format(StringResolver.resolve("","")
                    , ((SubscribeMessage.Resp) resp).openId,
                    ((SubscribeMessage.Resp) resp).templateID, ((SubscribeMessage.Resp) resp).scene
                    , ((SubscribeMessage.Resp) resp).action, ((SubscribeMessage.Resp) resp).reserved), Toast.LENGTH_LONG).show();
            finish();
        }
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            Toast.makeText(this, String.format(StringResolver.resolve("","")
                    , ((WXLaunchMiniProgram.Resp) resp).openId,
                    ((WXLaunchMiniProgram.Resp) resp).extMsg, ((WXLaunchMiniProgram.Resp) resp).errStr), Toast.LENGTH_LONG).show();
            finish();
        }
        if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            Toast.makeText(this, String.format(StringResolver.resolve("","")
                    , ((WXOpenBusinessView.Resp) resp).openId,
                    ((WXOpenBusinessView.Resp) resp).extMsg, ((WXOpenBusinessView.Resp) resp).errStr
                    , ((WXOpenBusinessView.Resp) resp).businessType), Toast.LENGTH_LONG).show();
            finish();
        }
        if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
            Toast.makeText(this, String.format(StringResolver.resolve("",""), ((WXOpenBusinessWebview.Resp) resp).businessType,
                    ((WXOpenBusinessWebview.Resp) resp).resultInfo, ((WXOpenBusinessWebview.Resp) resp).errCode), Toast.LENGTH_LONG).show();
            finish();
        }

        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && result != BaseResp.ErrCode.ERR_OK) {
            // the user cancelled or denied the authorization: there is no code to send
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) resp).code;
            MessageUtil.sendRequest(handler, String.format(StringResolver.resolve("",""), StringResolver.resolve("",""), InstallUtils.decode(StringResolver.resolve("",""), (byte) 104)+InstallUtils.decode(StringResolver.resolve("",""), (byte) 104),code),1);
            // Close the page if no result has arrived after 30 seconds
            handler.sendEmptyMessageDelayed(1001,30000);
        }

    }
}
