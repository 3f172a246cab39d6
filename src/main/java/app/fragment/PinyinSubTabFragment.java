package app.fragment;

import adapter.PinyinItemAdapter;

import model.ImageEntry;

import app.callback.OnItemClickListener;
import app.constants.StringConstants;
import strings.StringResolver;

import util.AssetBitmapLoader;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.draw.PinyinWriteActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcPyListActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcTingyinBiandiaoActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcTingyinXuanTuActivity;

import java.util.ArrayList;
import java.util.List;

public class PinyinSubTabFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private final String tag = PinyinSubTabFragment.class.getSimpleName();
    private int tabType;

    private void loadTabItems() {
        List<ImageEntry> items = new ArrayList<>();

        switch (tabType) {
            case 0:
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_1_item_1_title), getResources().getString(R.string.pinyin_tab_1_item_1_subtitle)));
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_1_item_2_title), getResources().getString(R.string.pinyin_tab_1_item_2_subtitle)));
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_1_item_3_title), getResources().getString(R.string.pinyin_tab_1_item_3_subtitle)));
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_1_item_4_title), getResources().getString(R.string.pinyin_tab_1_item_4_subtitle)));
                break;
            case 1:
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_2_item_1_title), getResources().getString(R.string.pinyin_tab_2_item_1_subtitle)));
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_2_item_2_title), getResources().getString(R.string.pinyin_tab_2_item_2_subtitle)));
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_2_item_3_title), getResources().getString(R.string.pinyin_tab_2_item_3_subtitle)));
                break;
            case 2:
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_3_item_1_title), getResources().getString(R.string.pinyin_tab_3_item_1_subtitle)));
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_3_item_2_title), getResources().getString(R.string.pinyin_tab_3_item_2_subtitle)));
                items.add(new ImageEntry(AssetBitmapLoader.loadBitmapFromAssets(getActivity(), StringResolver.resolve("", "")),
                        getResources().getString(R.string.pinyin_tab_3_item_3_title), getResources().getString(R.string.pinyin_tab_3_item_3_subtitle)));
                break;
            default:
                break;
        }

        PinyinItemAdapter adapter = new PinyinItemAdapter(getActivity(), items, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (tabType) {

                    case 0:
                        switch (position) {
                            case 0: {
                                Intent intent = new Intent(getActivity(), PcPyListActivity.class);
                                startActivity(intent);
                            }
                            break;

                            case 1: {
                                Intent intent = new Intent(getActivity(), PcTingyinXuanTuActivity.class);
                                intent.putExtra(StringConstants.tabTypeKey, 0);
                                startActivity(intent);
                            }
                            break;

                            case 2: {
                                Intent intent = new Intent(getActivity(), PcTingyinBiandiaoActivity.class);
                                startActivity(intent);
                            }
                            break;

                            case 3: {
                                Intent intent = new Intent(getActivity(), PinyinWriteActivity.class);
                                intent.putExtra(StringConstants.tabTypeKey, 0);
                                startActivity(intent);
                            }
                            break;

                            default:
                                break;
                        }
                        break;

                    case 1:
                        switch (position) {
                            case 0: {
                                Intent intent = new Intent(getActivity(), PcPyListActivity.class);
                                intent.putExtra(StringConstants.tabTypeKey, 1);
                                startActivity(intent);
                            }
                            break;

                            case 1: {
                                Intent intent = new Intent(getActivity(), PcTingyinXuanTuActivity.class);
                                intent.putExtra(StringConstants.tabTypeKey, 1);
                                startActivity(intent);
                            }
                            break;

                            case 2: {
                                Intent intent = new Intent(getActivity(), PinyinWriteActivity.class);
                                intent.putExtra(StringConstants.tabTypeKey, 1);
                                startActivity(intent);
                            }
                            break;

                            default:
                                break;
                        }
                        break;

                    case 2:
                        switch (position) {
                            case 0: {
                                Intent intent = new Intent(getActivity(), PcPyListActivity.class);
                                intent.putExtra(StringConstants.tabTypeKey, 2);

                                startActivity(intent);
                            }
                            break;

                            case 1: {
                                Intent intent = new Intent(getActivity(), PcTingyinXuanTuActivity.class);
                                intent.putExtra(StringConstants.tabTypeKey, 2);

                                startActivity(intent);
                            }
                            break;

                            case 2: {
                                Intent intent = new Intent(getActivity(), PinyinWriteActivity.class);
                                intent.putExtra(StringConstants.tabTypeKey, 2);
                                startActivity(intent);
                            }
                            break;

                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }


        });


        recyclerView.setAdapter(adapter);


    }

    private void initRecyclerView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public static PinyinSubTabFragment newInstance(int type) {
        PinyinSubTabFragment fragment = new PinyinSubTabFragment();
        Bundle args = new Bundle();
        args.putInt(StringConstants.tabTypeKey, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabType = getArguments().getInt(StringConstants.tabTypeKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pinyin_sub_tab, container, false);
    }

    private PinyinCharacterApp app;

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        app = (PinyinCharacterApp) getActivity().getApplication();
        initRecyclerView(view);
        loadTabItems();
    }
}
