/*
 * Empty Serializable base type for data classes; it declares no members.
 */
package com.hk1949.aiodoctor.base.bean;

import java.io.Serializable;

public abstract class DataModel implements Serializable {

}
