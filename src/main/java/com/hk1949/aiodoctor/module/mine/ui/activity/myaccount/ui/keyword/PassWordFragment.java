/*
 * Shows a dialog with one password field that watches its own length; at PASSWORD_LENGTH
 * characters the dialog closes and the text goes to the registered FragmentListener. The forget
 * link likewise closes the dialog and notifies the same listener. Callers create it with
 * newInstace, register a listener with setFragmentListener and then show it; with no listener set,
 * both actions only dismiss.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.ui.keyword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.hk1949.aiodoctor.R;

/**
 * Asks for the 6-digit withdraw password. The sixth digit closes it and hands the password to
 * surePassword; the forget-password link closes it and calls forgetPassword.
 */
public class PassWordFragment extends DialogFragment {

    private static final int PASSWORD_LENGTH = 6;

    private FragmentListener mFragmentListener;

    public static PassWordFragment newInstace() {
        return new PassWordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_word, container, false);
        EditText etPassWord = view.findViewById(R.id.et_pass_word);
        etPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The test is equality, so the callback fires once, when the sixth character
                // arrives: typing 12345 and then 6 triggers it, while fewer characters do nothing.
                if (s.length() == PASSWORD_LENGTH) {
                    // Dismissal comes before the callback, so the listener runs with the dialog
                    // already closing.
                    dismiss();
                    if (mFragmentListener != null) {
                        mFragmentListener.surePassword(s.toString());
                    }
                }
            }
        });
        view.findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mFragmentListener != null) {
                    mFragmentListener.forgetPassword();
                }
            }
        });
        etPassWord.requestFocus();
        // This relies on the fragment being shown as a dialog, since getDialog() returns null
        // otherwise. The visible soft-input state, together with the focus requested above, brings
        // the keyboard up on the password field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return view;
    }

    public void setFragmentListener(FragmentListener listener) {
        mFragmentListener = listener;
    }

    public interface FragmentListener {
        void forgetPassword();

        void surePassword(String password);
    }
}
