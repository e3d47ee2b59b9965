/*
 * Turns a hex text dump of an IMC table into 615 big-endian 32-bit words, reads a few header
 * values from them, and rebuilds the words as a 336-slot float array for either instrument. load
 * must run first. It fills imc_set, set_id, yaw_flag, sat_id and epoch_time, and the getters and
 * getSet only read that state, so before load they return 0.0 from toieeed or null strings. getSet
 * passes a fresh array to imagerIMC or sounderIMC. These copy header words, walk five
 * variable-length blocks into fixed slots, then convert each slot by one of three rules.
 */
package com.caltefen.elug;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * IMCSet class<br>
 * A class represents IMC(Instrument Management Control) table structure in
 * InternalProcessor. Provide methods for retrieving InternalProcessor-specific
 * parameters such as, refer(reference) longitude and dr (dR - earth's radius)...
 * Provide methods for transforming IMC internal data into IEEE format data.
 */
public class IMCSet
{
public static final int IMAGER = 1;
public static final int SOUNDER = 2;
// [0] imager, [1] sounder
public static final int[] PAROLL = {61,62};
public static final int[] PAPITCH = {116,117};
public static final int[] PAYAW = {171,172};
public static final int[] PAROLLM = {226, 227};
public static final int[] PAPITCHM = {281, 282};
public static final int POSINU = 3;
public static final int POMONO = 34;
public static final String DUMPING = "Dumping";
/**
 * Word i is the big-endian int at parsed byte 4*i+32, so load needs at least 2492 parsed bytes to
 * fill all 615 words.
 */
protected int imc_set[] = new int[615];
protected String set_id;
protected int yaw_flag;
protected String epoch_time;
protected int sat_id;
protected int imc_on;

/**
 * Constructor<br>
 */
public IMCSet()
{
}

/**
 * Get IMC internal ID<br>
 *
 * @return IMC ID
 */
public String getIMCID()
{
    return set_id;
}

/**
 * Get IMC yaw flag<br>
 *
 * @return yaw flag
 */
public int getYawFlag()
{
    return yaw_flag;
}

/**
 * Get IMC reference longitude<br>
 *
 * @return reference longitude
 */
public float getRefLong()
{
    // Word 4 is the int at parsed byte 48; like the other getters, it is stored in Gould
    // hex-exponent form and converted on each call.
    return toieeed(imc_set[4]);
}

/**
 * Get IMC reference latitude<br>
 *
 * @return reference latitude
 */
public float getRefLat()
{
    return toieeed(imc_set[6]);
}

/**
 * Get IMC dR(earth's radius)<br>
 *
 * @return dR
 */
public float getDr()
{
    return toieeed(imc_set[5]);
}

/**
 * Get IMC roll<br>
 *
 * @return roll
 */
public float getRoll()
{
    return toieeed(imc_set[8]);
}

/**
 * Get IMC pitch<br>
 *
 * @return pitch
 */
public float getPitch()
{
    return toieeed(imc_set[9]);
}

/**
 * Get IMC float data array for IMAGER or SOUNDER<br>
 *
 * @param   inst IMAGER or SOUNDER
 * @return  IMC set, or null for an unknown instrument
 */
public float[] getSet(int inst)
{
    float imc_inst[] = new float[336];

    // Both branches fill the same slot layout; any other value returns null.
    switch(inst)
    {
    case IMAGER:
        imagerIMC(imc_inst);
        break;
    case SOUNDER:
        sounderIMC(imc_inst);
        break;
    default:
        return null;
    }

    return imc_inst;
}

/**
 * Load the IMC set from a hex dump file<br>
 * The hex bytes following the DUMPING line are parsed into the IMC set.<br>
 *
 * @param imc_file dump file name
 * @param nop      when false, one more line after the DUMPING header is skipped
 */
public void load(String imc_file, boolean nop)
{
    List<Byte> _byte_list = new ArrayList<Byte>();

    try (BufferedReader reader = new BufferedReader(new FileReader(imc_file)))
    {
        String _line =  reader.readLine();

        while (_line != null)
        {
            _line = _line.trim();
            if (_line.startsWith(DUMPING))
            {
                // The line right after the marker is always dropped, and with nop false the next
                // one is dropped too, so parsing starts on the second or third line after it.
                _line = reader.readLine();
                _line = reader.readLine();
                if (!nop)
                {
                _line = reader.readLine();
                }
                while (_line != null)
                {
                    _line = _line.trim();
                    int length = _line.length();
                    // Each pair of characters is one hex byte, e.g. "4110" gives 0x41 and 0x10. An
                    // odd last character is ignored. A non-hex pair throws NumberFormatException,
                    // which ends parsing but keeps the bytes already added.
                    for (int i = 0; i < length / 2; i++)
                    {
                        String byte_string = _line.substring(2 * i, 2 * i + 2);
                        short _short = Short.parseShort(byte_string, 16);
                        byte _byte_value = (byte) (_short & 0x0FF);
                        _byte_list.add(_byte_value);
                    }
                    _line = reader.readLine();
                }
            }
            // The inner loop reads to end of file, so this readLine returns null and the outer
            // loop ends; every line after the first marker is treated as hex.
            _line = reader.readLine();
        }
    }
    catch (FileNotFoundException fnfe)
    {
        fnfe.printStackTrace();
    }
    catch(IOException ioe)
    {
        ioe.printStackTrace();
    }
    catch (NumberFormatException nfe)
    {
        nfe.printStackTrace();
    }
    // convert byte value list to byte array
    byte[] _byte_array = new byte[_byte_list.size()];
    for (int i = 0; i < _byte_array.length; i++)
    {
        _byte_array[i] = _byte_list.get(i).byteValue();
    }
    // wrap uses big-endian order, and the absolute get calls leave the position unchanged, so
    // every offset counts from the first parsed byte.
    ByteBuffer _buffer = ByteBuffer.wrap(_byte_array);
    sat_id = _buffer.get(2);
    set_id = getString(32, 4, _buffer);
    yaw_flag = _buffer.getInt(44);
    for (int i = 4; i < 11; i++)
    {
        imc_set[i] = _buffer.getInt(4 * i + 32);
    }
    // The eight bytes at 88 to 95 are the same bytes that become imc_set[14] and imc_set[15]
    // below.
    long epoch_long = _buffer.getLong(88);
    epoch_time = Util.getTimeTagFromLong(epoch_long);
    // Fills every word, so entries 4 to 10 get the same values again. Word 0 shares its bytes with
    // set_id, and word 3 shares its bytes with yaw_flag.
    for (int i = 0; i < imc_set.length; i++)
    {
        imc_set[i] = _buffer.getInt(4 * i + 32);
    }
}

public String getString(int position, int length, ByteBuffer byte_buffer)
{
    // Each byte is cast to char without decoding, so signed bytes above 0x7F become chars from
    // U+FF80 up.
    char[] char_array = new char[length];
    for (int i = 0; i < length; i++)
    {
        char_array[i] = (char)byte_buffer.get(position + i);
    }

    return String.valueOf(char_array);
}

/**
 * Get IMC epoch time tag<br>
 */
public String getEpoch()
{
    return epoch_time;
}

/**
 * Get IMC float data array for IMAGER<br>
 *
 * @param   inst_imc IMC float data array
 */
protected void imagerIMC(float[] inst_imc)
{
    int int_imc[] = new int[inst_imc.length];
    int i;
    int j;
    int s2;
    int ny;
    int ngr;
    int sx;
    int n;
    int max;
    int npt;
    int q;

    // pick the header data
    for (i = 0; i < 11; i++)
    {
        int_imc[i] = imc_set[i];
    }
    // pick the rest data except OR1, OR2 for imager
    for (i = 11; i < 61; i++)
    {
        // Slots 11 to 60 take words 14 to 63, so words 11 to 13 are not carried over.
        int_imc[i] = imc_set[i+3];
    }
    for (i = 61; i < 336; i++)
    {
        int_imc[i] = 0;
    }
    //
    s2 = imc_set[68];// roll nc
    ny  = 69 + 2*s2;
    ngr = imc_set[ny];
    q = ny + 1 + 5 * ngr;
    n = PAROLL[0] + 3;
        // The first part stays inside its 34 slots only while s2 is at most 15, and the ngr part
        // stays inside its 21 slots only while ngr is at most 4. Larger counts overwrite the next
        // block's slots, and an ngr above 4 in the last block runs past slot 335.
        max = n + 2 * s2;
    j = 65;
        for (i = PAROLL[0]; i <= max; i++)
        {
        int_imc[i] = imc_set[j];
        j++;
    }

    n = PAROLL[0] + 34;
    max = n + 5 * ngr;
    npt = ny;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[npt];
        npt++;
    }

    // q now points at the pitch block; each later block repeats the same two copies, with q and sx
    // taking turns as the base.
    s2 = imc_set[q + 3]; //pitch nc
    npt = q + 4 + 2 * s2;
    ngr = imc_set[npt];
    sx = npt + 1 + 5 * ngr;
        n = PAPITCH[0] + 3;
    max = n + 2 * s2;
    npt = q;
    for (i = PAPITCH[0]; i <= max; i++)
    {
        int_imc[i] = imc_set[npt];
        npt++;
    }

    n = PAPITCH[0] + 34;
    max = n + 5 * ngr;
    npt = q + 4 + 2 * s2;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[npt];
        npt++;
    }

    s2 = imc_set[sx + 3]; //yaw nc
    npt = sx + 4 + 2 * s2;
    ngr = imc_set[npt];
    q = npt + 1 + 5 * ngr;
        n = PAYAW[0] + 3;
    max = n + 2 * s2;
    npt = sx ;
    for (i = PAYAW[0]; i <= max; i++)
    {
        int_imc[i] = imc_set[npt];
        npt++;
    }

    n = PAYAW[0] + 34;
    max = n + 5 * ngr;
    npt = sx + 4 + 2 * s2;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[npt];
        npt++;
    }

    s2 = imc_set[q + 3];//roll nc
    npt = q + 4 + 2 * s2;
    ngr = imc_set[npt];
    sx = npt + 1 + 5 * ngr;
        n = PAROLLM[0] + 3;
    max = n + 2 * s2 ;
    npt = q;
    for (i = PAROLLM[0]; i <= max; i++)
    {
        int_imc[i] = imc_set[npt];
        npt++;
    }

    n = PAROLLM[0] + 34;
    max = n + 5 * ngr;
    npt = q + 4 + 2 * s2;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[npt];
        npt++;
    }

    s2 = imc_set[sx + 3];//pitch nc
    npt = sx + 4 + 2 * s2;
    ngr = imc_set[npt];
        n = PAPITCHM[0] + 3;
    max = n + 2 * s2;
    npt = sx;
    for (i = PAPITCHM[0]; i <= max; i++){
        int_imc[i] = imc_set[npt];
        npt++;
    }

    n = PAPITCHM[0] + 34;
    max = n + 5 * ngr;
    npt = sx + 4 + 2 * s2;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[npt];
        npt++;
    }

    // Converting the scaled floating point in the same way of SPSTRF does
    for(i = 0; i < 336; i++)
    {
        inst_imc[i] = (float)int_imc[i];
    }
    for (i = 11; i <= 12; i++)
    {
        inst_imc[i] = Float.intBitsToFloat(int_imc[i]);
    }

    inst_imc[0] = Float.intBitsToFloat(int_imc[0]);
    for (i = 4; i < 11; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 13; i < 61; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 61; i < 64; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 65; i < 95; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 98; i < 101; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 103; i < 106; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 108; i < 111; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 113; i < 116; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 116; i < 119; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 120; i < 150; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 153; i < 156; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 158; i < 161; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 163; i < 166; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 168; i < 171; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 171; i < 174; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 175; i < 205; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 208; i < 211; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 213; i < 216; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 218; i < 221; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 223; i < 226; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 226; i < 229; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 230; i < 260; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 263; i < 266; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 268; i < 271; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 273; i < 276; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 278; i < 281; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 281; i < 284; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 285; i < 315; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 318; i < 321; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 323; i < 326; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 328; i < 331; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 333; i < 336; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
}

/**
 * Get IMC float data array for SOUNDER<br>
 *
 * @param inst_imc IMC float data array
 */
protected void sounderIMC(float[] inst_imc)
{
    int int_imc[] = new int[inst_imc.length];
    int i;
    int j;
    int s2;
    int ngr;
    int n;
    int max;
    int npt;
    int q;

    //pick the data of header
    for (i = 0; i < 8; i++)
    {
        int_imc[i] = imc_set[i];
    }
    // sounder specific data
    for (i = 8; i < 61; i++)
    {
        // Slots 8 to 60 take words 11 to 63, so here words 8 to 10 are the ones not carried over,
        // while imagerIMC drops words 11 to 13.
        int_imc[i] = imc_set[i+3];
    }
    for (i = 61; i < 336; i++)
    {
        int_imc[i] = 0;
    }

    // The first block's base comes from word 64, using integer division: 131 gives (132/2)-1=65,
    // and 130 gives 64.
    q = (imc_set[64] + 1) / 2 - 1;
    s2 = imc_set[q + 3];
    npt = q + 4 + 2 * s2;
    ngr = imc_set[npt];
    n = PAROLL[1] - 1;
    // Copies 5+2*s2 words, one more than imagerIMC, so the ngr word also lands at slot 65+2*s2.
    // The first part fits its 34 slots only while s2 is at most 14.
    max = PAROLL[1] + 3 + 2 * s2;
    j = q;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }

    n = PAROLL[1] + 34 - 1;
    max = n + 5 * ngr;
    j = npt;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }

    // Each block starts right after the previous block's 5*ngr words, so its position depends on
    // the counts of all earlier blocks.
    q = npt + 1 + 5 * ngr;
    s2 = imc_set[q + 3];
    npt = q + 4 + 2 * s2;
    ngr = imc_set[npt];
    n = PAPITCH[1] - 1;
    max = PAPITCH[1] + 3 + 2 * s2;
    j = q;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }
    n = PAPITCH[1] + 34 - 1;
    max = n + 5 * ngr;
    j = npt;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }

    q = npt + 1 + 5 * ngr;
    s2 = imc_set[q + 3];
    npt = q + 4 + 2 * s2;
    ngr = imc_set[npt];
    n = PAYAW[1] - 1;
    max = PAYAW[1] + 3 + 2 * s2;
    j = q;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }
    n = PAYAW[1] + 34 - 1;
    max = n + 5 * ngr;
    j = npt;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }

    q = npt + 1 + 5 * ngr;
    s2 = imc_set[q + 3];
    npt = q + 4 + 2 * s2;
    ngr = imc_set[npt];
    n = PAROLLM[1] - 1;
    max = PAROLLM[1] + 3 + 2 * s2;
    j = q;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }
    n = PAROLLM[1] + 34 - 1;
    max = n + 5 * ngr;
    j = npt;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }

    q = npt + 1 + 5 * ngr;
    s2 = imc_set[q + 3];
    npt = q + 4 + 2 * s2;
    ngr = imc_set[npt];
    n = PAPITCHM[1] - 1;
    max = PAPITCHM[1] + 3 + 2 * s2;
    j = q;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }
    n = PAPITCHM[1] + 34 - 1;
    max = n + 5 * ngr;
    j = npt;
    for (i = n; i <= max; i++)
    {
        int_imc[i] = imc_set[j];
        j++;
    }

    // Converting the scaled floating point in the SPSTRF format
    for (i = 0; i < 336; i++)
    {
        inst_imc[i] = (float)int_imc[i];
    }
    for (i = 11; i <= 12; i++)
    {
        inst_imc[i] = Float.intBitsToFloat(int_imc[i]);
    }

    inst_imc[0] = Float.intBitsToFloat(int_imc[0]);
    for (i = 4; i < 11; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 13; i < 61; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 61; i < 64; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 65; i < 95; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 98; i < 101; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 103; i < 106; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 108; i < 111; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 113; i < 116; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 116; i < 119; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 120; i < 150; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 153; i < 156; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 158; i < 161; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 163; i < 166; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 168; i < 171; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 171; i < 174; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 175; i < 205; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 208; i < 211; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 213; i < 216; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 218; i < 221; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 223; i < 226; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 226; i < 229; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 230; i < 260; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 263; i < 266; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 268; i < 271; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 273; i < 276; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 278; i < 281; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 281; i < 284; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 285; i < 315; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 318; i < 321; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 323; i < 326; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 328; i < 331; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
    for (i = 333; i < 336; i++)
    {
        inst_imc[i] = toieeed(int_imc[i]);
    }
}


/**
 * Loads one dump with nop true and prints the imager and sounder arrays side by side, slot by
 * slot.
 */
public static void main(String[] args)
{
    IMCSet imc = new IMCSet();

    imc.load("/sps/onaset/EX33A000.OPT", true);
    float[] _imc = imc.getSet(IMAGER);
    float[] _imc_s = imc.getSet(SOUNDER);
    for (int i = 0; i <= 335; i++)
    {
        System.out.println("imager imc[" + i + "]=" + _imc[i] + " Sounder imc[" + i + "]=" + _imc_s[i]);
    }
}

/**
 * Convert a Gould (hex-exponent) floating point value to an IEEE float<br>
 */
public float toieeed(int value)
{
    int exp_mask = 0x7F000000;
    int mantissa_mask = 0x00FFFFFF;
    int sign_mask = 0x80000000;
    int bit_mask = 0x01000000;

    // A negative word is treated as the two's complement of its magnitude, so negating it yields
    // the exponent and fraction bits; the sign is taken from value later.
    int _value = value;
    if (value < 0)
    {
        _value = -value;
    }
    int mantissa = _value & mantissa_mask;
    int exp = (_value & exp_mask) >> 24;

    // Bits 24 to 30 hold an excess-64 power of 16, and multiplying by 4 turns it into a power of
    // 2.
    exp = 4 * (exp - 64);
    int int_bits = 0;

    // A zero word gets exponent -127, which becomes biased 0 with no fraction, giving 0.0.
    if (_value == 0)
    {
        exp = -127;
    } else
    {
        int bit = mantissa & bit_mask;
        // Shifts the 24-bit fraction until its leading 1 reaches bit 24, lowering the power each
        // time, so the value becomes 1.f times 2^exp. Example: 0x41100000 has power 4 and fraction
        // 0x100000. Four shifts reach bit 24, exp becomes 0, the fraction bits left are 0, and the
        // result is 1.0f (0x3F800000).
        while (bit == 0 && exp > -127)
        {
            mantissa = mantissa << 1;
            exp--;
            bit = mantissa & bit_mask;
        }

        int_bits = mantissa & mantissa_mask;
        // Powers above 128 become biased 255 with no fraction, which is IEEE infinity with the
        // input's sign; powers that started below -127 give 0.
        if (exp > 128)
        {
            exp = 128;
            int_bits = 0;
        }
        if (exp < -127)
        {
            exp = -127;
            int_bits = 0;
        }
    }

    exp = exp + 127;
    exp = exp << 23;
    int sign = value & sign_mask;
    // Drops the lowest of the 24 bits left below the leading 1, leaving the 23 IEEE fraction bits.
    int_bits = int_bits >> 1;
    int_bits = exp | int_bits;
    int_bits = int_bits | sign;

    return Float.intBitsToFloat(int_bits);
}
}
