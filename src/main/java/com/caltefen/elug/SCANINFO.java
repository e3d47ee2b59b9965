package com.caltefen.elug;

/**
 * SCANINFO class<br>
 * A class represents scan and detection pair object<br>
 */
public class SCANINFO extends LINEPIX
{
public int scan;
public int det;
public double line_offset;
public double pix_offset;

/**
 * Constructor<br>
 */
public SCANINFO()
{
    // The implicit super() call sets line and pix to -1.0 before these fields are set.
    scan = -1;
    det = -1;
    line_offset = -9999.0;
    pix_offset = -9999.0;
}
}
