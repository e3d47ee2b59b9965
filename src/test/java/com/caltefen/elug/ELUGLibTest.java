/*
 * Exercises ELUGLib's chain in order: gmodel fills an SPSAREA, then gpoint, evsc2lp and lpoint
 * read it. The chain is run once through the printed output of ELUGTest, and once on hand-made IMC
 * sets whose only nonzero slot is the reference longitude, so the spacecraft sits over the equator
 * at LAM. Round trips from latitude/longitude to angles and back must reproduce the input within
 * 0.002 degrees, for both instruments and for an inverted spacecraft.
 */
package com.caltefen.elug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ELUGLibTest {

	private static final double RAD = Math.PI / 180.0;
	/**
	 * Held as a float to match the float[] IMC set, so comparisons with it allow 1e-6.
	 */
	private static final float LAM = (float) (-100.0 * RAD);

	/** Every number that ELUGTest prints, in order. */
	private static List<Double> runELUGTest() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// The finally block restores System.out even when ELUGTest throws, so later tests still
		// print normally.
		System.setOut(new PrintStream(out));
		try {
			ELUGTest.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		List<Double> numbers = new ArrayList<Double>();
		// Takes each number that follows an equals sign; the character class also admits E and
		// minus, so exponent forms such as 1.0E-5 parse.
		Matcher m = Pattern.compile("=\\s*(-?[0-9.E-]+)").matcher(out.toString());
		while (m.find()) numbers.add(Double.parseDouble(m.group(1)));
		return numbers;
	}

	@Test
	public void elugTestFindsItsPointsAndBringsThemBack() {
		List<Double> n = runELUGTest();
		// Only some of the 23 values are checked, by print order; 8 and 9 must equal 3 and 4, so
		// converting line/pixel back to angles loses nothing.
		assertEquals(23, n.size());
		// sub-satellite point
		assertEquals(0.0509, n.get(0), 1e-4);
		assertEquals(-100.0017, n.get(1), 1e-4);
		// imager: angles, line/pixel, angles back, point back
		assertEquals(6.8640, n.get(3), 1e-4);
		assertEquals(-4.6678, n.get(4), 1e-4);
		assertEquals(3615.11, n.get(6), 0.01);
		assertEquals(10249.21, n.get(7), 0.01);
		assertEquals(n.get(3), n.get(8), 1e-9);
		assertEquals(n.get(4), n.get(9), 1e-9);
		assertEquals(50.0, n.get(10), 0.002);
		assertEquals(-150.0, n.get(11), 0.002);
		assertEquals(0.0, n.get(12), 0.0);
		// sounder: point back
		assertEquals(-50.0, n.get(20), 0.002);
		assertEquals(-50.0, n.get(21), 0.002);
		assertEquals(0.0, n.get(22), 0.0);
	}

	/** A set that is all zero but its reference longitude, with IMC on. */
	private static SPSAREA nominal() {
		float[] rec = new float[336];
		rec[4] = LAM;
		SPSAREA s = new SPSAREA();
		// IMC flag 0 skips gmodel's coefficient block, so phi = psi = 0, u = 0 and the sub-point
		// longitude is asc = LAM, with latitude atan(aebe2 * tan 0) = 0.
		LATLON sub = ELUGLib.gmodel(100.0, 0.0, rec, 0, s);
		assertEquals(0, sub.ierr);
		assertEquals(LAM, sub.rlon, 1e-6);
		assertEquals(0.0, sub.rlat, 1e-12);
		return s;
	}

	@Test
	public void nominalGeometryHasItsSignsAndCentre() {
		SPSAREA s = nominal();
		CILPEVSC c = new CILPEVSC(4, 4, 3068, 1402, 2, 2, 3068, 1402);
		LATLON centre = ELUGLib.gpoint(1, 1, 0.0, LAM, s, c);
		assertEquals(0, centre.ierr);
		assertEquals(0.0, centre.rlat, 1e-9);
		assertEquals(0.0, centre.rlon, 1e-9);
		LINEPIX lp = ELUGLib.evsc2lp(1, 1, centre.rlat, centre.rlon, c);
		// With zero angles evsc2lp gives alfmax[0] / alfln[0] + 4.5 and zetmax[0] / zetpx[0] + 1,
		// so a pixel of 15341 means zetmax[0] spans 15340 pixel steps.
		assertEquals(7893.64, lp.line, 0.01);
		assertEquals(15341.0, lp.pix, 0.01);
		// gpoint puts elevation in rlat and scan in rlon: a point 10 degrees north must have
		// positive elevation, and one 10 degrees east positive scan.
		assertTrue(ELUGLib.gpoint(1, 1, 10 * RAD, LAM, s, c).rlat > 0.0);
		assertTrue(ELUGLib.gpoint(1, 1, 0.0, LAM + 10 * RAD, s, c).rlon > 0.0);
	}

	@Test
	public void pointsOffTheEarthAreRefused() {
		SPSAREA s = nominal();
		CILPEVSC c = new CILPEVSC(4, 4, 3068, 1402, 2, 2, 3068, 1402);
		// LAM + pi is the far side of the earth, where gpoint's facing test is positive; an
		// elevation of 0.2 rad is expected to miss the earth, so lpoint's discriminant is
		// negative.
		assertEquals(1, ELUGLib.gpoint(1, 1, 0.0, LAM + Math.PI, s, c).ierr);
		assertEquals(1, ELUGLib.lpoint(1, 1, 0.2, 0.0, s, c).ierr);
	}

	@Test
	public void invertedSpacecraftWithMisalignmentRoundTrips() {
		float[] rec = new float[336];
		rec[4] = LAM;
		// Only the means of the roll and pitch misalignment blocks are set. With IMC flag 1 and t
		// = tu, te is 0 but the time constant slot is 0, so attitude adds no exponential,
		// sinusoids or groups, and rma = pma = 0.001.
		rec[IMCSet.PAROLLM[0] + 2] = 0.001f;
		rec[IMCSet.PAPITCHM[0] + 2] = 0.001f;
		SPSAREA s = new SPSAREA();
		ELUGLib.gmodel(0.0, 0.0, rec, 1, s);
		assertEquals(0.001, s.rma, 1e-9);
		CILPEVSC c = new CILPEVSC(4, 4, 3068, 1402, 2, 2, 3068, 1402);
		for (int instr = 1; instr <= 2; instr++) {
			// Flip -1 with each instrument makes ff -1 for the imager and +1 for the sounder; -120
			// degrees is LAM - 20 degrees.
			LATLON angles = ELUGLib.gpoint(instr, -1, 30 * RAD, LAM - 20 * RAD, s, c);
			LATLON back = ELUGLib.lpoint(instr, -1, angles.rlat, angles.rlon, s, c);
			assertEquals(30.0, back.rlat / RAD, 0.002);
			assertEquals(-120.0, back.rlon / RAD, 0.002);
		}
	}
}
