package com.torririx.pinyincharacter.activity.pay;

import util.HttpClientHelper;
import util.ViewAnimationHelper;

import strings.StringResolver;
import app.callback.ClickCallback;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Map;

import org.json.JSONObject;

public class CVIPPayResultActivity extends AppCompatActivity implements View.OnClickListener {
    private final String tag = CVIPPayResultActivity.class.getSimpleName();
    private PinyinCharacterApp app;
    private TextView resultText;
    private ImageView resultIcon;
    private Button vipButton;
    private SoundPool soundPool;
    private Map soundIds;
    private boolean clickLocked;

    /**
     * 关闭订单
     *
     * @param orderId 订单号
     */
    private void closeOrder(String orderId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String string = HttpClientHelper.httpPostWithField(StringResolver.resolve("", ""), StringResolver.resolve("", ""), orderId);
                    JSONObject jsonObject = new JSONObject(string);
                    int result = jsonObject.getInt(StringResolver.resolve("", ""));
                    switch (result) {
                        case 10: {
                            //订单号不存在
                            LiveEventBus.get(StringResolver.resolve("", "")).post(4099);
                            break;
                        }
                        case 11: {
                            //关闭成功
                            LiveEventBus.get(StringResolver.resolve("", "")).post(4096);
                            break;
                        }
                        case 12: {
                            //关闭失败
                            LiveEventBus.get(StringResolver.resolve("", "")).post(4097);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get(StringResolver.resolve("", "")).post(4098);
                }
            }
        }).start();
    }

    /**
     * 查询订单
     *
     * @param orderId 订单号
     */
    private void queryOrder(String orderId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String string = HttpClientHelper.httpPostWithField(StringResolver.resolve("", ""), StringResolver.resolve("", ""), orderId);
                    JSONObject jsonObject = new JSONObject(string);
                    int result = jsonObject.getInt(StringResolver.resolve("", ""));
                    switch (result) {
                        case 208: {
                            //内部错误
                            LiveEventBus.get(StringResolver.resolve("", "")).post(8194);
                            break;
                        }
                        case 10: {
                            //订单号不存在
                            LiveEventBus.get(StringResolver.resolve("", "")).post(8195);
                            break;
                        }
                        case 9: {
                            //交易失败
                            LiveEventBus.get(StringResolver.resolve("", "")).post(8193);
                            break;
                        }
                        case 8: {
                            //交易成功
                            LiveEventBus.get(StringResolver.resolve("", "")).post(8192);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get(StringResolver.resolve("", "")).post(4098);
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
                        //回退
                        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                            @Override
                            public void onClick() {
                                startActivity(new Intent(CVIPPayResultActivity.this, VIPInfoActivity.class));
                                clickLocked = false;
                                if (app != null) {
                                    app.finishAllActivities();
                                }
                                CVIPPayResultActivity.this.finish();
                            }
                        });
                        break;
                    }
                    case R.id.btn_vip: {
                        ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                            @Override
                            public void onClick() {
                                startActivity(new Intent(CVIPPayResultActivity.this, VIPInfoActivity.class));
                                clickLocked = false;
                                if (app != null) {
                                    app.finishAllActivities();
                                }
                                CVIPPayResultActivity.this.finish();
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
        setContentView(R.layout.activity_vip_pay_result);
        RelativeLayout rl_root = findViewById(R.id.rl_root);//根布局
        //加载asset目录中的资源作为背景图片
        Drawable background = util.AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", ""));
        rl_root.setBackgroundDrawable(background); //设置背景
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        clickLocked = false; //默认没有锁定点击事件
        resultText = findViewById(R.id.tv_pay_result);
        resultIcon = findViewById(R.id.iv_pay_result);
        vipButton = findViewById(R.id.btn_vip);
        vipButton.setOnClickListener(this);
        app = (PinyinCharacterApp) getApplication();
        soundPool = app.getSoundPool();
        soundIds = app.getSoundIds();
        LiveEventBus.get(StringResolver.resolve("", "")).observe(this, new Observer() {
            @Override
            public void onChanged(Object info) {
                int message = (int) info;
                switch (message) {
                    case 8192: {
                        //支付成功 查询订单成功
                        resultText.setText(R.string.pay_success);
                        resultIcon.setImageResource(R.drawable.game_feedback_correct);
                        Toast.makeText(CVIPPayResultActivity.this, R.string.query_order_success, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 8193: {
                        //支付失败 查询订单成功
                        resultText.setText(R.string.pay_fail);
                        resultIcon.setImageResource(R.drawable.game_feedback_incorrect);
                        Toast.makeText(CVIPPayResultActivity.this, R.string.query_order_fail, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 8194: {
                        //支付失败 查询订单失败
                        resultText.setText(R.string.pay_fail);
                        resultIcon.setImageResource(R.drawable.game_feedback_incorrect);
                        Toast.makeText(CVIPPayResultActivity.this, R.string.query_order_error, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 8195: {
                        //订单不存在 查询订单
                        resultText.setText(R.string.pay_fail);
                        resultIcon.setImageResource(R.drawable.game_feedback_incorrect);
                        Toast.makeText(CVIPPayResultActivity.this, R.string.query_order_not_exist, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 4096: {
                        //关闭订单成功
                        Toast.makeText(CVIPPayResultActivity.this, R.string.close_order_success, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 4099: {
                        //订单不存在 关闭订单
                        Toast.makeText(CVIPPayResultActivity.this, R.string.close_order_not_exist, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 4097: {
                        //订单已经支付 关闭订单
                        Toast.makeText(CVIPPayResultActivity.this, R.string.close_order_exist, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 4098: {
                        //系统异常
                        Toast.makeText(CVIPPayResultActivity.this, R.string.close_order_exception, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
        Intent intent = getIntent();
        int type = intent.getIntExtra(StringResolver.resolve("", ""), 11);
        String orderId = util.PrefsHelper.getString(this, StringResolver.resolve("", ""));
        if (type == 10) {
            //查询订单
            if (!TextUtils.isEmpty(orderId)) { //非空
                queryOrder(orderId); //查询
            }
        } else { //其他
            //订单支付失败
            resultText.setText(R.string.pay_fail);
            resultIcon.setImageResource(R.drawable.game_feedback_incorrect);
            if (!TextUtils.isEmpty(orderId)) { //非空
                closeOrder(orderId); //关闭
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clickLocked = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, VIPInfoActivity.class));
            if (app != null) {
                app.finishAllActivities();
            }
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
