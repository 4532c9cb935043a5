package com.hk1949.aiodoctor.base.utils;

import android.content.Context;

public class EmojiUtil {

    /**
     * Whether a code point, given in hex ("1f600"), is an emoji on its own. Digits, '#' and the
     * regional indicator letters are not: they only form keycaps and flags together with the next
     * code point, which EmojiEditText checks itself.
     */
    public static boolean isEmoji(Context context, String hexCodePoint) {
        int c = Integer.parseInt(hexCodePoint, 16);
        if (c >= 0x1F1E6 && c <= 0x1F1FF) {
            return false;
        }
        return (c >= 0x1F000 && c <= 0x1FAFF)      // 表情、符号与象形文字
                || (c >= 0x2600 && c <= 0x27BF)    // 杂项符号、装饰符号
                || (c >= 0x2300 && c <= 0x23FF)    // 技术符号（⌚ ⏰ …）
                || (c >= 0x2194 && c <= 0x2199) || c == 0x21A9 || c == 0x21AA
                || (c >= 0x2B05 && c <= 0x2B07) || c == 0x2B1B || c == 0x2B1C || c == 0x2B50 || c == 0x2B55
                || c == 0x00A9 || c == 0x00AE || c == 0x203C || c == 0x2049 || c == 0x2122
                || c == 0x2139 || c == 0x2934 || c == 0x2935 || c == 0x3030 || c == 0x303D
                || c == 0x3297 || c == 0x3299;
    }
}
