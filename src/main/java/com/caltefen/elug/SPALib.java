package com.caltefen.elug;

/**
 * SPALib class<br>
 * Time methods for solar position calculations.<br>
 */
public class SPALib
{

/**
 * Get the Julian day of a local date and time<br>
 * The Gregorian calendar is used after Julian day 2299160, the Julian calendar
 * before it.<br>
 *
 * @param   year     year
 * @param   month    month, 1 to 12
 * @param   day      day of the month
 * @param   hour     hour
 * @param   minute   minute
 * @param   second   second
 * @param   timezone hours east of UTC
 * @return  Julian day
 */
public static double julian_day(int year, int month, int day, int hour,
    int minute, int second, double timezone)
{
    double day_decimal = day + (hour - timezone + (minute + second / 60.0) / 60.0) / 24.0;

    // January and February count as months 13 and 14 of the year before.
    if (month < 3)
    {
        month += 12;
        year--;
    }

    double julian_day = Math.floor(365.25 * (year + 4716.0)) +
        Math.floor(30.6001 * (month + 1)) + day_decimal - 1524.5;

    if (julian_day > 2299160.0)
    {
        double a = Math.floor(year / 100.0);
        julian_day += 2 - a + Math.floor(a / 4);
    }

    return julian_day;
}
}
