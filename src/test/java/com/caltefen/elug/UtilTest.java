package com.caltefen.elug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class UtilTest {

	@Test
	public void timeTagComesBackWhole() {
		String tag = "2024/005/03:07:09.042";
		assertEquals(tag, Util.getTimeTagFromMiliSeconds(Util.getCalendar(tag).getTimeInMillis()));
	}

	@Test
	public void laterTimeIsLaterAndEqualIsNot() {
		assertTrue(Util.isFirstLatterThanSecond("2024/005/03:07:09.500", "2024/005/03:07:09.042"));
		assertFalse(Util.isFirstLatterThanSecond("2024/005/03:07:09.042", "2024/005/03:07:09.500"));
		assertFalse(Util.isFirstLatterThanSecond("2024/005/03:07:09.042", "2024/005/03:07:09.042"));
	}

	@Test
	public void shortHexTimeTagIsNull() {
		assertNull(Util.getTimeTagFromLong(0x1989032062934L));
	}

	@Test
	public void logEventWritesToTheWeekdayLog() throws Exception {
		File log = new File(Util.getOutputDataPath() + "log");
		log.mkdirs();
		Util.logEvent("test event");
		String text = new String(Files.readAllBytes(new File(log, Util.getDayOfTheWeek() + ".log").toPath()));
		assertTrue(text, text.matches("\\d{4}/\\d{3}/\\d\\d:\\d\\d:\\d\\d\\.\\d{3}: test event\\s*"));
	}
}
