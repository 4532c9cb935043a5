/*
 * Builds the ECG endpoint URLs by appending the ECG path and an operation name to the health
 * manager base from AioURL.
 */
package com.hk1949.aiodoctor.module.ecg.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class EcgURL extends AioURL {
    public static String getBasicAPI() {
        return getHealthManagerAPI() + "/person/person/ecg/";
    }

    public static String queryPersonEcgPage() {
        return getBasicAPI() + "queryPersonEcgPage";
    }

    public static String queryDetail() {
        return getBasicAPI() + "queryPersonEcgDetail";
    }
}
