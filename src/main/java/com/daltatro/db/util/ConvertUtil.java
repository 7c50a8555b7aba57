/*
 * Static helpers turn loosely typed values (strings, boxed numbers, BigDecimal) into numbers, and
 * numbers into display text such as grouped currency, file sizes and padded codes, and clean up
 * text for HTML, JavaScript and UI output. Parsing helpers swallow bad input and return null or
 * zero, and the formatting helpers build on them, so unreadable or empty amounts print as "0"
 * rather than throwing. The class keeps no state, so methods can be called in any order.
 */
package com.daltatro.db.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ConvertUtil {

	public static BigDecimal getSafeBigDecimal(String value) {
		if (StringUtils.isEmpty(value))
			return null;

		try {
			return new BigDecimal(value);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * A null argument throws on unboxing inside the try and so yields null.
	 */
	public static BigDecimal getSafeBigDecimal(Integer value) {
		try {
			return new BigDecimal(value.intValue());
		} catch (Exception ex) {
			return null;
		}
	}

	public static BigDecimal getSafeBigDecimal(Double value) {
		try {
			// The double constructor keeps the exact binary value, so 0.1 becomes a long
			// expansion; NaN or infinity throws inside the try and yields null.
			return new BigDecimal(value.doubleValue());
		} catch (Exception ex) {
			return null;
		}
	}

	public static BigDecimal getSafeBigDecimal(long value) {
		try {
			return new BigDecimal(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public static int safeConvertBigDecimalToInt(BigDecimal value) {
		if (value == null)
			return 0;
		// intValue drops the fraction, so 3.9 gives 3.
		return value.intValue();
	}

	public static double safeConvertBigDecimalToDouble(BigDecimal value) {
		if (value == null)
			return 0;
		return value.doubleValue();
	}

	public static String getSafeStringFromBigDecimal(BigDecimal bd) {
		if (bd == null)
			return null;

		// toString can use exponent form, for example a stripped 1000 gives "1E+3".
		return bd.toString();
	}

	public static long getSafeLong(String longValue) {
		if (StringUtils.isEmpty(longValue)) {
			return 0L;
		}
		try {
			// Parsing as BigDecimal lets "12.7" through and longValue truncates it to 12.
			BigDecimal b = new BigDecimal(longValue); // 소숫점이 잘못들어온 경우.
			return b.longValue();
		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		}
	}

	public static long getSafeLong(BigDecimal value) {
		if (value == null) {
			return 0L;
		}
		return value.longValue();
	}

	public static String getCurrencyForm(int currency) {
		// Groups thousands using the JVM's default locale separators, e.g. 1234567 gives
		// "1,234,567".
		return String.format("%,d", currency);
	}

	public static String getCurrencyForm(double currency) {
		return String.format("%,.2f", currency);
	}

	public static String getCurrencyForm(Long currency) {
		return String.format("%,d", currency);
	}

	public static String getCurrencyForm(BigDecimal currency) {
		// Whole amounts print without decimals and others with two, e.g. 1234 gives "1,234" and
		// 1234.5 gives "1,234.50".
		// Null prints as 0, as in the String form.
		if (currency == null)
			currency = BigDecimal.ZERO;
		if (ConvertUtil.getSafeLong(currency) == currency.doubleValue())
			return String.format("%,.0f", currency);

		return String.format("%,.2f", currency);
	}

	public static String getCurrencyForm(String dbCurrency) {
		// An empty or unparseable string is treated as zero, so the result is "0".
		BigDecimal safeBigDecimal = getSafeBigDecimal(dbCurrency);

		if (safeBigDecimal == null) {
			safeBigDecimal = BigDecimal.ZERO;
		}

		return ConvertUtil.getCurrencyForm(safeBigDecimal);
	}

	public static String getCurrencyFormWithoutFloatWithSupplierCost(String dbCurrency, String supplyCostYn) {
		BigDecimal safeBigDecimal = getSafeBigDecimal(dbCurrency);
		if (safeBigDecimal == null) {
			// Empty or unparseable input prints "0".
			return String.format("%,.0f", BigDecimal.ZERO);
		}

		// The quotient keeps the input's scale with RoundingMode.UP and is then rounded to a whole
		// number, e.g. "11000" gives 10000 and prints "10,000".
		if ("Y".equals(supplyCostYn)) {
			// supplyCostYn 가 Y 일경우 1.1 나눠야 함.
			safeBigDecimal = safeBigDecimal.divide(new BigDecimal(1.1), RoundingMode.UP).setScale(0, RoundingMode.HALF_UP);
		}

		// Stripping zeros decides the form: "1200.00" becomes scale -2 and prints "1,200", while
		// "12.50" keeps scale 1 and prints "12.50".
		BigDecimal stripTrailingZeros = safeBigDecimal.stripTrailingZeros();

		if (stripTrailingZeros.scale() <= 0) {
			return String.format("%,.0f", stripTrailingZeros);
		}

		return String.format("%,.2f", stripTrailingZeros);
	}

	public static String getCurrencyFormWithoutFloat(String dbCurrency) {
		return getCurrencyFormWithoutFloatWithSupplierCost(dbCurrency, "N");
	}

	public static String getCurrencyFormWithoutFloatForce(BigDecimal currency) {
		if (currency == null)
			return String.format("%,.0f", BigDecimal.ZERO);

		// Always rounds half up to a whole number, e.g. 1234.5 prints "1,235".
		currency = currency.setScale(0, RoundingMode.HALF_UP);
		return String.format("%,.0f", currency);

	}

	public static String getCurrencyFormWithoutFloat(BigDecimal currency) {
		if (currency == null)
			return String.format("%,.0f", BigDecimal.ZERO);

		BigDecimal stripTrailingZeros = currency.stripTrailingZeros();

		if (stripTrailingZeros.scale() <= 0) {
			return String.format("%,.0f", stripTrailingZeros);
		}

		return String.format("%,.2f", stripTrailingZeros);
	}

	public static String getNumberForm(String dbCurrency) {
		BigDecimal safeBigDecimal = getSafeBigDecimal(dbCurrency);

		if (safeBigDecimal == null) {
			safeBigDecimal = BigDecimal.ZERO;
		}

		// No grouping separators; Formatter rounds a BigDecimal half up, so "1234.5" gives "1235".
		return String.format("%.0f", safeBigDecimal);
	}

	public static int getSafeInteger(String intVal) {
		if (StringUtils.isEmpty(intVal)) {
			return 0;
		}
		try {
			// Only plain integers parse; "12.5" or an out-of-range value prints a stack trace and
			// gives 0.
			return Integer.parseInt(intVal);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static String getSafeStringForHTML(String str) {
		if (StringUtils.isEmpty(str)) {
			// Null or empty text becomes the non-breaking-space entity, so the HTML output is
			// never empty.
			return "&nbsp;";
		}
		return str;
	}

	public static String getSafeString(String str) {
		if (StringUtils.isEmpty(str)) {
			return "";
		}
		return str;
	}

	public static String removeAllHtmlTags(String str) {
		if (StringUtils.isEmpty(str)) {
			return str;
		}
		// Paragraph ends and line breaks become newlines before the general tag strip, which would
		// otherwise remove them with no trace; variants such as "<br/>" are not matched here and
		// are simply removed.
		str = str.replaceAll("</p>", "\n");
		str = str.replaceAll("<br>", "\n");
		// The lazy pattern stops at the first '>', and '.' does not cross line breaks, so a tag
		// split over lines is kept.
		str = str.replaceAll("\\<.*?\\>", "");
		return str;
	}

	public static boolean isIpAddress(String ipAddr) {
		// Checks only the shape of four dot-separated groups of one to three digits over the whole
		// string, not each group's numeric range.
		return Pattern.matches("([0-9]{1,3})\\.([0-9]{1,3})\\.([0-9]{1,3})\\.([0-9]{1,3})", ipAddr);
	}

	public static String getSubString(String origin, String start, String end) {
		if (StringUtils.isEmpty(origin)) {
			return null;
		}
		if (StringUtils.isEmpty(start)) {
			return null;
		}

		if (StringUtils.isEmpty(end)) {
			return null;
		}

		// If start is absent this is -1, and the check below returns null.
		int startPosition = origin.indexOf(start);
		// The result starts after the whole match of start, e.g. "<b>abc</b>" with "<b>" and "</b>"
		// gives "abc".
		int endPosition = origin.indexOf(end, startPosition + start.length());

		if (startPosition < 0 || endPosition < 0) {
			return null;
		}

		try {
			return origin.substring(startPosition + start.length(), endPosition);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static int safeConvertStringToInt(String intData) {
		int resultInt;
		try {
			// Unlike getSafeInteger, null and bad input fall to 0 here without printing a stack
			// trace.
			resultInt = Integer.parseInt(intData);
		} catch (Exception e) {
			resultInt = 0;
		}

		return resultInt;
	}

	public static String getFileSizeForUI(String fileSize) {
		if (StringUtils.isEmpty(fileSize))
			return "0 byte";

		// Unparseable text becomes 0 and prints "0 byte".
		long safeLong = ConvertUtil.getSafeLong(fileSize);
		if (safeLong < 1024) {
			// 1024바이트 미만
			return safeLong + " byte";
		} else if (safeLong < (1024L * 1024L)) {
			// Integer division truncates, so 1536 gives "1 kbyte".
			return (safeLong / 1024L) + " kbyte";
		} else if (safeLong < (1024L * 1024L * 1024L)) {
			return (safeLong / 1024L / 1024L) + " Mbyte";
		} else if (safeLong < (1024L * 1024L * 1024L * 1024L)) {
			return (safeLong / 1024L / 1024L / 1024L) + " Gbyte";
		} else if (safeLong < (1024L * 1024L * 1024L * 1024L * 1024L)) {
			return (safeLong / 1024L / 1024L / 1024L / 1024L) + " Tbyte";
		}

		// Sizes of 1024^5 bytes or more come back as the original text.
		return fileSize;

	}

	public static String getJSString(String str) {
		if (StringUtils.isEmpty(str)) {
			return str;
		}
		// "을 이스케이프 처리함.
		return str.replaceAll("\"", "\\\\\"");
	}

	public static String NumberToKor(String amt) {
		String amt_msg = "";
		String hanStr = "";
		String tmpUnit = "";
		String[] arrayNum = { "", "\ufffd\uc52a", "\ufffd\uc520", "\ufffd\uadaa", "\ufffd\uad97", "\ufffd\uc0a4",
				"\ufffd\uc441", "\u79fb\ufffd", "\ufffd\ub64f", "\u63f4\ufffd" };
		String[] arrayUnit = { "", "\ufffd\ub597", "\u8adb\ufffd", "\uf9e3\ufffd", "\uf9cd\ufffd",
				"\ufffd\ub597\uf9cd\ufffd", "\u8adb\uae45\ucb54", "\uf9e3\uc495\ucb54", "\ufffd\ubf32",
				"\ufffd\ub597\ufffd\ubf32", "\u8adb\uae46\ubfbd", "\uf9e3\uc496\ubf32", "\u8b70\ufffd",
				"\ufffd\ub597\u8b70\ufffd", "\u8adb\uae46\u201c", "\uf9e3\uc496\u201c", "\u5bc3\ufffd",
				"\ufffd\ub597\u5bc3\ufffd", "\u8adb\uae43\uaf0d", "\uf9e3\uc493\uaf0d", "\ufffd\ube50",
				"\ufffd\ub597\ufffd\ube50", "\u8adb\uae4a\ube50", "\uf9e3\uc497\ube50" };

		// An empty string is returned as is; any character that is not a digit makes parseInt
		// throw.
		if (amt.length() > 0) {
			int len = amt.length();
			String[] arrayStr = new String[len];

			for (int i = 0; i < len; i++) {
				arrayStr[i] = amt.substring(i, i + 1);
			}

			// code counts a digit's position from the right, 0 for the last digit; arrayUnit has
			// 24 entries, so longer input goes out of bounds.
			int code = len;

			for (int i = 0; i < len; i++) {
				code--;
				tmpUnit = "";

				// Digit 0 maps to the empty entry and gets neither a digit word nor a unit.
				if (arrayNum[Integer.parseInt(arrayStr[i])] != "") {
					tmpUnit = arrayUnit[code];

					// Beyond position 4 at least four digits follow, so the lookahead to i+1 and
					// i+2 stays in bounds; e.g. "120000" at code 5 sees digit 2 in the same group
					// of four and keeps only the first character of arrayUnit[5].
					if (code > 4) {
						// 같은 4자리 묶음 안에 뒤따르는 숫자가 있으면 단위의 첫 글자만 사용
						if ((Math.floor(code / 4) == Math.floor((code - 1) / 4)
								&& arrayNum[Integer.parseInt(arrayStr[i + 1])] != "")
								|| (Math.floor(code / 4) == Math.floor((code - 2) / 4)
										&& arrayNum[Integer.parseInt(arrayStr[i + 2])] != ""))
							tmpUnit = arrayUnit[code].substring(0, 1);
					}
				}

				hanStr += arrayNum[Integer.parseInt(arrayStr[i])] + tmpUnit;
			}

			amt_msg = hanStr;
		} else {
			amt_msg = amt;
		}

		return (amt_msg);
	}

	public static String getLPadNum(long num, int pad) {

		// d 앞의 숫자가 pad 사이즈

		String defaultFormat = "%06d";
		// Zero or a negative pad falls back to width 6; longer numbers are not cut, so (123456, 3)
		// gives "123456" and (42, 4) gives "0042".
		if (pad > 0) {
			defaultFormat = "%0" + pad + "d";
		}
		return String.format(defaultFormat, num);

	}

	public static String insertEnterByLength(String message, int length) {

		if (StringUtils.isEmpty(message)) {
			return message;
		}

		if (length <= 0)
			return message;

		// The \G lookbehind splits after every length characters, e.g. "abcdefg" with 3 gives
		// "abc", "def", "g", joined with newlines.
		final String[] split = message.split("(?<=\\G.{" + length + "})");

		final StringBuffer sb = new StringBuffer();

		for (int i = 0; i < split.length; ++i) {
			if (i != 0)
				sb.append('\n');

			sb.append(split[i]);
		}

		return sb.toString();
	}

	public static BigDecimal getSupplierPrice(BigDecimal totalPrice) {
		if (totalPrice == null)
			return totalPrice;

		// The quotient keeps the input's scale with RoundingMode.UP and is then rounded half up to
		// a whole number, e.g. 11000 gives 10000.
		return totalPrice.divide(new BigDecimal(1.1), RoundingMode.UP).setScale(0, RoundingMode.HALF_UP);
	}

	public static BigDecimal getTaxPrice(BigDecimal totalPrice) {

		if (totalPrice == null)
			return totalPrice;

		// Taking the tax as total minus supplier price makes the two always add back to the total,
		// e.g. 11000 gives 1000.
		return totalPrice.subtract(getSupplierPrice(totalPrice));
	}

	public static String removeEnterForUI(String str) {
		if (StringUtils.isEmpty(str)) {
			return str;
		}

		// Removing CRLF pairs first takes out their carriage returns; the next line then removes
		// lone line feeds, while lone carriage returns stay.
		str = str.replaceAll("\r\n", "");
		str = str.replaceAll("\n", "");
		str = str.replaceAll("\\<.*?\\>", "");
		// Anything in square brackets is removed along with the brackets, like the angle-bracket
		// tags above.
		str = str.replaceAll("\\[.*?\\]", "");

		return str;
	}

	public static void main(String[] args) {
		// Prints a fixed SQL query text to standard output; it uses none of the class's helpers.
		String query = "SELECT \r\n"
				+ "\t\t\t\t\t    sp.stor_cd, \r\n"
				+ "\t\t\t\t\t    cs.stor_nm   AS stor_nm, \r\n"
				+ "\t\t\t\t\t    fn_branname(sp.bran_cd, 2) AS subclass_name, \r\n"
				+ "\t\t\t\t\t    substr(sp.bran_cd, 0, 4) AS dept,\r\n"
				+ "\t\t\t\t\t    fn_branname(sp.bran_cd, 3) AS drg_name, \r\n"
				+ "\t\t\t\t\t    sp.prdt_cd   AS item, \r\n"
				+ "\t\t\t\t\t    cv.vend_cd,\r\n"
				+ "\t\t\t\t\t    cv.vend_name,\r\n"
				+ "\t\t\t\t\t    nvl(sp.prdt_nm, '') AS item_desc, \r\n"
				+ "\t\t\t\t\t    nvl(sp.supp_pack_size, '') AS supp_pack_size, \r\n"
				+ "\t\t\t\t\t    sp.store_order_yn, \t\r\n"
				+ "\t\t\t\t\t    fn_commonname('STOCK_CATE', nvl(sp.stock_cate, '')) AS stock_cate_nm, \r\n"
				+ "\t\t\t\t\t    cg.GATHERING_CD, \r\n"
				+ "\t\t\t\t\t    cg.GATHERING_NM, \r\n"
				+ "\t\t\t\t\t    cg.start_date, \r\n"
				+ "\t\t\t\t\t    cg.end_date, \r\n"
				+ "\t\t\t\t\t    cspw.o_mon, \r\n"
				+ "\t\t\t\t\t    cspw.o_tue, \r\n"
				+ "\t\t\t\t\t    cspw.o_wed, \r\n"
				+ "\t\t\t\t\t    cspw.o_thu, \r\n"
				+ "\t\t\t\t\t    cspw.o_fri, \r\n"
				+ "\t\t\t\t\t    cspw.o_sat, \r\n"
				+ "\t\t\t\t\t    cspw.o_sun, \r\n"
				+ "       (SELECT COUNT(1)\n"
				+ "        FROM CM_ORDER_PRODUCT\n"
				+ "        WHERE STOR_CD = sp.STOR_CD\n"
				+ "        AND   ORDR_NO LIKE sp.STOR_CD || TO_CHAR(SYSDATE,'YYYYMMDD') || '%'\n"
				+ "        AND   PRDT_CD = sp.prdt_cd) AS order_count \n"
				+ "\t\t\t\t\tFROM \r\n"
				+ "\t\t\t\t\t    cm_store_product         sp \r\n"
				+ "\t\t\t\t\t    INNER JOIN cm_store    cs ON cs.stor_cd = sp.stor_cd \r\n"
				+ "\t\t\t\t\t    INNER JOIN cm_gathering_product   cgp ON cgp.prdt_cd = sp.prdt_cd \r\n"
				+ "\t\t\t\t\t    INNER JOIN cm_gathering   cg ON cg.GATHERING_CD= cgp.GATHERING_CD\r\n"
				+ "\t\t\t\t\t                                     AND to_char(sysdate, 'YYYYMMDD') BETWEEN cg.start_date AND cg.end_date\r\n"
				+ "\t\t\t\t\t    LEFT JOIN cm_store_product_sale_status cspw ON cspw.stor_cd = sp.stor_cd \r\n"
				+ "\t\t\t\t\t                                               AND cspw.prdt_cd = sp.prdt_cd \r\n"
				+ "\t\t\t\t\t    LEFT JOIN cm_vendor cv ON cv.vend_cd = sp.vend_cd \r\n"
				+ "\t\t\t\t\tWHERE \r\n"
				+ "\t\t\t\t\t    cs.clse_gbn = '0' \r\n"
				+ "\t\t\t\t\t    AND sp.stor_cd = '5578'\r\n"
				+ "\t\t\t\t\t    AND sp.store_order_yn = '0'\r\n"
				+ "\t\t\t\t\tORDER BY \r\n"
				+ "\t\t\t\t\t    stor_cd, \r\n"
				+ "\t\t\t\t\t    subclass_name, \r\n"
				+ "\t\t\t\t\t    drg_name, \r\n"
				+ "\t\t\t\t\t    item, \r\n"
				+ "\t\t\t\t\t    GATHERING_CD";

		System.out.println(query);
	}

}
