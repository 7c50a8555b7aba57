/*
 * Serializes any object to a JSON string through one Jackson mapper that the class holds.
 */
package com.daltatro.db.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 객체를 JSON 문자열로 변환한다.
 */
public class JsonUtil {

	/**
	 * Built once and reused by every toJson call.
	 */
	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	/**
	 * Returns null when the object cannot be written as JSON.
	 */
	public static String toJson(Object obj) {
		try {
			return OBJECT_MAPPER.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			return null;
		}
	}
}
