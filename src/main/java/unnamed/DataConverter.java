/*
 * Static, stateless conversions between wire bytes and Java values: an 8- or 11-byte time record
 * to and from a Date with its TimeZone, unsigned views of bytes and ints, ints scaled to three
 * decimals, coded booleans, and bit maps to and from lists of bit positions. decodeTime and
 * encodeTime share one byte layout. bitSetIndices and indicesToBits share the rule that bit 0 is
 * the top bit of the first byte.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.swing.text.NumberFormatter;

public class DataConverter
{

    // Layout: year (2 bytes), month, day, hour, minute, second, tenths of a second,
    // then optionally the UTC offset sign and the offset hours and minutes.
    public static DateValue decodeTime(byte[] bytes)
    {
        // Eight bytes mean a time in the default zone, and eleven add an explicit UTC offset; any
        // other length is rejected before a byte is read.
        if (bytes.length != 8 && bytes.length != 11)
        {
            throw new IllegalArgumentException("time is the wrong length");
        } else
        {
            String hoursText;
            String minutesText;
            TimeZone zone;
            if (bytes.length == 8)
            {
                zone = TimeZone.getDefault();
            } else
            {
                char sign = (char)bytes[8];
                NumberFormat format = NumberFormat.getIntegerInstance();
                format.setMinimumIntegerDigits(2);
                NumberFormatter formatter = new NumberFormatter(format);
                int hours = unsignedByte(bytes[9]);
                int minutes = unsignedByte(bytes[10]);
                try
                {
                    hoursText = formatter.valueToString(new Integer(hours));
                    minutesText = formatter.valueToString(new Integer(minutes));
                }
                catch (ParseException e)
                {
                    throw new IllegalArgumentException();
                }
                // Bytes '+', 5, 30 build "GMT+05:30", with the two-digit minimum supplying the
                // leading zero. TimeZone.getTimeZone falls back to GMT for an ID it cannot parse,
                // so a bad sign or offset gives GMT rather than an error.
                zone = TimeZone.getTimeZone((new StringBuffer()).append("GMT").append(sign).append(hoursText).append(":").append(minutesText).toString());
            }
            // The year is big-endian: bytes 0x01, 0x2C give 1 * 256 + 44 = 300.
            int year = unsignedByte(bytes[0]) * 256 + unsignedByte(bytes[1]);
            // Stored months are 1-based, while Calendar months start at 0.
            int month = unsignedByte(bytes[2]) - 1;
            int day = unsignedByte(bytes[3]);
            int hour = unsignedByte(bytes[4]);
            int minute = unsignedByte(bytes[5]);
            int second = unsignedByte(bytes[6]);
            int tenths = unsignedByte(bytes[7]);
            GregorianCalendar calendar = new GregorianCalendar(zone);
            // clear drops the current time the calendar was built with, so fields not set below
            // start at zero rather than at now.
            calendar.clear();
            calendar.set(year, month, day, hour, minute, second);
            // Field 14 is Calendar.MILLISECOND, so a tenths byte of 7 gives 700 ms.
            calendar.set(14, tenths * 100);
            return new DateValue(calendar.getTime(), zone);
        }
    }

    /**
     * Always writes the 11-byte form, using the offset the zone has at this instant, so a value
     * decoded from 8 bytes comes back with an offset added.
     */
    public static byte[] encodeTime(DateValue value)
    {
        Calendar calendar = new GregorianCalendar(value.getTimeZone());
        calendar.setTime(value.getDate());
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        // Tenths are always written as 0, so the sub-second part is dropped.
        int tenths = 0;
        int offset = calendar.get(15) + calendar.get(16);
        boolean positive = offset >= 0;
        int offsetSeconds = Math.abs(offset) / 1000;
        boolean inDaylight = value.getTimeZone().inDaylightTime(value.getDate());
        if (inDaylight)
        {
        }
        // Fields 15 and 16 above are the zone and daylight offsets in ms. Example: 19800000 ms is
        // 19800 s, so hours = 5 and minutes = (19800 - 18000) / 60 = 30.
        int offsetHours = offsetSeconds / 3600;
        int offsetMinutes = (offsetSeconds - offsetHours * 3600) / 60;
        byte bytes[] = new byte[11];
        // Only 16 bits of the year's magnitude fit in two bytes, so a year above 65535 loses its
        // high bits.
        int absYear = Math.abs(year);
        bytes[0] = (byte)((absYear & 0xff00) >> 8);
        bytes[1] = (byte)(absYear & 0xff);
        bytes[2] = (byte)month;
        bytes[3] = (byte)day;
        bytes[4] = (byte)hour;
        bytes[5] = (byte)minute;
        bytes[6] = (byte)second;
        bytes[7] = (byte)tenths;
        if (positive)
        {
            // 43 and 45 are ASCII '+' and '-', the characters decodeTime reads back as the sign.
            bytes[8] = 43;
        } else
        {
            bytes[8] = 45;
        }
        bytes[9] = (byte)offsetHours;
        bytes[10] = (byte)offsetMinutes;
        return bytes;
    }

    public static String trimField(String text)
    {
        // Keeps characters 22 to 53 and trims them; input shorter than 54 characters throws
        // StringIndexOutOfBoundsException.
        return text.substring(22, 54).trim();
    }

    public static int unsignedByte(byte value)
    {
        return value & 0xff;
    }

    public static int toUnsignedByte(int value)
    {
        return value & 0xff;
    }

    public static long toUnsignedInt(int value)
    {
        // Widening to long before masking keeps all 32 bits non-negative: -1 becomes 4294967295.
        return (long)value & 0xffffffffL;
    }

    public static BigDecimal readUnsignedDecimal(IntegerObject value)
    {
        return toUnsignedDecimal(value.getValue());
    }

    public static BigDecimal toUnsignedDecimal(int value)
    {
        long unsigned = toUnsignedInt(value);
        // Scale 3 puts the point three digits from the right: 1500 gives 1.500, and -1 read
        // unsigned gives 4294967.295.
        return new BigDecimal(BigInteger.valueOf(unsigned), 3);
    }

    public static BigDecimal readDecimal(IntegerObject value)
    {
        return toDecimal(value.getValue());
    }

    public static BigDecimal toDecimal(int value)
    {
        return new BigDecimal(BigInteger.valueOf(value), 3);
    }

    public static long bytesToUnsignedInt(byte bytes[])
    {
        if (bytes.length == 4)
        {
            // BigInteger reads the bytes big-endian in two's complement: FF FF FF FE is -2, which
            // becomes 4294967294.
            return toUnsignedInt((new BigInteger(bytes)).intValue());
        } else
        {
            throw new IllegalArgumentException("Length of byte array must be 4.");
        }
    }

    /**
     * Coded 1 for true and 2 for false, the coding fromBoolean writes; toAvailableValue uses 0 for
     * false instead.
     */
    public static boolean toTruthValue(int value)
    {
        if (value == 1)
        {
            return true;
        }
        if (value == 2)
        {
            return false;
        } else
        {
            throw new IllegalArgumentException((new StringBuffer()).append("Illegal truth value (").append(value).append(")").toString());
        }
    }

    public static boolean toAvailableValue(int value)
    {
        if (value == 1)
        {
            return true;
        }
        if (value == 0)
        {
            return false;
        } else
        {
            throw new IllegalArgumentException((new StringBuffer()).append("Illegal available value (").append(value).append(")").toString());
        }
    }

    public static int fromBoolean(boolean value)
    {
        return value ? 1 : 2;
    }

    // Bit 0 is the most significant bit of the first byte.
    public static int[] bitSetIndices(byte bytes[])
    {
        List setBits = new ArrayList();
        int bitCount = bytes.length * 8;
        for (int bit = 0; bit < bitCount; bit++)
        {
            int byteIndex = bit / 8;
            // Masks run from 128 down to 1 within each byte, so bytes 0x80, 0x01 yield indices 0
            // and 15; an empty input yields an empty array.
            int mask = 128 >> bit % 8;
            if ((unsignedByte(bytes[byteIndex]) & mask) == mask)
            {
                setBits.add(new Integer(bit));
            }
        }

        int indices[] = new int[setBits.size()];
        int count = 0;
        for (Iterator iterator = setBits.iterator(); iterator.hasNext();)
        {
            Integer index = (Integer)iterator.next();
            indices[count++] = index.intValue();
        }

        return indices;
    }

    public static byte[] indicesToBits(int indices[])
    {
        if (indices.length <= 0)
        {
            return new byte[0];
        }
        // The array is sized for the highest index only: indices 0 and 15 need 15 / 8 + 1 = 2
        // bytes, giving 0x80, 0x01. A duplicate index just sets the same bit twice.
        byte bytes[] = new byte[maxIndex(indices) / 8 + 1];
        for (int i = 0; i < indices.length; i++)
        {
            int bit = indices[i];
            int byteIndex = bit / 8;
            int mask = 128 >> bit % 8;
            bytes[byteIndex] = (byte)(unsignedByte(bytes[byteIndex]) | mask);
        }

        return bytes;
    }

    private static int maxIndex(int indices[])
    {
        int max = -1;
        for (int i = 0; i < indices.length; i++)
        {
            int index = indices[i];
            // Negative indices are rejected here, before indicesToBits sizes its array.
            if (index < 0)
            {
                throw new IllegalArgumentException();
            }
            max = Math.max(max, index);
        }

        return max;
    }
}
