/*
 * Carries one test indicator of a report as a flat data model. It holds ids tying the item to its
 * record and person, the item's name and unit, and its reference bounds and range text. The result
 * is either qualitative text or a numeric value. Every field is public and has a matching getter
 * and setter. No method here validates, parses or converts any value.
 */
package com.hk1949.aiodoctor.base.file;

import com.hk1949.aiodoctor.base.bean.DataModel;

/**
 * 体检报告的检验指标子项
 */
public class FileItemInfoList extends DataModel {

	private static final long serialVersionUID = 1L;

	/**
	 * These ids are primitive ints, so an id the source never supplied reads as 0 rather than
	 * null.
	 */
	public int autoIdNo;
	public int fileIdNo;
	public int personIdNo;

	public String itemName;
	public String itemUnit;
	/**
	 * Both bounds are kept as strings, so comparing them with quantityResult requires parsing them
	 * to numbers first.
	 */
	public String referenceLower;
	public String referenceUpper;
	public String referenceScope; // 参考范围
	public String resultPrompt;
	public String positiveSign;
	public String qualitativeResult; // 定性结果
	/**
	 * No code in this class ties this flag to whether qualitativeResult or quantityResult holds
	 * the value. That choice is left to the code that fills the record. The flag defaults to
	 * false.
	 */
	public boolean reusltType; // 结果类型
	/**
	 * Defaults to 0.0, so an item that has no numeric result cannot be told apart from a real zero
	 * by this field alone.
	 */
	public double quantityResult; // 定量结果

	public int getAutoIdNo() {
		return autoIdNo;
	}

	public void setAutoIdNo(int autoIdNo) {
		this.autoIdNo = autoIdNo;
	}

	public int getFileIdNo() {
		return fileIdNo;
	}

	public void setFileIdNo(int fileIdNo) {
		this.fileIdNo = fileIdNo;
	}

	public int getPersonIdNo() {
		return personIdNo;
	}

	public void setPersonIdNo(int personIdNo) {
		this.personIdNo = personIdNo;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemUnit() {
		return itemUnit;
	}

	public void setItemUnit(String itemUnit) {
		this.itemUnit = itemUnit;
	}

	public String getReferenceLower() {
		return referenceLower;
	}

	public void setReferenceLower(String referenceLower) {
		this.referenceLower = referenceLower;
	}

	public String getReferenceUpper() {
		return referenceUpper;
	}

	public void setReferenceUpper(String referenceUpper) {
		this.referenceUpper = referenceUpper;
	}

	public String getReferenceScope() {
		return referenceScope;
	}

	public void setReferenceScope(String referenceScope) {
		this.referenceScope = referenceScope;
	}

	public String getResultPrompt() {
		return resultPrompt;
	}

	public void setResultPrompt(String resultPrompt) {
		this.resultPrompt = resultPrompt;
	}

	public String getPositiveSign() {
		return positiveSign;
	}

	public void setPositiveSign(String positiveSign) {
		this.positiveSign = positiveSign;
	}

	public String getQualitativeResult() {
		return qualitativeResult;
	}

	public void setQualitativeResult(String qualitativeResult) {
		this.qualitativeResult = qualitativeResult;
	}

	public boolean isReusltType() {
		return reusltType;
	}

	public void setReusltType(boolean reusltType) {
		this.reusltType = reusltType;
	}

	public double getQuantityResult() {
		return quantityResult;
	}

	public void setQuantityResult(double quantityResult) {
		this.quantityResult = quantityResult;
	}

}
