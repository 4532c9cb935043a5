/*
 * Checks that a string is exactly 11 digits beginning with 1; matches() tests the whole string, so
 * "13800000000" passes while "138000000001" and "23800000000" fail.
 */
package com.hk1949.aiodoctor.base.process;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobilePhoneProcessor {
    public static boolean isMobilePhone(String mobilePhoneNumber){
        Pattern pattern = Pattern.compile("[1]\\d{10}");
        Matcher matcher = pattern.matcher(mobilePhoneNumber);
        return matcher.matches();
    }
}
