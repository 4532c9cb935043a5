/*
 * Popup window offering two picture-source options plus cancel. The constructor inflates
 * `popup_choose_header`, binds its views through Butter Knife and sets the view as content. A
 * click on either option dismisses the popup and reports the choice to the registered `Callback`.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;

public class HeaderPopupWindow extends PopupWindow {
    private Context context;
    TextView takePhoto;
    TextView takePicture;
    TextView cancel;


    public HeaderPopupWindow(Context context) {
        this.context = context;
        initWindow();
    }




    void initWindow() {
        View rootView =
                LayoutInflater.from(context).inflate(R.layout.popup_choose_header, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
    }

    /**
     * `take_photo` reports type 1 and `take_picture` reports type 2. `cancel` only dismisses. With
     * no callback set, the option clicks still dismiss but report nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take_photo:
                dismiss();
                if (mCallback != null) {
                    mCallback.chooseType(1);
                }
                break;
            case R.id.take_picture:
                dismiss();
                if (mCallback != null) {
                    mCallback.chooseType(2);
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public interface Callback {
        void chooseType(int type);
    }

    /**
     * Optional listener. It stays null until `setCallBack` is called, and each use checks it
     * first.
     */
    Callback mCallback;

    public void setCallBack(Callback callBack) {
        mCallback = callBack;
    }
}
