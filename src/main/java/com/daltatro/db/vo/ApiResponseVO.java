/*
 * A mutable holder that callers fill through setters; the ApiResponseUtil success and failure
 * builders fill it and leave data or addData null when a value is not supplied.
 */
package com.daltatro.db.vo;

/**
 * API 응답값 VO: 작업의 성공여부, Message, Data, 추가 Data
 */
public class ApiResponseVO {

	/**
	 * False until set, since a boolean field defaults to false.
	 */
	private boolean result;

	private String message;

	private Object data;

	private Object addData;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getAddData() {
		return addData;
	}

	public void setAddData(Object addData) {
		this.addData = addData;
	}
}
