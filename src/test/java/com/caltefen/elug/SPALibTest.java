/*
 * Checks julian_day against fixed Julian days, including a time zone shift and both sides of the
 * Gregorian switch.
 */
package com.caltefen.elug;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SPALibTest {

	@Test
	public void julianDayOfLocalTime() {
		// Month 1 counts as 13 of the year before, giving 2441696 + 428 + 1 - 1524.5 = 2440600.5;
		// the Gregorian term 2 - 19 + 4 = -13 brings it to 2440587.5.
		assertEquals(2440587.5, SPALib.julian_day(1970, 1, 1, 0, 0, 0, 0.0), 0.0);
		assertEquals(2452930.312847, SPALib.julian_day(2003, 10, 17, 12, 30, 30, -7.0), 1e-6);
	}

	@Test
	public void julianDayOnBothSidesOfTheCalendarChange() {
		// Day 4 gives 2299159.5, which is not above 2299160, so no Gregorian term is added; day 15
		// gives 2299170.5, then the term 2 - 15 + 3 = -10.
		assertEquals(2299159.5, SPALib.julian_day(1582, 10, 4, 0, 0, 0, 0.0), 0.0);
		assertEquals(2299160.5, SPALib.julian_day(1582, 10, 15, 0, 0, 0, 0.0), 0.0);
	}
}
