/*
 * Runs ELUGLib on fixed inputs and prints each result. gmodel takes the set imc_set and two epochs
 * and returns a LATLON, and the same SPSAREA instance then goes to every later gpoint and lpoint
 * call. For each of two sample points, gpoint's result feeds evsc2lp, whose line and pixel feed
 * evln and scpx, whose two angles feed lpoint, so the chain starts and ends at latitude/longitude.
 */
package com.caltefen.elug;

public class ELUGTest {
	
	public static void main(String[] args) {
		float[] imc_set = {0f, 0f, 0f, 0f, -1.747405f, 84.06604f, -0.034368493f, -0.006102979f, 
				0f, 0f, 0f, 4.2840963e+008f, 1.6538188e+009f, 0f, 0.0003f, -0.0003f, -0.0002f, 0.0002f, 
				0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 
				0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 
				0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 
				0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 0.0002f, 
				0.004363f, 0f, 0.0005f, 100f, 0.002f, 15f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 4f, 2f, 2f, 1e-05f, 0f, 0.01f, 2f, 3f, -1e-05f, 0f, 0.01f, 
				3f, 2f, 1e-05f, 0f, 0.01f, 3f, 3f, -1e-05f, 0f, 0.01f, 
				0.0005f, 100f, 0.002f, 15f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 4f, 2f, 2f, 1e-05f, 0f, 0.01f, 2f, 3f, -1e-05f, 0f, 0.01f, 
				3f, 2f, 1e-05f, 0f, 0.01f, 3f, 3f, -1e-05f, 0f, 0.01f, 
				0.0005f, 100f, 0.002f, 15f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 4f, 2f, 2f, 1e-05f, 0f, 0.01f, 2f, 3f, -1e-05f, 0f, 0.01f, 
				3f, 2f, 1e-05f, 0f, 0.01f, 3f, 3f, -1e-05f, 0f, 0.01f, 
				0.0005f, 100f, 0.002f, 15f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f,
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 4f, 2f, 2f, 1e-05f, 0f, 0.01f, 2f, 3f, -1e-05f, 0f, 0.01f, 
				3f, 2f, 1e-05f, 0f, 0.01f, 3f, 3f, -1e-05f, 0f, 0.01f, 
				0.0005f, 100f, 0.002f, 15f, 
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f,
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f, 5e-06f,
				5e-06f, 5e-06f, 5e-06f, 5e-06f, 4f, 2f, 2f, 1e-05f, 0f, 0.01f, 2f, 3f, -1e-05f, 0f, 0.01f, 
				3f, 2f, 1e-05f, 0f, 0.01f, 3f, 3f, -1e-05f, 0f, 0.01f};
		
		// The model time t is 20 min after the epoch tu of the set, and gmodel receives both.
		double tu = 20.55782957612e6;  // epoch of the set in minutes from 1950
		// Add 20 minutes to the epoch
		double t = tu + 20.0;
		// spsarea.rad is read only after gmodel has already received this instance.
		SPSAREA spsarea = new SPSAREA();
		LATLON lat_lon = ELUGLib.gmodel(t, tu, imc_set, 1, spsarea);
		System.out.println(lat_lon.toDegree());
		
		// With these pairs the constructor's candidate maxima fall within its tolerance and
		// replace the defaults: for the first grid 6136*4+3068 = 27612 equals 4.5*6136, and for
		// the second 2805*4+1402 = 12622 is half a step below 4.5*2805 = 12622.5; the E/W pairs
		// give 15340 and 7012 against 2.5 times the counts.
		CILPEVSC cilpevsc = new CILPEVSC(4, 4, 3068, 1402, 2, 2, 3068, 1402);
		// Sample points (50, -150) and (-50, -50) in degrees, multiplied by spsarea.rad; the
		// printed angles below are divided by the same factor.
		float[] rlat = {(float)(50.0 * spsarea.rad), (float)(-50.0 * spsarea.rad)};
		float[] rlon = {(float)(-150.0 * spsarea.rad), (float)(-50.0 * spsarea.rad)};
		// i is 1-based: it indexes rlat/rlon as i-1 and is the first argument of every ELUGLib
		// call in the loop.
		for (int i=1;i<=2;i++) {
			LATLON lat_long = ELUGLib.gpoint(i, 1, rlat[i-1], rlon[i-1], spsarea, cilpevsc);
			System.out.println(lat_long.toDegree());
			// The conversion chain runs only when gpoint reports ierr 0; otherwise only the gpoint
			// result is printed.
			if (lat_long.ierr == 0) {
				LINEPIX line_pix = ELUGLib.evsc2lp(i, 1, lat_long.rlat, lat_long.rlon, cilpevsc);
				System.out.println(line_pix.toString());
				double el = ELUGLib.evln(i, 1, line_pix.line, cilpevsc);
				double scanl = ELUGLib.scpx(i, 1, line_pix.pix, cilpevsc);
				System.out.println("Converted elevation angle= " + String.valueOf(el/spsarea.rad));
				System.out.println("Converted scan angle = " + String.valueOf(scanl/spsarea.rad));
				LATLON _lat_lon = ELUGLib.lpoint(i, 1, el, scanl, spsarea, cilpevsc);
				System.out.println(_lat_lon.toDegree());
			}
		}
	}
}
