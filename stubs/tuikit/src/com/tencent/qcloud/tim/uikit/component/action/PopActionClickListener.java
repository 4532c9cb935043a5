/* Stand-in for Tencent TUIKit (not served here): what a pop-up menu entry does when tapped. */
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
