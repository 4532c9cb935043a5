/*
 * Holds one scanned Bluetooth device (name, address, raw advertisement record and type) and moves
 * it between components as a Parcelable. writeToParcel and readFromParcel must keep the same field
 * order: name, address, record, type. CREATOR builds an empty instance and fills it through
 * readFromParcel. The optional chat service reference is not written to the parcel, so a copy
 * rebuilt from one has it null.
 */
package com.norvefen.android.bt;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvefen.android.bt.interfaces.IBlueToothChatService;

public class BTInfo implements android.os.Parcelable {
	/**
	 * These are the same values as the BluetoothDevice DEVICE_TYPE constants; setType does not
	 * check that a value is one of them.
	 */
	public static final int DEVICE_TYPE_UNKNOWN = 0;
	public static final int DEVICE_TYPE_CLASSIC = 1;
	public static final int DEVICE_TYPE_LE = 2;
	public static final int DEVICE_TYPE_DUAL = 3;
	private String sDeviceName;
	private String sDeviceAddress;
	/**
	 * Stored and returned as the same array, not copied.
	 */
	private byte[] scanRecord;
	private int iType;
	private IBlueToothChatService mBTChat=null;
	public BTInfo(){}
	public void setType(int type){
		iType=type;
	}
	public int getType(){
		return iType;
	}
	public byte[] getAdvertisementRecord() {
		return scanRecord;
	}
	public void setAdvertisementRecord(byte[] data) {
		scanRecord = data;
	}
	public String getDeviceName() {
		return sDeviceName;
	}
	public String getDeviceAddress() {
		return sDeviceAddress;
	}
	public void setDeviceName(String sDeviceName) {
		this.sDeviceName = sDeviceName;
	}
	public void setDeviceAddress(String sDeviceAddress) {
		this.sDeviceAddress = sDeviceAddress;
	}


	// parcelling part
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sDeviceName);
		dest.writeString(sDeviceAddress);
		// a null array is written as length -1, so the reader stays aligned
		dest.writeByteArray(scanRecord);
		dest.writeInt(iType);
	}

	/**
	 * Reads must follow writeToParcel's order exactly; a mismatch shifts every later field.
	 * createByteArray turns the -1 length back into null.
	 */
	public void readFromParcel(Parcel in) {
		
		sDeviceName = in.readString();
		sDeviceAddress = in.readString();
		scanRecord = in.createByteArray();
		iType=in.readInt();
	}

	public static final Parcelable.Creator<BTInfo> CREATOR = new Parcelable.Creator<BTInfo>() {
		public BTInfo createFromParcel(Parcel in) {
			BTInfo info=new BTInfo();
			info.readFromParcel(in);
			return info;
		}

		public BTInfo[] newArray(int size) {
			return new BTInfo[size];
		}
	};
	
	/**
	 * Kept only in this object, so it does not survive parcelling.
	 */
	public void setCustomBlueToothChatService(IBlueToothChatService btChat){
		mBTChat=btChat;
	}
	/**
	 * Custom chat service set by the application; may be null.
	 */
	public IBlueToothChatService getCustomBlueToothChatService(){
		return mBTChat;
	}
}
