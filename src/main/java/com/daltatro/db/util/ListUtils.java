/*
 * Helpers that filter, group, sum and join lists of objects by calling a named public no-argument
 * getter on each element through reflection. Each reflective method throws
 * IllegalArgumentException for an empty method name, except getStringValueFromSortedList, which
 * returns null. For a null or empty list they return null, or zero for the sums. The getter is
 * looked up with getClass().getMethod on every element, so one list may mix classes that share the
 * getter. Any exception in the loop prints a stack trace and abandons the whole call.
 * getStringValueFromSortedList builds on selectGroupBy, while the join helpers and append2Array
 * use no reflection.
 */
package com.daltatro.db.util;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ListUtils {
	
	/**
	 * Returns the first element whose getter result, cast to String, equals keyValue; a getter
	 * returning null never matches. Because every exception returns null, a missing method, a
	 * non-String result or a null element look to the caller exactly like no match.
	 */
	public static <T> T selectFirstOne(String keyValue, List<T> listObj, String methodName) {
		if(StringUtils.isEmpty(keyValue) || StringUtils.isEmpty(methodName)) {
			throw new IllegalArgumentException("\u7531\u044a\ub4aa\ufffd\ub4c3\ufffd\ubfc9\ufffd\uaf4c \u5a9b\ubbea\uc4e3 \u7570\ubdbf\ud167\ufffd\ube2f\u6e72\ufffd \ufffd\uc41e\ufffd\ube33 \ufffd\uc524\ufffd\uc604\u5a9b\ufffd \u907a\ufffd\u8b70\uae4a\ube40\ufffd\ub572\ufffd\ub58e. keyValue, methodName \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\ub497\uf9de\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282.");
		}
		
		if(listObj == null || listObj.isEmpty()) return null;
		
		for(T oneObj : listObj) {
			try {
				Class<?> classType = oneObj.getClass();
				// getMethod finds only public methods, inherited ones included, and is resolved
				// again for each element rather than cached.
				Method matchMethod = classType.getMethod(methodName);
				String matchResult = (String)matchMethod.invoke(oneObj);
				
				if(!keyValue.equals(matchResult)) continue;
				
				return oneObj;
				
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Same search with a Long key. A getter declared as primitive long is boxed to Long by invoke
	 * and matches normally, but one returning Integer fails the cast, is caught, and makes the
	 * call return null.
	 */
	public static <T> T selectFirstOne(Long keyValue, List<T> listObj, String methodName) {
		if(keyValue == null || StringUtils.isEmpty(methodName)) {
			throw new IllegalArgumentException("\u7531\u044a\ub4aa\ufffd\ub4c3\ufffd\ubfc9\ufffd\uaf4c \u5a9b\ubbea\uc4e3 \u7570\ubdbf\ud167\ufffd\ube2f\u6e72\ufffd \ufffd\uc41e\ufffd\ube33 \ufffd\uc524\ufffd\uc604\u5a9b\ufffd \u907a\ufffd\u8b70\uae4a\ube40\ufffd\ub572\ufffd\ub58e. keyValue, methodName \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\ub497\uf9de\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282.");
		}
		
		if(listObj == null || listObj.isEmpty()) return null;
		
		for(T oneObj : listObj) {
			try {
				Class<?> classType = oneObj.getClass();
				Method matchMethod = classType.getMethod(methodName);
				Long matchResult = (Long)matchMethod.invoke(oneObj);
				
				if(!keyValue.equals(matchResult)) continue;
				
				return oneObj;
				
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Collects every element whose getter equals keyValue, in list order. Null or empty input
	 * gives null rather than an empty list, and one failing element discards all matches found so
	 * far.
	 */
	public static <T> List<T> selectList(String keyValue, List<T> listObj, String methodName) {
		if(StringUtils.isEmpty(keyValue) || StringUtils.isEmpty(methodName)) {
			throw new IllegalArgumentException("\u7531\u044a\ub4aa\ufffd\ub4c3\ufffd\ubfc9\ufffd\uaf4c \u5a9b\ubbea\uc4e3 \u7570\ubdbf\ud167\ufffd\ube2f\u6e72\ufffd \ufffd\uc41e\ufffd\ube33 \ufffd\uc524\ufffd\uc604\u5a9b\ufffd \u907a\ufffd\u8b70\uae4a\ube40\ufffd\ub572\ufffd\ub58e. keyValue, methodName \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\ub497\uf9de\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282.");
		}
		
		if(listObj == null || listObj.isEmpty()) return null;
		
		List<T> resultList = new ArrayList<>();
		for(T oneObj : listObj) {
			try {
				Class<?> classType = oneObj.getClass();
				Method matchMethod = classType.getMethod(methodName);
				String matchResult = (String)matchMethod.invoke(oneObj);
				
				if(keyValue.equals(matchResult)) resultList.add(oneObj);
				
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return resultList;
	}
	
	/**
	 * Inverse of selectList: keeps the elements whose value differs from keyValue, including those
	 * whose getter returns null, in a new list without changing listObj. Example: values A, B,
	 * null with key A keep the B and null elements.
	 */
	public static <T> List<T> removeList(String keyValue, List<T> listObj, String methodName) {
		if(StringUtils.isEmpty(keyValue) || StringUtils.isEmpty(methodName)) {
			throw new IllegalArgumentException("\u7531\u044a\ub4aa\ufffd\ub4c3\ufffd\ubfc9\ufffd\uaf4c \u5a9b\ubbea\uc4e3 \u7570\ubdbf\ud167\ufffd\ube2f\u6e72\ufffd \ufffd\uc41e\ufffd\ube33 \ufffd\uc524\ufffd\uc604\u5a9b\ufffd \u907a\ufffd\u8b70\uae4a\ube40\ufffd\ub572\ufffd\ub58e. keyValue, methodName \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\ub497\uf9de\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282.");
		}
		
		if(listObj == null || listObj.isEmpty()) return null;
		
		List<T> resultList = new ArrayList<>();
		for(T oneObj : listObj) {
			try {
				Class<?> classType = oneObj.getClass();
				Method matchMethod = classType.getMethod(methodName);
				String matchResult = (String)matchMethod.invoke(oneObj);
				
				if(!keyValue.equals(matchResult)) resultList.add(oneObj);
				
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return resultList;
	}
	
	/**
	 * Keeps the elements whose getter returns null or an empty string; a value of spaces is not
	 * empty to StringUtils.isEmpty, so such elements are dropped.
	 */
	public static <T> List<T> selectListWithNoValue(List<T> listObj, String methodName) {
		if(StringUtils.isEmpty(methodName)) {
			throw new IllegalArgumentException("\u7531\u044a\ub4aa\ufffd\ub4c3\ufffd\ubfc9\ufffd\uaf4c \u5a9b\ubbea\uc4e3 \u7570\ubdbf\ud167\ufffd\ube2f\u6e72\ufffd \ufffd\uc41e\ufffd\ube33 \ufffd\uc524\ufffd\uc604\u5a9b\ufffd \u907a\ufffd\u8b70\uae4a\ube40\ufffd\ub572\ufffd\ub58e. methodName \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\ub497\uf9de\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282.");
		}
		if(listObj == null || listObj.isEmpty()) return null;
		
		List<T> resultList = new ArrayList<>();
		for(T oneObj : listObj) {
			try {
				Class<?> classType = oneObj.getClass();
				Method matchMethod = classType.getMethod(methodName);
				String matchResult = (String)matchMethod.invoke(oneObj);
				
				if(StringUtils.isEmpty(matchResult)) resultList.add(oneObj);
				
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return resultList;
	}
	
	/**
	 * Returns the distinct non-empty values in first-seen order, e.g. A, B, A, "" gives [A, B].
	 * contains scans linearly, so cost grows with list size times the number of distinct values.
	 */
	public static <T> List<String> selectGroupBy(List<T> listObj, String methodName) {
		if(StringUtils.isEmpty(methodName)) {
			throw new IllegalArgumentException("\u7531\u044a\ub4aa\ufffd\ub4c3\ufffd\ubfc9\ufffd\uaf4c \u5a9b\ubbea\uc4e3 \u7570\ubdbf\ud167\ufffd\ube2f\u6e72\ufffd \ufffd\uc41e\ufffd\ube33 \ufffd\uc524\ufffd\uc604\u5a9b\ufffd \u907a\ufffd\u8b70\uae4a\ube40\ufffd\ub572\ufffd\ub58e. methodName \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\ub497\uf9de\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282.");
		}
		if(listObj == null || listObj.isEmpty()) return null;
		
		List<String> resultList = new ArrayList<>();
		for(T oneObj : listObj) {
			try {
				Class<?> classType = oneObj.getClass();
				Method matchMethod = classType.getMethod(methodName);
				String matchResult = (String)matchMethod.invoke(oneObj);
				if(StringUtils.isEmpty(matchResult)) continue;
				if(resultList.contains(matchResult)) continue;
				
				resultList.add(matchResult);
				
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return resultList;
	}
	
	/**
	 * resultList holds every value seen so far; a value enters dupResultList on its second
	 * appearance and never again after that. Example: B, A, A, B, A gives [A, B], ordered by when
	 * each value first repeated.
	 */
	public static <T> List<String> selectGroupByHavingDuplicate(List<T> listObj, String methodName) {
		if(StringUtils.isEmpty(methodName)) {
			throw new IllegalArgumentException("\u7531\u044a\ub4aa\ufffd\ub4c3\ufffd\ubfc9\ufffd\uaf4c \u5a9b\ubbea\uc4e3 \u7570\ubdbf\ud167\ufffd\ube2f\u6e72\ufffd \ufffd\uc41e\ufffd\ube33 \ufffd\uc524\ufffd\uc604\u5a9b\ufffd \u907a\ufffd\u8b70\uae4a\ube40\ufffd\ub572\ufffd\ub58e. methodName \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\ub497\uf9de\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282.");
		}
		if(listObj == null || listObj.isEmpty()) return null;
		
		List<String> resultList = new ArrayList<>();
		List<String> dupResultList = new ArrayList<>();
		for(T oneObj : listObj) {
			try {
				Class<?> classType = oneObj.getClass();
				Method matchMethod = classType.getMethod(methodName);
				String matchResult = (String)matchMethod.invoke(oneObj);
				if(StringUtils.isEmpty(matchResult)) continue;
				
				if(!resultList.contains(matchResult)) {
					resultList.add(matchResult);
				}
				else {
					if(!dupResultList.contains(matchResult)) {
						dupResultList.add(matchResult);
					}
				}
				
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return dupResultList;
	}
	
	
	/**
	 * The distinct values are sorted in natural String order, so "10" sorts before "9"; firstFlag
	 * true returns the smallest, false the largest.
	 */
	public static <T> String getStringValueFromSortedList(List<T> listObj, String getMethodName, boolean firstFlag) {
		if(StringUtils.isEmpty(getMethodName)) return null;
		if(listObj == null || listObj.isEmpty()) return null;
		
		List<String> resultList = selectGroupBy(listObj, getMethodName);
		if(resultList == null || resultList.isEmpty()) return null;
		
		// Sorting touches only the fresh list built by selectGroupBy, so listObj keeps its order.
		Collections.sort(resultList);
		if(firstFlag == true) return resultList.get(0);
		else return resultList.get(resultList.size()-1);
	}

	/**
	 * Joins with bare commas and no spaces, e.g. [a, b] gives "a,b"; a null element is written as
	 * the text "null" by StringBuffer.append.
	 */
	public static String getStringFromList(List<String> listString) {
		if(listString == null || listString.isEmpty()) return null;
		StringBuffer resultList = new StringBuffer();
		boolean first = true;
		for(String oneString : listString) {
			if(!first) resultList.append(",");
			resultList.append( oneString );
			first = false;
		}
		return resultList.toString();
	}

	/**
	 * Every value is wrapped in single quotes, e.g. [O'K, x] gives 'O''K','x'.
	 */
	public static String getStringFromListForQuery(List<String> listString) {
		if(listString == null || listString.isEmpty()) return null;
		StringBuffer resultList = new StringBuffer();
		boolean first = true;
		for(String oneString : listString) {
			if(!first) resultList.append(",");
			// single quotes inside a value are doubled so the literal stays closed
			resultList.append( "'" + StringUtils.replace(oneString, "'", "''") + "'");
			first = false;
		}
		return resultList.toString();
	}

	/**
	 * Each getter result is turned into text with toString and passed to ConvertUtil.getSafeLong.
	 * A getter returning null throws at toString, and any failure makes the result 0, the same as
	 * an empty list. The long total wraps silently on overflow.
	 */
	public static <T> long sumFromList(List<T> listObj,  String methodName) {
		if(StringUtils.isEmpty(methodName)) {
			throw new IllegalArgumentException("\u7531\u044a\ub4aa\ufffd\ub4c3\ufffd\ubfc9\ufffd\uaf4c \u5a9b\ubbea\uc4e3 \u7570\ubdbf\ud167\ufffd\ube2f\u6e72\ufffd \ufffd\uc41e\ufffd\ube33 \ufffd\uc524\ufffd\uc604\u5a9b\ufffd \u907a\ufffd\u8b70\uae4a\ube40\ufffd\ub572\ufffd\ub58e. methodName \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\ub497\uf9de\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282.");
		}
		if(listObj == null || listObj.isEmpty()) return 0;

		long result = 0;
		for(T oneObj : listObj) {
			try {
				Class<?> classType = oneObj.getClass();
				Method matchMethod = classType.getMethod(methodName);
				long matchResult = ConvertUtil.getSafeLong( matchMethod.invoke(oneObj).toString());

				result += matchResult;

			} catch(Exception e) {
				e.printStackTrace();
				return 0;
			}
		}
		return result;
	}


	/**
	 * The getter must return BigDecimal. A null value makes add throw, and any failure returns
	 * BigDecimal.ZERO, so a zero sum can also mean a failed element.
	 */
	public static <T> BigDecimal sumFromListForBigDecimal(List<T> listObj,  String methodName) {
		if(StringUtils.isEmpty(methodName)) {
			throw new IllegalArgumentException("\u7531\u044a\ub4aa\ufffd\ub4c3\ufffd\ubfc9\ufffd\uaf4c \u5a9b\ubbea\uc4e3 \u7570\ubdbf\ud167\ufffd\ube2f\u6e72\ufffd \ufffd\uc41e\ufffd\ube33 \ufffd\uc524\ufffd\uc604\u5a9b\ufffd \u907a\ufffd\u8b70\uae4a\ube40\ufffd\ub572\ufffd\ub58e. methodName \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\ub497\uf9de\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282.");
		}
		if(listObj == null || listObj.isEmpty()) return BigDecimal.ZERO;

		BigDecimal result = BigDecimal.ZERO;
		for(T oneObj : listObj) {
			try {
				Class<?> classType = oneObj.getClass();
				Method matchMethod = classType.getMethod(methodName);
				BigDecimal matchResult = (BigDecimal)matchMethod.invoke(oneObj);

				result = result.add( matchResult );

			} catch(Exception e) {
				e.printStackTrace();
				return BigDecimal.ZERO;
			}
		}
		return result;
	}
	
	/**
	 * Arrays.copyOf makes a longer array of the same runtime type as elements, padded with nulls,
	 * and arraycopy fills that tail. Example: [a, b] plus [c] gives [a, b, c]. Neither array may
	 * be null.
	 */
	public static <T> T[] append2Array(final T[] elements, final T[] newElements) {
		T[] newArray = Arrays.copyOf(elements, elements.length + newElements.length);
		System.arraycopy(newElements, 0, newArray, elements.length, newElements.length);
		
		return newArray;
	}

}
