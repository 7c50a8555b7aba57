/*
 * Checks the response builders: success sets the flag true and places its message, data and
 * optional extra value, while failure sets the flag false and carries a message and an optional
 * value in data; any value left out stays null.
 */
package com.daltatro.db.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltatro.db.vo.ApiResponseVO;

import java.util.List;

import org.junit.jupiter.api.Test;

class ApiResponseUtilTest {

	@Test
	void successAndFailureCarryMessageDataAndAddData() {
		ApiResponseVO success = ApiResponseUtil.getSuccessResult("saved", List.of(1, 2), "page 1");
		assertTrue(success.isResult());
		assertEquals("saved", success.getMessage());
		assertEquals(List.of(1, 2), success.getData());
		assertEquals("page 1", success.getAddData());
		assertNull(ApiResponseUtil.getSuccessResult("ok", "x").getAddData());

		ApiResponseVO failure = ApiResponseUtil.getFailResult("not found", 404);
		assertFalse(failure.isResult());
		assertEquals("not found", failure.getMessage());
		assertEquals(404, failure.getData());
		assertNull(ApiResponseUtil.getFailResult("no").getData());
	}
}
