package com.torririx.pinyincharacter.activity;

import strings.StringResolver;

import app.callback.ClickCallback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torririx.pinyincharacter.R;

import java.util.Locale;

import util.ViewAnimationHelper;

public class PrivacyAndUserAgreementDialogActivity extends Activity implements View.OnClickListener{


    private final String tag = PrivacyAndUserAgreementDialogActivity.class.getSimpleName();

    private PinyinCharacterApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_dialog_privacy_user);
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lay);



        //根布局宽度设为屏幕宽度的 90%
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout ll_root=(LinearLayout)findViewById(R.id.ll_root);
        ll_root.setLayoutParams(linearParams);

        app=(PinyinCharacterApp)getApplication();
        Button cancelButton=(Button)findViewById(R.id.btn_back);
        cancelButton.setOnClickListener(this);
        Button agreeButton=(Button)findViewById(R.id.btn_qq);
        agreeButton.setOnClickListener(this);

        TextView tv_content=(TextView)findViewById(R.id.tv);

        String content= StringResolver.resolve("",
                "");
        TextView tv_yszc=(TextView)findViewById(R.id.tv_privacy);
        TextView tv_fwxy=(TextView)findViewById(R.id.tv_user_agreement);
        TextView tv_1=(TextView)findViewById(R.id.tv_1);
        TextView tv_2=(TextView)findViewById(R.id.tv_2);
        TextView tv_3=(TextView)findViewById(R.id.tv_3);

        tv_yszc.setOnClickListener(this);
        tv_fwxy.setOnClickListener(this);

        tv_content.setText(
                content
        );

        tv_yszc.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_fwxy.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);

        initAgreementText();

    }

    public void initAgreementText(){

        TextView tv_1=(TextView)findViewById(R.id.tv_1);

        PrivacySpan privacySpan = new PrivacySpan();
        UserAgreementSpan userAgreementSpan=new UserAgreementSpan();
        String agreementText=
                StringResolver.resolve("",
                        "");
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
        int start, end;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String yszc =  StringResolver.resolve("","");
        String country = locale.getCountry();
        //隐私政策与用户协议链接位于文本末尾
        start = builder.length()-14;
        end=builder.length()-8;
        int userStart = builder.length()-7;
        int userEnd=builder.length()-1;

        builder.setSpan(privacySpan,start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(userAgreementSpan,userStart,userEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_1.setMovementMethod(LinkMovementMethod.getInstance());
        tv_1.setMovementMethod(LinkMovementMethod.getInstance());
        tv_1.setHighlightColor(Color.TRANSPARENT);
        tv_1.setText(builder);
    }


    @Override
    public void onClick(View v) {
        app.logEvent( StringResolver.resolve("",""));
        switch (v.getId()){
            case R.id.btn_qq:
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        //赋权
                        PrivacyAndUserAgreementDialogActivity.this.setResult(17);
                        finish();
                    }
                });


                break;
            case R.id.btn_back:
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        //拒绝赋权
                        PrivacyAndUserAgreementDialogActivity.this.setResult(18);
                        finish();
                    }
                });

                break;
            case R.id.tv_privacy:
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent=new Intent(PrivacyAndUserAgreementDialogActivity.this,PrivacyActivity.class);
                        intent. putExtra( StringResolver.resolve("",""),0);
                        startActivity(intent);
                    }
                });

                break;
            case R.id.tv_user_agreement:
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent=new Intent(PrivacyAndUserAgreementDialogActivity.this,PrivacyActivity.class);
                        intent. putExtra( StringResolver.resolve("",""),1);
                        startActivity(intent);
                    }
                });

                break;
        }
    }

    private class PrivacySpan extends ClickableSpan {
        /** 隐私政策点击 */
        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(PrivacyAndUserAgreementDialogActivity.this,PrivacyActivity.class);
            intent. putExtra( StringResolver.resolve("",""),0);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }
    }


    private class UserAgreementSpan extends ClickableSpan {
        /** 用户协议点击 */
        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(PrivacyAndUserAgreementDialogActivity.this,PrivacyActivity.class);
            intent. putExtra( StringResolver.resolve("",""),1);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode,event);
    }


}
