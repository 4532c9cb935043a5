/*
 * Rejects emoji typed or pasted into this EditText. A TextWatcher saves the whole text before each
 * change and checks only the inserted part with containsEmoji. On a hit it shows a toast and puts
 * the saved text back. The resetText flag marks the change caused by that restore, so the watcher
 * neither checks nor snapshots it.
 */
package com.hk1949.aiodoctor.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.hk1949.aiodoctor.base.utils.EmojiUtil;

public class EmojiEditText extends EditText {

    /**
     * Copy of the text before the latest user change, put back when an emoji is rejected.
     */
    private String inputAfterText;
    /**
     * True only between setText(inputAfterText) and the nested watcher call that this setText
     * triggers.
     */
    private boolean resetText;
    private Context mContext;
    private int cursorPos;


    public EmojiEditText(Context context) {
        super(context);
        mContext = context;
        initEditText();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initEditText();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initEditText();
    }

    private void initEditText() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Skips the snapshot during the restore, so inputAfterText keeps the text from
                // before the emoji.
                if (!resetText) {
                    cursorPos = getSelectionEnd();
                    // 这里用s.toString()而不直接用s是因为如果用s，
                    // inputAfterText和s在内存中指向的是同一个地址，s改变了，
                    // inputAfterText也就改变了，那么表情符号也就不会被过滤
                    inputAfterText = charSequence.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    if (!resetText) {
                        // count is 0 for pure deletions, which need no check; the check would also
                        // fail in containsEmoji on an empty string.
                        if (count > 0) {
                            // The new text stands at start, wherever the cursor was.
                            CharSequence input = charSequence.subSequence(start, start + count);
                            if (containsEmoji(getContext(), input.toString())) {
                                // Set before setText because setText calls this watcher again
                                // synchronously; the nested onTextChanged sees the flag, skips the
                                // check and clears the flag.
                                resetText = true;
                                Toast.makeText(mContext, "不支持输入表情符号", Toast.LENGTH_SHORT).show();
                                setText(inputAfterText);
                                CharSequence text = getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    // After the restore the cursor goes to the end of the text,
                                    // not back to where it was.
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    } else {
                        resetText = false;
                    }
                } catch (Exception e) {
                    // Any exception from the check or the restore is printed and swallowed, so
                    // typing carries on.
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Each code point is checked against EmojiUtil, together with the one following it for
     * keycaps and flags. The source must not be empty, because codePointAt(source, 0) throws on an
     * empty string.
     */
    public static boolean containsEmoji(Context context, String source) {

        int len = source.length();

        int codepoint = Character.codePointAt(source, 0);

        int count = Character.charCount(codepoint);

        if (EmojiUtil.isEmoji(context, Integer.toHexString(codepoint))) {

            return true;

        }
        // Example: for "#" followed by U+20E3, codepoint is 0x23 and count is 1. If EmojiUtil does
        // not list "23", the second code point equals 8419 and case "23" returns true. For "ab"
        // nothing matches, so the method recurses on "b", where count equals len and the result is
        // false.
        if (count < len) {
            // 第二个码点是组合键帽符号(U+20E3)：#、0-9 组成键帽表情
            if (Character.codePointAt(source, count) == 8419) {
                switch (Integer.toHexString(codepoint)) {
                    case "30":
                    case "31":
                    case "32":
                    case "33":
                    case "34":
                    case "35":
                    case "36":
                    case "37":
                    case "38":
                    case "39":
                    case "23":
                        return true;
                }
            } else {
                // 以区域指示符开头的国旗表情
                switch (Integer.toHexString(codepoint)) {
                    case "1f1e8":
                    case "1f1e9":
                    case "1f1ea":
                    case "1f1eb":
                    case "1f1ec":
                    case "1f1ee":
                    case "1f1ef":
                    case "1f1f0":
                        return true;
                }

                switch (Integer.toHexString(codepoint)) {
                    case "1f1f7":
                    case "1f1fa":
                        return true;
                }
            }
        }
        // Recurses once per code point, dropping count chars each time (2 for a surrogate pair),
        // so a text of n code points goes n calls deep. The count < len guard stops before the
        // empty string that codePointAt cannot handle.
        return count < len && containsEmoji(context, source.substring(count));
    }
}
