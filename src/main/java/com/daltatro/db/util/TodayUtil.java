package com.daltatro.db.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 오늘 날짜를 리턴해준다.
 * - YYYYMMDD
 *
 */
public class TodayUtil {

	protected final Logger logger = LoggerFactory.getLogger(getClass());
	
	// 사용되는 포맷 변수들
	public static final String DB_DATETIME_FORM = "yyyyMMddHHmmss";
	public static final String DB_DATE_FORM = "yyyyMMdd";
	public static final String FRONT_DATETIME_FORM = "yyyy-MM-dd HH:mm:ss";
	public static final String YEAR_FORM = "yyyy";
	public static final String MONTH_FORM = "MM";

	/**
	 * 지난달의 시작 년/월/01일 을 리턴한다
	 *
	 * @return - 2017-05-01
	 */
	public static String getFirstDayPreviousMonth(){
		// 현재 시간을 가져온다.
		Calendar cl = Calendar.getInstance();

		// 달을 이전 달로 바꾼다
		cl.add(Calendar.MONTH,-1);

		// 일자를 1일로 바꾼다.
		cl.set(Calendar.DAY_OF_MONTH,1);

		// add(MONTH, -1) clamps the day to the shorter month, for example Mar 31 to Feb 28, so the
		// later set to day 1 never lands in the wrong month.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		return sdf.format(cl.getTime());

	}

	/**
	 * 지난달의 마지막 년/월/일 을 리턴한다
	 *
	 * @return - 2017-05-31
	 */
	public static String getEndDayPreviousMonth(){
		// 현재 시간을 가져온다.
		Calendar cl = Calendar.getInstance();

		// 달을 이전 달로 바꾼다
		cl.add(Calendar.MONTH,-1);

		// 일자를 해당달의 마지막 일자로 바꾼다.
		cl.set(Calendar.DAY_OF_MONTH, cl.getActualMaximum(Calendar.DAY_OF_MONTH));

		// getActualMaximum is taken after the month change, so it is 28, 29, 30 or 31 for the
		// previous month.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		return sdf.format(cl.getTime());

	}

	/**
	 * 지난달 정보 yyyyMM 형식으로 리턴한다.
	 * @return - 201610
	 */
	public static String getPreviousMonth() { return getPreviousMonthWithPattern("yyyyMM"); }

	/**
	 * 지난달 정보를 pattern 포맷으로 리턴한다.
	 * @param pattern SimpleDateFormat 포맷
	 * @return - 입력한 포맷
	 */
	public static String getPreviousMonthWithPattern(String pattern) {
		// 현재 시간을 가져온다.
		Calendar cl = Calendar.getInstance();

		// 달을 이전 달로 바꾼다
		cl.add(Calendar.MONTH,-1);

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		return sdf.format(cl.getTime());
	}


	/**
	 * yyyyMM 형식으로 입력받게 되면,
	 * 해당월의 첫번째 일자를 리턴한다.
	 * @param yyyyMM - 201610
	 * @return - 2016-10-01
	 */
	public static String getFirstDayForMonth(String yyyyMM){
		// Only null or "" returns null here. Other strings go on to getSafeInteger.
		if(StringUtils.isEmpty(yyyyMM)){
			return null;
		}

		try{

			// 현재 시간을 가져온다.
			Calendar cl = Calendar.getInstance();

			// yyyy, MM 을 설정한다.
			cl.set(Calendar.YEAR, ConvertUtil.getSafeInteger(StringUtils.left(yyyyMM, 4)));
			// Calendar.MONTH is zero-based, so "10" becomes 9, which is October. The day of month
			// is still today's until the next set.
			cl.set(Calendar.MONTH, ConvertUtil.getSafeInteger(StringUtils.right(yyyyMM, 2)) -1 );
	
			// 일자를 1일로 바꾼다.
			cl.set(Calendar.DAY_OF_MONTH,1);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			return sdf.format(cl.getTime());
		}catch (Exception e){
			// Any exception is printed and turned into a null result.
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * yyyyMM 형식으로 입력받게 되면, 
	 * 해당월의 마지막 일자를 리턴한다.
	 * @param yyyyMM - 201610
	 */
	public static String getEndDayForMonth(String yyyyMM){
		if(StringUtils.isEmpty(yyyyMM)){
			return null;
		}

		try{
			// 현재 시간을 가져온다.
			Calendar cl = Calendar.getInstance();

			// yyyy, MM 을 설정한다.
			cl.set(Calendar.YEAR, ConvertUtil.getSafeInteger(StringUtils.left(yyyyMM, 4)));
			cl.set(Calendar.MONTH, ConvertUtil.getSafeInteger(StringUtils.right(yyyyMM, 2)) -1 );
			// 오늘 일자가 해당월에 없는 경우 다음 달로 넘어가지 않도록 1일로 맞춘다.
			cl.set(Calendar.DAY_OF_MONTH, 1);

			// 일자를 해당달의 마지막 일자로 바꾼다.
			cl.set(Calendar.DAY_OF_MONTH, cl.getActualMaximum(Calendar.DAY_OF_MONTH));

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy\ufffd\ub008 MM\ufffd\uc361 dd\ufffd\uc52a");

			return sdf.format(cl.getTime());
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * yyyyMM 형식으로 입력받게 되면,
	 * 해당월의 마지막 일자를 리턴한다.
	 * @param yyyyMM - 201610
	 * @return - 2016-10-31
	 */
	public static String getEndDayForMonthForIF(String yyyyMM){
		if(StringUtils.isEmpty(yyyyMM)){
			return null;
		}

		try{
			// 현재 시간을 가져온다.
			Calendar cl = Calendar.getInstance();

			// yyyy, MM 을 설정한다.
			cl.set(Calendar.YEAR, ConvertUtil.getSafeInteger(StringUtils.left(yyyyMM, 4)));
			cl.set(Calendar.MONTH, ConvertUtil.getSafeInteger(StringUtils.right(yyyyMM, 2)) -1 );
			// 오늘 일자가 해당월에 없는 경우 다음 달로 넘어가지 않도록 1일로 맞춘다.
			cl.set(Calendar.DAY_OF_MONTH, 1);

			// 일자를 해당달의 마지막 일자로 바꾼다.
			cl.set(Calendar.DAY_OF_MONTH, cl.getActualMaximum(Calendar.DAY_OF_MONTH));

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			return sdf.format(cl.getTime());
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * 파라매터를 지정하면 그 날에 맞게 시간을 리턴한다. 
	 * 
	 * @param pattern - 리턴해주는 포맷
	 */
	public static String getNowByPattern(String pattern){
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		
		return sdf.format(new Date());
	}

	/**
	 * beforeDay 만큼의 일자를 24시간을 빼내서 그 timestamp 를 돌려준다.
	 * @param beforeDay - 며칠 이전인지
	 */
	public static long getBeforeDayTimeStamp(int beforeDay) {
		// 현재 시간을 가져온다.
		Calendar cl = Calendar.getInstance();

		// 내가 이동하고자 하는 시간을 뺀다.
		cl.add(Calendar.HOUR,-24 * beforeDay);

		// Epoch milliseconds, which don't depend on the time zone.
		return cl.getTimeInMillis();
	}


	/**
	 * beforeDay 만큼의 일자를 24시간을 빼서 구한다.
	 *
	 * @param beforeDay - 며칠 이전인지
	 * @param pattern - 리턴해주는 포맷
	 * @return - pattern 포맷의 beforeDay 이전 시간을 돌려준다.
	 */
	public static String getBeforeDay(int beforeDay, String pattern){
		// 현재 시간을 가져온다.
		Calendar cl = Calendar.getInstance();

		// 내가 이동하고자 하는 시간을 뺀다.
		cl.add(Calendar.HOUR,-24 * beforeDay);

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		return sdf.format(cl.getTime());
	}


	/**
	 * 현재 시간의 TimeStamp 를 리턴한다.
	 */
	public static long getTimeStamp(){
		// 현재 시간을 가져온다.
		Calendar cl = Calendar.getInstance();

		return cl.getTimeInMillis();
	}

	/**
	 * yyyymmddhhmmss 형식의 포맷으로 리턴한다.
	 * 
	 * @return - 20000629073000
	 */
	public static String yyyymmddhhmmss(){
		return getNowByPattern(DB_DATETIME_FORM);
	}


	/**
	 * yyyymmdd 형식의 포맷으로 리턴한다.
	 */
	public static String yyyymmdd(){
		return getNowByPattern(DB_DATE_FORM);
	}

	/**
	 * 어제 날짜를 YYYYMMDD 형식으로 파싱해서 리턴해준다.
	 *
	 * @return - 20160629
	 */
	public static String yesterdayYyyymmdd(){
		return getBeforeDay(1, DB_DATE_FORM);
	}


	/**
	 * yyyy 형식의 포맷으로 리턴한다.
	 */
	public static String yyyy(){
		return getNowByPattern(YEAR_FORM);
	}


	/**
	 * mm 형식의 포맷으로 리턴한다.
	 */
	public static String mm(){
		return getNowByPattern(MONTH_FORM);
	}

	/**
	 * yyyymm 형식의 포맷으로 리턴한다.
	 */
	public static String yyyymm(){
		return getNowByPattern("yyyyMM");
	}


	/**
	 * 오늘 날짜의 요일을 리턴한다.
	 * Calendar.DAY_OF_WEEK 참고
	 * 
	 * @return - 일요일:1~토요일:7
	 */
	public static String todayWeekDay(){
		Calendar cl = Calendar.getInstance();
		// Calendar gives 1 for Sunday through 7 for Saturday, returned as the digit string.
		return cl.get(Calendar.DAY_OF_WEEK) + "";
	}
	
	/**
	 * beforeDay 만큼의 일자를 24시간을 빼서 구한다.
	 *
	 * @param beforeDay - 몇일 전인지
	 * @return - yyyyMMddHHmmss
	 */
	public static String getBeforeDay(int beforeDay){
		return getBeforeDay(beforeDay, DB_DATETIME_FORM);
	}

	/**
	 * DB yyyyMMddHHmmss 형식의 날짜 스트링을 pattern 포맷으로 바꿔준다.
	 * 
	 * @param pattern - "yyyy-MM-dd HH:mm:ss"
	 * @return - ex) 2014-08-26 12:47:00
	 */
	public static String convertDateFormatToPattern(String dbDateInfo, String pattern){	
		if(StringUtils.isEmpty(dbDateInfo) || StringUtils.isEmpty(pattern) ){
			// An empty value or pattern returns the input as is, which may be null or "".
			return dbDateInfo;
		}
		
		// SimpleDateFormat is not thread-safe. A new instance per call lets these static methods
		// run from several threads.
		SimpleDateFormat fromFormat = new SimpleDateFormat(DB_DATETIME_FORM);
		SimpleDateFormat toFormat = new SimpleDateFormat(pattern);
		
		Date parse = null;
		try {
			parse = fromFormat.parse(dbDateInfo);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if(parse == null){
			// An unparsable value is returned as the raw DB string, so callers can't tell a failed
			// conversion from an empty input.
			return dbDateInfo;
			
		}else{
			return toFormat.format(parse);
		}
	
	}

	/**
	 * DB yyyyMMdd 형식의 날짜 스트링을 pattern 포맷으로 바꿔준다.
	 *
	 * @param pattern - "yyyy-MM-dd"
	 * @return - ex) 2014-08-26
	 */
	public static String convertDateOnlyFormatToPattern(String dbDateInfo, String pattern){
		if(StringUtils.isEmpty(dbDateInfo) || StringUtils.isEmpty(pattern) ){
			return dbDateInfo;
		}

		SimpleDateFormat fromFormat = new SimpleDateFormat(DB_DATE_FORM);
		SimpleDateFormat toFormat = new SimpleDateFormat(pattern);

		Date parse = null;
		try {
			parse = fromFormat.parse(dbDateInfo);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if(parse == null){
			return dbDateInfo;

		}else{
			return toFormat.format(parse);
		}
	}

	/**
	 * 오라클용 현재 날짜를 리턴해준다.
	 * - yyyy-MM-dd HH:mi:ss 모양으로 리턴해준다.
	 *
	 * @return - "yyyy-MM-dd HH:mm:ss"
	 */
	public static String getNowForOracle() {
		return getNowByPattern(FRONT_DATETIME_FORM);
	}

	/**
	 * Date에서 받은 데이터를 String 형식으로 리턴해준다.
	 * 
	 * @param dateCellValue - 변환할 날짜
	 * @param pattern - 리턴해주는 포맷
	 */
	public static String getDateString(Date dateCellValue, String pattern) {
		SimpleDateFormat toFormat = new SimpleDateFormat(pattern);
		return toFormat.format(dateCellValue);
	}


	/**
	 * 오늘 날짜에서부터 days만큼 일수를 빼서 문자열 리스트를 돌려준다.
	 * 
	 * - ex) 오늘이 20160718일 때 getDateListBeforeDays(3, "yyyyMMdd") 으로 요청하게 되면 아래와 같이 리턴한다.
	 * 			20160716, 20160717, 20160718 <-- List<String>
	 * 
	 * @param days - 일수 
	 * @param pattern - 리턴해주는 날짜 스트링의 포맷
	 * @return List<String> - {days-1일 전, ..., 오늘 까지..}
	 */
	public static List<String> getDateListBeforeDays(int days, String pattern) {
		List<String> resultList = new ArrayList<String>(); 
		
		// Zero days gives the same single entry, today, as days 1.
		if(days == 0){
			resultList.add(getBeforeDay(0, pattern));		 
			return resultList;
		}
		
		for(int i=1; i<=days; i++){
			// Builds oldest first. For days 3 the offsets are 2, 1, 0, ending at today. A negative
			// days gives an empty list.
			resultList.add(getBeforeDay(days-i, pattern));
		}
		
		return resultList;		
	}

	/**
	 * 특정 날짜에서 days만큼 일수를 빼서 문자열 리스트를 돌려준다.
	 *
	 * - ex) getDateListBeforeSomeDay(3, "yyyyMMdd", "20160819") 으로 요청하게 되면 아래와 같이 리턴한다.
	 * 			20160817, 20160818, 20160819 <-- List<String>
	 *
	 * @param days - 일수
	 * @param pattern - 리턴해주는 날짜 스트링의 포맷
	 * @return List<String> - {startDate-(days-1)일, ..., startDate 까지..}
	 */
	public static List<String> getDateListBeforeSomeDay(int days, String pattern, String startDate) {

		// Null is returned for a missing pattern or startDate, while an empty list is never
		// returned for days of 1 or more.
		if(StringUtils.isEmpty(pattern) || StringUtils.isEmpty(startDate)) {
			return null;
		}

		List<String> resultList = new ArrayList<String>();
		if(days == 0){
			// With zero days, startDate is returned as given, without parsing it or checking it
			// against today.
			resultList.add(startDate);
			return resultList;
		}

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		SimpleDateFormat forNum = new SimpleDateFormat(DB_DATE_FORM);
		Date inputStartDate;

		try {
			inputStartDate = sdf.parse(startDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}

		// 오늘과 특정 날짜 사이의 실제 일수 차이를 구한다.
		LocalDate today = LocalDate.parse(yyyymmdd(), DateTimeFormatter.BASIC_ISO_DATE);
		// The parsed date is re-printed as yyyyMMdd because BASIC_ISO_DATE only reads that form,
		// whatever pattern startDate came in.
		LocalDate startDay = LocalDate.parse(forNum.format(inputStartDate), DateTimeFormatter.BASIC_ISO_DATE);
		// Whole days from startDate up to today. It must not be negative, so a startDate after
		// today gives null, while today itself gives the list that ends today.
		int differDays = (int) ChronoUnit.DAYS.between(startDay, today);

		if(differDays < 0){
			return null;
		}

		for(int i=1; i<=days; i++){

			// 특정날짜와 days만큼 일수의 차이나는 날짜 문자열을 생산한다.
			resultList.add(getBeforeDay(differDays + days-i, pattern));

		}

		return resultList;
	}

	/**
	 * yyyyMM을 받아서 해당월의 day 리스트를 구해낸다.
	 * 
	 * ex)
	 * 		 2016년 2월달을 구해야 할때
				201602로 입력해주면 아래 데이터를 리턴해준다.
				- 20160201, 20160202, 20160203, ... 
	 *
	 * @param yyyyMM - 검색을 원하는 월
	 * @return List<String> - 해당 월의 모든 day 정보를 돌려준다.
	 */
	public static List<String> getDateListForMonth(String yyyyMM) {
		return getDateListForMonth(yyyyMM, DB_DATE_FORM);
	}


	/**
	 * yyyyMM을 받아서 해당월의 day 리스트를 구해낸다.
	 *
	 *
	 * @param yyyyMM - 검색을 원하는 월
	 * @return List<String> - 해당 월의 모든 day 정보를 돌려준다.
	 */
	public static List<String> getDateListForMonth(String yyyyMM, String pattern) {

		if(StringUtils.isEmpty(yyyyMM)){
			return null;
		}

		List<String> dateList = new ArrayList<String>();

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		
		// 현재 시간을 가져온다.
		Calendar cl = Calendar.getInstance();
		
		// yyyy, MM 을 설정한다.
		cl.set(Calendar.YEAR, ConvertUtil.getSafeInteger(StringUtils.left(yyyyMM, 4)));
		cl.set(Calendar.MONTH, ConvertUtil.getSafeInteger(StringUtils.right(yyyyMM, 2))-1);	
		// 오늘 일자가 해당월에 없는 경우 다음 달로 넘어가지 않도록 1일로 맞춘다.
		cl.set(Calendar.DAY_OF_MONTH, 1);

		// 해당 월의 최대 일자를 구한다.
		int actualMaximum = cl.getActualMaximum(Calendar.DAY_OF_MONTH);

		// 1일~actualMaximum 일까지 루프를 돌면서 날짜 정보를 만들어 낸다.
		for(int i=1; i <= actualMaximum; i++){
			// The month was fixed with the day first set to 1, so every i from 1 to actualMaximum
			// stays inside that month.
			cl.set(Calendar.DAY_OF_MONTH, i);
			dateList.add(sdf.format(cl.getTime()));
		}
		
		return dateList;
	}

	/**
	 * yyyyMMdd에서 beforeDays 전의 날짜를 구해낸다.
	 *
	 * @param yyyyMMdd - 이동의 기준 날짜
	 * @param beforeDays - 양수이면 앞으로 이동, 음수이면 뒤의 날짜로 이동
	 * @param returnPattern - 리턴해 주는 패턴
	 * @return String - 이동한 날짜를 returnPattern 포맷으로 리턴한다.
	 */
	public static String getBeforeDayFromDBDate(String yyyyMMdd, int beforeDays, String returnPattern) {

		if(StringUtils.isEmpty(yyyyMMdd)){
			return null;
		}

		if(beforeDays == 0){
			// Zero returns the input unchanged, not in returnPattern.
			return yyyyMMdd;
		}

		// 현재 시간을 가져온다.
		Calendar cl = Calendar.getInstance();

		// yyyy, MM 을 설정한다.
		cl.set(Calendar.YEAR, ConvertUtil.getSafeInteger(StringUtils.left(yyyyMMdd, 4)));
		// Characters 0-3 are the year, 4-5 the month and 6-7 the day, so yyyyMMdd and
		// yyyyMMddHHmmss both work. Hours and minutes stay at the current time.
		cl.set(Calendar.MONTH, ConvertUtil.getSafeInteger(StringUtils.mid(yyyyMMdd, 4, 2))-1);
		cl.set(Calendar.DATE, ConvertUtil.getSafeInteger(StringUtils.mid(yyyyMMdd, 6, 2)));

		// beforeDays만큼의 일자로 이동한다.
		cl.add(Calendar.HOUR,-24 * beforeDays);

		SimpleDateFormat toFormat = new SimpleDateFormat(returnPattern);

		return toFormat.format(cl.getTime());

	}


	public static void main(String[] args) {

		System.out.println(">> \ufffd\ub012\ufffd\ub4aa\ufffd\ub4c3 : " + getBeforeDayFromDBDate("20240814000000", -1, "yyyy-MM-dd"));

	}
}
