package com.daltatro.db.util;

import com.daltatro.db.vo.ApiResponseVO;

/**
 * API 응답값 VO를 Data와 결합하여 리턴하는 클래스
 *
 */
public class ApiResponseUtil {

	/**
	 * 작업의 성공여부와 Message를 포함하는 VO 생성
	 * 
	 * @param message
	 * @return
	 */
	public static ApiResponseVO getSuccessResult(final String message) {
		// Each call builds a new VO, so one response object is never shared between callers.
		final ApiResponseVO result = new ApiResponseVO();
		// The success builders always set result to true and the failure builders always set it to
		// false, so callers should read that flag, not the message, to tell the outcome.
		result.setResult(true);
		result.setMessage(message);

		return result;
	}

	/**
	 * 작업의 성공여부와 전송할 Data, Message를 포함하는 VO 생성
	 * 
	 * @param <T>
	 * @param message
	 * @return
	 */
	public static <T> ApiResponseVO getSuccessResult(final String message, final T data) {
		final ApiResponseVO result = new ApiResponseVO();
		result.setResult(true);
		result.setMessage(message);
		result.setData(data);

		return result;
	}

	/**
	 * 작업의 성공여부와 전송할 Data, 추가 Data, Message를 포함하는 VO 생성
	 * 
	 * @param <T>
	 * @param message
	 * @return
	 */
	public static <T, K> ApiResponseVO getSuccessResult(final String message, final T data, final K addData) {
		final ApiResponseVO result = new ApiResponseVO();
		result.setResult(true);
		result.setMessage(message);
		result.setData(data);
		// Only this overload sets addData; the other builders leave it at whatever the VO starts
		// with.
		result.setAddData(addData);

		return result;
	}

	/**
	 * 작업의 실패여부와 Message를 포함하는 VO 생성
	 * 
	 * @param message
	 * @return
	 */
	public static ApiResponseVO getFailResult(final String message) {
		final ApiResponseVO result = new ApiResponseVO();
		result.setResult(false);
		result.setMessage(message);

		return result;
	}

	/**
	 * 작업의 실패여부와 전송할 Data, Message를 포함하는 VO 생성
	 * 
	 * @param message
	 * @param data
	 * @return
	 */
	public static <T> ApiResponseVO getFailResult(final String message, final T data) {
		final ApiResponseVO result = new ApiResponseVO();
		result.setResult(false);
		result.setMessage(message);
		result.setData(data);

		return result;
	}

}
