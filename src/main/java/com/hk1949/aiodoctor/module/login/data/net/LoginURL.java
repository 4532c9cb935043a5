/*
 * Builds the endpoint URLs for sign-in, sending an SMS code, registration and password reset by
 * appending paths to the getHealthManagerAPI() base inherited from AioURL.
 */
package com.hk1949.aiodoctor.module.login.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class LoginURL extends AioURL {
    public static String getBasicAPI() {
        return getHealthManagerAPI() + "/auth/";
    }

    public static String login() {
        return getBasicAPI() + "doctorLogin";
    }

    public static String clientSendSms() {
        return getBasicAPI() + "clientSendSms";
    }

    public static String register() {
        return getBasicAPI() + "doctorRegister";
    }

    public static String forgetPassword() {
        return getBasicAPI() + "doctorForget";
    }

    /**
     * Unlike the other endpoints, this path does not go through getBasicAPI, so it skips the
     * /auth/ prefix.
     */
    public static String changePassword() {
        return getHealthManagerAPI() + "/basic/doctor/info/updatePassword";
    }
}
