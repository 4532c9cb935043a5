/*
 * String constants used as shared lookup keys, so that code writing a value and code reading it
 * agree on the same key.
 */
package com.hk1949.aiodoctor.base.memory;

public class MemoryStorageKey {
    public static final String KEY_CURRENT_PERSON = "key_current_person";
    public static final String KEY_MAIN_PERSON = "key_main_person";
    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_CURRENT_LOCATION = "key_current_location";

}
