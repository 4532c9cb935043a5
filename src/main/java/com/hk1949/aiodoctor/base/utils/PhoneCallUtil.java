package com.hk1949.aiodoctor.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneCallUtil {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }
}
