package com.torririx.pinyincharacter.activity.pay;

import util.AssetBitmapLoader;
import util.DigestUtils;
import util.HttpClientHelper;
import util.InstallUtils;
import util.RandomStringGenerator;
import util.ViewAnimationHelper;
import app.callback.ClickCallback;
import strings.StringResolver;
import messaging.MessageUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.SetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class WechatQRLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean busy;
    private ActivityHandler handler;

    // QR 二维码 bitmap image
    Bitmap qrBitmap;
    ImageView payQrImage;
    TextView scanTipText;
    TextView payTipText;
    private int countdown;


    ExecutorService executor;


    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String positiveText = StringResolver.resolve("", "");
        String title = StringResolver.resolve("", "");
        String message = StringResolver.resolve("", "");
        String negativeText = StringResolver.resolve("", "");

        builder
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        WechatQRLoginActivity.this.finish();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        try {
            if (!this.busy) {
                int id = view.getId();
                this.busy = true;
                String tag = null;
                if (view.getTag() != null) {
                    tag = (String) view.getTag();
                }
                if (id == R.id.iv_back) {
                    ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {

                        @Override
                        public void onClick() {
                            if (qrBitmap != null) {
                                showExitDialog();
                            } else {
                                onBackPressed();
                            }
                            busy = false;
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wechat_qr_login);
        this.handler = new ActivityHandler(this);
        String backKey = StringResolver.resolve("", "");
        RelativeLayout rlRoot = this.findViewById(R.id.rl_root);
        rlRoot.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, backKey));
        ImageView backImage = findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);
        this.busy = false;
        this.scanTipText = findViewById(R.id.tv_scan_qr_tip);
        this.payTipText = findViewById(R.id.tv_pay_qr_tip);
        this.payQrImage = findViewById(R.id.iv_pay_qr);

        IDiffDevOAuth api = DiffDevOAuthFactory.getDiffDevOAuth();
        LiveEventBus
                .get(StringResolver.resolve("", ""))
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        if (o instanceof JSONObject) {
                            try {
                                JSONObject jsonObject = (JSONObject) o;
                                int code = jsonObject.getInt(StringResolver.resolve("", ""));
                                JSONObject data = jsonObject.getJSONObject(StringResolver.resolve("", ""));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Toast.makeText(WechatQRLoginActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                            } finally {
                                busy = false;
                            }
                        } else if (o instanceof String) {
                            String ticket = (String) o;
                            String nonceStr = RandomStringGenerator.randomString(10);
                            String timeStamp = System.currentTimeMillis() / 1000 + "";
                            String signature = StringResolver.resolve("", "") + nonceStr + StringResolver.resolve("", "") + ticket + StringResolver.resolve("", "") + timeStamp;
                            String signedCiphertext = DigestUtils.toHexDigest(signature);
                            api.auth(StringResolver.resolve("", ""), StringResolver.resolve("", ""), nonceStr, timeStamp, signedCiphertext, new OAuthListener() {

                                @Override
                                public void onAuthGotQrcode(String s, byte[] bytes) {
                                    qrBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    // QR image received: show it
                                    LiveEventBus.get(StringResolver.resolve("", "")).post(131075);
                                }

                                @Override
                                public void onQrcodeScanned() {
                                    scanTipText.setText(StringResolver.resolve("", ""));
                                }

                                @Override
                                public void onAuthFinish(OAuthErrCode oAuthErrCode, String s) {
                                    if (oAuthErrCode.getCode() == 0) {
                                        String url = String.format(StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                                                InstallUtils.decodeXorString(StringResolver.resolve("", ""), (byte) 104)
                                                        + InstallUtils.decodeXorString(StringResolver.resolve("", ""), (byte) 104), s);
                                        MessageUtil.sendRequest(handler, url, 1);
                                    } else {
                                        scanTipText.setText(StringResolver.resolve("", ""));
                                    }
                                }
                            });
                        } else if (o instanceof Integer) {
                            int type = (int) o;
                            switch (type) {
                                // show the received QR image and start the countdown
                                case 131075:
                                    payQrImage.setImageBitmap(qrBitmap);
                                    scanTipText.setText(StringResolver.resolve("", ""));
                                    countdown = 600;
                                    LiveEventBus.get(StringResolver.resolve("", "")).post(131074);
                                    break;
                                // countdown tick, once per second
                                case 131074:
                                    String tip = StringResolver.resolve("", "") + countdown + StringResolver.resolve("", "");
                                    payTipText.setText(Html.fromHtml(tip));
                                    if (countdown <= 0) {
                                        Toast.makeText(WechatQRLoginActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        LiveEventBus.get(StringResolver.resolve("", "")).postDelay(131074, 1000);
                                    }
                                    countdown--;
                                    break;
                                // fetching the QR ticket failed
                                case 131076:
                                    Toast.makeText(WechatQRLoginActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = StringResolver.resolve("", "") + InstallUtils.decodeXorString(StringResolver.resolve("", ""), (byte) 104) + InstallUtils.decodeXorString(StringResolver.resolve("", ""), (byte) 104);
                    String responseText = HttpClientHelper.httpGet(url);
                    JSONObject jsonObject = new JSONObject(responseText);
                    String ticketKey = StringResolver.resolve("", "");
                    String ticket = jsonObject.getString(ticketKey);
                    String qrRequestUrl = String.format("%s%s%s", StringResolver.resolve("", ""), ticket, StringResolver.resolve("", ""));
                    String qrResponseString = HttpClientHelper.httpGet(qrRequestUrl);
                    jsonObject = new JSONObject(qrResponseString);
                    int qrResponseCode = jsonObject.getInt(StringResolver.resolve("", ""));
                    ticket = jsonObject.getString(StringResolver.resolve("", ""));
                    LiveEventBus.get(StringResolver.resolve("", "")).post(ticket);
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get(StringResolver.resolve("", "")).post(131076);

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.busy = false;
        DiffDevOAuthFactory.getDiffDevOAuth().detach();
        executor.shutdownNow();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.qrBitmap != null && keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private static class ActivityHandler extends Handler {

        private final WeakReference activityRef;

        public ActivityHandler(WechatQRLoginActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    Bundle bundle = msg.getData();
                    String postData = bundle.getString(StringResolver.resolve("", ""));
                    JSONObject responseData = new JSONObject(postData);
                    String code = responseData.getString(StringResolver.resolve("", ""));
                    Intent intent = new Intent((Context) this.activityRef.get(), SetActivity.class);
                    intent.putExtra(StringResolver.resolve("", ""), code);
                    ((WechatQRLoginActivity) this.activityRef.get()).setResult(121, intent);
                } catch (Exception ignored) {
                    if (this.activityRef.get() != null)
                        Toast.makeText((Context) this.activityRef.get(), StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();

                } finally {
                    try {
                        this.removeCallbacksAndMessages(null);
                        ((WechatQRLoginActivity) this.activityRef.get()).finish();
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }
}
