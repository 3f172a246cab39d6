package app.fragment;

import adapter.GuoxueAdapter;

import util.ViewAnimationHelper;
import util.AssetBitmapLoader;
import util.ScreenMetrics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickCallback;
import app.callback.OnItemClickListener;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.guoxue.PcBjxActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcDzgActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcPeotryListActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcQzwActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcSzjActivity;
import model.ImageLabel;
import strings.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class GuoxueFragment extends Fragment implements View.OnClickListener {

    private final String TAG = GuoxueFragment.class.getSimpleName();

    private List<ImageLabel> buildMenuItems() {
        List<ImageLabel> menu = new ArrayList<>();
        Bitmap bitmap;
        bitmap = AssetBitmapLoader.loadBitmapFromAssets(getActivity(),
                StringResolver.resolve("", ""));
        menu.add(new ImageLabel(bitmap, getResources().getString(R.string.sanzijing)));
        bitmap = AssetBitmapLoader.loadBitmapFromAssets(getActivity(),
                StringResolver.resolve("", ""));
        menu.add(new ImageLabel(bitmap, getResources().getString(R.string.qianziwen)));
        bitmap = AssetBitmapLoader.loadBitmapFromAssets(getActivity(),
                StringResolver.resolve("", ""));
        menu.add(new ImageLabel(bitmap, getResources().getString(R.string.dizigui)));
        bitmap = AssetBitmapLoader.loadBitmapFromAssets(getActivity(),
                StringResolver.resolve("", ""));
        menu.add(new ImageLabel(bitmap, getResources().getString(R.string.baijiaxing)));

        return menu;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guoxue, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardView_ysts:
                ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        startActivity(new Intent(getActivity(), PcPeotryListActivity.class));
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

        RelativeLayout relativeLayout = view.findViewById(R.id.rl_root);
        Drawable drawable = AssetBitmapLoader.loadDrawableFromAssets(getActivity(),
                StringResolver.resolve("", ""));
        relativeLayout.setBackgroundDrawable(drawable);
        CardView cardView_ysts = view.findViewById(R.id.cardView_ysts);
        cardView_ysts.setOnClickListener(this);
        ImageView imageView_ysts = view.findViewById(R.id.iv_ysts);
        Bitmap bitmap = AssetBitmapLoader.loadBitmapFromAssets(getActivity(),
                StringResolver.resolve("", ""));
        imageView_ysts.setImageBitmap(bitmap);
        int offset = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        int width = (int) ((float) (ScreenMetrics.getScreenWidth(getActivity()) - offset * 3) / 2);
        width = (int) ((float) (width * 2) / 3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        imageView_ysts.setLayoutParams(params);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerViewMoreService);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        List<ImageLabel> menuList = buildMenuItems();
        recyclerView.setAdapter(new GuoxueAdapter(getActivity(), menuList,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                startActivity(new Intent(getActivity(), PcSzjActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(getActivity(), PcQzwActivity.class));
                                break;
                            case 2:
                                startActivity(new Intent(getActivity(), PcDzgActivity.class));
                                break;
                            case 3:
                                startActivity(new Intent(getActivity(), PcBjxActivity.class));
                                break;
                        }
                    }
                }, 2));
    }
}
