package app.fragment;

import util.ViewAnimationHelper;
import util.AssetBitmapLoader;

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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.callback.ClickCallback;
import app.constants.StringConstants;
import strings.StringResolver;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.draw.HanziWriteActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcCharacterListActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcHanziXuanPinyinActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcKantuShiziActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcPinyinXuanHanziActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcZiShiTuActivity;

public class HanziFragment extends Fragment implements View.OnClickListener {
    private final String TAG = HanziFragment.class.getSimpleName();
    int index = 0;
    private ImageView ivArrowLearn;
    private ImageView ivPictureToWord;
    private ImageView ivWordToPicture;

    private CardView cardLearnHanzi;
    private CardView cardPictureToWord;
    private CardView cardWordToPicture;
    private LinearLayout llHanziToPinyin;
    private LinearLayout llPinyinToHanzi;
    private LinearLayout llWriteHanzi;
    private PinyinCharacterApp application;

    private void bindViews(View rootView) {
        cardLearnHanzi = rootView.findViewById(R.id.card_learn_hanzi);
        cardPictureToWord = rootView.findViewById(R.id.card_picture_to_word);
        cardWordToPicture = rootView.findViewById(R.id.card_word_to_picture);
        llHanziToPinyin = rootView.findViewById(R.id.ll_hanzi_to_pinyin);
        llPinyinToHanzi = rootView.findViewById(R.id.ll_pinyin_to_hanzi);
        llWriteHanzi = rootView.findViewById(R.id.ll_write_hanzi);

        ivArrowLearn = rootView.findViewById(R.id.iv_arrow_learn);
        ivPictureToWord = rootView.findViewById(R.id.iv_picture_to_word);
        ivWordToPicture = rootView.findViewById(R.id.iv_word_to_picture);

        Bitmap bitmap = AssetBitmapLoader.loadBitmapFromAssets(getActivity(),
                StringResolver.resolve("", ""));
        ivArrowLearn.setImageBitmap(bitmap);
        bitmap = AssetBitmapLoader.loadBitmapFromAssets(getActivity(),
                StringResolver.resolve("", ""));
        ivPictureToWord.setImageBitmap(bitmap);
        bitmap = AssetBitmapLoader.loadBitmapFromAssets(getActivity(),
                StringResolver.resolve("", ""));
        ivWordToPicture.setImageBitmap(bitmap);

        cardLearnHanzi.setOnClickListener(this);
        cardPictureToWord.setOnClickListener(this);
        cardWordToPicture.setOnClickListener(this);
        llHanziToPinyin.setOnClickListener(this);
        llPinyinToHanzi.setOnClickListener(this);
        llWriteHanzi.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hanzi, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        application.playSound(StringResolver.resolve("", ""));
        switch (v.getId()) {
            case R.id.card_learn_hanzi:
                ViewAnimationHelper.playScaleAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        startActivity(new Intent(getActivity(), PcCharacterListActivity.class));
                    }
                }, 0.95f);
                break;
            case R.id.card_picture_to_word:
                ViewAnimationHelper.playScaleAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), PcKantuShiziActivity.class);
                        startActivity(intent);
                    }
                }, 0.95f);
                break;
            case R.id.card_word_to_picture:
                ViewAnimationHelper.playScaleAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), PcZiShiTuActivity.class);
                        startActivity(intent);
                    }
                }, 0.95f);
                break;
            case R.id.ll_hanzi_to_pinyin:
                ViewAnimationHelper.playScaleAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), PcHanziXuanPinyinActivity.class);
                        startActivity(intent);
                    }
                }, 0.95f);
                break;
            case R.id.ll_pinyin_to_hanzi:
                ViewAnimationHelper.playScaleAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), PcPinyinXuanHanziActivity.class);
                        startActivity(intent);
                    }
                }, 0.95f);
                break;
            case R.id.ll_write_hanzi:
                ViewAnimationHelper.playScaleAnimation(v, new ClickCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), HanziWriteActivity.class);
                        intent.putExtra(StringConstants.HANZI_WRITE_EXTRA, 3);
                        startActivity(intent);
                    }
                }, 0.95f);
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
        application = (PinyinCharacterApp) getActivity().getApplication();
        bindViews(view);
    }
}
