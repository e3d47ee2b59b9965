/*
 * Checks the maxima that CILPEVSC derives from its eight constructor arguments, for both
 * instruments. Each maximum is compared with a product of the object's own increments; slot 0 is
 * the imager and slot 1 the sounder, as ELUGLib indexes them by instr - 1.
 */
package com.caltefen.elug;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CILPEVSCTest {

	@Test
	public void cyclesNearTheNominalReplaceTheMaxima() {
		CILPEVSC c = new CILPEVSC(4, 4, 3000, 1300, 2, 2, 3000, 1300);
		// With these arguments alfmax[0] is expected at 6136 * 4 + 3000 = 27544 elevation
		// increments, and zetmax[1] at 2805 * 2 + 1300 = 6910 scan increments.
		assertEquals((6136 * 4 + 3000) * c.alfincr[0], c.alfmax[0], 1e-12);
		assertEquals((6136 * 2 + 3000) * c.zetincr[0], c.zetmax[0], 1e-12);
		assertEquals((2805 * 2 + 1300) * c.zetincr[1], c.zetmax[1], 1e-12);
		assertEquals((2805 * 4 + 1300) * c.alfincr[1], c.alfmax[1], 1e-12);
	}

	@Test
	public void cyclesBeyondTheToleranceKeepTheNominal() {
		CILPEVSC c = new CILPEVSC(0, 0, 0, 0, 0, 0, 0, 0);
		// All-zero arguments give fixed multiples instead, e.g. 6136 * 4.5 = 27612 imager
		// elevation increments and 2805 * 2.5 = 7012.5 sounder scan increments.
		assertEquals(6136 * 4.5 * c.alfincr[0], c.alfmax[0], 1e-12);
		assertEquals(2805 * 4.5 * c.alfincr[1], c.alfmax[1], 1e-12);
		assertEquals(6136 * 2.5 * c.zetincr[0], c.zetmax[0], 1e-12);
		assertEquals(2805 * 2.5 * c.zetincr[1], c.zetmax[1], 1e-12);
	}
}
