package com.torririx.pinyincharacter.activity.guoxue;

import model.OrderInfo;

import app.database.ChapterDao;

import util.InstallUtils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torririx.pinyincharacter.R;
import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.SetActivity;

import strings.StringResolver;

import app.callback.ClickCallback;

import util.AssetBitmapLoader;
import util.PrefsHelper;
import util.ViewAnimationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PcHanziXuanPinyinActivity extends AppCompatActivity implements View.OnClickListener  {

	private final String tag = PcHanziXuanPinyinActivity.class.getSimpleName();
	private PinyinCharacterApp app;
	private SoundPool soundPool;
	private Map soundIds;
	private ChapterDao repository;

	private List hanziPool;
	private TextView titleView;
	private ProgressBar progressBar;
	private ImageView imageView;
	private TextView tipView;
	private TextView[] optionViews;
	private TextView countView;
	private TextView accuracyView;

	private Random random;
	private Handler handler;
	private ProgressDialog loadingDialog;

	// 题目配置
	private int questionIndex = 0;
	private int correctCount = 0;
	private int answerIndex = 0;
	private boolean answering = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private final class DataLoader implements Runnable {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showLoadingDialog();
				}
			});
			if (!PrefsHelper.hasFlag(PcHanziXuanPinyinActivity.this, StringResolver.resolve("", ""))) {
				boolean copied = InstallUtils.copyAssetToPackageDir(PcHanziXuanPinyinActivity.this,
						StringResolver.resolve("", ""),
						StringResolver.resolve("", ""));
				if (copied) {
					PrefsHelper.setFlag(PcHanziXuanPinyinActivity.this, StringResolver.resolve("", ""), true);
				}
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismissLoading();
					repository = ChapterDao.getInstance(PcHanziXuanPinyinActivity.this);
					hanziPool = repository.getAll();
					if (hanziPool == null || hanziPool.size() < 4) {
						return;
					}
					resetQuiz();
				}
			});
		}
	}

	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 随机选取 n 个不重复的拼音
	 * @param count 需要选取的数量
	 * @return 随机拼音列表
	 */
	private List pickRandomItems(int count) {
		List result = new ArrayList<>();
		List shuffled = new ArrayList<>(hanziPool);
		Collections.shuffle(shuffled, random);
		for (int idx = 0; idx < count && idx < shuffled.size(); idx++) {
			result.add(shuffled.get(idx));
		}
		return result;
	}

	private void bindViews() {
		// Back button
		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				app.playSound(StringResolver.resolve("", ""));
				ViewAnimationHelper.playClickAnimation(v, new ClickCallback() {
					@Override
					public void onClick() {
						finish();
					}
				});
			}
		});

		// Main views
		titleView = (TextView) findViewById(R.id.tv_title);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		imageView = (ImageView) findViewById(R.id.iv_des);
		tipView = (TextView) findViewById(R.id.tv_tip);

		// Option buttons
		optionViews = new TextView[4];
		optionViews[0] = (TextView) findViewById(R.id.tv_option1);
		optionViews[1] = (TextView) findViewById(R.id.tv_option2);
		optionViews[2] = (TextView) findViewById(R.id.tv_option3);
		optionViews[3] = (TextView) findViewById(R.id.tv_option4);

		for (int i = 0; i < 4; i++) {
			optionViews[i].setOnClickListener(this);
		}

		// Score views
		countView = (TextView) findViewById(R.id.tv_num1);
		accuracyView = (TextView) findViewById(R.id.tv_num2);
	}

	/**
	 * 重置题目
	 */
	private void resetQuiz() {
		questionIndex = 0;
		correctCount = 0;
		updateScore();
		showNextQuestion();
	}

	private void showVipDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER);
		mainLayout.setPadding(80, 48, 80, 50);

		TextView titleTextView = new TextView(this);
		titleTextView.setText(StringResolver.resolve("", ""));
		titleTextView.setTextSize(32);
		titleTextView.setGravity(Gravity.CENTER);
		mainLayout.addView(titleTextView);

		TextView promptTextView = new TextView(this);
		promptTextView.setText(R.string.purchase_vip_tip);
		promptTextView.setTextSize(20);
		promptTextView.setTextColor(getResources().getColor(R.color.purchase_vip_text_color, null));
		promptTextView.setGravity(Gravity.CENTER);
		promptTextView.setTypeface(null, Typeface.BOLD);
		promptTextView.setPadding(0, 24, 0, 32);
		mainLayout.addView(promptTextView);

		TextView interestTipTextView = new TextView(this);
		interestTipTextView.setText(R.string.vip_interest_tip);
		interestTipTextView.setTextSize(16);
		interestTipTextView.setTextColor(Color.BLACK);
		interestTipTextView.setGravity(Gravity.LEFT);
		interestTipTextView.setPadding(0, 8, 0, 8);
		mainLayout.addView(interestTipTextView);

		LinearLayout cardLayout = new LinearLayout(this);
		cardLayout.setOrientation(LinearLayout.VERTICAL);

		GradientDrawable cardBackground = new GradientDrawable();
		cardBackground.setColor(getResources().getColor(R.color.card_bg_color, null));
		cardBackground.setCornerRadius(30);
		cardBackground.setStroke(2, getResources().getColor(R.color.card_stroke_color, null));
		cardLayout.setBackground(cardBackground);
		cardLayout.setPadding(40, 30, 40, 30);

		LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cardParams.setMargins(0, 32, 0, 32);
		cardLayout.setLayoutParams(cardParams);

		String[][] interestItems = {
				{StringResolver.resolve("", ""), getResources().getString(R.string.interest_1)},
				{StringResolver.resolve("", ""), getResources().getString(R.string.interest_2)},
				{StringResolver.resolve("", ""), getResources().getString(R.string.interest_3)}
		};

		for (String[] item : interestItems) {
			LinearLayout itemLayout = new LinearLayout(this);
			itemLayout.setOrientation(LinearLayout.HORIZONTAL);
			itemLayout.setGravity(Gravity.CENTER_VERTICAL);
			itemLayout.setPadding(0, 15, 0, 15);

			TextView nameTextView = new TextView(this);
			nameTextView.setText(item[0]);
			nameTextView.setTextSize(20);
			nameTextView.setPadding(0, 0, 20, 0);
			itemLayout.addView(nameTextView);

			TextView descTextView = new TextView(this);
			descTextView.setText(item[1]);
			descTextView.setTextSize(20);
			descTextView.setTextColor(getResources().getColor(R.color.interest_text_color, null));
			itemLayout.addView(descTextView);

			cardLayout.addView(itemLayout);
		}

		mainLayout.addView(cardLayout);

		LinearLayout buttonLayout = new LinearLayout(this);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setPadding(0, 20, 0, 0);
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Button cancelButton = new Button(this);
		cancelButton.setText(R.string.think_again);
		cancelButton.setTextSize(15);
		cancelButton.setTextColor(getResources().getColor(R.color.think_again_text_color, null));

		GradientDrawable cancelBackground = new GradientDrawable();
		cancelBackground.setColor(Color.WHITE);
		cancelBackground.setStroke(3, getResources().getColor(R.color.think_again_text_stroke_color, null));
		cancelBackground.setCornerRadius(40);
		cancelButton.setBackground(cancelBackground);

		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				0, 120, 1);
		cancelParams.setMargins(10, 0, 20, 0);
		cancelButton.setLayoutParams(cancelParams);
		buttonLayout.addView(cancelButton);

		Button purchaseButton = new Button(this);
		purchaseButton.setText(R.string.purchase_vip_now);
		purchaseButton.setTextSize(15);
		purchaseButton.setTextColor(Color.WHITE);
		purchaseButton.setTypeface(null, Typeface.BOLD);

		GradientDrawable purchaseBackground = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT,
				new int[]{
						getResources().getColor(R.color.purchase_text_color_1, null),
						getResources().getColor(R.color.purchase_text_color_2, null)
				});
		purchaseBackground.setCornerRadius(40);
		purchaseButton.setBackground(purchaseBackground);

		LinearLayout.LayoutParams purchaseParams = new LinearLayout.LayoutParams(
				0, 120, 1);
		purchaseParams.setMargins(20, 0, 10, 0);
		purchaseButton.setLayoutParams(purchaseParams);
		buttonLayout.addView(purchaseButton);

		mainLayout.addView(buttonLayout);

		builder.setView(mainLayout);
		builder.setCancelable(true);

		final AlertDialog dialog = builder.create();
		dialog.show();

		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
		}

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		purchaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(PcHanziXuanPinyinActivity.this, SetActivity.class);
				startActivity(intent);
			}
		});
	}

	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setCancelable(false);
			loadingDialog.setIndeterminate(false);
			loadingDialog.setMessage(getResources().getString(R.string.load_data));
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	/**
	 * 显示结果对话框
	 */
	private void showResultDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_kantu_shizi_result, null);
		builder.setView(dialogView);
		builder.setCancelable(false);

		TextView countText = (TextView) dialogView.findViewById(R.id.tv_result_count);
		TextView accuracyText = (TextView) dialogView.findViewById(R.id.tv_result_accuracy_value);
		TextView commentText = (TextView) dialogView.findViewById(R.id.tv_result_comment);
		View exitButton = dialogView.findViewById(R.id.btn_exit);
		View restartButton = dialogView.findViewById(R.id.btn_restart);

		int accuracy = correctCount * 100 / 10;
		countText.setText(String.valueOf(correctCount));
		accuracyText.setText(accuracy + StringResolver.resolve("", ""));

		String comment;
		int commentColor;
		if (accuracy == 100) {
			comment = StringResolver.resolve("", "");
			commentColor = Color.parseColor(StringResolver.resolve("", ""));
		} else if (accuracy >= 70) {
			comment = StringResolver.resolve("", "");
			commentColor = Color.parseColor(StringResolver.resolve("", ""));
		} else if (accuracy >= 50) {
			comment = StringResolver.resolve("", "");
			commentColor = Color.parseColor(StringResolver.resolve("", ""));
		} else {
			comment = StringResolver.resolve("", "");
			commentColor = Color.parseColor(StringResolver.resolve("", ""));
		}
		commentText.setText(comment);
		commentText.setTextColor(commentColor);

		final AlertDialog dialog = builder.create();
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_result_dialog);
			WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
			int width = getResources().getDisplayMetrics().widthPixels;
			wl.width = (int) (width * 0.85);
			dialog.getWindow().setAttributes(wl);
		}
		dialog.show();

		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				finish();
			}
		});

		restartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				app.playSound(StringResolver.resolve("", ""));
				resetQuiz();
			}
		});
	}
	
	/**
	 * 显示下一题
	 */
	private void showNextQuestion() {
		if (questionIndex >= 10) {
			showResultDialog();
			return;
		}

		answering = false;
		questionIndex++;
		updateProgress();

		List options = pickRandomItems(4);
		answerIndex = random.nextInt(4);
		OrderInfo answerInfo = (OrderInfo) options.get(answerIndex);

		// Show answer image
		String imageName = StringResolver.resolve("", "") +
				answerInfo.getRank() + StringResolver.resolve("", "");
		imageView.setImageBitmap(AssetBitmapLoader.loadBitmapFromAssets(this, imageName));

		// Set options
		for (int i = 0; i < 4; i++) {
			optionViews[i].setText(((OrderInfo) options.get(i)).getPinyin());
			optionViews[i].setEnabled(true);
			optionViews[i].setBackgroundResource(R.drawable.cardview_item_bg);
			optionViews[i].setTextColor(Color.parseColor(StringResolver.resolve("", "")));
		}
		tipView.setText(StringResolver.resolve("", ""));
	}

	/**
	 * 更新进度
	 */
	private void updateProgress() {
		titleView.setText(StringResolver.resolve("", "") +
				questionIndex + StringResolver.resolve("", "") +
				"10" + StringResolver.resolve("", ""));
		progressBar.setProgress(questionIndex);
	}

	/**
	 * 更新分数
	 */
	private void updateScore() {
		countView.setText(String.valueOf(correctCount));
		int accuracy = questionIndex > 0 ? correctCount * 100 / questionIndex : 0;
		accuracyView.setText(accuracy + StringResolver.resolve("", ""));
	}
	
	@Override
	public void onClick(View view) {
		if (answering) {
			return;
		}
		answering = true;
		app.playSound(StringResolver.resolve("", ""));

		final int chosen;
		int viewId = view.getId();
		if (viewId == R.id.tv_option1) {
			chosen = 0;
		} else if (viewId == R.id.tv_option2) {
			chosen = 1;
		} else if (viewId == R.id.tv_option3) {
			chosen = 2;
		} else if (viewId == R.id.tv_option4) {
			chosen = 3;
		} else {
			return;
		}
		ViewAnimationHelper.playClickAnimation(view, new ClickCallback() {
			@Override
			public void onClick() {
				// Check VIP status
				boolean isVip = PrefsHelper.getPrefInt(PcHanziXuanPinyinActivity.this,
						StringResolver.resolve("", ""), 0) > 0;
				if (!isVip && questionIndex >= 5) {
					answering = false;
					showVipDialog();
					return;
				}

				// Handle answer
				if (chosen == answerIndex) {
					app.playSound(StringResolver.resolve("", ""));
					correctCount++;

					optionViews[chosen].setBackgroundResource(R.drawable.rectangle_green_bg);
					optionViews[chosen].setTextColor(Color.WHITE);

					tipView.setText(StringResolver.resolve("", ""));
				} else {
					app.playSound(StringResolver.resolve("", ""));
					optionViews[chosen].setBackgroundResource(R.drawable.rectangle_red_bg);
					optionViews[chosen].setTextColor(Color.WHITE);
					optionViews[answerIndex].setBackgroundResource(R.drawable.rectangle_green_bg);
					optionViews[answerIndex].setTextColor(Color.WHITE);

					tipView.setText(StringResolver.resolve("", "") +
							optionViews[answerIndex].getText());
				}

				updateScore();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showNextQuestion();
					}
				}, 800);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_hanzi_xuan_pinyin);

		// Set background
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ll_root);
		rootLayout.setBackgroundDrawable(AssetBitmapLoader.loadDrawableFromAssets(this,
				StringResolver.resolve("", "")));

		// Load sounds
		app = (PinyinCharacterApp) getApplication();
		soundPool = app.getSoundPool();
		soundIds = app.getSoundIds();

		if (!soundIds.containsKey(StringResolver.resolve("", "")) ||
				(Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
			soundIds.put(StringResolver.resolve("", ""),
					soundPool.load(this, R.raw.click, 1));
		}

		if (!soundIds.containsKey(StringResolver.resolve("", "")) ||
				(Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
			soundIds.put(StringResolver.resolve("", ""),
					soundPool.load(this, R.raw.clear, 1));
		}

		if (!soundIds.containsKey(StringResolver.resolve("", "")) ||
				(Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
			soundIds.put(StringResolver.resolve("", ""),
					soundPool.load(this, R.raw.daduile, 1));
		}

		if (!soundIds.containsKey(StringResolver.resolve("", "")) ||
				(Integer) soundIds.get(StringResolver.resolve("", "")) == 0) {
			soundIds.put(StringResolver.resolve("", ""),
					soundPool.load(this, R.raw.sound_wrong, 1));
		}

		// Initialize
		random = new Random();
		handler = new Handler(Looper.getMainLooper());

		// Bind views
		bindViews();

		// Load data
		new Thread(new DataLoader()).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		dismissLoading();
	}
}
