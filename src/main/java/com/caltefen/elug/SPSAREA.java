/*
 * Holds public geometry constants and attitude state. The constructor sets only the constants and
 * ratios, so the vectors, matrices, angles and dr stay zero until other code sets them.
 */
package com.caltefen.elug;

/**
 * SPSAREA class<br>
 */
public class SPSAREA
{
public double nomorb;
public double pi;
public double pi2;
public double rad;
public double ae;
public double be;
public double aebe;
public double aebe2;
public double aebe3;
public double aebe4;
public double[] xs = new double[3];
/**
* Transform matrix from body coordinate to earth coordinate<br>
*/
public double[][] b = new double[3][3];
public double[][] bt = new double[3][3];
public double q3;
public double pitch;
public double roll;
public double yaw;
public double pma;
public double rma;
public double dr;

public SPSAREA()
{
    pi = Math.PI;
    pi2 = pi * 2.0;
    rad = Math.PI / 180.0;
    nomorb = 42164.365;
    ae = 6378.137;
    be = 6356.7513;
    aebe = ae / be;
    aebe2 = aebe * aebe;
    aebe3 = aebe2 - 1.0;
    double w = be * be / ae / ae;
    // This makes aebe4 equal (be/ae)^4 - 1, about -0.0133.
    aebe4   = w * w - 1;
}
}
