package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.callback.ClickCallback;
import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.google.android.material.tabs.TabLayout;
import strings.StringResolver;
import util.AssetBitmapLoader;
import util.ViewAnimationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ピンインのタブ表示Fragmentクラス
 */
public class PinyinTabFragment extends Fragment implements View.OnClickListener {
    private final String TAG = PinyinTabFragment.class.getSimpleName();

    // アプリケーションクラス
    private PinyinCharacterApp app;
    // タブレイアウト
    private TabLayout tabLayout;
    // ページャ
    private ViewPager viewPager;
    // タブタイトル
    private List tabTitles;

    // Viewを作成する処理
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Viewを生成
        View view = inflater.inflate(R.layout.fragment_pinyin_tab, container, false);
        return view;
    }

    // 選択時処理
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_answer:
                // ボタン押下時アニメーション
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        // 特に処理は無し
                    }
                });
                break;
            default:
                // 他の選択では何もしない
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // アプリケーションクラス取得
        app = (PinyinCharacterApp) getActivity().getApplication();

        // 背景を設定
        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        rlRoot.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(getActivity(), StringResolver.resolve("", "")));

        // タブタイトルを設定
        tabTitles = new ArrayList();
        tabTitles.add(StringResolver.resolve("", ""));
        tabTitles.add(StringResolver.resolve("", ""));
        tabTitles.add(StringResolver.resolve("", ""));

        // タブ・ページャ参照
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // アダプタを設定
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // PagerView側にアダプタを設定
        viewPager.setAdapter(tabPagerAdapter);
        // TabLayout側にPagerViewを設定
        tabLayout.setupWithViewPager(viewPager);
    }

    // タブ切り替え用のアダプタ
    private class TabPagerAdapter extends FragmentPagerAdapter {
        // コンストラクタ
        public TabPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        // ページ数取得処理
        @Override
        public int getCount() {
            return tabTitles.size();
        }

        // ページタイトル取得処理
        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) tabTitles.get(position);
        }

        // ページのFragmentを取得する処理
        @Override
        public Fragment getItem(int position) {
            return PinyinSubTabFragment.newInstance(position);
        }
    }
}
