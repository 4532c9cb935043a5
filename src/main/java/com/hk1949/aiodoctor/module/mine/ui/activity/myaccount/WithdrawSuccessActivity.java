/*
 * Shows a fixed layout in which the title's left button and the complete view both close the
 * screen with finish, while the right title button does nothing.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class WithdrawSuccessActivity extends AppCompatActivity {
    CommonTitle ctTitle;
    TextView tvComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        // Must follow setContentView, since the binder looks up ct_title and tv_complete in the
        // inflated layout, and ctTitle is null until this returns.
        ButterKnife.bind(this);
        ctTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
