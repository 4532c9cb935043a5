/*
 * Stand-in for Tencent TUIKit (not served here): the base of its fragments. The app uses only what
 * androidx's Fragment gives, so it adds nothing.
 */
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
