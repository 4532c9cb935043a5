/*
 * Builds a prompt dialog with a text area, two choice buttons, an optional single cancel button
 * and a container for a custom view. The window takes 80% of screen width and 60% of screen
 * height. Both choice buttons start with a shared listener that only dismisses the dialog. The
 * setChoice methods change button text and listeners and let callers keep defaults with -1 or
 * null. hideButtons and showSingleCancelBtn switch which bottom section is visible.
 */
package com.hk1949.aiodoctor.base.version;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.factory.DrawableFactory;
import com.hk1949.aiodoctor.base.utils.DensityUtil;

public class VersionHintDialog extends Dialog{
	private LayoutInflater mInflater;
	private TextView tx_content;
	private Button btn_choice1;
	private Button btn_choice2;
	private View lay_buttons;
	private View v_bottom;
	private LinearLayout mCustomizedView;

	public TextView getContentTextView() {
		return tx_content;
	}

	@Override
	public void dismiss() {
		// Dismissing a dialog that is not showing is skipped, so repeated calls are harmless.
		if (this.isShowing()) {
			super.dismiss();
		}
	}

	public Button getBtn_choice1() {
		return btn_choice1;
	}

	public Button getBtn_choice2() {
		return btn_choice2;
	}

	private Button singleButton;
	private View lay_single_cancel;
	/**
	 * The default click action for both choice buttons. A custom listener given to a setChoice
	 * method replaces it, so that listener must dismiss the dialog itself if needed.
	 */
	private android.view.View.OnClickListener dissmiss = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(isShowing()){
				dismiss();
			}
		}
	};
	
	public void setSingleButtonText(String text) {
		// Only sets the text; this class attaches no click listener to the single button.
		singleButton.setText(text);
	}

	public VersionHintDialog(Context context, int theme) {
		super(context,theme);
		mInflater =LayoutInflater.from(context);
		RelativeLayout root = (RelativeLayout) mInflater.inflate(R.layout.dialog_version_hint, null);
		tx_content = root.findViewById(R.id.tx_content);
		btn_choice1 = root.findViewById(R.id.btn_choice1);
		btn_choice2 = root.findViewById(R.id.btn_choice2);
		lay_buttons = root.findViewById(R.id.lay_buttons);
		v_bottom = root.findViewById(R.id.v_bottom);
		lay_single_cancel = root.findViewById(R.id.lay_single_cancel);
		mCustomizedView = root.findViewById(R.id.customized_view);
		singleButton = root.findViewById(R.id.btn_single_cancel);
		// The FILL_PARENT/WRAP_CONTENT parameters here are overridden by the window attributes set
		// just below.
		this.setContentView(root,new WindowManager.LayoutParams(
					WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
		WindowManager windowManager = this.getWindow().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dMetrics = new DisplayMetrics();
		display.getMetrics(dMetrics);
		WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (dMetrics.widthPixels * 0.8);
		// For a 1080×1920 display this gives 864×1152 px. The height is fixed, not wrapped to the
		// content.
		p.height = (int) (dMetrics.heightPixels * 0.6);
		this.getWindow().setAttributes(p); //设置生效
		init();
	}

	public VersionHintDialog(Context context) {
		this(context,R.style.dialog_warn);
	}

	private void init() {
		btn_choice1.setOnClickListener(dissmiss);
		btn_choice2.setOnClickListener(dissmiss);
	}
	
	/**
	 * Takes a string resource id, unlike the String overload below.
	 */
	public void setTextViewContent(int resID){
		tx_content.setText(resID);
	}
	
	public void setTextViewContent(String content){
		tx_content.setText(content);
	}
	
	/**
	 *
	 * 在Button中写入文字
	 * @param btnTextID
	 *            如果想保留默认文字，则传-1。
	 *            如果想使用自定义的字符串，则传相应的值。
	 * @param listener
	 *            如果不想使用默认的onClickListener,则传自定义的OnClickListener。
	 *            否则传null。
	 */
	public void setChoiceOneButton(int btnTextID, android.view.View.OnClickListener listener){
		// -1 is the sentinel for keeping the layout's text, so a real resource id must be passed
		// to change it.
		if (btnTextID != -1) {
			this.btn_choice1.setText(btnTextID);
		}
		if (listener != null) {
			this.btn_choice1.setOnClickListener(listener);
		}
	}

	/**
	 * Same rules as setChoiceOneButton(int, …), applied to the second button.
	 */
	public void setChoiceTwoListener(int btnTextID, android.view.View.OnClickListener listener){
		if (btnTextID != -1) {
			this.btn_choice2.setText(btnTextID);
		}
		if (listener != null) {
			this.btn_choice2.setOnClickListener(listener);
		}
	}

	public void setChoiceTwoListener(String btnText, android.view.View.OnClickListener listener){
		// Here null keeps the current text, while an empty string clears it.
		if (btnText != null) {
			this.btn_choice2.setText(btnText);
		}
		if (listener != null) {
			this.btn_choice2.setOnClickListener(listener);
		}
	}
	
	/**
	 * 在Button中写入文字
	 * @param btnText 如果想保留默认文字，则传null。如果想使用自定义的字符串，则传相应的值。
	 * @param listener 如果不想使用默认的onClickListener,则传自定义的OnClickListener。否则传null。
	 */
	public void setChoiceOneButton(String btnText, android.view.View.OnClickListener listener){
		if (btnText != null) {
			this.btn_choice1.setText(btnText);
		}
		if (listener != null) {
			this.btn_choice1.setOnClickListener(listener);
		}
	}
	
	/**
	 * 设置自定义页面的高度
	 */
	public void setCustomizedViewHeight(int height) {
		ViewGroup.LayoutParams layoutParams = mCustomizedView.getLayoutParams();
		layoutParams.height = height;
		mCustomizedView.setLayoutParams(layoutParams);
	}
	
	/**
	 * 设置自定义页面
	 */
	public void setCustomizedView(View view) {
		// Each call appends another child and never removes earlier ones, so repeated calls stack
		// views.
		mCustomizedView.setVisibility(View.VISIBLE);
		mCustomizedView.addView(view);
	}
	
	public View getCustomizedView() {
		return mCustomizedView;
	}

	/**
	 * 隐藏按钮
	 */
	public void hideButtons() {
		// Hides the whole button row and shows the bottom view in its place with a white
		// background built from DrawableFactory, using two 5dp sizes converted to pixels.
		lay_buttons.setVisibility(View.GONE);
		v_bottom.setVisibility(View.VISIBLE);
		v_bottom.setBackgroundDrawable(DrawableFactory
                .makeNoStrokeGradientDrawable(
                        Color.WHITE, 0.0F, 0.0F, DensityUtil.fromDpToPx(5.0F), DensityUtil.fromDpToPx(5.0F)));
	}

	/**
	 * 显示单个取消按钮
	 */
	public void showSingleCancelBtn() {
		// Hides the bottom view that hideButtons shows, so calling this after hideButtons replaces
		// that area with the single cancel layout.
		lay_single_cancel.setVisibility(View.VISIBLE);
		v_bottom.setVisibility(View.GONE);
	}
	
	
}
