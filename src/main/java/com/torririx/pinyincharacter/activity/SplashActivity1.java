package com.torririx.pinyincharacter.activity;

import strings.StringResolver;

import util.AssetBitmapLoader;
import util.HttpClientHelper;
import util.PrefsHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torririx.pinyincharacter.R;

import org.json.JSONObject;

public class SplashActivity1 extends Activity {

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message m) {
            super.handleMessage(m);
            if (m.what == -100) {
                navigateToMain();
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        try {
            LinearLayout ll_root=(LinearLayout)findViewById(R.id.ll_root);
            ll_root.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this,StringResolver.resolve("","")));

            TextView versionNumber = findViewById(R.id.versionNumber);
            versionNumber.setText(
                    (StringResolver.resolve("","")
                            + getVersionName())
            );


            boolean hasPrivacyAndUserAgreementPermission = PrefsHelper.getBoolean(this, StringResolver.resolve("",""));
            //程序第一次启动时需要调用
            if (!hasPrivacyAndUserAgreementPermission) {
                Intent intent = new Intent(this, PrivacyAndUserAgreementDialogActivity.class);
                startActivityForResult(intent, 16);
            } else {
                checkUpdate();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private String getVersionName() {
        try {
            PackageInfo packageInfo= getPackageManager().getPackageInfo(getPackageName(),0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            return StringResolver.resolve("","");
        }
    }

    private void checkUpdate() {
        String  url= PrefsHelper.getString(this, StringResolver.resolve("",""));
        if(!TextUtils.isEmpty(url)){
            checkVersion(url);

        }else{
            handler.sendEmptyMessageDelayed(-100, 800);
        }
    }

    private void navigateToMain(){
        Intent intent=new Intent(SplashActivity1.this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void checkVersion(final String url) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String str =  HttpClientHelper.httpPostWithField(StringResolver.resolve("",
                            ""),StringResolver.resolve("",""),url);
                    JSONObject jsonObject = new JSONObject(str);
                    int State = jsonObject.getInt(StringResolver.resolve("",""));
                    if(State == 4)
                    {
                        JSONObject obj = new JSONObject(jsonObject.getString(StringResolver.resolve("","")));
                        int storeUpdate = obj.getInt(StringResolver.resolve("",""));
                        PrefsHelper.putInt(SplashActivity1.this, StringResolver.resolve("", ""), storeUpdate);
                        if(storeUpdate > 0) {
                            PrefsHelper.putInt(SplashActivity1.this, StringResolver.resolve("",""), 999);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    handler.sendEmptyMessageDelayed(-100, 500);
                }
            }
        }).start();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16) {
            if (resultCode == 17) {
                PrefsHelper.putBoolean(SplashActivity1.this, StringResolver.resolve("",""), true);
                checkUpdate();
            }else if (resultCode == 18) {
                finish();
            }
        }
    }
}
