package com.hk1949.aiodoctor.module.ecg;

import com.hk1949.aiodoctor.base.bean.Person;

/**
 * The person whose ECG records are open. EcgHistoryActivity sets it, and the report screen reads
 * it for its header.
 */
public class SessionPersonHolder {
    private static Person person;

    public static Person getPerson() {
        return person;
    }

    public static void setPerson(Person person) {
        SessionPersonHolder.person = person;
    }
}
