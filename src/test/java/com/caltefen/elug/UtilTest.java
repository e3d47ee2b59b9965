/*
 * Checks Util's time tag parsing and formatting, its time comparison, whole-record reads from a
 * DataInputStream, the null result for a short hex time tag, and event logging to a per-weekday
 * file.
 */
package com.caltefen.elug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.SequenceInputStream;
import java.nio.file.Files;

import org.junit.Test;

public class UtilTest {

	@Test
	public void timeTagComesBackWhole() {
		String tag = "2024/005/03:07:09.042";
		// Formatting the milliseconds of the parsed calendar must give back the same tag,
		// milliseconds included.
		assertEquals(tag, Util.getTimeTagFromMiliSeconds(Util.getCalendar(tag).getTimeInMillis()));
	}

	@Test
	public void laterTimeIsLaterAndEqualIsNot() {
		assertTrue(Util.isFirstLatterThanSecond("2024/005/03:07:09.500", "2024/005/03:07:09.042"));
		assertFalse(Util.isFirstLatterThanSecond("2024/005/03:07:09.042", "2024/005/03:07:09.500"));
		// The comparison is strict: equal tags do not count as later.
		assertFalse(Util.isFirstLatterThanSecond("2024/005/03:07:09.042", "2024/005/03:07:09.042"));
	}

	@Test
	public void recordIsReadWholeAcrossShortReads() throws Exception {
		// each part delivers its bytes in a separate read
		DataInputStream dis = new DataInputStream(new SequenceInputStream(
				new ByteArrayInputStream(new byte[] {1, 2}), new ByteArrayInputStream(new byte[] {3, 4, 5})));
		// SequenceInputStream serves one part per read, so the four bytes arrive as reads of 2 and
		// 2, and readFromFile must keep reading until the record is full.
		assertArrayEquals(new byte[] {1, 2, 3, 4}, Util.readFromFile(dis, 4));
		try {
			// Only byte 5 is left, so this record is cut off by the end of the stream.
			Util.readFromFile(dis, 4);
			fail("a record cut short by the end of the stream was returned");
		} catch (EOFException expected) {
		}
	}

	@Test
	public void shortHexTimeTagIsNull() {
		// This 13-digit hex value must give null.
		assertNull(Util.getTimeTagFromLong(0x1989032062934L));
	}

	@Test
	public void logEventWritesToTheWeekdayLog() throws Exception {
		// The log folder is created under the output data path first, and logEvent is expected to
		// write to the file named after the current weekday.
		File log = new File(Util.getOutputDataPath() + "log");
		log.mkdirs();
		Util.logEvent("test event");
		String text = new String(Files.readAllBytes(new File(log, Util.getDayOfTheWeek() + ".log").toPath()));
		// matches tests the whole file text, so the file may hold only this one entry: a time tag,
		// a colon, a space and the message.
		assertTrue(text, text.matches("\\d{4}/\\d{3}/\\d\\d:\\d\\d:\\d\\d\\.\\d{3}: test event\\s*"));
	}
}
