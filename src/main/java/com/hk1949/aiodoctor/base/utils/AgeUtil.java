/*
 * Computes whole years of age from a birth timestamp in milliseconds, taking both the birth date
 * and today from the default calendar and time zone.
 */
package com.hk1949.aiodoctor.base.utils;

import java.util.Calendar;

public class AgeUtil {

    public static int getAge(Long birth) {
        // Null or zero means unknown and yields 0.
        if (null == birth || birth == 0) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(birth);
        int birthYear = cal.get(Calendar.YEAR);
        int birthMonth = cal.get(Calendar.MONTH);
        int birthDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        cal = Calendar.getInstance();
        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH);
        int nowDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        int age = 0;
        // Takes one year off when this year's birthday hasn't come yet: born month 5 day 20, today
        // month 5 day 19 thirty years on gives 29, and day 20 gives 30. A future birth gives a
        // negative value.
        if (birthMonth > nowMonth) {
            age = (nowYear - birthYear) - 1;
        } else if (birthMonth == nowMonth && birthDayOfMonth > nowDayOfMonth) {
            age = (nowYear - birthYear) - 1;
        } else {
            age = nowYear - birthYear;
        }

        return age;
    }
}
