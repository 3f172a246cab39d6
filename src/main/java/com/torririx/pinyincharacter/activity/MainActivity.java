package com.torririx.pinyincharacter.activity;

import adapter.TabPagerAdapter;

import app.constants.StringConstants;
import app.dialog.CoinDialog;
import app.dialog.FeedbackDialog;
import strings.StringResolver;

import util.PrefsHelper;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.torririx.pinyincharacter.R;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private final String tag = MainActivity.class.getSimpleName();
    private PinyinCharacterApp app;
    private boolean rated, exitPending;
    private int loginState;
    private int launchCount;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    String[] tabTitles;
    private ProgressDialog loadingDialog;
    private SoundPool soundPool;
    private Map soundIds;
    private long lastBackPressTime;
    private final class PostEventRunnable implements Runnable {

        @Override
        public void run() {
            LiveEventBus.get(StringResolver.resolve("", "")).post(0);
            LiveEventBus.get(StringResolver.resolve("", "")).post(1);
        }
    }

    private void requestNeededPermissions(boolean always) {
        List unauthList = new ArrayList();
        if (unauthList.size() == 0) {
            initUi();
        } else {
            String[] permissionsArray = new String[unauthList.size()];
            unauthList.toArray(permissionsArray);
            requestPermissions(permissionsArray, 1024);
        }
    }

    private void openRatingPage(int messageId) {
        if (messageId == 1) {
            rated = true;
            PrefsHelper.putBoolean(this, StringResolver.resolve("", ""), true);
        }
        Uri uri = Uri.parse(StringResolver.resolve("", "") + getPackageName());
        Intent intent = new Intent(StringResolver.resolve("", ""), uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void initUi() {
        setupTabsAndSound();
    }

    private void setupTabsAndSound() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);


        tabTitles = getResources().getStringArray(R.array.tabs);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabIcons(position, tabTitles);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(LayoutInflater.from(this).inflate(R.layout.main_tab, null));
            }
        }
        updateTabIcons(0, tabTitles);

        initSoundPool();

        app = (PinyinCharacterApp) getApplication();
        soundIds = new HashMap();
        app.setSoundIds(soundIds);
        if (!soundIds.containsKey(StringResolver.resolve("", ""))
                || ((Integer) soundIds.get(StringResolver.resolve("", ""))).intValue() == 0) {
            soundIds.put(StringResolver.resolve("", ""),
                    Integer.valueOf(soundPool.load(this, R.raw.click, 1)));
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            }
        });
        app.setSoundPool(soundPool);
    }

    private void showExitDialog() {
        new FeedbackDialog.FeedbackDialogBuilder(this).setTitle(StringResolver.resolve("", "")).setMessage(StringResolver.resolve("", "")).setCancelable(true).setPrimaryButton(StringResolver.resolve("", ""), new FeedbackDialog.FeedbackDialogListener() {

            @Override
            public void onClick(FeedbackDialog dialog) {
                joinQqGroup(StringConstants.qqGroupKey);
            }
        }).setSecondaryButton1(StringResolver.resolve("", ""), new FeedbackDialog.FeedbackDialogListener() {
            @Override
            public void onClick(FeedbackDialog dialog) {
                openRatingPage(1);
            }
        }).setSecondaryButton2(StringResolver.resolve("", ""), new FeedbackDialog.FeedbackDialogListener() {
            @Override
            public void onClick(FeedbackDialog dialog) {
                finish();
            }
        }).show();
    }

    private void showRateDialog() {
        String message = StringResolver.resolve("", "");
        new CoinDialog.CoinDialogBuilder(this).setTitle(StringResolver.resolve("", "")).setMessage(message).setCancelable(true).setPositiveButton(StringResolver.resolve("", ""), new CoinDialog.CoinDialogListener() {

            public void onClick(CoinDialog dialog) {
                if (StringConstants.counterOne == 1) {
                    viewPager.setCurrentItem(3);
                    updateTabIcons(3, tabTitles);
                } else if (StringConstants.counterOne == 2) {
                    joinQqGroup(StringConstants.qqGroupKey);
                }
                PrefsHelper.putBoolean(MainActivity.this, StringResolver.resolve("", ""), true);
            }
        }).setNegativeButton(StringResolver.resolve("", ""), new CoinDialog.CoinDialogListener() {
            public void onClick(CoinDialog dialog) {
                PrefsHelper.putBoolean(MainActivity.this, StringResolver.resolve("", ""), true);
            }
        }).show();
    }

    private void showRotationDialog() {
        String message = StringResolver.resolve("", "");
        new CoinDialog.CoinDialogBuilder(this).setTitle(StringResolver.resolve("", ""))
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(StringResolver.resolve("", ""), null)
                .setNegativeButton(StringResolver.resolve("",""),
                        new CoinDialog.CoinDialogListener() {
                            public void onClick(CoinDialog dialog) {
                                Intent intent = new Intent(StringResolver.resolve("", ""));
                                startActivity(intent);
                            }
                        }).setNeutralButton(StringResolver.resolve("", ""),
                new CoinDialog.CoinDialogListener() {
                    public void onClick(CoinDialog dialog) {
                        PrefsHelper.putBoolean(MainActivity.this, StringResolver.resolve("", ""), true);
                    }
                }).show();
    }

    private void checkScreenRotation() {
        int rotation = ((WindowManager) getSystemService(StringResolver.resolve("", "")))
                .getDefaultDisplay().getRotation();
        Log.e(tag, StringResolver.resolve("", "") + rotation);
        switch (rotation) {
            case Surface.ROTATION_90:
                if (!PrefsHelper.getBoolean(this, StringResolver.resolve("", "")))
                    showRotationDialog();
                break;
            case Surface.ROTATION_270:
                if (!PrefsHelper.getBoolean(this, StringResolver.resolve("", "")))
                    showRotationDialog();
                break;
        }
    }


    private void updateTabIcons(int position, String[] tabTitles) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            View root = tab.getCustomView();
            LinearLayout llRoot = (LinearLayout) root.findViewById(R.id.ll_root);
            ImageView imageView = (ImageView) llRoot.findViewById(R.id.imageView);
            TextView textView = (TextView) llRoot.findViewById(R.id.textView);
            textView.setText(tabTitles[i]);
            if (i == position) {
                textView.setTextColor(getResources().getColor(R.color.colorTabTextSelected));
                switch (i) {
                    case 0:
                        imageView.setImageResource(R.drawable.tab_item_1_selected);
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.tab_item_2_selected);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.tab_item_3_selected);
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.tab_gx_selected);
                        break;
                    case 4:
                        imageView.setImageResource(R.drawable.tab_item_4_selected);
                        break;
                    default:
                        break;
                }
            } else {
                textView.setTextColor(getResources().getColor(R.color.colorTabTextUnselected));
                switch (i) {
                    case 0:
                        imageView.setImageResource(R.drawable.tab_item_1_unselected);
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.tab_item_2_unselected);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.tab_item_3_unselected);
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.tab_gx_unselected);
                        break;
                    case 4:
                        imageView.setImageResource(R.drawable.tab_item_4_unselected);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected void initSoundPool() {
        SoundPool.Builder builder = new SoundPool.Builder();
        //max Resource
        builder.setMaxStreams(3);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        //set usage
        int usage = AudioAttributes.USAGE_GAME;
        attrBuilder.setUsage(usage);
        //set audio type
        attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        AudioAttributes attr = attrBuilder.build();
        builder.setAudioAttributes(attr);
        soundPool = builder.build();
    }

    public boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringConstants.qqGroupUrlPrefix + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(MainActivity.this, R.string.no_qq, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.setOnLoadCompleteListener(null);
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16) {
            if (resultCode == 17) {
                requestNeededPermissions(true);
            } else if (resultCode == 18) {
                requestNeededPermissions(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rated = PrefsHelper.getBoolean(this, StringResolver.resolve("", ""));
        if (!rated) {
            launchCount = PrefsHelper.getInt(this, StringResolver.resolve("", ""));
            if (launchCount < 4) {
                PrefsHelper.putInt(this, StringResolver.resolve("", ""), ++launchCount);
            }
        }
        boolean aggrePrivacy = PrefsHelper.getBoolean(this, StringResolver.resolve("", ""));
        loginState = PrefsHelper.getIntOrDefault(this, StringResolver.resolve("", ""), 0);
        if (!aggrePrivacy) {
            LiveEventBus.get(StringResolver.resolve("", ""), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    switch (integer.intValue()) {
                        case 0:
                            if (loadingDialog == null) {
                                loadingDialog = new ProgressDialog(MainActivity.this);
                                loadingDialog.setCancelable(false);
                                loadingDialog.setIndeterminate(false);
                                loadingDialog.setMessage(getResources().getString(R.string.load_data));
                            }
                            if (loadingDialog.isShowing()) return;
                            loadingDialog.show();

                            break;
                        case 1:
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }

                            break;
                        default:
                            break;
                    }
                }
            });
            new Thread(new PostEventRunnable()).start();
        }
        initUi();
        checkScreenRotation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseSoundPool();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime < 2000) {
                if (rated || launchCount < 4) {
                    finish();
                    return super.onKeyDown(keyCode, event);
                } else {
                    showExitDialog();
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                if (StringConstants.counterOne >= 1) {
                    exitPending = PrefsHelper.getBoolean(this, StringResolver.resolve("", ""));
                    if (exitPending) {
                        lastBackPressTime = currentTime;
                        Toast.makeText(this, R.string.press_more_exit, Toast.LENGTH_SHORT).show();
                    } else {
                        showRateDialog();
                    }
                }
                else {
                    lastBackPressTime = currentTime;
                    Toast.makeText(this, R.string.press_more_exit, Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            initUi();
        } else {
            Toast.makeText(this, StringResolver.resolve("", ""), Toast.LENGTH_LONG).show();
            PrefsHelper.putBoolean(this, StringResolver.resolve("", ""), true);
            initUi();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
