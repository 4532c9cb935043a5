/*
 * Holds the details read from one identity document as strings, together with the photo bytes and
 * one boolean flag. A reader fills the fields through the setters, and callers read them back
 * through the getters. Most getters return the stored value unchanged. getBirthdayText and
 * getEffectiveDate instead reformat stored yyyymmdd strings for display. getImage converts the
 * current photo bytes into a Bitmap.
 */
package com.renrazo.android.IDCReader;

import android.graphics.Bitmap;
import android.util.Log;

import com.yishu.util.ByteUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdentityCard {
	private static final String TAG = "ERROR";
	private String nameText = "";// 姓名
	private String sexText = "";// 性别

	private String mingZuText = "";// 民族
	private String birthdayText = "";// 出生日期，格式：yyyymmdd，例如：19700102
	private String addressText = "";// 地址
	private String numberText = "";// 身份号码


	private String qianfaText = "";// 签发机关
	private String startText = "";// 起始日期，格式：yyyymmdd，例如：20100102
	private String endText = "";// 截止日期，格式：yyyymmdd，例如：20240102
	private String decodeText = "";// 解码结果

	/**
	 * getImage uses this default of 40960 zero bytes until setRecvImgByByte replaces it.
	 */
	private byte[] recvImgByByte = new byte[40960];
	/**
	 * The class only stores and returns this flag; nothing else here reads it.
	 */
	private boolean isH_M_T =false ;
	private String passPortNumber = ""; //护照号
	private String qianfaCounts = "";

	public String getNameText() {
		return nameText;
	}

	public String getSexText() {
		return sexText;
	}

	public String getMingZuText() {
		return mingZuText;
	}

	public String getBirthdayText() {
		String b = "", f = "";
		SimpleDateFormat to = new SimpleDateFormat("yyyy年mm月dd日");
		SimpleDateFormat from = new SimpleDateFormat("yyyymmdd");
		b = birthdayText;
		// An empty birthday skips parsing and returns "".
		if (b.equals("")) {
			birthdayText = "";
			return birthdayText;
		}
		try {
			// The parse and format patterns share the same letters, so the digits carry straight
			// across: "19700102" becomes "1970年01月02日".
			Date date = from.parse(b);
			f = to.format(date);
		} catch (ParseException e) {
			// When parsing fails, f is still "", so the caller gets "" rather than the raw text.
			Log.e(TAG, "date exchange failure");
			e.printStackTrace();
		}
		return f;
	}

	public String getAddressText() {
		return addressText;
	}

	public String getNumberText() {
		return numberText;
	}

	public String getQianfaText() {
		return qianfaText;
	}

	//yyyymmdd -- yyyy.mm.dd
	public String getEffectiveDate() {
		String f = "", b = "";
		SimpleDateFormat to = new SimpleDateFormat("yyyy.mm.dd");
		SimpleDateFormat from = new SimpleDateFormat("yyyymmdd");

		b = startText;

		// The early return happens only when both dates are empty, and it yields "-". An empty
		// start with a non-empty end falls through to parsing, which fails.
		if (b.equals("")) {
			startText = "";
			if (endText.equals("")) {
				endText = "";
				return startText + '-' + endText;
			}
		}

		try {
			// An end value of two characters after trimming is not parsed. It is appended verbatim
			// after the formatted start.
			if (endText.trim().length() == 2) {
				f = to.format(from.parse(startText)) + '-' + endText;
			} else {
				// For example, start "20100102" and end "20240102" give "2010.01.02-2024.01.02".
				f = to.format(from.parse(startText)) + '-'
						+ to.format(from.parse(endText));
			}
		} catch (ParseException e) {
			// f is assigned only after every parse succeeds, so any failure returns "".
			Log.e(TAG, "date exchange failure");
			e.printStackTrace();
		}

		return f;
	}

	public String getDecodeText() {
		return decodeText;
	}

	// 获取照片的Bitmap
	public Bitmap getImage() {
		// This converts whatever array is current, which is the default buffer unless a setter has
		// replaced it.
		return ByteUtil.Bytes2Bimap(recvImgByByte);
	}

	// ------------set
	public void setNameText(String nameText) {
		this.nameText = nameText;
	}

	public void setSexText(String sexText) {
		this.sexText = sexText;
	}

	public void setMingZuText(String mingZuText) {
		this.mingZuText = mingZuText;
	}

	public void setBirthdayText(String birthdayText) {
		this.birthdayText = birthdayText;
	}

	public void setAddressText(String addressText) {
		this.addressText = addressText;
	}

	public void setNumberText(String numberText) {
		this.numberText = numberText;
	}

	public void setQianfaText(String qianfaText) {
		this.qianfaText = qianfaText;
	}

	public void setStartText(String startText) {
		this.startText = startText;
	}

	public void setEndText(String endText) {
		this.endText = endText;
	}

	public void setDecodeText(String decodeText) {
		this.decodeText = decodeText;
	}

	public void setRecvImgByByte(byte[] recvImgByByte) {
		// Only the reference is kept, so the caller's later changes to the array show up in
		// getImage.
		this.recvImgByByte = recvImgByByte;
	}

	/**
	 * @return the passPortNumber
	 */
	public String getPassPortNumber() {
		return passPortNumber;
	}

	/**
	 * @param passPortNumber
	 *            the passPortNumber to set
	 */
	public void setPassPortNumber(String passPortNumber) {
		this.passPortNumber = passPortNumber;
	}

	/**
	 * @return the qianfaCounts
	 */
	public String getQianfaCounts() {
		return qianfaCounts;
	}

	/**
	 * @param qianfaCounts the qianfaCounts to set
	 */
	public void setQianfaCounts(String qianfaCounts) {
		this.qianfaCounts = qianfaCounts;
	}

	public boolean isH_M_T() {
		return isH_M_T;
	}

	public void setH_M_T(boolean isH_m_t) {
		isH_M_T = isH_m_t;
	}
}
