/*
 * Declares an empty class that has no fields or methods.
 */
package com.hk1949.aiodoctor.module.ecg.data;

public class EcgJniDataNew {
}
