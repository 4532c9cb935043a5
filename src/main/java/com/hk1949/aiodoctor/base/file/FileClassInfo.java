/*
 * Holds one file class record as a data model: a code, a display name, a serial number and a
 * current-status flag, each read and written through plain getters and setters.
 */
package com.hk1949.aiodoctor.base.file;

import com.hk1949.aiodoctor.base.bean.DataModel;

public class FileClassInfo extends DataModel {

	private static final long serialVersionUID = 1L;

	public String fileClassCode;
	public String fileClassName;
	public String serialNo;

	/**
	 * The fields are public, so callers can bypass these accessors; this flag reads as false until
	 * it is set.
	 */
	public boolean currentStatus;

	public String getFileClassCode() {
		return fileClassCode;
	}

	public void setFileClassCode(String fileClassCode) {
		this.fileClassCode = fileClassCode;
	}

	public String getFileClassName() {
		return fileClassName;
	}

	public void setFileClassName(String fileClassName) {
		this.fileClassName = fileClassName;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public boolean isCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(boolean currentStatus) {
		this.currentStatus = currentStatus;
	}

}
