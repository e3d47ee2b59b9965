package com.caltefen.elug;

/**
 *  LINEPIX class<br>
 *  A simple line and pixel pair object<br>
  */
public class LINEPIX
{
public double line;
public double pix;

/**
 * Constructor<br>
 *
 * @param   f_line Line
 * @param   f_pix  Pixel
 */
public LINEPIX(double f_line, double f_pix)
{
    line = f_line;
    pix = f_pix;
}

/**
 * Constructor<br>
 * line and pix are given initial value -1.0.
 */
public LINEPIX()
{
    // SCANINFO gets these -1.0 defaults too, because its constructor implicitly calls this one.
    line = -1.0;
    pix = -1.0;
}

public String toString()
{
    return "Line=" + String.valueOf(line) + " Pixel=" + String.valueOf(pix);
}
}
