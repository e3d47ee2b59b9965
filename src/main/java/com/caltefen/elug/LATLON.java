package com.caltefen.elug;

/**
 *  LATLON class<br>
 *  A simple class for latitude and longitude object.<br>
 */
public class LATLON
{
public double rlat;
public double rlon;
public int ierr;

/**
 * Constructor<br>
 *
 * @param   flat Latitude
 * @param   flon Longitude
 */
public LATLON(double flat, double flon)
{
    rlat = flat;
    rlon = flon;
    ierr = 1;
}

public LATLON()
{
    // 9999.0 is far outside any radian range, so it cannot be read as a real position.
    rlat = 9999.0;
    rlon = 9999.0;
    ierr = 1;
}

/**
 * Convert latitude and longitude in radian to string <br>
 */
public String toString()
{
    return "Latitude=" + String.valueOf(rlat) + " Longitude=" +
        String.valueOf(rlon) + " status=" + String.valueOf(ierr);
}

/**
 * Convert latitude and longitude in degree to string <br>
 */
public String toDegree()
{
    // The fields are in radians, e.g. rlat = PI/2 prints as 90 degrees.
    return "Latitude=" + String.valueOf(rlat * 180.0 / Math.PI) +
        " Longitude=" + String.valueOf(rlon * 180.0 /
        Math.PI) + " status=" + String.valueOf(ierr);
}
}
