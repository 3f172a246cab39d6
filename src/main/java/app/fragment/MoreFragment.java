package app.fragment;

import adapter.VipEquityAdapter;

import model.ImageLabel;

import app.callback.Callback;
import app.callback.ClickCallback;
import app.constants.StringConstants;
import strings.StringResolver;

import util.AssetBitmapLoader;
import util.PrefsHelper;
import util.ScreenMetrics;
import util.ViewAnimationHelper;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.ComplainActivity;
import com.torririx.pinyincharacter.activity.CustomerActivity;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.PrivacyActivity;
import com.torririx.pinyincharacter.activity.SetActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends Fragment implements View.OnClickListener {

    private final String tag = MoreFragment.class.getSimpleName();

    String[] wechatAccounts;
    int[] wechatQrImages;

    private String getVersionName() {
        try {

            //获取packagemanager的实例
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void openMarket() {

        Uri uri = Uri.parse(StringResolver.resolve("", "") + getActivity().getPackageName());
        Intent intent = new Intent(StringResolver.resolve("", ""), uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private List buildMoreItems() {
        List list = new ArrayList();
        list.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), ""), ""));
        list.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")), getResources().getString(R.string.feedback_well)));
        list.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")), getResources().getString(R.string.contact_customer)));
        list.add(new ImageLabel(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), ""), ""));
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 33) {
            //update score
            int score = PrefsHelper.getInt(getActivity(), StringResolver.resolve("", ""));
            scoreView.setText("" + score);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    TextView scoreView;
    private PinyinCharacterApp app;


    @Override
    public void onClick(View view) {

        PrefsHelper.getIntOrDefault(getActivity(), StringResolver.resolve("", ""), 0);

        switch (view.getId()) {
            case R.id.ll_score:
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                    }
                });
                break;

            case R.id.rl_vip:
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), SetActivity.class);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.rl_resources:
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                    }
                });
                break;

            case R.id.rl_complain:
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), ComplainActivity.class);
                        startActivity(intent);
                    }
                });
                break;


            case R.id.rl_privacy_policy:
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                        intent.putExtra(StringResolver.resolve("", ""), 0);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.rl_user_agreement:
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                        intent.putExtra(StringResolver.resolve("", ""), 1);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.rl_user_info_list:
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                        intent.putExtra(StringResolver.resolve("", ""), 4);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.rl_user_info_share_sdks:
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), PrivacyActivity.class);
                        intent.putExtra(StringResolver.resolve("", ""), 5);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.rl_wechat:
                ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
                    @Override
                    public void onClick() {

                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(StringResolver.resolve("", ""));
                        ClipData clip = ClipData.newPlainText(
                                /* label = */ StringResolver.resolve("", ""),
                                /* text = */ wechatAccounts[StringConstants.wechatAccountIndex]
                        );
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(), R.string.copy_success,Toast.LENGTH_SHORT).show();
                    }
                });
                break;


            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //update score
        int score = PrefsHelper.getInt(getActivity(), StringResolver.resolve("", ""));
        scoreView.setText("" + score);
    }

    public boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringConstants.qqGroupUrlPrefix + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.no_qq, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        app = (PinyinCharacterApp) getActivity().getApplication();

        scoreView = (TextView) view.findViewById(R.id.tv_score);

        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_vip);
        final int autoHide = PrefsHelper.getIntOrDefault(getActivity(), StringResolver.resolve("", ""), 0);
        if (autoHide > 0) {

            //save 999
            PrefsHelper.putInt(getActivity(), StringResolver.resolve("", ""), 999);

            scoreView.setText(StringResolver.resolve("", ""));
        } else {
            //update score
            int score = PrefsHelper.getInt(getActivity(), StringResolver.resolve("", ""));
            scoreView.setText("" + score);
        }
        rl.setOnClickListener(this);
        rl = (RelativeLayout) view.findViewById(R.id.rl_complain);
        rl.setOnClickListener(this);

        ImageView iv = view.findViewById(R.id.iv_complain);
        iv.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewMoreService);

        Resources resources = getActivity().getResources();
        int padding = resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));


        List list = buildMoreItems();

        VipEquityAdapter adapter = new VipEquityAdapter(getActivity(), list, new Callback() {
            @Override
            public void accept(String name, int id, int position) {
                switch (position) {
                    case 1://openMarket
                        openMarket();
                        break;
                    case 2://openCustomer
                        Intent intent = new Intent(getActivity(), CustomerActivity.class);
                        startActivity(intent);
                        break;
                    case 5://join QQ group
                        if (StringConstants.counterOne == 2) {
                            joinQqGroup(StringConstants.moreQqGroupKey);
                        } else {
                            //check tag
                            final boolean tag = PrefsHelper.getBoolean(getActivity(),StringResolver.resolve("",""));
                            if(tag){
                                joinQqGroup(StringConstants.moreQqGroupKey);
                            }else{
                                int score = PrefsHelper.getInt(getActivity(), StringResolver.resolve("", ""));
                                if (score >= 80) {
                                    //remove 80 score from pref
                                    app.playSound(StringResolver.resolve("", ""));
                                    PrefsHelper.putInt(getActivity(),StringResolver.resolve("",""),score - 80);
                                    //update view
                                    scoreView.setText(""+ (score-80));
                                    PrefsHelper.putBoolean(getActivity(),StringResolver.resolve("",""),true);

                                    joinQqGroup(StringConstants.moreQqGroupKey);
                                }

                            }


                        }

                        break;
                    default:
                        break;
                }
            }
        }, 1);
        recyclerView.setAdapter(adapter);

        rl = (RelativeLayout) view.findViewById(R.id.rl_privacy_policy);
        rl.setOnClickListener(this);

        rl = (RelativeLayout) view.findViewById(R.id.rl_user_agreement);
        rl.setOnClickListener(this);

        rl = (RelativeLayout) view.findViewById(R.id.rl_user_info_list);
        rl.setOnClickListener(this);

        rl = (RelativeLayout) view.findViewById(R.id.rl_user_info_share_sdks);
        rl.setOnClickListener(this);


        rl = view.findViewById(R.id.rl_wechat);
        rl.setOnClickListener(this);

        wechatAccounts = getResources().getStringArray(R.array.wechat_official_account);
        wechatQrImages = new int[]{R.drawable.wechat_eng, R.drawable.wechat_history, R.drawable.wechat_cs};
        int[] wechatQrImageRatios = new int[]{371, 394, 394};
        TextView wechatTitle = view.findViewById(R.id.tv_wechat_title);
        wechatTitle.setText(getResources().getString(R.string.wechat_group_title)+wechatAccounts[StringConstants.wechatAccountIndex]);

        ImageView wechatQr = view.findViewById(R.id.iv);
        wechatQr.setImageResource(wechatQrImages[StringConstants.wechatAccountIndex]);
        int wechatQrSize = ScreenMetrics.getScreenWidth(getActivity())-2*padding;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wechatQrSize,(int)(wechatQrImageRatios[StringConstants.wechatAccountIndex]*wechatQrSize/1080.f));
        params.topMargin=padding;
        params.gravity=Gravity.CENTER_HORIZONTAL;
        wechatQr.setLayoutParams(params);


        TextView tv = view.findViewById(R.id.tv_version);
        tv.setText(StringResolver.resolve("","") + getVersionName());
    }
}
