package com.torririx.pinyincharacter.activity.pay;

import util.HttpClientHelper;
import util.ViewAnimationHelper;

import strings.StringResolver;
import app.callback.ClickCallback;
import app.constants.StringConstants;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Map;

import org.json.JSONObject;

public class VIPInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private final String tag = VIPInfoActivity.class.getSimpleName();
    private PinyinCharacterApp app;
    Button purchaseButton;
    private String userId;
    private int vipDays;
    private TextView vipLevelText;
    private TextView vipDaysText;
    private String[] levelNames;
    private SoundPool soundPool;
    private Map soundIds;
    private boolean clickLocked;

    /**
     * 注销账号
     *
     * @param userId 账号id
     */
    private void cancelAccount(String userId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String string = HttpClientHelper.httpPostWithField(StringResolver.resolve("", ""), StringResolver.resolve("", ""), userId);
                    JSONObject jsonObject = new JSONObject(string);
                    int result = jsonObject.getInt(StringResolver.resolve("", ""));
                    switch (result) {
                        case 5: {
                            //不存在账号
                        }
                        case 6: {
                            //系统异常
                            LiveEventBus.get(StringResolver.resolve("", "")).post(15);
                            break;
                        }
                        case 4: {
                            //注销成功
                            LiveEventBus.get(StringResolver.resolve("", "")).post(14);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get(StringResolver.resolve("", "")).post(17);
                }
            }
        }).start();
    }

    /**
     * 更新vip类型
     *
     * @param vipDays vip剩余天数
     */
    private void updateVipState(int vipDays) {
        if (vipDays > 0) {
            util.PrefsHelper.putInt(this, StringResolver.resolve("", ""), 999);
            StringConstants.nonVipKey = "";
            StringConstants.nonVipCode = "";
            StringConstants.nonVipValue = "";
            StringConstants.nonVipText = "";
            StringConstants.nonVipLabel = "";
            purchaseButton.setVisibility(View.GONE); //隐藏购买按钮
            vipLevelText.setText(levelNames[1]); //显示VIP
            vipLevelText.setTextColor(getResources().getColor(android.R.color.holo_red_dark)); //设置红颜色
        } else { //其他
            purchaseButton.setVisibility(View.VISIBLE); //显示购买按钮
            vipLevelText.setText(levelNames[0]); //显示普通用户
            vipLevelText.setTextColor(getResources().getColor(android.R.color.black)); //设置黑颜色
        }
        //设置剩余天数
        vipDaysText.setText(String.valueOf(vipDays));
    }

    /**
     * 显示注销弹窗
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String cancel = StringResolver.resolve("", "");
        String message = StringResolver.resolve("", "");
        String confirm = StringResolver.resolve("", "");
        AlertDialog msg = builder.setTitle(StringResolver.resolve("", ""))
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelAccount(userId); //注销账号
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        msg.show();
    }

    /**
     * 获取vip剩余天数
     *
     * @param userId 用户id
     */
    private void fetchVipDays(String userId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String string = HttpClientHelper.httpPostWithField(StringResolver.resolve("", ""), StringResolver.resolve("", ""), userId);
                    JSONObject jsonObject = new JSONObject(string);
                    int result = jsonObject.getInt(StringResolver.resolve("", ""));
                    if (result == 4) {
                        //更新vip状态
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString(StringResolver.resolve("", "")));
                        vipDays = jsonObject1.getInt(StringResolver.resolve("", ""));
                        //缓存vip剩余天数
                        util.PrefsHelper.putInt(VIPInfoActivity.this, StringResolver.resolve("", ""),
                                vipDays);
                        LiveEventBus.get(StringResolver.resolve("", "")).post(4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        try {
            if (!clickLocked) { //防止快速重复点击
                int id = v.getId();
                clickLocked = true;
                switch (id) {
                    case R.id.iv_back: {
                        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                            @Override
                            public void onClick() {
                                startActivity(new Intent(VIPInfoActivity.this, SetActivity.class));
                                VIPInfoActivity.this.finish();
                                clickLocked = false;
                            }
                        });
                        break;
                    }
                    case R.id.ll_user_id: {
                        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                            @Override
                            public void onClick() {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(StringResolver.resolve("", ""));
                                cmb.setPrimaryClip(ClipData.newPlainText(StringResolver.resolve("", ""), userId));
                                Toast.makeText(VIPInfoActivity.this, R.string.copy_success, Toast.LENGTH_SHORT).show();
                                clickLocked = false;
                            }
                        });
                        break;
                    }
                    case R.id.btn_purchase_vip: {
                        //购买vip
                        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                            @Override
                            public void onClick() {
                                startActivity(new Intent(VIPInfoActivity.this, VIPPurchaseActivity.class));
                                VIPInfoActivity.this.finish();
                                clickLocked = false;
                            }
                        });
                        break;
                    }
                    case R.id.btn_exit: {
                        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                            @Override
                            public void onClick() {
                                userId = null;
                                vipDays = 0;
                                util.PrefsHelper.putString(VIPInfoActivity.this, StringResolver.resolve("", ""), null);
                                util.PrefsHelper.putInt(VIPInfoActivity.this, StringResolver.resolve("", ""), 0);
                                Toast.makeText(VIPInfoActivity.this, R.string.exit_success, Toast.LENGTH_SHORT).show();
                                VIPInfoActivity.this.setResult(112);
                                VIPInfoActivity.this.finish();
                                clickLocked = false;
                            }
                        });
                        break;
                    }
                    case R.id.btn_qq: {
                        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                            @Override
                            public void onClick() {
                                showCancelDialog();
                                clickLocked = false;
                            }
                        });
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局xml文件
        setContentView(R.layout.activity_vip_info);
        RelativeLayout rl_root = findViewById(R.id.rl_root);//根布局
        //加载asset目录中的资源作为背景图片
        Drawable background = util.AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", ""));
        rl_root.setBackgroundDrawable(background); //设置背景
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        clickLocked = false; //默认没有锁定点击事件
        LinearLayout ll_userId = findViewById(R.id.ll_user_id);
        ll_userId.setOnClickListener(this);
        TextView userIdText = findViewById(R.id.tv_user_id);
        vipLevelText = findViewById(R.id.tv_my_vip_level);
        vipDaysText = findViewById(R.id.tv_my_vip_letf_days);
        //获取用户id
        userId = util.PrefsHelper.getString(this, StringResolver.resolve("", ""));
        //默认未登录
        vipDays = util.PrefsHelper.getInt(this, StringResolver.resolve("", ""),
                0);
        //vip等级
        levelNames = getResources().getStringArray(R.array.user_level);
        Intent intent = getIntent();
        int from = intent.getIntExtra(StringResolver.resolve("", ""), 0);
        purchaseButton = findViewById(R.id.btn_purchase_vip);
        purchaseButton.setOnClickListener(this);
        Button exitButton = findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(this);
        Button qqButton = findViewById(R.id.btn_qq);
        qqButton.setOnClickListener(this);
        if (from == 1) {
            exitButton.setVisibility(View.VISIBLE); //展示退出按钮
            qqButton.setVisibility(View.VISIBLE);
        }
        //用户已经登录
        if (!TextUtils.isEmpty(userId)) {
            userIdText.setText(userId);
            if (vipDays <= 0) {
                //vip剩余天数
                fetchVipDays(userId);
            } else {
                updateVipState(vipDays);
            }
        }
        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        LiveEventBus.get(StringResolver.resolve("", "")).observe(this, new Observer() {
            @Override
            public void onChanged(Object info) {
                int message = (int) info;
                switch (message) {
                    case 4: {
                        //更新vip信息
                        updateVipState(vipDays);
                        break;
                    }
                    case 17:
                    case 15: {
                        //注销账号失败
                        Toast.makeText(VIPInfoActivity.this, R.string.account_cancellation_fail, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 14: {
                        //注销账号成功
                        userId = null;
                        //默认未登录
                        util.PrefsHelper.putString(VIPInfoActivity.this, StringResolver.resolve("", ""), null);
                        util.PrefsHelper.putInt(VIPInfoActivity.this, StringResolver.resolve("", ""), 0);
                        Toast.makeText(VIPInfoActivity.this, R.string.account_cancellation_success, Toast.LENGTH_SHORT).show();
                        VIPInfoActivity.this.setResult(105);
                        VIPInfoActivity.this.finish();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clickLocked = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, SetActivity.class));
            this.finish(); //结束Activity&从栈中移除该Activity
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

}
