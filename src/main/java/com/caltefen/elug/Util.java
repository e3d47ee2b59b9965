/*
 * Shared static helpers: reading fixed-size binary records and decoding big-endian integers from
 * them, appending timestamped lines to a per-weekday log file, and converting between calendar
 * times and "year/dayOfYear/hh:mm:ss.mmm" tags. Directories come from the INPUTDATAPATH and
 * OUTPUTDATAPATH environment variables. The log writer and its weekday are static state shared by
 * logEvent and closeWriter. logEvent opens the file on first use and reopens it when the weekday
 * changes. Time tags are built by getStringFormat, which zero-pads each field through addLength.
 */
package com.caltefen.elug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;

public class Util {
	public static final String INPUTDATAPATH = "INPUTDATAPATH";
	public static final String OUTPUTDATAPATH = "OUTPUTDATAPATH";
	public static final String DATACONFIGFILEPATH = "config/ImagerStarSenseData.xml";
	private static PrintWriter writer;
	private static String currentDay;
	private final static String week[] = {"Sunday","Monday","Tuesday","Wednsday","Thursday","Friday","Saturday"};
	
	public static String getOutputDataPath(){
		return System.getenv(OUTPUTDATAPATH);
	}
	
	public static String getInputDataPath(){
		return System.getenv(INPUTDATAPATH);
	}
	
	
	/**
	 * ByteBuffer defaults to big-endian, so bytes {0,0,1,2} at start_index 0 give 258. An index
	 * fewer than four bytes from the end throws IndexOutOfBoundsException.
	 */
	public static int convertINT(byte[] byteArray, int start_index){
			ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
			return byteBuffer.getInt(start_index);
	}
	
	/**
	 * Reads two big-endian bytes, so {1,0} gives 256.
	 */
	public static short convertSHORT(byte[] byteArray, int start_index){
			ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
			return byteBuffer.getShort(start_index);
	}
	
	public static byte[] readFromFile(DataInputStream dis, int recordSize) throws IOException{
		byte[] byteArray = new byte[recordSize];
		
		// Reads until the record is full; a stream that ends first throws EOFException.
		dis.readFully(byteArray, 0, recordSize);
		return byteArray;
	}
	
	public static void writeBytesToFile(DataOutputStream dos, byte[] byteArray) throws IOException{
		dos.write(byteArray, 0, byteArray.length);
	}
	
	/**
	 * The path is OUTPUTDATAPATH followed directly by "log/", so the variable must end with a
	 * separator. PrintWriter(File) truncates an existing file, so each new run or weekday starts
	 * that log fresh. If opening fails, the event is dropped by the null check below.
	 */
	public static void logEvent(String event){
		if(writer==null){
			currentDay = getDayOfTheWeek();
			String fileName = getOutputDataPath()+"log/"+currentDay+".log";
			File logFile = new File(fileName);
			try {
				writer = new PrintWriter(logFile);
			} catch (FileNotFoundException fne) {
				System.out.println("Could not open Log file");
			}
		}
		
		String dayOfTheWeek = getDayOfTheWeek();
		// Checked on every call, so a log running past midnight moves to the next weekday's file,
		// overwriting last week's log of the same name.
		if(!currentDay.equals(dayOfTheWeek)){
			writer.close();
			writer = null;
			currentDay = dayOfTheWeek;
			try {
				writer = new PrintWriter(new File(getOutputDataPath()+"log/"+currentDay+".log"));
			} catch (FileNotFoundException fne) {
				System.out.println("could not open log file");
			}
		}
		
		if(writer==null) return;
		String timetag = getTimeTagFromMiliSeconds(System.currentTimeMillis());
		writer.println(timetag+": "+event);
		// Flushed per line so entries reach disk even if closeWriter is never called.
		writer.flush();
	}
	
	public static void closeWriter(){
		if(writer!=null){
			writer.close();
		}
	}
	
	/**
	 * The zone offset is zero, so the weekday follows UTC; the result names the log file.
	 */
	public static String getDayOfTheWeek(){
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeZone(new SimpleTimeZone(0, "EST"));

		cal.setTimeInMillis(System.currentTimeMillis());
		return week[cal.get(Calendar.DAY_OF_WEEK)-1];
	}
	
	// Parses "year/dayOfYear/hour:min:sec"; omitted leading fields keep their defaults.
	public static Calendar getCalendar(String jTime){
		float[] t = {1970, 1, 0, 0, 0};
		StringTokenizer st = new StringTokenizer(jTime, "/:-");
		int numTokens = st.countTokens();
		// Tokens fill the array from the right, so "12:30:05.5" sets hour 12, minute 30 and second
		// 5.5 while keeping year 1970 and day 1.
		for (int i=0; i < numTokens; i++) t[5-numTokens+i] = Float.parseFloat(st.nextToken());
		Calendar cal = new GregorianCalendar();
		cal.setTimeZone(new SimpleTimeZone(0, "GMT"));
		cal.set(Calendar.YEAR, (int)t[0]);
		cal.set(Calendar.DAY_OF_YEAR, (int)t[1]);
		cal.set(Calendar.HOUR_OF_DAY, (int)t[2]);
		cal.set(Calendar.MINUTE, (int)t[3]);
		cal.set(Calendar.SECOND, (int)t[4]);
		// The fraction goes through float and is rounded to the nearest millisecond, so "5.1"
		// gives 100 ms.
		cal.set(Calendar.MILLISECOND, Math.round(1000*(t[4]-(int)t[4])));
		return cal;
	}
	
	/**
	 * Both tags are parsed by getCalendar; equal times give false.
	 */
	public static boolean isFirstLatterThanSecond(String jTime1, String jTime2){
		Calendar cal1 = getCalendar(jTime1);
		Calendar cal2 = getCalendar(jTime2);
		
		long t1 = cal1.getTimeInMillis();
		long t2 = cal2.getTimeInMillis();
		
		if(t1 > t2) return true;
		else
		return false;
	}
	
	public static String getTimeTagFromMiliSeconds(long s) {
		Calendar cal = new GregorianCalendar();
		cal.setTimeZone(new SimpleTimeZone(0, "GMT"));
		cal.setTimeInMillis(s);
		return getStringFormat(cal);
	}
	
	/**
	 * Takes seconds as a double, so 1.5 becomes 1500 ms, and the result is moved back twenty
	 * calendar years before formatting.
	 */
	public static String getTimeTagFromMiliSeconds(double s) {
		long mili_sec = (long) (s*1000);
		Calendar cal = new GregorianCalendar();
		cal.setTimeZone(new SimpleTimeZone(0, "GMT"));
		cal.setTimeInMillis(mili_sec);
		cal.add(Calendar.YEAR, -20);

		return getStringFormat(cal);
	}
	
	/**
	 * Example: 42 ms past 09:03:07 on day 5 of 2020 gives "2020/005/09:03:07.042"; the year is not
	 * padded.
	 */
	protected static String getStringFormat(Calendar cal) {
		String year = String.valueOf(cal.get(Calendar.YEAR));
		String jDay = String.valueOf(cal.get(Calendar.DAY_OF_YEAR));
		if (jDay.length() < 3)
			jDay = addLength(jDay, 3);
		String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		if (hour.length() < 2)
			hour = addLength(hour, 2);
		String min = String.valueOf(cal.get(Calendar.MINUTE));
		if (min.length() < 2)
			min = addLength(min, 2);
		String sec = String.valueOf(cal.get(Calendar.SECOND));
		if (sec.length() < 2)
			sec = addLength(sec, 2);
		String milsec = String.valueOf(cal.get(Calendar.MILLISECOND));
		if (milsec.length() < 3)
			milsec = addLength(milsec, 3);
		return year + "/" + jDay + "/" + hour + ":" + min + ":" + sec + "." + milsec;
	}
	
	/**
	 * Left-pads with zeros to length l; a string already that long is returned unchanged.
	 */
	protected static String addLength(String s, int l) {
		int length = s.length();
		for (int i = 0; i < l - length; i++)
			s = "0" + s;
		return s;
	}
	
	/**
	 * Same as addLength but pads with spaces, for right-aligned columns.
	 */
	public static String addWhiteSpace(String s, int l) {
		int length = s.length();
		for (int i = 0; i < l - length; i++)
			s = " " + s;
		return s;
	}
	
	public static String getCurrentYear(){
		Calendar cal = getCurrentCalendar();
		return String.valueOf(cal.get(Calendar.YEAR));
	}
	
	public static String getCurrentDayOfTheYear() {
		Calendar cal = getCurrentCalendar();
		String jDay = String.valueOf(cal.get(Calendar.DAY_OF_YEAR));
		if (jDay.length() < 3)
			jDay = addLength(jDay, 3);
		return jDay;
	}
	
	// The hex digits of the value are read directly as the time tag fields.
	public static String getTimeTagFromLong(long data) {
		String timetag=null;
		String s1 = Long.toHexString(data);
		// Only sixteen-digit hex strings pass, which needs a nonzero top digit; shorter ones
		// return null. For 0x2020005090307042L the tag is "2020/005/09:03:07.042".
		if (s1.length() < 16)
			return null;
		timetag = s1.substring(0, 4) + "/" + s1.substring(4, 7) + "/"
				+ s1.substring(7, 9) + ":" + s1.substring(9, 11) + ":"
				+ s1.substring(11, 13) + "." + s1.substring(13, 16);
		return timetag;
	}
	
	/**
	 * Current time in a zero-offset zone, used by getCurrentYear and getCurrentDayOfTheYear.
	 */
	public static Calendar getCurrentCalendar(){
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeZone(new SimpleTimeZone(0, "GMT"));

		cal.setTimeInMillis(System.currentTimeMillis());
		return cal;
	}
}
