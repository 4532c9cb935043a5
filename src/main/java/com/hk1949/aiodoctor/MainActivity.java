package com.hk1949.aiodoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.module.main.ui.fragment.HomeFragment;
import com.hk1949.aiodoctor.module.main.ui.fragment.MessageFragment;
import com.hk1949.aiodoctor.module.main.ui.fragment.MineFragment;
import com.hk1949.aiodoctor.module.main.ui.fragment.PatientFragment;

/**
 * 首页: the four tabs (home, patients, messages, mine) over one content area. Each tab's fragment
 * is added the first time it is shown and then only hidden and shown, so it keeps its state.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String[] TAB_TAGS = {"tab_home", "tab_patient", "tab_message", "tab_mine"};

    private final Fragment[] fragments = new Fragment[TAB_TAGS.length];
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        initView();
        initValue();
        initEvent();
        initRequest();
        showTab(0);
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_patient),
                findViewById(R.id.main_tab_message), findViewById(R.id.main_tab_mine)};
    }

    @Override
    protected void initValue() {
        // After a re-creation the fragment manager already holds the tabs shown before.
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(TAB_TAGS[i]);
        }
        if (fragments[0] == null) fragments[0] = new HomeFragment();
        if (fragments[1] == null) fragments[1] = new PatientFragment();
        if (fragments[2] == null) fragments[2] = new MessageFragment();
        if (fragments[3] == null) fragments[3] = new MineFragment();
    }

    @Override
    protected void initEvent() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initRequest() {
        // Each tab's fragment sends its own requests.
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.add(R.id.main_tab_content, fragments[i], TAB_TAGS[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        // Run at once, so a quick second tap sees the fragment as added.
        transaction.commitNow();
    }
}
