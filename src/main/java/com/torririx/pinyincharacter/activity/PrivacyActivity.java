package com.torririx.pinyincharacter.activity;

import app.callback.ClickCallback;
import strings.StringResolver;

import util.AssetBitmapLoader;
import util.InstallUtils;
import util.ViewAnimationHelper;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torririx.pinyincharacter.R;

public class PrivacyActivity extends AppCompatActivity {
    private final String TAG = PrivacyActivity.class.getSimpleName();
    WebView webView;
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        RelativeLayout rl_root = findViewById(R.id.rl_root);
        Drawable draw = AssetBitmapLoader.loadDrawableFromAssets(this, StringResolver.resolve("", ""));
        rl_root.setBackgroundDrawable(draw);
        TextView tv = (TextView) findViewById(R.id.tv);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        onBackPressed();
                    }
                });
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        Intent intent = getIntent();
        int index = intent.getIntExtra(StringResolver.resolve("", ""), 0);
        String[] privacyArr = getResources().getStringArray(R.array.privacy_arr);
        String item = privacyArr[index];
        tv.setText(item);
        String privacyUrl = null;
        if(index == 0) {
            privacyUrl = StringResolver.resolve("", "");
            String channel = InstallUtils.getChannelName(this);
            if(StringResolver.resolve("", "").equals(channel)) {
                privacyUrl = StringResolver.resolve("", "");
            }
        }
        else if(index == 1) {
            privacyUrl = StringResolver.resolve("", "");
        }
        else if(index == 2) {
            privacyUrl = StringResolver.resolve("", "");
        }
        else if(index == 3) {
            privacyUrl = StringResolver.resolve("", "");
        }
        else if(index == 4) {
            privacyUrl = StringResolver.resolve("", "");
        }
        else if(index == 5) {
            privacyUrl = StringResolver.resolve("", "");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载URL
                view.loadUrl(url);
                // 返回true，表示已经处理了该URL，不需要再进行后续操作
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.loadUrl(privacyUrl);
    }

}
