/*
 * Fills an SPA_DATA object with fixed time, site, atmosphere and surface values, then prints the
 * result of one SPALib.julian_day call whose arguments are given directly, not taken from that
 * object.
 */
package com.caltefen.elug;

/**
 * SPATest class<br>
 * Test for SPALib methods.<br>
 */
public class SPATest
{
public static void main(String[] args)
{
    SPA_DATA spa = new SPA_DATA();

    spa.year = 2003;
    spa.month = 10;
    spa.day = 17;
    spa.hour = 12;
    spa.minute = 30;
    spa.second = 30;
    spa.timezone = -7.0;
    spa.delta_t = 67;
    spa.longitude = -105.1786;
    spa.latitude = 39.74247600;
    spa.elevation = 1830.14;
    spa.pressure = 820;
    spa.temperature = 11;
    spa.slope = 30;
    spa.azm_rotation = -10;
    spa.atmos_refract = 0.5667;
    spa.function = 3;

    double julian_day = SPALib.julian_day(1970, 1, 1, 0, 0, 0, 0.0);
    System.out.println("Julian Dat for 1970/001/00:00:00.00 is: " +
        String.valueOf(julian_day));

}
}
