package com.caltefen.elug;

/**
 * ELUGLib class<br>
 * Earth location of the imager and sounder: the satellite position and
 * attitude from an IMC set, and the conversions between latitude/longitude,
 * elevation/scan angles and line/pixel numbers.<br>
 * Angles are in radians and times in minutes from 1950-01-01 00:00 UTC.
 * instr is 1 for the imager and 2 for the sounder; flip is 1 for an upright
 * and -1 for an inverted spacecraft.
 */
public class ELUGLib
{

/**
 * Compute the satellite position and attitude<br>
 *
 * @param   t    time in minutes from 1950
 * @param   tu   epoch of the IMC set in minutes from 1950
 * @param   rec  IMC set as IMCSet.getSet returns it
 * @param   imc  0 when IMC is on, any other value when it is off
 * @param   s    receives xs, b, bt, q3, roll, pitch, yaw, rma, pma and dr
 * @return  sub-satellite latitude and longitude
 */
public static LATLON gmodel(double t, double tu, float[] rec, int imc, SPSAREA s)
{
    double lam = rec[4];
    double dr = rec[5];
    double phi = rec[6];
    double psi = rec[7];
    double roll = rec[8];
    double pitch = rec[9];
    double yaw = rec[10];
    double rma = 0.0;
    double pma = 0.0;
    double ts = t - tu;

    if (imc != 0)
    {
        dr = 0.0;
        phi = 0.0;
        psi = 0.0;
        // Orbit angle from the epoch: earth rate in rad/s times 60 s per minute.
        double w = 0.729115e-4 * 60.0 * ts;
        double sw = Math.sin(w);
        double cw = Math.cos(w);
        double s2w = Math.sin(2.0 * w);
        double c2w = Math.cos(2.0 * w);
        double sw1 = Math.sin(0.927 * w);
        double cw1 = Math.cos(0.927 * w);
        double sw3 = Math.sin(1.9268 * w);
        double cw3 = Math.cos(1.9268 * w);

        lam += rec[17] + (rec[18] + rec[19] * w) * w + 2.0 * (rec[26] * sw1 +
            rec[27] * cw1 + rec[20] * sw + rec[21] * cw + rec[22] * s2w +
            rec[23] * c2w + rec[24] * sw3 + rec[25] * cw3 +
            w * (rec[28] * sw + rec[29] * cw));
        dr += rec[30] + rec[31] * cw + rec[32] * sw + rec[33] * c2w +
            rec[34] * s2w + rec[35] * cw3 + rec[36] * sw3 + rec[37] * cw1 +
            rec[38] * sw1 + w * (rec[39] * cw + rec[40] * sw);
        double dlat = rec[41] + rec[42] * cw + rec[43] * sw + rec[44] * c2w +
            rec[45] * s2w + w * (rec[46] * cw + rec[47] * sw) + rec[48] * cw1 +
            rec[49] * sw1;
        phi += dlat * (1.0 + dlat * dlat / 6.0);
        double dyaw = rec[50] + rec[51] * sw + rec[52] * cw + rec[53] * s2w +
            rec[54] * c2w + w * (rec[55] * sw + rec[56] * cw) + rec[57] * sw1 +
            rec[58] * cw1;
        psi += dyaw * (1.0 + dyaw * dyaw / 6.0);
    }

    // orbit inclination and argument of latitude
    double slat = Math.sin(phi);
    double syaw = Math.sin(psi);
    double si = Math.sqrt(slat * slat + syaw * syaw);
    double ci = Math.sqrt(1.0 - si * si);
    double u = 0.0;
    if (slat != 0.0 || syaw != 0.0)
    {
        u = Math.atan2(slat, syaw);
    }
    double su = Math.sin(u);
    double cu = Math.cos(u);
    double asc = lam - u;
    double sa = Math.sin(asc);
    double ca = Math.cos(asc);

    LATLON sub_point = new LATLON(Math.atan(s.aebe2 * Math.tan(phi)),
        asc + Math.atan2(ci * su, cu));
    sub_point.ierr = 0;

    // spacecraft to earth matrix, columns are the spacecraft x, y, z axes
    double[][] b = s.b;
    b[0][0] = -ca * su - sa * cu * ci;
    b[1][0] = -sa * su + ca * cu * ci;
    b[2][0] = cu * si;
    b[0][1] = -sa * si;
    b[1][1] = ca * si;
    b[2][1] = -ci;
    b[0][2] = -ca * cu + sa * su * ci;
    b[1][2] = -sa * cu - ca * su * ci;
    b[2][2] = -slat;

    // satellite position in earth radii
    double r = (s.nomorb + dr) / s.ae;
    for (int i = 0; i < 3; i++)
    {
        s.xs[i] = -b[i][2] * r;
    }
    s.q3 = s.xs[0] * s.xs[0] + s.xs[1] * s.xs[1] + s.aebe2 * s.xs[2] * s.xs[2] - 1.0;

    if (imc != 0)
    {
        double wa = rec[59] * ts;
        double te = ts - rec[60];
        roll += attitude(rec, IMCSet.PAROLL[0], wa, te) + rec[14];
        pitch += attitude(rec, IMCSet.PAPITCH[0], wa, te) + rec[15];
        yaw += attitude(rec, IMCSet.PAYAW[0], wa, te) + rec[16];
        rma = attitude(rec, IMCSet.PAROLLM[0], wa, te);
        pma = attitude(rec, IMCSet.PAPITCHM[0], wa, te);
    }

    // instrument to spacecraft matrix
    double sr = Math.sin(roll);
    double cr = Math.cos(roll);
    double sp = Math.sin(pitch);
    double cp = Math.cos(pitch);
    double sy = Math.sin(yaw);
    double cy = Math.cos(yaw);
    double[][] m = {
        {cy * cp, -sy * cp, sp},
        {cy * sp * sr + sy * cr, cy * cr - sp * sr * sy, -cp * sr},
        {sy * sr - cy * sp * cr, cy * sr + sy * sp * cr, cp * cr}};

    for (int i = 0; i < 3; i++)
    {
        for (int j = 0; j < 3; j++)
        {
            s.bt[i][j] = b[i][0] * m[0][j] + b[i][1] * m[1][j] + b[i][2] * m[2][j];
        }
    }

    s.roll = roll;
    s.pitch = pitch;
    s.yaw = yaw;
    s.rma = rma;
    s.pma = pma;
    s.dr = dr;

    return sub_point;
}

/**
 * Angle of one attitude block: its mean, exponential, sinusoids and
 * monomial sinusoids<br>
 *
 * @param   rec  IMC set
 * @param   k0   first slot of the block
 * @param   wa   solar orbit angle
 * @param   te   minutes from the exponential start
 * @return  attitude angle
 */
private static double attitude(float[] rec, int k0, double wa, double te)
{
    double att = rec[k0 + 2];

    if (te >= 0.0 && rec[k0 + 1] > 0.0)
    {
        att += rec[k0] * Math.exp(-te / rec[k0 + 1]);
    }
    int n = (int) rec[k0 + 3];
    for (int l = 1; l <= n; l++)
    {
        att += rec[k0 + 2 + 2 * l] * Math.cos(l * wa + rec[k0 + 3 + 2 * l]);
    }
    int ngr = (int) rec[k0 + 34];
    for (int j = 0; j < ngr; j++)
    {
        int g = k0 + 35 + 5 * j;
        att += rec[g + 2] * Math.pow(wa - rec[g + 4], (int) rec[g + 1]) *
            Math.cos((int) rec[g] * wa + rec[g + 3]);
    }

    return att;
}

/**
 * Convert latitude and longitude to elevation and scan angles<br>
 *
 * @param   instr  1 imager, 2 sounder
 * @param   flip   1 upright, -1 inverted
 * @param   lat    geographic latitude
 * @param   lon    longitude
 * @param   s      satellite state from gmodel
 * @param   c      instrument constants
 * @return  elevation in rlat and scan in rlon; ierr 1 where the point can't be seen
 */
public static LATLON gpoint(int instr, int flip, double lat, double lon, SPSAREA s, CILPEVSC c)
{
    double doff = scanOffset(instr, c);
    double ff = (instr == IMCSet.SOUNDER) ? -flip : flip;

    // geocentric latitude and earth radius at the point
    double sing = Math.sin(lat);
    double w1 = s.aebe4 * sing * sing;
    double slat = ((0.375 * w1 - 0.5) * w1 + 1.0) * sing / s.aebe2;
    double w2 = slat * slat;
    w1 = s.aebe3 * w2;
    w1 = (0.375 * w1 - 0.5) * w1 + 1.0;

    double[] p = new double[3];
    p[0] = w1 * Math.sqrt(1.0 - w2) * Math.cos(lon);
    p[1] = w1 * Math.sqrt(1.0 - w2) * Math.sin(lon);
    p[2] = w1 * slat;
    double[] f = new double[3];
    for (int i = 0; i < 3; i++)
    {
        f[i] = p[i] - s.xs[i];
    }
    // the point faces away from the satellite
    if (p[0] * f[0] + p[1] * f[1] + s.aebe2 * p[2] * f[2] > 0.0)
    {
        return new LATLON();
    }

    double[] ft = new double[3];
    for (int i = 0; i < 3; i++)
    {
        ft[i] = s.bt[0][i] * f[0] + s.bt[1][i] * f[1] + s.bt[2][i] * f[2];
    }
    double gam = Math.atan(ft[0] / Math.sqrt(ft[1] * ft[1] + ft[2] * ft[2]));
    double alf = -Math.atan(ft[1] / ft[2]);

    // misalignment and scan origin corrections
    double a1 = alf + s.rma * (1.0 - Math.cos(alf) / Math.cos(gam)) +
        s.pma * Math.sin(alf) * (ff / Math.cos(gam) + Math.tan(gam));
    gam -= ff * s.rma * Math.sin(alf);
    alf = a1 + a1 * gam * doff;
    gam -= 0.5 * a1 * a1 * doff;

    LATLON angles = new LATLON(alf, gam);
    angles.ierr = 0;
    return angles;
}

/**
 * Convert elevation and scan angles to line and pixel numbers<br>
 *
 * @param   instr  1 imager, 2 sounder
 * @param   flip   1 upright, -1 inverted
 * @param   elev   elevation angle
 * @param   scan   scan angle
 * @param   c      instrument constants
 * @return  line and pixel
 */
public static LINEPIX evsc2lp(int instr, int flip, double elev, double scan, CILPEVSC c)
{
    int k = instr - 1;

    return new LINEPIX((c.alfmax[k] - elev) / c.alfln[k] + swath(instr),
        (c.zetmax[k] + scan) / c.zetpx[k] + 1.0);
}

/**
 * Convert a line number to an elevation angle<br>
 *
 * @param   instr  1 imager, 2 sounder
 * @param   flip   1 upright, -1 inverted
 * @param   line   line number
 * @param   c      instrument constants
 * @return  elevation angle
 */
public static double evln(int instr, int flip, double line, CILPEVSC c)
{
    int k = instr - 1;

    return c.alfmax[k] - (line - swath(instr)) * c.alfln[k];
}

/**
 * Convert a pixel number to a scan angle<br>
 *
 * @param   instr  1 imager, 2 sounder
 * @param   flip   1 upright, -1 inverted
 * @param   pix    pixel number
 * @param   c      instrument constants
 * @return  scan angle
 */
public static double scpx(int instr, int flip, double pix, CILPEVSC c)
{
    int k = instr - 1;

    return (pix - 1.0) * c.zetpx[k] - c.zetmax[k];
}

/**
 * Convert elevation and scan angles to latitude and longitude<br>
 *
 * @param   instr  1 imager, 2 sounder
 * @param   flip   1 upright, -1 inverted
 * @param   elev   elevation angle
 * @param   scan   scan angle
 * @param   s      satellite state from gmodel
 * @param   c      instrument constants
 * @return  geographic latitude and longitude; ierr 1 where the line of sight misses the earth
 */
public static LATLON lpoint(int instr, int flip, double elev, double scan, SPSAREA s, CILPEVSC c)
{
    double doff = scanOffset(instr, c);
    double ff = (instr == IMCSet.SOUNDER) ? -flip : flip;

    double alpha = elev - elev * scan * doff;
    double zeta = scan + 0.5 * elev * elev * doff;
    double da = alpha - s.pma * Math.sin(alpha) * (ff / Math.cos(zeta) + Math.tan(zeta)) -
        s.rma * (1.0 - Math.cos(alpha) / Math.cos(zeta));
    double dz = zeta + ff * s.rma * Math.sin(alpha);

    // line of sight in instrument and in earth coordinates
    double[] g = {Math.sin(dz), -Math.cos(dz) * Math.sin(da), Math.cos(dz) * Math.cos(da)};
    double[] g1 = new double[3];
    for (int i = 0; i < 3; i++)
    {
        g1[i] = s.bt[i][0] * g[0] + s.bt[i][1] * g[1] + s.bt[i][2] * g[2];
    }

    double q1 = g1[0] * g1[0] + g1[1] * g1[1] + s.aebe2 * g1[2] * g1[2];
    double q2 = s.xs[0] * g1[0] + s.xs[1] * g1[1] + s.aebe2 * s.xs[2] * g1[2];
    double d = q2 * q2 - q1 * s.q3;
    if (Math.abs(d) < 1.0e-9)
    {
        d = 0.0;
    }
    if (d < 0.0)
    {
        return new LATLON();
    }

    double h = -(q2 + Math.sqrt(d)) / q1;
    double[] p = new double[3];
    for (int i = 0; i < 3; i++)
    {
        p[i] = s.xs[i] + h * g1[i];
    }
    double d1 = p[2] / Math.sqrt(p[0] * p[0] + p[1] * p[1] + p[2] * p[2]);

    LATLON lat_lon = new LATLON(Math.atan(s.aebe2 * d1 / Math.sqrt(1.0 - d1 * d1)),
        Math.atan2(p[1], p[0]));
    lat_lon.ierr = 0;
    return lat_lon;
}

/**
 * Line of the first detector swath's centre: 4.5 for the imager, 2.5 for the sounder<br>
 */
private static double swath(int instr)
{
    return (instr == IMCSet.IMAGER) ? 4.5 : 2.5;
}

/**
 * Offset of the scan origin from the nominal maximum scan<br>
 */
private static double scanOffset(int instr, CILPEVSC c)
{
    int k = instr - 1;

    return c.zetmax[k] - c.ixmax[k] * 2.5 * c.zetincr[k];
}
}
