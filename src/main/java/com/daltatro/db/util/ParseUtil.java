/*
 * Pulls values out of markup-like text by finding a start marker with indexOf and returning the
 * trimmed text up to the next end marker. The marker methods return null when any argument is
 * empty. The list variants loop and resume each search at the previous end marker. Other helpers
 * split a product title on a fixed separator, strip tags, and take the part of a URL after its
 * last slash.
 */
package com.daltatro.db.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParseUtil{
	private static Logger logger = LoggerFactory.getLogger(ParseUtil.class);

	/**
	 * 원본 문자열의 지정한 위치부터 태그로 지정된 시작부위부터 종료 태그까지의 문자열을 반환한다.
	 * 만약 해당 문자열을 찾지 못한다면 null을 반환한다.
	 */
	public String getValueBetweenString(String origin, String startTag, String endTag) {
		if(StringUtils.isEmpty(origin) || StringUtils.isEmpty(startTag) || StringUtils.isEmpty(endTag)) return null;
		
		// indexOf gives -1 for a missing startTag, pushing the sum below startTag.length(), which
		// the next test catches. Example: origin "<b> x </b>" with tags "<b>" and "</b>" gives
		// start 3, end 7, and result "x".
		int targetStartIndex = origin.indexOf(startTag) + startTag.length();
		if(targetStartIndex < startTag.length()) return null;
		
		int targetEndIndex = origin.indexOf(endTag, targetStartIndex);
		if(targetEndIndex < 0) return null;
		
		return StringUtils.trim( origin.substring(targetStartIndex, targetEndIndex) );
	}
	
	public String getValueBetweenStringAfter(String origin, String startTag, String endTag, String after) {
		if(StringUtils.isEmpty(origin) || StringUtils.isEmpty(startTag) || StringUtils.isEmpty(endTag) || StringUtils.isEmpty(after)) return null;
		
		// A missing after gives indexOf -1, which String.indexOf treats as 0, so the search falls
		// back to the start of origin. The start tag is sought from where after begins, not where
		// it ends.
		int targetStartIndex = origin.indexOf(startTag, origin.indexOf(after)) + startTag.length();
		if(targetStartIndex < startTag.length()) return null;
		
		int targetEndIndex = origin.indexOf(endTag, targetStartIndex);
		if(targetEndIndex < 0) return null;
		
		return StringUtils.trim( origin.substring(targetStartIndex, targetEndIndex) );
	}
	
	public List<String> getValueListBetweenString(String origin, String startTag, String endTag) {
		if(StringUtils.isEmpty(origin) || StringUtils.isEmpty(startTag) || StringUtils.isEmpty(endTag)) return null;
		
		int checkStartPosition = 0;
		List<String> resultList = new ArrayList<>();

		while(true) {
			int targetStartIndex = origin.indexOf(startTag, checkStartPosition) + startTag.length();
			if(targetStartIndex < startTag.length()) break;
		
			int targetEndIndex = origin.indexOf(endTag, targetStartIndex);
			if(targetEndIndex < 0) break;
		
			resultList.add( StringUtils.trim( origin.substring(targetStartIndex, targetEndIndex) ) );
			// The next search resumes at the end tag. Because each start match lies past the
			// previous end index and startTag is non-empty, the index always advances and the
			// loop ends.
			checkStartPosition = targetEndIndex;
		}
		
		return resultList;
	}

	public List<String> getValueListBetweenStringWithRange(String origin, String startTag, String endTag, String rangeStart, String rangeEnd) {
		if(StringUtils.isEmpty(origin) || StringUtils.isEmpty(startTag) || StringUtils.isEmpty(endTag) || StringUtils.isEmpty(rangeStart) || StringUtils.isEmpty(rangeEnd))
			return null;
		
		// A missing rangeStart likewise makes the scan begin at index 0.
		int checkStartPosition = origin.indexOf(rangeStart);
		List<String> resultList = new ArrayList<>();

		while(true) {
			int targetStartIndex = origin.indexOf(startTag, checkStartPosition) + startTag.length();
			if(targetStartIndex < startTag.length()) break;
		
			int targetEndIndex = origin.indexOf(endTag, targetStartIndex);
			if(targetEndIndex < 0) break;

			// The first rangeEnd anywhere in origin is used, recomputed on each pass. If rangeEnd
			// is absent the position is -1, so the loop stops at once with an empty list.
			if(targetEndIndex > origin.indexOf(rangeEnd)) 
				break;
		
			resultList.add( StringUtils.trim( origin.substring(targetStartIndex, targetEndIndex) ) );
			checkStartPosition = targetEndIndex;
		}
		
		return resultList;
	}

	public String getGtinNo(String productTitle) {
		if(StringUtils.isEmpty(productTitle)) return null;
		
		try {
			// The separator is a space, four &nbsp; entities and a space. Without it, split
			// returns the whole title as the single part.
			String[] split = productTitle.split(" &nbsp;&nbsp;&nbsp;&nbsp; ");
			// Without the separator, split returns the whole title, so the trimmed title comes
			// back.
			return StringUtils.trim( split[0] );
		} catch(Exception e) {
			return productTitle;
		}
	}
	
	public String getProductName(String productTitle) {
		if(StringUtils.isEmpty(productTitle)) return null;
		
		try {
			String[] split = productTitle.split(" &nbsp;&nbsp;&nbsp;&nbsp; ");
			// Without the separator, split[1] is out of bounds and the catch returns the title
			// untrimmed.
			return StringUtils.trim( split[1] );
		} catch(Exception e) {
			return productTitle;
		}
	}
	
	public String removeHTMLComponents(String html) {
		if(StringUtils.isEmpty(html)) return html;
		// The reluctant .*? removes each tag separately, e.g. "<b>hi</b>" gives "hi". Since '.'
		// does not match line breaks, a tag spanning lines stays.
		return html.replaceAll("\\<.*?\\>", "");
	}

	public static String getFileNameFromURL(String url) {
		if(StringUtils.isEmpty(url)) return url;
		// With no slash, lastIndexOf is -1 and the whole string is returned. A trailing slash
		// yields "", and text after the last slash, such as a query, is kept.
		return url.substring(url.lastIndexOf('/')+1,url.length());
	}

	
	public static void main(String args[]) {

	}
}
