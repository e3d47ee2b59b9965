package com.caltefen.elug;

/**
 * LIMB class<br>
 * A class used for determining whether the point is on earth limb<br>
 */
public class LIMB
{
public double st;
public int ierr;

/**
 * Constructor<br>
 *
 * @param  ft distance between line of sight and center of the earth
 * @param ferr error message: 1=point is on earth, 0=point is off earth
 */
public LIMB(double ft, int ferr)
{
    st = ft;
    ierr = ferr;
}

public LIMB()
{
    // By the ferr convention above, the default ierr of 1 reports the point as on earth.
    st =9999.0;
    ierr = 1;
}

}
