package com.torririx.pinyincharacter.activity;

import adapter.VipEquityAdapter;

import model.ImageLabel;

import util.AssetBitmapLoader;
import util.HttpClientHelper;
import util.InstallUtils;
import util.PrefsHelper;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import app.callback.Callback;
import app.callback.ClickCallback;
import app.constants.StringConstants;
import app.dialog.CoinDialog;
import strings.StringResolver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.pay.VIPInfoActivity;
import com.torririx.pinyincharacter.activity.pay.VIPPurchaseActivity;
import com.torririx.pinyincharacter.activity.pay.WechatQRLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SetActivity extends AppCompatActivity implements View.OnClickListener
{
    private IWXAPI wxApi;
    private final String TAG = SetActivity.class.getSimpleName();
    private int vipDays;
    private Button wechatLoginButton;
    private ImageView detailImage;
    TextView scoreText;
    TextView vipLevelText;

    private ImageView headImage;
    private String loginCode;
    private BroadcastReceiver wxReceiver;

    private PinyinCharacterApp app;

    private boolean allGranted(int[] grantResults) {
        for (int r : grantResults) {
            if (r == PackageManager.PERMISSION_DENIED) return false;
        }
        return true;
    }
    private List buildVipItems() {
        List<ImageLabel> items = new ArrayList<>();
        items.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","")), getResources().getString(R.string.access_all_functions) ) );
        items.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","")), getResources().getString(R.string.no_ad) ) );
        items.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","")), getResources().getString(R.string.study_qq_group) ) );
        items.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","")), getResources().getString(R.string.vip_customer) ) );
        return items;
    }


    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, StringResolver.resolve("",""), true);
        wxApi.registerApp(StringResolver.resolve("",""));
        if( wxReceiver != null )
            registerReceiver(wxReceiver, new IntentFilter(StringResolver.resolve("","")));
    }
    private void verifyLogin(final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map params = new HashMap<>();
                    params.put(StringResolver.resolve("",""), code);
                    params.put(StringResolver.resolve("",""), getPackageName().substring(getPackageName().lastIndexOf(StringResolver.resolve("","")) + 1));
                    String response = HttpClientHelper.httpPostWithForm(StringResolver.resolve("",""),
                            params);
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt(StringResolver.resolve("",""));
                    LiveEventBus.get(StringResolver.resolve("","")).post(status);
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get(StringResolver.resolve("","")).post(4);

                }
            }
        }).start();
    }
    private void updateLoginView(LinearLayout loginArea, Button loginBtn, String token) {
        if (!TextUtils.isEmpty(token)) {
           loginBtn.setVisibility(View.GONE);
           detailImage.setVisibility(View.VISIBLE);
            vipDays = PrefsHelper.getVipDays(this, StringResolver.resolve("",""), 0);
            if( vipDays > 0  ) {
                headImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","")));
                vipLevelText.setText(R.string.user_vip);
            }else{
                headImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","")));
                vipLevelText.setText(R.string.user_normal);
            }
        } else {
            loginBtn.setVisibility(View.VISIBLE);
            detailImage.setVisibility(View.GONE);
            vipLevelText.setText(R.string.traveller);
            headImage.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","")));
        }
    }

    private void showRateDialog(){
        String ratingMsg = StringResolver.resolve("","");
        new CoinDialog.CoinDialogBuilder(this)
                .setTitle(StringResolver.resolve("",""))
                .setMessage(ratingMsg)
                .setCancelable(true)
                .setNeutralButton(StringResolver.resolve("",""), null)
                .show();

    }
    private void showLoginDialog(int needSkip) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_custom_dialog, null);
        LinearLayout wx_login = contentView.findViewById(R.id.ll_wx_login2);
        TextView title_Tv = contentView.findViewById(R.id.dialog_title);
        if (needSkip == 1) {
            title_Tv.setVisibility(View.GONE);
        }else{
            title_Tv.setVisibility(View.VISIBLE);
        }

        TextView login2_title_Tv = contentView.findViewById(R.id.tv_login2_title);
        login2_title_Tv.setText(R.string.qr_scan_title);
        TextView message_Tv = contentView.findViewById(R.id.dialog_message);
        //用户协议点击
        String agreement_content = StringResolver.resolve("","");
        SpannableStringBuilder builder2 = new SpannableStringBuilder(agreement_content);
        int i=  agreement_content.indexOf(StringResolver.resolve("",""));
        int j = i + 8;
        ClickableSpan clickableSpan = new PrivacySpan();
        //使用setSpan方法设置点击事件
        builder2.setSpan(clickableSpan, i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message_Tv.setMovementMethod(LinkMovementMethod.getInstance());
        // 确保TextView支持点击事件
        message_Tv.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击时的高亮背景
        message_Tv.setHighlightColor(Color.TRANSPARENT);
        message_Tv.setText(builder2);
        TextView btnCancel =   contentView.findViewById(R.id.btn_cancel);
        TextView btnConfirm =   contentView.findViewById(R.id.btn_confirm);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();

        wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        if (InstallUtils.isAppInstalled(SetActivity.this)){
                            final SendAuth.Req req = new SendAuth.Req();
                            req.scope = StringResolver.resolve("","");
                            req.state = StringResolver.resolve("","");
                            wxApi.sendReq(req);
                        }else{
                            showQrLoginDialog(1);
                        }

                    }
                });
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        if (InstallUtils.isAppInstalled(SetActivity.this)){
                            final SendAuth.Req req = new SendAuth.Req();
                            req.scope = StringResolver.resolve("","");
                            req.state = StringResolver.resolve("","");
                            wxApi.sendReq(req);
                        }else{
                            showQrLoginDialog(1);
                        }

                    }
                });
            }
        });
        LinearLayout inviteCode_login = contentView.findViewById(R.id.ll_invite_code_login);
        inviteCode_login.setVisibility(View.VISIBLE);
        //设置样图
        ImageView inviteCode_check = contentView.findViewById(R.id.iv_invite_code_login);
        inviteCode_check.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","")));

        inviteCode_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(SetActivity.this, WechatQRLoginActivity.class);
                        startActivityForResult(intent, 120);
                    }
                });

            }
        });


        // 显示Dialog
        dialog.show();
        // 设置Dialog的宽度
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 设置背景为透明
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置宽度为屏幕宽度的90%
            int width = (int) (ScreenMetrics.getScreenWidth(this) * 0.9f);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
    }

    private void showScoreDialog(int did) {
        String ratingMsg = StringResolver.resolve("","");

        new CoinDialog.CoinDialogBuilder(this)
                .setTitle(StringResolver.resolve("",""))
                .setMessage(ratingMsg)
                .setCancelable(true)
                .setPositiveButton(StringResolver.resolve("",""), null)
                .setNeutralButton(StringResolver.resolve("",""), new CoinDialog.CoinDialogListener() {
                    @Override
                    public void onClick(CoinDialog dialog) {

                    }
                })
                .show();
    }
    private void showMessageDialog(String message,int confirm) {

        CoinDialog.CoinDialogBuilder builder = new CoinDialog.CoinDialogBuilder(this)
                .setTitle(StringResolver.resolve("",""))
                .setMessage(message)
                .setCancelable(true)
                .setNeutralButton(StringResolver.resolve("",""), null);

        if (confirm != 0) {
            builder.setPositiveButton(StringResolver.resolve("",""), new CoinDialog.CoinDialogListener() {
                @Override
                public void onClick(CoinDialog dialog) {

                }
            });
        }

        builder.show();
    }
    private void showQrLoginDialog(int needSkip) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_custom_dialog, null);
        LinearLayout wx_login = contentView.findViewById(R.id.ll_wx_login2);
        wx_login.setVisibility(View.GONE);
        TextView title_Tv = contentView.findViewById(R.id.dialog_title);
        title_Tv.setText(StringResolver.resolve("",""));
        title_Tv.setVisibility(View.VISIBLE);

        TextView login2_title_Tv = contentView.findViewById(R.id.tv_login2_title);
        login2_title_Tv.setText(R.string.qr_scan_title);
        TextView message_Tv = contentView.findViewById(R.id.dialog_message);
        //用户协议点击
        String agreement_content = StringResolver.resolve("","");
        SpannableStringBuilder builder2 = new SpannableStringBuilder(agreement_content);
        int i=  agreement_content.indexOf(StringResolver.resolve("",""));
        int j = i + 8;
        ClickableSpan clickableSpan = new PrivacySpan();
        //使用setSpan方法设置点击事件
        builder2.setSpan(clickableSpan, i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message_Tv.setMovementMethod(LinkMovementMethod.getInstance());
        // 确保TextView支持点击事件
        message_Tv.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击时的高亮背景
        message_Tv.setHighlightColor(Color.TRANSPARENT);
        message_Tv.setText(builder2);
        TextView btnCancel =   contentView.findViewById(R.id.btn_cancel);
        TextView btnConfirm =   contentView.findViewById(R.id.btn_confirm);
        btnConfirm.setText(R.string.qr_scan_title);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                            Intent intent = new Intent(SetActivity.this, WechatQRLoginActivity.class);
                            startActivityForResult(intent, 120);

                    }
                });
            }
        });
        LinearLayout inviteCode_login = contentView.findViewById(R.id.ll_invite_code_login);
        inviteCode_login.setVisibility(View.VISIBLE);
        //设置样图
        ImageView inviteCode_check = contentView.findViewById(R.id.iv_invite_code_login);
        inviteCode_check.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, StringResolver.resolve("","")));

        inviteCode_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(SetActivity.this, WechatQRLoginActivity.class);
                        startActivityForResult(intent, 120);
                    }
                });

            }
        });


        // 显示Dialog
        dialog.show();
        // 设置Dialog的宽度
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 设置背景为透明
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置宽度为屏幕宽度的90%
            int width = (int) (ScreenMetrics.getScreenWidth(this) * 0.9f);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
    }
    private void fetchVipInfo(String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String response = HttpClientHelper.httpPostWithField(StringResolver.resolve("",""),
                            StringResolver.resolve("",""), token);

                    JSONObject jsonObject = new  JSONObject(response);
                    int status = jsonObject.getInt(StringResolver.resolve("",""));
                    if( status == 4 ){
                        JSONObject info = new JSONObject(jsonObject.getString(StringResolver.resolve("","")));
                       vipDays = info.getInt(StringResolver.resolve("",""));
                        PrefsHelper.putVipDays(SetActivity.this, StringResolver.resolve("",""), vipDays);
                        LiveEventBus.get(StringResolver.resolve("",""))
                                .post(14);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get(StringResolver.resolve("","")).post(4);
                }
            }
        }).start();
    }
    public boolean openQq(String qq) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringConstants.qqGroupUrlPrefix + qq));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            Toast.makeText(this, R.string.no_qq, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
   public void setupExtras() {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int score =  PrefsHelper.getScore(this, StringResolver.resolve("",""));
        scoreText.setText(""+score);
        switch (requestCode) {
            case 104:
                if (resultCode == 105 || resultCode == 112) {
                    loginCode = null;
                    String token = PrefsHelper.getUserToken(this, StringResolver.resolve("",""));
                    updateLoginView(null, wechatLoginButton, token);
                }
                break;
            case 120:
                if (resultCode == 121 ) {
                    String code = data.getStringExtra(StringResolver.resolve("",""));
                    loginCode = StringResolver.resolve("","") + code + StringResolver.resolve("","");
                    if (!TextUtils.isEmpty(code)) {
                        verifyLogin(loginCode);
                    }
                }
                break;
        }
    }
    @Override
    public void onClick(View view) {
        int id =  view.getId();
        ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
            @Override
            public void onClick() {
                switch (id) {
                    case R.id.btn_vip:
                        String token = PrefsHelper.getUserToken(SetActivity.this, StringResolver.resolve("",""));
                        if (!TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(SetActivity.this, VIPPurchaseActivity.class);
                            startActivity(intent);
                        } else {
                            showLoginDialog(0);
                        }
                        break;
                    case R.id.btn_wechat_login:
                        showLoginDialog(1);
                        break;
                    case R.id.ll_score:
                        showRateDialog();
                        break;
                    case R.id.ll_get_scores:
                        int vipDays = PrefsHelper.getVipDays(SetActivity.this, StringResolver.resolve("",""), 0);
                        if( vipDays > 0 ){
                            Toast.makeText(SetActivity.this,
                                    StringResolver.resolve("","")
                                    ,Toast.LENGTH_SHORT).show();
                        }else{
                            showScoreDialog(0);
                        }
                        break;
                    case R.id.iv_head:
                    case R.id.iv_detail:

                        String token2 =  PrefsHelper.getUserToken(SetActivity.this, StringResolver.resolve("",""));
                        if (!TextUtils.isEmpty(token2)) {
                            Intent intent = new Intent(SetActivity.this, VIPInfoActivity.class);
                            intent.putExtra(StringResolver.resolve("",""), 1);
                            startActivityForResult(intent, 104);
                        } else {
                            showLoginDialog(0);
                        }
                        break;
                    case R.id.iv_back:
                        onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        RelativeLayout rl_root = findViewById(R.id.rl_root);
        rl_root.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("","")));
        wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(StringResolver.resolve("",""));
            }
        };
        registerWeChat();
        scoreText = findViewById(R.id.tv_score);
        vipLevelText = findViewById(R.id.tv_vip_level);
        int score =  PrefsHelper.getScore(this, StringResolver.resolve("",""));
        scoreText.setText(""+score);
        headImage = findViewById(R.id.iv_head);
        detailImage = findViewById(R.id.iv_detail);
        headImage.setOnClickListener(this);
        detailImage.setOnClickListener(this);

        ImageView backImage =  findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);

        LinearLayout rate  =  findViewById(R.id.ll_score);
        rate.setOnClickListener(this);

        LinearLayout get_scores =  findViewById(R.id.ll_get_scores);
        get_scores.setOnClickListener(this);

        app = (PinyinCharacterApp) getApplication();

        app.getSoundPool();
        app.getSoundIds();
        Button btnVip = findViewById(R.id.btn_vip);
        btnVip.setOnClickListener(this);
        wechatLoginButton = findViewById(R.id.btn_wechat_login);
        wechatLoginButton.setOnClickListener(this);
        String token = PrefsHelper.getUserToken(this, StringResolver.resolve("","") );
        setupExtras();
        updateLoginView(null, wechatLoginButton, token);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewVIP); // 获取RecyclerView
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4); // 设置4列
        recyclerView.setLayoutManager(layoutManager);
        List dataList = buildVipItems();
        VipEquityAdapter adapter = new VipEquityAdapter(this, dataList, new Callback() {
            @Override
            public void accept(String name, int id, int pos) {
                int vipDays = PrefsHelper.getVipDays(SetActivity.this, StringResolver.resolve("",""), 0);
                switch (pos) {
                    case 0:
                        if( vipDays > 0 ){
                            String prompt = StringResolver.resolve("","");
                            showMessageDialog(prompt,0);
                        }else{
                            showMessageDialog(StringResolver.resolve("","")
                                    ,0);
                        }
                        break;
                    case 1:
                        if( vipDays > 0 ){
                            showMessageDialog(StringResolver.resolve("","")
                            ,0);
                        }else{
                            showMessageDialog(StringResolver.resolve("","")
                            ,0);
                        }
                        break;
                    case 2:
                        if( vipDays > 0 ){
                            openQq(StringConstants.qqGroupKey);
                        }else {
                            showMessageDialog(StringResolver.resolve("","")
                            ,0);
                        }
                        break;
                    case 3:
                        if( vipDays > 0 ){
                            showMessageDialog( StringResolver.resolve("","")
                                    ,0);
                        }else{
                            showMessageDialog(StringResolver.resolve("","")
                            ,0);
                        }
                        break;
                }
            }
        }, 0);

        recyclerView.setAdapter(adapter); // 设置适配器
        LiveEventBus.get(StringResolver.resolve("","")).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                int status = (Integer) value;
                switch (status) {
                    case 1: {
                        Toast.makeText(SetActivity.this, StringResolver.resolve("",""), Toast.LENGTH_SHORT).show();
                        PrefsHelper.putUserToken(SetActivity.this, StringResolver.resolve("","") ,loginCode);
                        updateLoginView(null, wechatLoginButton, loginCode);
                        fetchVipInfo(loginCode);
                        break;
                    }
                    case 2: {
                        Toast.makeText(SetActivity.this, StringResolver.resolve("","") ,Toast.LENGTH_SHORT).show();
                        PrefsHelper.putUserToken(SetActivity.this, StringResolver.resolve("","") ,loginCode);
                        updateLoginView(null, wechatLoginButton, loginCode);
                        fetchVipInfo(loginCode);
                        break;
                    }
                    case 3:
                        Toast.makeText(SetActivity.this, StringResolver.resolve("","") , Toast.LENGTH_SHORT).show();

                        break;
                    case 4:
                        Toast.makeText(SetActivity.this, StringResolver.resolve("",""), Toast.LENGTH_SHORT).show();
                        break;
                    case 14: {
                        refreshVipState(vipDays);
                        break;
                    }
                }
            }
        });
    }
    private void refreshVipState(int vipdays) {
        if( vipdays > 0 ){
            PrefsHelper.putVipDays(SetActivity.this, StringResolver.resolve("",""), 999);
            scoreText.setText(StringResolver.resolve("",""));
            StringConstants.adSlotId5 = "";
            StringConstants.adSlotId6 = "";
            StringConstants.adSlotId7 = "";
            StringConstants.adSlotId8 = "";
            StringConstants.adSlotId1 = "";
            StringConstants.adSlotId2 = "";
            StringConstants.adSlotId3 = "";
            StringConstants.adSlotId4 = "";
        }
        String token = PrefsHelper.getUserToken(this, StringResolver.resolve("","") );
        updateLoginView(null, wechatLoginButton, token);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if( wxReceiver != null )
            unregisterReceiver(wxReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String code = getIntent().getStringExtra(StringResolver.resolve("",""));
        loginCode = StringResolver.resolve("","") + code + StringResolver.resolve("","");
        if (!TextUtils.isEmpty(code)) {
            verifyLogin(loginCode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1024 || !allGranted(grantResults)) {
            Toast.makeText(this, StringResolver.resolve("","") ,Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        int score =  PrefsHelper.getScore(this, StringResolver.resolve("",""));
        scoreText.setText(""+score);
        String token = PrefsHelper.getUserToken(this, StringResolver.resolve("","") );
        updateLoginView(null, wechatLoginButton, token);
    }

    private class PrivacySpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            //跳转至用户协议
            Intent intent = new Intent(SetActivity.this, PrivacyActivity.class);
            intent.putExtra(StringResolver.resolve("",""), 3);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED); // 设置文本颜色
            ds.setUnderlineText(false); // 取消下划线

        }
    }
}
