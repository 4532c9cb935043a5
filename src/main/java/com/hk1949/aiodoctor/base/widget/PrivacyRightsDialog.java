package com.hk1949.aiodoctor.base.widget;

import android.content.Context;
import android.view.View;

import com.hk1949.aiodoctor.R;

/**
 * Asks on the first start for consent to the user agreement and the privacy policy. It is the
 * two-button WRDialog with the privacy text: the first button declines, the second agrees.
 */
public class PrivacyRightsDialog extends WRDialog {

    public PrivacyRightsDialog(Context context) {
        super(context);
        setTextViewTitle(R.string.privacy_rights_title);
        setTextViewContent(R.string.privacy_rights_content);
        setChoiceOneButton(R.string.privacy_rights_decline, null);
        setChoiceTwoListener(R.string.privacy_rights_agree, null);
    }

    public void setChoiceOneButton(View.OnClickListener listener) {
        setChoiceOneButton(-1, listener);
    }

    public void setChoiceTwoListener(View.OnClickListener listener) {
        setChoiceTwoListener(-1, listener);
    }
}
