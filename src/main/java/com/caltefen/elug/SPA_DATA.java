package com.caltefen.elug;

/**
 *  SPA_DATA class<br>
 *  Input values of a solar position calculation.<br>
 */
public class SPA_DATA
{
public int year;
public int month;
public int day;
public int hour;
public int minute;
public int second;
public double timezone;      // hours east of UTC
public double delta_t;       // TT - UT in seconds
public double longitude;     // degrees, east positive
public double latitude;      // degrees, north positive
public double elevation;     // meters
public double pressure;      // millibars
public double temperature;   // degrees Celsius
public double slope;         // surface slope in degrees
public double azm_rotation;  // surface azimuth rotation in degrees
public double atmos_refract; // atmospheric refraction at sunrise and sunset in degrees
public int function;
}
