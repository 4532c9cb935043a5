package com.hk1949.aiodoctor.module.login.ui.dialog;

import android.content.Context;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTipDialog;

/**
 * Asks the user to confirm the phone number before going on to the step that sends the SMS code
 * to it. It is the sure/cancel CommonTipDialog with that question.
 */
public class VerificationDialog extends CommonTipDialog {

    public VerificationDialog(Context context) {
        super(context);
        setTitle(R.string.verification_dialog_title);
    }

    public void setOnVerificationDialogListener(OnVerificationDialogListener listener) {
        setOnTipDialogListener(listener);
    }

    public interface OnVerificationDialogListener extends OnTipDialogListener {
    }
}
