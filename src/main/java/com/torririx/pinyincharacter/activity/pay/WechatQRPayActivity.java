package com.torririx.pinyincharacter.activity.pay;

import util.AssetBitmapLoader;
import util.HttpClientHelper;
import util.PrefsHelper;
import util.ViewAnimationHelper;
import qrcode.util.QrCodes;
import app.callback.ClickCallback;
import strings.StringResolver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class WechatQRPayActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = WechatQRPayActivity.class.getSimpleName();
    private IWXAPI wxApi;
    private SoundPool soundPool;
    private Map soundMap;
    private BroadcastReceiver wxReceiver;
    private PinyinCharacterApp app;

    int payAmount;
    String userId;
    private boolean processing;
    private boolean canRequest = true;

    ImageView qrImageView;
    Bitmap qrBitmap;
    TextView tipView;
    private int countdownSeconds;

    ExecutorService executor;
    String tradeNo;

    private final class OrderStatusChecker implements Runnable {
        String orderNo;

        public OrderStatusChecker(String userId) {
            this.orderNo = userId;
        }

        @Override
        public void run() {
            try {
                String tradeStatusConfigResult = HttpClientHelper.httpPostWithField(
                        StringResolver.decode("", ""),
                        StringResolver.decode("", ""),
                        orderNo
                );

                JSONObject tradeStatusObj = new JSONObject(tradeStatusConfigResult);
                int payStatus = tradeStatusObj.getInt(StringResolver.decode("", ""));
                if (payStatus == 8) {
                    //订单验证成功
                    LiveEventBus.get(StringResolver.decode("", "")).post(131078);

                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void checkOrderStatus(String tradeNo) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String tradeStatusConfigResult = HttpClientHelper.httpPostWithField(
                                    StringResolver.decode("", ""),
                                    StringResolver.decode("", ""),
                                    tradeNo
                            );

                            JSONObject tradeStatusObj = new JSONObject(tradeStatusConfigResult);
                            int payStatus = tradeStatusObj.getInt(StringResolver.decode("", ""));
                            LiveEventBus.get(StringResolver.decode("", "")).post(payStatus);

                        } catch (Exception e) {
                            e.printStackTrace();
                            LiveEventBus.get(StringResolver.decode("", "")).post(15);
                        }
                    }
                }
        ).start();

    }

    private void fetchQrCodeAsync(String qrUrl) {
        new Thread(() -> buildQrBitmap(qrUrl)).start();
    }

    private void buildQrBitmap(String qrUrl) {
        try {
            qrBitmap = QrCodes.encodeQr(qrUrl, 680);
            LiveEventBus.get(StringResolver.decode("", "")).post(131075);
        } catch (Exception ex) {
            ex.printStackTrace();
            LiveEventBus.get(StringResolver.decode("", "")).post(131076);
        }
    }

    private void createOrder(String userId, String payAmount, String payChannel) {
        canRequest = false;

        new Thread(

                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String payConfigResult = HttpClientHelper.httpPostWithThreeFields(
                                    StringResolver.decode("", ""),
                                    StringResolver.decode("", ""),
                                    userId,
                                    StringResolver.decode("", ""),
                                    payAmount,
                                    StringResolver.decode("", ""),
                                    payChannel
                            );

                            JSONObject payConfig = new JSONObject(payConfigResult);
                            LiveEventBus.get(StringResolver.decode("", "")).post(payConfig);

                        } catch (Exception e) {
                            e.printStackTrace();
                            LiveEventBus.get(StringResolver.decode("", "")).post(5);

                        }
                    }
                }

        ).start();

    }

    private void initWechatApi() {
        wxApi = WXAPIFactory.createWXAPI(this, StringResolver.decode("", ""), true);
        wxApi.registerApp(StringResolver.decode("", ""));

        if (wxReceiver != null) {
            registerReceiver(wxReceiver, new IntentFilter(StringResolver.decode("", "")));
        }

    }

    private void showExitDialog() {
        AlertDialog.Builder aDialog = new AlertDialog.Builder(this);
        String yes = StringResolver.decode("", "");
        String title = StringResolver.decode("", "");
        String no = StringResolver.decode("", "");
        String message = StringResolver.decode("", "");

        aDialog.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        WechatQRPayActivity.this.finish();
                    }
                });

        AlertDialog alertDialog = aDialog.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        try {
            if (!processing) {
                int id = view.getId();
                processing = true;
                String tipCash = "0";

                if (view.getTag() != null) {
                    tipCash = (String) view.getTag();
                }

                switch (id) {
                    case R.id.btn_vip:{
                        ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                            @Override
                            public void onClick() {
                                if (canRequest) {
                                    LiveEventBus.get(StringResolver.decode("", "")).postDelay(65536, 5000L);
                                    createOrder(userId, payAmount + "", StringResolver.decode("", ""));
                                } else {
                                    Toast.makeText(WechatQRPayActivity.this, StringResolver.decode("", ""), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                    break;

                    case R.id.iv_back:

                        ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                            @Override
                            public void onClick() {
                                if (qrBitmap != null) {
                                    showExitDialog();
                                } else {
                                    onBackPressed();
                                }

                                processing = false;
                            }
                        });

                        break;

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_qr_pay);

        RelativeLayout ll = findViewById(R.id.rl_root);
        ll.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.decode("", "")));

        ImageView backIv = findViewById(R.id.iv_back);
        backIv.setOnClickListener(this);

        canRequest = true;
        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundMap = app.getSoundIds();

        app.addActivity(this);

        wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(StringResolver.decode("", ""));
            }
        };

        initWechatApi();
        processing = false;

        Intent intent = getIntent();
        payAmount = intent.getIntExtra(StringResolver.decode("", ""), 0);
        int payType;
        if (payAmount == 990) {
            payType = 0;
        } else if (payAmount == 1590) {
            payType = 1;
        } else {
            payType = 0;
        }

        String[] detailArr = getResources().getStringArray(R.array.vip_level);
        tipView = findViewById(R.id.tv_pay_qr_tip);
        qrImageView = findViewById(R.id.iv_pay_qr);

        TextView detailTv = findViewById(R.id.tv_order_detail);
        detailTv.setText(detailArr[payType]);

        TextView priceTv = findViewById(R.id.tv_order_price);
        priceTv.setText(String.format(StringResolver.decode("", ""), (float)payAmount / 100) + StringResolver.decode("", ""));

        userId = PrefsHelper.getString(this, StringResolver.decode("", ""));

        LiveEventBus.get(StringResolver.decode("", ""))
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        if (o instanceof JSONObject) {
                            try {
                                JSONObject configObj = (JSONObject) o;
                                int result = configObj.getInt(StringResolver.decode("", ""));
                                JSONObject dataObject = configObj.getJSONObject(StringResolver.decode("", ""));
                                String qrUrl;

                                switch (result) {
                                    case 6:
                                        qrUrl = dataObject.getString(StringResolver.decode("", ""));
                                        tradeNo = dataObject.getString(StringResolver.decode("", ""));
                                        PrefsHelper.putString(WechatQRPayActivity.this, StringResolver.decode("", ""), tradeNo);
                                        fetchQrCodeAsync(qrUrl);

                                        break;

                                    case 7:
                                        Toast.makeText(WechatQRPayActivity.this, StringResolver.decode("", ""), Toast.LENGTH_SHORT).show();
                                        break;

                                    case 106:
                                        String tradeNo = dataObject.getString(StringResolver.decode("", ""));
                                        if (!TextUtils.isEmpty(tradeNo)) {
                                            checkOrderStatus(tradeNo);
                                        }

                                        break;

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(WechatQRPayActivity.this, StringResolver.decode("", ""), Toast.LENGTH_SHORT).show();
                            } finally {
                                processing = false;
                            }

                        } else if (o instanceof Integer) {
                            int status = (Integer) o;
                            switch (status) {
                                case 5:
                                    Toast.makeText(WechatQRPayActivity.this, StringResolver.decode("", ""), Toast.LENGTH_SHORT).show();
                                    processing = false;
                                    break;

                                case 11:
                                    Toast.makeText(WechatQRPayActivity.this, StringResolver.decode("", ""), Toast.LENGTH_SHORT).show();
                                    break;

                                case 12:
                                case 15:
                                    Toast.makeText(WechatQRPayActivity.this, StringResolver.decode("", ""), Toast.LENGTH_SHORT).show();
                                    break;

                                case 65536:
                                    canRequest = true;
                                    break;

                                case 131074:
                                    String tip = StringResolver.decode("", "") + countdownSeconds + StringResolver.decode("", "");
                                    tipView.setText(Html.fromHtml(tip));

                                    if (countdownSeconds <= 0) {
                                        Intent intent = new Intent(WechatQRPayActivity.this, CVIPPayResultActivity.class);
                                        intent.putExtra(StringResolver.decode("", ""), 11);
                                        startActivity(intent);

                                        WechatQRPayActivity.this.finish();

                                    } else {
                                        LiveEventBus.get(StringResolver.decode("", "")).postDelay(131074, 1000L);
                                    }
                                    countdownSeconds--;

                                    break;

                                case 131075:
                                    qrImageView.setImageBitmap(qrBitmap);
                                    countdownSeconds = 600;
                                    LiveEventBus.get(StringResolver.decode("", "")).post(131074);
                                    executor = Executors.newSingleThreadExecutor();
                                    LiveEventBus.get(StringResolver.decode("", "")).postDelay(131077, 10000L);

                                    break;

                                case 131076:
                                    tipView.setText(StringResolver.decode("", ""));
                                    break;

                                case 131077:
                                    if (executor != null) {
                                        executor.execute(new OrderStatusChecker(tradeNo));
                                        LiveEventBus.get(StringResolver.decode("", "")).postDelay(131077, 5000L);
                                    }

                                    break;

                                case 131078:
                                    Intent intent = new Intent(WechatQRPayActivity.this, CVIPPayResultActivity.class);
                                    intent.putExtra(StringResolver.decode("", ""), 10);
                                    startActivity(intent);

                                    WechatQRPayActivity.this.finish();

                                    break;

                            }
                        }
                    }
                });

        createOrder(userId, payAmount + "", StringResolver.decode("", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        processing = false;

        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }

        if (app != null) {
            app.removeLastActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (qrBitmap != null) {
            showExitDialog();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
