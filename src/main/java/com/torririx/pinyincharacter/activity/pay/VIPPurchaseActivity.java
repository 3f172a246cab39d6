package com.torririx.pinyincharacter.activity.pay;

import adapter.VipEquityAdapter;

import util.AssetBitmapLoader;
import util.HttpClientHelper;
import util.InstallUtils;
import util.PrefsHelper;
import util.ViewAnimationHelper;

import strings.StringResolver;

import app.callback.ClickCallback;

import model.ImageLabel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.PrivacyActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VIPPurchaseActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = VIPPurchaseActivity.class.getSimpleName();
    private SoundPool soundPool;
    private Map paramMap;
    private PinyinCharacterApp app;
    // vip价钱
    int payAmount;
    CheckBox appPayCheck;
    CheckBox qrPayCheck;
    String userOpenId;
    private boolean canPurchase = true;
    private boolean processing;
    private IWXAPI wxApi;
    private BroadcastReceiver registrationReceiver;
    private LinearLayout vip3Layout;
    private LinearLayout vip6Layout;
    private RadioButton vip3Radio;
    private RadioButton vip6Radio;
    private Button buyButton;

    private void pollOrderStatus(final String orderId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 1. 向后端查询订单状态
                    String jsonStr = HttpClientHelper.httpPostWithField(
                            StringResolver.resolve("", ""),
                            StringResolver.resolve("", ""),
                            orderId
                    );

                    JSONObject json = new JSONObject(jsonStr);
                    int code = json.getInt(StringResolver.resolve("", ""));

                    LiveEventBus.get(StringResolver.resolve("", "")).post(code);

                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get(StringResolver.resolve("", "")).post(15);
                }
            }
        }).start();
    }

    private List buildVipItems() {
        List itemList = new ArrayList<>();
        ImageLabel item = null;

        Bitmap bm = AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", ""));
        item = new ImageLabel(bm, getResources().getString(R.string.access_all_functions));
        itemList.add(item);

        bm = AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", ""));
        item = new ImageLabel(bm, getResources().getString(R.string.no_ad));
        itemList.add(item);

        bm = AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", ""));
        item = new ImageLabel(bm, getResources().getString(R.string.study_qq_group));
        itemList.add(item);

        bm = AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("", ""));
        item = new ImageLabel(bm, getResources().getString(R.string.vip_customer));
        itemList.add(item);

        return itemList;
    }

	private void sendWechatPayRequest(String appId, String partnerId, String prepayId,
                                      String packageValue, String nonceStr, String timeStamp, String sign) {
		PayReq request = new PayReq();
		request.appId = appId;
		request.partnerId = partnerId;
		request.prepayId = prepayId;
		request.packageValue = packageValue;
		request.nonceStr = nonceStr;
		request.timeStamp = timeStamp;
		request.sign = sign;

		wxApi.sendReq(request);
	}

    private void requestPrepayOrder(final String openId, final String amount, final String extra) {
        canPurchase = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonStr = HttpClientHelper.httpPostWithThreeFields(
                            StringResolver.resolve("", ""),
                            StringResolver.resolve("", ""),
                            openId,
                            StringResolver.resolve("", ""),
                            amount,
                            StringResolver.resolve("", ""),
                            extra
                    );

                    JSONObject json = new JSONObject(jsonStr);
                    LiveEventBus.get(StringResolver.resolve("", "")).post(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get(StringResolver.resolve("", "")).post(5);
                }
            }
        }).start();
    }

    private void registerWechatApp() {
        wxApi = WXAPIFactory.createWXAPI(this, StringResolver.resolve("", ""), true);
        wxApi.registerApp(StringResolver.resolve("", ""));

        if (registrationReceiver != null) { // 注册广播接收器，用来将应用注册到微信
            registerReceiver(registrationReceiver, new IntentFilter(StringResolver.resolve("", "")));
        }
    }

    public void setupPrivacyLink() {
        TextView privacyText = findViewById(R.id.tv_privacy);
        String fullText = StringResolver.resolve("", "");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);

        // 设置隐私政策链接为可点击
        int start = fullText.indexOf(StringResolver.resolve("", ""));
        int end = start + 6;
        ClickableSpan clickableSpan = new PrivacyLinkSpan();
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击后可以控制TextView高亮色，设置为0为去除点击添加高亮色
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setHighlightColor(Color.TRANSPARENT);
        privacyText.setText(spannableString);
    }

    private class PrivacyLinkSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(VIPPurchaseActivity.this, PrivacyActivity.class);
			intent.putExtra(StringResolver.resolve("", ""), 2);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED); // 设置文字颜色
            ds.setUnderlineText(false); // 设置是否显示下划线
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        try {
            if(processing) return; // 防抖处理
            final int id = v.getId();
            processing = true;
            final String tag;
            if (v.getTag() != null)
                tag = (String) v.getTag();

            switch (id) {
                case R.id.btn_vip:
                    ViewAnimationHelper.playClickAnimation(buyButton, new ClickCallback() {
                        @Override
                        public void onClick() {
                            if(canPurchase) {
                                boolean vip3Checked = vip3Radio.isChecked();
                                boolean vip6Checked = vip6Radio.isChecked();
                                // 没有选中或同时选中vip都不行
                                if(vip6Checked == vip3Checked) {
                                    Toast.makeText(VIPPurchaseActivity.this, R.string.vip_level_choose_error, Toast.LENGTH_SHORT).show();
                                    processing = false;
                                    return;
                                }
                                if(vip3Checked) {
                                    payAmount = 990;
                                } else if(vip6Checked) {
                                    payAmount = 1590;
                                }
                                LiveEventBus.get(StringResolver.resolve("", "")).postDelay(65536, 5000); // 5秒后恢复可购买状态

                                if (qrPayCheck.isChecked()) {
                                    Intent intent = new Intent(VIPPurchaseActivity.this, WechatQRPayActivity.class);
									intent.putExtra(StringResolver.resolve("", ""), payAmount);
                                    startActivity(intent);
                                    processing = false;
                                } else {
                                    if(!InstallUtils.isAppInstalled(VIPPurchaseActivity.this)) {
                                        Toast.makeText(VIPPurchaseActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_LONG).show();
                                        qrPayCheck.setChecked(true);
                                        appPayCheck.setChecked(false);
                                        processing = false;
                                        return;
                                    }

                                    // 默认采用APP支付
                                    requestPrepayOrder(userOpenId, payAmount + "", StringResolver.resolve("", ""));
                                }
                            } else {
								Toast.makeText(VIPPurchaseActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                case R.id.iv_back:
                    ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                        @Override
                        public void onClick() {
                            onBackPressed();
                            processing = false;
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_purchase);

        RelativeLayout rl = findViewById(R.id.rl_root);
        rl.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", "")));
        ImageView iv = findViewById(R.id.iv_back);
        iv.setOnClickListener(this);
        canPurchase = true;

        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        paramMap = app.getSoundIds();
        app.addActivity(this);

        // 注册广播接收器，用来将应用注册到微信
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp(StringResolver.resolve("", ""));
            }
        };
        registerWechatApp();
        processing = false;

        userOpenId = PrefsHelper.getPreference(this, StringResolver.resolve("", ""));

        TextView vip3Text = findViewById(R.id.tv_vip_3);
        float vip3Price = 9.9f;
        String priceVip3 = String.format(StringResolver.resolve("", ""), vip3Price)
                + StringResolver.resolve("", "");

        float vip6Price = 15.9f;
        String priceVip6 = String.format(StringResolver.resolve("", ""), vip6Price)
                + StringResolver.resolve("", "");
        vip3Text.append(Html.fromHtml(StringResolver.resolve("", "") + priceVip3
                + StringResolver.resolve("", "")));

        TextView vip6Text = findViewById(R.id.tv_vip_6);
        vip6Text.append(Html.fromHtml(StringResolver.resolve("", "") + priceVip6
                + StringResolver.resolve("", "")));

        TextView vipLevelText = findViewById(R.id.tv_vip_levle_choose);
        vipLevelText.append(Html.fromHtml(StringResolver.resolve("", "")));

        RecyclerView recyclerViewVIP = findViewById(R.id.recyclerViewVIP);
        recyclerViewVIP.setLayoutManager(new GridLayoutManager(this, 4));
        List<ImageLabel> items = buildVipItems();
        VipEquityAdapter vipListAdapter = new VipEquityAdapter(this, items, null, 0);
        recyclerViewVIP.setAdapter(vipListAdapter);

        // 支付方式选择
        appPayCheck = findViewById(R.id.cb_app_pay);
        qrPayCheck = findViewById(R.id.cb_qr_pay);
        boolean isAppInstalled = InstallUtils.isAppInstalled(this);
        if(isAppInstalled) {
            appPayCheck.setChecked(true);
            qrPayCheck.setChecked(false);
        } else {
            appPayCheck.setChecked(false);
            qrPayCheck.setChecked(true);
        }

        appPayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                qrPayCheck.setChecked(!isChecked);
            }
        });

        qrPayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appPayCheck.setChecked(!isChecked);
            }
        });

        // 获取 LinearLayout 和 RadioButton
        vip3Layout = findViewById(R.id.ll_vip_3);
        vip6Layout = findViewById(R.id.ll_vip_6);
        vip3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LinearLayout 被点击时直接修改 RadioButton 的状态
                vip3Radio.setChecked(true);
                vip6Radio.setChecked(false);
                vip3Layout.setBackground(getDrawable(R.drawable.vip_level_selected_bg));
                vip6Layout.setBackground(getDrawable(R.drawable.vip_level_unselected_bg));
            }
        });

        vip6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vip6Radio.setChecked(true);
                vip3Radio.setChecked(false);
                vip6Layout.setBackground(getDrawable(R.drawable.vip_level_selected_bg));
                vip3Layout.setBackground(getDrawable(R.drawable.vip_level_unselected_bg));
            }
        });

        vip3Radio = findViewById(R.id.rb_vip3);
        vip6Radio = findViewById(R.id.rb_vip6);
        vip3Radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    vip3Radio.setChecked(true);
                    vip6Radio.setChecked(false);
                    vip3Layout.setBackground(getDrawable(R.drawable.vip_level_selected_bg));
                    vip6Layout.setBackground(getDrawable(R.drawable.vip_level_unselected_bg));
                } else {
                    vip3Radio.setChecked(false);
                    vip6Layout.setBackground(getDrawable(R.drawable.vip_level_selected_bg));
                    vip3Layout.setBackground(getDrawable(R.drawable.vip_level_unselected_bg));
                }
            }
        });

        vip6Radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    vip6Radio.setChecked(true);
                    vip3Radio.setChecked(false);
                    vip6Layout.setBackground(getDrawable(R.drawable.vip_level_selected_bg));
                    vip3Layout.setBackground(getDrawable(R.drawable.vip_level_unselected_bg));
                } else {
                    vip6Radio.setChecked(false);
                    vip3Layout.setBackground(getDrawable(R.drawable.vip_level_selected_bg));
                    vip6Layout.setBackground(getDrawable(R.drawable.vip_level_unselected_bg));
                }
            }
        });

        buyButton = findViewById(R.id.btn_vip);
        buyButton.setOnClickListener(this);
        setupPrivacyLink();

        LiveEventBus.get(StringResolver.resolve("", "")).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object cmd) {
                if (cmd instanceof JSONObject) {
                    try {
                        JSONObject orderSubmitted = (JSONObject) cmd;
						int code = orderSubmitted.getInt(StringResolver.resolve("", ""));
						JSONObject data = orderSubmitted.getJSONObject(StringResolver.resolve("", ""));
                        switch(code) {
                            // 调起微信支付
                            case 6:
                                String appId = data.getString(StringResolver.resolve("", ""));
                                String partnerId = data.getString(StringResolver.resolve("", ""));
                                String prepayId = data.getString(StringResolver.resolve("", ""));
                                String packageValue = data.getString(StringResolver.resolve("", ""));
                                String nonceStr = data.getString(StringResolver.resolve("", ""));
                                String timeStamp = data.getString(StringResolver.resolve("", ""));
                                String sign = data.getString(StringResolver.resolve("", ""));
								String orderId = data.getString(StringResolver.resolve("", ""));
								PrefsHelper.savePreference(VIPPurchaseActivity.this, StringResolver.resolve("", ""), orderId);
                                sendWechatPayRequest(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);
                                break;
                            case 7:
                                Toast.makeText(VIPPurchaseActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                                break;
                            case 106:
                                String orderOutTradeNum = data.getString(StringResolver.resolve("", ""));
                                if(!TextUtils.isEmpty(orderOutTradeNum))
                                    pollOrderStatus(orderOutTradeNum);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(VIPPurchaseActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                    } finally {
                        processing = false;
                    }
                } else if (cmd instanceof Integer) {
                    int cmdNum = (Integer) cmd;
                    switch(cmdNum) {
                        case 5:
                            Toast.makeText(VIPPurchaseActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                            processing = false;
                            break;
                        case 65536: // 5秒后可继续进入支付界面
                            canPurchase = true;
                            break;
                        case 11:
                            Toast.makeText(VIPPurchaseActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                            break;
                        case 12:
                        case 15:
                            Toast.makeText(VIPPurchaseActivity.this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                }
            }
		});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        processing = false;
        if(registrationReceiver != null)
            unregisterReceiver(registrationReceiver);
        if(app != null)
            app.removeLastActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        return super.onKeyDown(keyCode, msg);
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
