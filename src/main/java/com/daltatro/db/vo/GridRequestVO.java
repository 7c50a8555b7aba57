/*
 * Holds two ints that are both 0 until set; a start of 20 with a length of 10 gives LIMIT 10
 * OFFSET 20.
 */
package com.daltatro.db.vo;

/**
 * 페이징 조회 정보: start는 OFFSET, length는 LIMIT
 */
public class GridRequestVO {

	private int start;

	private int length;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
