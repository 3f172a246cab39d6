package app.fragment;

import util.ScreenMetrics;
import util.AssetBitmapLoader;
import util.ViewAnimationHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.HomeMenuAdapter;
import app.callback.ClickCallback;
import app.callback.OnItemClickListener;
import model.ImageLabel;
import strings.StringResolver;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.bihua.BihuaActivity;
import com.torririx.pinyincharacter.activity.ciyu.CiyuActivity;
import com.torririx.pinyincharacter.activity.draw.MyPinyinHanziActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private final String TAG = HomeFragment.class.getSimpleName();
    int index = 0;

    private List<ImageLabel> buildMenuItems() {
        List<ImageLabel> menu = new ArrayList<>();
        if (index == 0) {
            Bitmap bitmap;
            bitmap = AssetBitmapLoader.loadBitmapFromAssets(requireContext(),
                    StringResolver.resolve("", ""));
            menu.add(new ImageLabel(bitmap, getResources().getString(R.string.card_item_01)));
            bitmap = AssetBitmapLoader.loadBitmapFromAssets(requireContext(),
                    StringResolver.resolve("", ""));
            menu.add(new ImageLabel(bitmap, getResources().getString(R.string.card_item_02)));
            bitmap = AssetBitmapLoader.loadBitmapFromAssets(requireContext(),
                    StringResolver.resolve("", ""));
            menu.add(new ImageLabel(bitmap, getResources().getString(R.string.card_item_bihua)));
            bitmap = AssetBitmapLoader.loadBitmapFromAssets(requireContext(),
                    StringResolver.resolve("", ""));
            menu.add(new ImageLabel(bitmap, getResources().getString(R.string.card_item_04)));
            bitmap = AssetBitmapLoader.loadBitmapFromAssets(requireContext(),
                    StringResolver.resolve("", ""));
            menu.add(new ImageLabel(bitmap, getResources().getString(R.string.card_item_ciyu)));
            bitmap = AssetBitmapLoader.loadBitmapFromAssets(requireContext(),
                    StringResolver.resolve("", ""));
            menu.add(new ImageLabel(bitmap, getResources().getString(R.string.card_item_03)));
        }

        return menu;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_memorize:
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = view.findViewById(R.id.iv_top);
        Bitmap bitmap = AssetBitmapLoader.loadBitmapFromAssets(requireContext(),
                StringResolver.resolve("", ""));
        imageView.setImageBitmap(bitmap);
        int screenWidth = ScreenMetrics.getScreenWidth(requireContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,
                (int) ((float) (screenWidth * 532) / 1080));
        imageView.setLayoutParams(params);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerViewMoreService);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        final List<ImageLabel> menuList = buildMenuItems();
        recyclerView.setAdapter(new HomeMenuAdapter(getActivity(), menuList,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ViewPager viewPager = getActivity().findViewById(R.id.viewPager);
                        if (HomeFragment.this.index == 0) {
                            switch (position) {
                                case 0:
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(1, true);
                                    }
                                    break;
                                case 1:
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(2, true);
                                    }
                                    break;
                                case 2:
                                    getActivity().startActivity(new Intent(getActivity(), BihuaActivity.class));
                                    break;
                                case 3:
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(3, true);
                                    }
                                    break;
                                case 4:
                                    getActivity().startActivity(new Intent(getActivity(), CiyuActivity.class));
                                    break;
                                case 5:
                                    Intent intent = new Intent(getActivity(), MyPinyinHanziActivity.class);
                                    getActivity().startActivity(intent);
                                    break;
                            }
                        }
                    }
                }, 2));
    }
}
