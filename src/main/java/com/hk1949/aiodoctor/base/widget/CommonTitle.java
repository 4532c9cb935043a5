/*
 * Builds a title bar from an inflated layout: a clickable left area with icon and text, a title in
 * between, and a clickable right area with icon and text. init inflates the layout, reads the
 * CommonTitle XML attributes into a TypedArray, fills the views, wires clicks and recycles the
 * array, in that order. The order matters because initValue reads the array and needs the views
 * that initView found. A plain color background is moved off the bar onto a backing view and
 * copied into pressable backgrounds for the two side areas. Side clicks go to an optional
 * OnTitleClickListener, and public setters change texts, colors, icons and visibility afterwards.
 */
package com.hk1949.aiodoctor.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.utils.StringUtil;

public class CommonTitle extends LinearLayout {
    /**
     * Treated as a raw pixel size: getDimension returns this default unchanged when the attribute
     * is absent, and the size is applied with COMPLEX_UNIT_PX.
     */
    private static final int DEFAULT_TEXT_SIZE = 27;
    private static final int DEFAULT_TEXT_COLOR = Color.WHITE;
    private static final String TAG = "CommonTitle";
    /**
     * View behind the bar that takes over the bar's plain color background; see initBackground.
     */
    private View      mockBackground;
    private TextView      mTvTitle;
    private LinearLayout  mLlLeft;
    private FrameLayout   mFlRight;
    private TextView mTvLeft;
    private TextView mTvRight;
    private ImageView     mIvRightIcon;
    private ImageView     mIvLeftIcon;
    private OnTitleClickListener mOnTitleClickListener;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.view_common_title, this);
        TypedArray   a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        initView();
        initValue(a);
        initEvent();
        // Recycled only after initValue has finished reading it, because a recycled TypedArray
        // must not be read.
        a.recycle();
    }

    private void initView() {
        mockBackground = findViewById(R.id.v_mock_background);
        mLlLeft = findViewById(R.id.ll_left);
        mFlRight = findViewById(R.id.fl_right);
        mTvLeft = findViewById(R.id.tv_left);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mIvRightIcon = findViewById(R.id.iv_right);
        mIvLeftIcon = findViewById(R.id.iv_left);
    }

    private void initValue(TypedArray a) {
        // Runs before the texts are set. By this point the View constructor has applied any XML
        // background, and initBackground reads that background.
        initBackground();
        //left
        float leftTextSize = a.getDimension(R.styleable.CommonTitle_barTextSize, DEFAULT_TEXT_SIZE);
        int textColor = a.getColor(R.styleable.CommonTitle_barTextColor, DEFAULT_TEXT_COLOR);
        String leftText = a.getString(R.styleable.CommonTitle_leftText);
        int leftIcon = a.getResourceId(R.styleable.CommonTitle_leftIcon, 0);
        boolean isVisibaleLeft = a.getBoolean(R.styleable.CommonTitle_leftVisible, true);
        // Without leftText the label falls back to a fixed text; its final size is still
        // leftTextSize, which is set just below for both cases.
        if (StringUtil.isNull(leftText)){
            mTvLeft.setText("返回");
            mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
        }else {
            mTvLeft.setText(leftText);
        }
        mTvLeft.setTextColor(textColor);
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        if (leftIcon != 0){
            mIvLeftIcon.setImageResource(leftIcon);
        }
        // leftVisible defaults to true, so the left area shows unless the XML turns it off.
        mLlLeft.setVisibility(isVisibaleLeft ? VISIBLE : GONE);
        //right
        float rightTextSize = a.getDimension(R.styleable.CommonTitle_rightTextSize, leftTextSize);
        String rightText = a.getString(R.styleable.CommonTitle_rightText);
        int rightIcon = a.getResourceId(R.styleable.CommonTitle_rightIcon, 0);
        boolean isVisibaleRight = a.getBoolean(R.styleable.CommonTitle_rightVisible, false);
        mTvRight.setText(rightText);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        mTvRight.setTextColor(textColor);
        // The right icon shows only when rightVisible is true and an icon id was given. rightText
        // is set even when it is null, which leaves the label empty.
        if (isVisibaleRight && rightIcon != 0){
            mIvRightIcon.setVisibility(VISIBLE);
            mIvRightIcon.setImageResource(rightIcon);
        }else {
            mIvRightIcon.setVisibility(GONE);
        }
        mFlRight.setVisibility(isVisibaleRight ? VISIBLE : GONE);
        //title
        String title = a.getString(R.styleable.CommonTitle_titleText);
        mTvTitle.setText(title);
        // The title shares the bar text size and color with the left label.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        mTvTitle.setTextColor(textColor);
    }

    /**
     * Only a ColorDrawable is split: the bar itself turns transparent, the backing view keeps the
     * original color, and each side area gets its own pressable copy. Other drawable types stay on
     * the bar untouched. A second call would read the transparent drawable set here and copy
     * transparency to the backing view and to both sides.
     */
    public void initBackground(){
        Drawable background = getBackground();
        //切割背景
        if (background instanceof ColorDrawable){
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mockBackground.setBackgroundDrawable(background);
            mLlLeft.setBackgroundDrawable(getStateBackground(background));
            mFlRight.setBackgroundDrawable(getStateBackground(background));
        }
    }

    /**
     * Precondition: background must be a ColorDrawable, since both branches cast it. On Lollipop
     * and later the color is wrapped in a RippleDrawable whose ripple uses one color for every
     * state. Earlier versions get a StateListDrawable whose pressed color has half the alpha, e.g.
     * alpha 255 becomes 127.
     */
    private Drawable getStateBackground(Drawable background){
        Drawable backgroundDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int defaultColor = ((ColorDrawable) background).getColor();
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{}}, new int[]{Integer.MAX_VALUE});
            backgroundDrawable = new RippleDrawable(colorStateList, new ColorDrawable(defaultColor), null);
        }else {
            int pressColor;
            int defaultColor = ((ColorDrawable) background).getColor();
            int alpha = Color.alpha(defaultColor);
            int red = Color.red(defaultColor);
            int green = Color.green(defaultColor);
            int blue = Color.blue(defaultColor);
            pressColor = Color.argb(alpha / 2, red, green, blue);

            StateListDrawable colorDrawable =  new StateListDrawable();  //背景选择器
            // The pressed entry is added before the empty state set because a StateListDrawable
            // uses the first matching entry, and the empty set matches every state.
            colorDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressColor));
            colorDrawable.addState(new int[]{}, new ColorDrawable(defaultColor));

            backgroundDrawable = colorDrawable;
        }
        return backgroundDrawable;
    }

    private void initEvent(){
        // With no listener set, a click only logs a warning, so by default the left area does not
        // close or navigate anything.
        mLlLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTitleClickListener != null){
                    mOnTitleClickListener.onLeftClick();
                }else {
                    Log.w(TAG, "mOnTitleClickListener == null");
                }
            }
        });
        mFlRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTitleClickListener != null){
                    mOnTitleClickListener.onRightClick();
                }else {
                    Log.w(TAG, "mOnTitleClickListener == null");
                }
            }
        });
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mOnTitleClickListener = listener;
    }

    public interface OnTitleClickListener {
        void onLeftClick();
        void onRightClick();
    }

    /**
     * Takes a color resource id, not a color value. The side areas get a flat color, which
     * replaces the pressable backgrounds that initBackground made.
     */
    public void setTitleColor(int colorResId){
        mockBackground.setBackgroundColor(getResources().getColor(colorResId));
        mFlRight.setBackgroundColor(getResources().getColor(colorResId));
        mLlLeft.setBackgroundColor(getResources().getColor(colorResId));
    }

    /**
     * Also takes a resource id; all three labels get the same color.
     */
    public void setTitleTextColor(int colorResId){
        mTvLeft.setTextColor(getResources().getColor(colorResId));
        mTvRight.setTextColor(getResources().getColor(colorResId));
        mTvTitle.setTextColor(getResources().getColor(colorResId));
    }

    public void setTitle(String str){
        mTvTitle.setText(str);
    }

    public void setTitle(int str) {
        mTvTitle.setText(str);
    }

    public String getTitleStr() {
        return mTvTitle.getText().toString();
    }
    /**
     * Toggles only the right label. showRightLay hides the whole right area including the icon,
     * and the label stays hidden while that area is GONE.
     */
    public void showRight(boolean isShow){
        mTvRight.setVisibility(isShow?VISIBLE:GONE);
    }
    public void showRightLay(boolean isShow){
        mFlRight.setVisibility(isShow?VISIBLE:GONE);
    }
    public void setRightStr(String str){
        mTvRight.setText(str);
    }

    public void setLeftStr(String str) {
        mTvLeft.setText(str);
    }

    public void setRightStr(int str) {
        mTvRight.setText(str);
    }

    public void setRightIcon(int resId){
        mIvRightIcon.setImageResource(resId);
    }

    public String getRightStr(){
        return mTvRight.getText().toString();
    }

    public void showRightIcon(boolean isShow){
        mIvRightIcon.setVisibility(isShow?VISIBLE:GONE);
    }
    public boolean isRightIconShow(){
        return  mIvRightIcon.getVisibility()==VISIBLE;
    }
    /**
     * Returns the whole right area, which is the view that carries the right click listener.
     */
    public View getRightView() {
        return mFlRight;
    }

    public void setLeftIcon(int resId) {
        mIvLeftIcon.setImageResource(resId);
    }
    /**
     * Sets the left icon to 40 x 40 dp. The cast assumes the icon's parent is a LinearLayout,
     * because LayoutParams here resolves to LinearLayout.LayoutParams.
     */
    public void setLogoSize(Context context){
        LayoutParams params = (LayoutParams) mIvLeftIcon.getLayoutParams();
        params.height = dip2px(context, 40);
        params.width = dip2px(context, 40);
        mIvLeftIcon.setLayoutParams(params);
    }
    /**
     * Adds 0.5 before truncation to round to the nearest pixel: 40 dp at density 1.5 gives 60.5,
     * stored as 60, and at density 2.75 gives 110.5, stored as 110.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
