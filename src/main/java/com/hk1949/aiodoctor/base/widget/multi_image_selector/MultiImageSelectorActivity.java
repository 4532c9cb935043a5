package com.hk1949.aiodoctor.base.widget.multi_image_selector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hk1949.aiodoctor.R;

/**
 * Picks images from the device's Pictures folder, or a new camera shot when show_camera is set.
 * Extras: show_camera, max_select_count, select_count_mode (0 one image, 1 several) and
 * default_list (paths shown as already chosen). The chosen paths come back as the string list
 * "select_result". multiImageSelectorFragment is the grid; multiImagePreviewFragment shows the
 * chosen images over it, and back closes the preview first.
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    public static MultiImageSelectorFragment multiImageSelectorFragment;
    public static MultiImagePreviewFragment multiImagePreviewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        if (savedInstanceState == null) {
            multiImagePreviewFragment = null;
            MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_image_selector, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (multiImagePreviewFragment != null && multiImagePreviewFragment.isAdded()) {
            multiImagePreviewFragment.removeFrag();
        } else {
            super.onBackPressed();
        }
    }
}
