package com.caltefen.elug;

/**
 * This class provides a range of constants required in order to perform elug conversions.
 */
public class CILPEVSC {
	
	/** Either 6136 (8km) or 2805 (16km) for East/West Scan arrays **/
	public int[] iymax = new int[2];  // maximum number of lines
	/** Either 6136 (8km) or 2805 (16km) for North/South Scan arrays **/
	public int[] ixmax = new int[2];  // maximum number of pixels
	/**
	 * Index 0 holds the 8 km value and index 1 the 16 km value in every array of this class.
	 */
	public double[] alfmax = new double[2]; // North/South maximum scan in radians
	public double[] zetmax = new double[2]; // East/West maximum scan in radians
	public double[] alfincr = new double[2]; // NS angle step size in radians
	public double[] zetincr = new double[2]; // EW angle step size in radians
	public double[] incrln = new double[2]; // elevation angle line number step size
	public double[] incrpx = new double[2]; // scan angle pixel number step size
	public double[] alfln = new double[2]; // NS angle line number step size
	public double[] zetpx = new double[2]; // EW angle pixel number step size
	
	/**
	 * This constructor sets the 8km and 16km values, the step sizes, 
	 * and the maximum scan values.
	 * @param NScyc1 Navigation Cycle N/S Scan (From cycln[] or corr[])
	 * @param NScyc2 Navigation Cycle N/S Scan (From cycln[] or corr[])
	 * @param NSinc1 Navigation Increments N/S Scan (From incrn[] or ctau[] of the imc.full)
	 * @param NSinc2 Navigation Increments N/S Scan (From incrn[] or ctau[] of the imc.full)
	 * @param EWcyc1 Navigation Cycle E/W Scan (From cycln[] or corr[])
	 * @param EWcyc2 Navigation Cycle E/W Scan (From cycln[] or corr[])
	 * @param EWinc1 Navigation Increments E/W Scan (From incrn[] or ctau[] of the imc.full)
	 * @param EWinc2 Navigation Increments E/W Scan (From incrn[] or ctau[] of the imc.full)
	 */
	public CILPEVSC(int NScyc1, int NScyc2, int NSinc1, int NSinc2, int EWcyc1, int EWcyc2, int EWinc1, int EWinc2) {
		// Number of pixels/lines for 8km and 16km
		iymax[0] = 6136;
		iymax[1] = 2805;
		ixmax[0] = 6136;
		ixmax[1] = 2805;
		
		// Step sizes for 8km and 16km
		alfincr[0] = 8.0e-06f;   // 8 km
		// The f suffix rounds each step to float before widening to double, so the stored values
		// differ slightly from the decimals shown.
		alfincr[1] = 1.75e-05f;  // 16 km
		zetincr[0] = 1.6e-05f;   // 8 km
		zetincr[1] = 3.5e-05f;   // 16 km
		
		incrln[0] = 3.5;   // 8 km
		incrln[1] = 16.0;  // 16 km
		incrpx[0] = 1.0;   // 8 km
		incrpx[1] = 8.0;   // 16 km
		alfln[0] = 2.8e-05f;   // 8 km
		alfln[1] = 2.8e-04f;   // 16 km
		zetpx[0] = 1.6e-05f;   // 8 km
		zetpx[1] = 2.8e-04f;   // 16 km
		
		// Maximum scan values for 8km and 16km
		alfmax[0] = iymax[0] * 4.5 * alfincr[0];
		// The defaults are lines * 4.5 * step, e.g. 6136 * 4.5 * 8.0e-06 = 0.220896 rad for 8 km.
		alfmax[1] = iymax[1] * 4.5 * alfincr[1];
		// E/W uses 2.5 instead of 4.5, e.g. 6136 * 2.5 * 1.6e-05 = 0.24544 rad for 8 km.
		zetmax[0] = ixmax[0] * 2.5 * zetincr[0];
		zetmax[1] = ixmax[1] * 2.5 * zetincr[1];
		
		// Maximum error values
		double errorzet = 0.09773843811168245;
		double erroralf = 0.06283185307179587;
		
		// fix maximum
		double tempvalue = (ixmax[0] * EWcyc1 + EWinc1) * zetincr[0];
		// With EWcyc1=2 and EWinc1=3068, (6136*2+3068)*1.6e-05 = 0.24544, equal to the default, so
		// zetmax[0] stays the same.
		if (Math.abs(tempvalue-zetmax[0]) < errorzet) {
		 	zetmax[0] = (ixmax[0] * EWcyc1 + EWinc1) * zetincr[0];
		}
		tempvalue = (iymax[0] * NScyc1 + NSinc1) * alfincr[0];
		// With NScyc1=4 and NSinc1=3068, (6136*4+3068)*8.0e-06 = 0.220896, again equal to the
		// default.
		if (Math.abs(tempvalue-alfmax[0]) < erroralf) {
		 	alfmax[0] = (iymax[0] * NScyc1 + NSinc1) * alfincr[0];
		}
		
		tempvalue = (ixmax[1] * EWcyc2 + EWinc2) * zetincr[1];
		if (Math.abs(tempvalue-zetmax[1]) < errorzet) {
		 	zetmax[1] = (ixmax[1] * EWcyc2 + EWinc2) * zetincr[1];
		}
		tempvalue = (iymax[1] * NScyc2 + NSinc2) * alfincr[1];
		if (Math.abs(tempvalue-alfmax[1]) < erroralf) {
		 	alfmax[1] = (iymax[1] * NScyc2 + NSinc2) * alfincr[1];
		}
		
	}

}
