package com.hk1949.aiodoctor.base.bean;

import java.io.Serializable;

/**
 * The current location as GlobalConfigRequester keeps it in memory and on file. No code reads
 * fields from it yet.
 */
public class HKLocation implements Serializable {
}
