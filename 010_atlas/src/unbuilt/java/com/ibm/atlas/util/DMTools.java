/*
 * Converts between byte arrays and int, float, string and boolean forms. The int helpers use
 * big-endian order, arr2float reads little-endian, and floatToByteArray lets the caller pick. Each
 * method first builds a JoinPoint from a static descriptor set up in the class initializer and
 * calls the TraceImpl before hook. It then passes its result to the after-returning hook just
 * before returning, while the constructor uses before and after hooks instead. The class has no
 * instance fields; its only shared state is the static descriptors, written once when the class
 * loads.
 */
package com.ibm.atlas.util;

import com.ibm.atlas.logging.aspects.TraceImpl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DMTools {

    /**
     * Lists the unsigned values of at most the first 1024 bytes.
     */
    public String byteToString(byte[] data) {
        // The join point pairs this method's static descriptor with this instance and the
        // argument, so the trace hooks see what was called and with which data.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, data);
        // No try block surrounds the body, so an exception thrown in it skips the after-returning
        // hook.
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        String result = null;
        // A null array yields a fixed message, while a non-null empty array never enters the loop
        // and so returns null.
        if (data == null) {
            result = "empty byte array";
        } else { 
            // Output stops at index 1023 however long the array is.
            for (int i = 0; i<data.length && i<1024; i++) {
                // Masking with 0xff turns the signed byte into 0 to 255, so a byte of -1 prints as
                // byte:0=255; followed by a space.
                result = (result == null ? "" : result) + "byte:" + i + "=" + ((int)(data[i] & 0xff))+ "; ";
            }
        }
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, joinPoint);
        return result;
    }
    
    /**
     * Reads four little-endian bytes beginning at start as a float.
     */
    public float arr2float(byte[]arr, int start) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, arr, Conversions.intObject(start));
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        int i = 0;
            int len = 4;
            int cnt = 0;
            byte[] tmp = new byte[len];
            // Copies arr[start] through arr[start+3]; an array with fewer than start+4 elements
            // throws ArrayIndexOutOfBoundsException here, before any float is built.
            for (i = start; i < ( start + len); i++) {
                tmp[cnt] = arr[i];
                cnt++;
            }
            int accum = 0;
            i = 0;
            // tmp[0] lands in the lowest byte and tmp[3] in the highest, so bytes 00 00 80 3F give
            // the bits 0x3F800000, which is 1.0f.
            for ( int shiftBy = 0; shiftBy < 32; shiftBy += 8 ) {
                accum |= ( tmp[i] & 0xff ) << shiftBy;
                i++;
            }
            float result = Float.intBitsToFloat(accum);
            TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(Conversions.floatObject(result), joinPoint);
            return result;
    }
    
    /**
     * Converts an array of bytes into an integer
     *
     * @param b byte[]
     * @return int
     */
    public int makeIntFromByte2(byte[] b) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, b);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        // Reads b[0] as the high byte and b[1] as the low byte, both unsigned, so the result is 0
        // to 65535; bytes 01 02 give 258. The array needs at least two elements.
        int result = (int) ((0xff & b[0]) << 8 | (0xff & b[1]));
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(Conversions.intObject(result), joinPoint);
        return result;
    }

    /**
     * Converts an array of bytes into an integer
     *
     * @param b byte[]
     * @return int
     */
    public int makeIntFromByte4(byte[] b) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, b);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        // Big-endian: b[0] is the most significant byte, so 01 02 03 04 gives 16909060, and a
        // first byte of 0x80 or more gives a negative int.
        int result = (0xff & b[0]) << 24 |
        (0xff & b[1]) << 16 |
        (0xff & b[2]) << 8 |
        (0xff & b[3]);
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(Conversions.intObject(result), joinPoint);
        return result;
    }

    /**
     * Converts an int to an array of bytes
     *
     * @param i int
     * @return byte[]
     */
    public byte[] makeByte4FromInt(int i) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, Conversions.intObject(i));
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        // The reverse of makeIntFromByte4: each narrowing cast keeps only the low eight bits of
        // its shift, so 16909060 becomes 01 02 03 04.
        byte[] result = new byte[] {
                (byte) (i >> 24),
                (byte) (i >> 16),
                (byte) (i >> 8),
                (byte) i};
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(result, joinPoint);
        return result;
    }
    
    /**
     * Creates the boolean array based on the given String.
     *
     * @param in input string
     * @return boolean[] a boolean array representation of the input string
     */
    public boolean[] stringToBooleanArray(String in) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, in);
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        boolean[] array = null;
        // Null and the single dash both return null rather than an empty array; an empty string
        // gives a zero-length array.
        if (!(in == null || in.equals("-"))) {
            int size = in.length();
            array = new boolean[size];
            for (int i = 0; i < size; i++) {
                // Only the character 1 counts as true; 0, spaces or any other character give
                // false, so 1x1 becomes true, false, true.
                if (in.charAt(i) == '1') {
                    array[i] = true;
                } else {
                    array[i] = false;
                }
            }
        }
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(array, joinPoint);
        return array;
    }

    /**
     * Writes the float's bits at offset, big-endian if netOrder is set, otherwise little-endian.
     */
    public void floatToByteArray(float value, byte[] array, int offset, boolean netOrder) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, new Object[] {
                Conversions.floatObject(value), array, Conversions.intObject(offset), Conversions.booleanObject(netOrder)});
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        int t;
        // Uses the raw IEEE 754 bits, so 1.0f becomes 0x3F800000, and every NaN is collapsed to
        // one canonical bit pattern.
        t = Float.floatToIntBits(value);
        // Little-endian puts the low byte at offset, so 1.0f writes 00 00 80 3F; the array must
        // have room up to offset+3.
        if (netOrder == false) {
            array[0 + offset] = (byte)((t & 0x000000FF) >> 0);
            array[1 + offset] = (byte)((t & 0x0000FF00) >> 8);
            array[2 + offset] = (byte)((t & 0x00FF0000) >> 16);
            array[3 + offset] = (byte)((t & 0xFF000000) >> 24);
        } else {
            // Network order reverses the positions, so 1.0f writes 3F 80 00 00.
            array[3 + offset] = (byte)((t & 0x000000FF) >> 0);
            array[2 + offset] = (byte)((t & 0x0000FF00) >> 8);
            array[1 + offset] = (byte)((t & 0x00FF0000) >> 16);
            array[0 + offset] = (byte)((t & 0xFF000000) >> 24);
        }
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinPoint);
    }

    /**
     * Writes the int big-endian into four bytes at offset.
     */
    public void int2ByteArray(int argInt, byte[] array, int offset) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this, new Object[] {
                Conversions.intObject(argInt), array, Conversions.intObject(offset)});
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        // j counts down from 3 while i counts up, so the byte at offset+i comes from bits (3-i)*8;
        // 0x01020304 writes 01 02 03 04.
        int j = 3;
        for ( int i = 0; i <= 3; i++, j-- ) {
            array[ i + offset ] = ( byte ) ( argInt >>> ( j * 8 ) & 0xFF );
        }
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(null, joinPoint);
    }

    /**
     * Left-pads the number with zeros to three digits.
     */
    public String convUbiTagIDInteger(int number) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this, Conversions.intObject(number));
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        String num = "";
        // Two independent checks add up to two zeros: 7 becomes 007, 42 becomes 042, and anything
        // from 100 up is left as is.
        if (number < 100) {
            num = num + "0";
        }
        if (number < 10) {
            num = num + "0";
        }
        num = num + (String.valueOf(number));
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(num, joinPoint);
        return num;
    }

    /**
     * Formats the raw id as its four byte segments, each zero-padded and separated by dashes.
     */
    public String calculateUbisenseTagID(int rawID) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this, Conversions.intObject(rawID));
        TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$3$cd102c33(joinPoint);
        int[] tagIdSegment = new int[4];
        // For a non-negative id, each step strips the lower segments already found and divides by
        // the place value, giving the four bytes from most to least significant.
        tagIdSegment[3] = (rawID % 256);
        tagIdSegment[2]= ((rawID % 65536) - tagIdSegment[3 ]) / 256;
        tagIdSegment[1]= ((rawID % 16777216) -
            ((tagIdSegment[2 ] * 256) + tagIdSegment[3 ])) / 65536;
        tagIdSegment[0]= (rawID -
            ((tagIdSegment[1 ] * 65536) + (tagIdSegment[2 ] * 256) + tagIdSegment[3 ])) / 16777216;
        // Worked example: 16909060 gives segments 4, then (772-4)/256=3, then
        // (131844-772)/65536=2, then 16777216/16777216=1, so the text is 001-002-003-004.
        String retval = convUbiTagIDInteger(tagIdSegment[0]) + "-" +
        convUbiTagIDInteger(tagIdSegment[1]) + "-" + convUbiTagIDInteger(
            tagIdSegment[2]) +
            "-" + convUbiTagIDInteger(tagIdSegment[3]);
        TraceImpl.aspectOf().ajc$afterReturning$com_ibm_atlas_logging_aspects_Trace$4$cd102c33(retval, joinPoint);
        return retval;
    }

	/**
	 * One static descriptor per traced member: slot 0 is the constructor and slots 1 to 10 are the
	 * methods in declaration order. Each member passes its own slot to Factory.makeJP.
	 */
	private static final JoinPoint.StaticPart ajc$tjp_0;
	private static final JoinPoint.StaticPart ajc$tjp_1;
	private static final JoinPoint.StaticPart ajc$tjp_2;
	private static final JoinPoint.StaticPart ajc$tjp_3;
	private static final JoinPoint.StaticPart ajc$tjp_4;
	private static final JoinPoint.StaticPart ajc$tjp_5;
	private static final JoinPoint.StaticPart ajc$tjp_6;
	private static final JoinPoint.StaticPart ajc$tjp_7;
	private static final JoinPoint.StaticPart ajc$tjp_8;
	private static final JoinPoint.StaticPart ajc$tjp_9;
	private static final JoinPoint.StaticPart ajc$tjp_10;

	static {
	try {
	         // Each descriptor records the member kind, name, parameter types and names, and
	         // return type for the trace hooks. Building them in the static initializer ensures
	         // they exist before any constructor or method runs.
	         Factory factory = new Factory("DMTools.java", Class.forName("com.ibm.atlas.util.DMTools"));
	ajc$tjp_0 = factory.makeSJP("constructor-execution",factory.makeConstructorSig("1","com.ibm.atlas.util.DMTools","","",""),29);
	ajc$tjp_1 = factory.makeSJP("method-execution",factory.makeMethodSig("1","byteToString","com.ibm.atlas.util.DMTools","[B:","data:","","java.lang.String"),37);
	ajc$tjp_10 = factory.makeSJP("method-execution",factory.makeMethodSig("1","calculateUbisenseTagID","com.ibm.atlas.util.DMTools","int:","rawID:","","java.lang.String"),209);
	ajc$tjp_2 = factory.makeSJP("method-execution",factory.makeMethodSig("1","arr2float","com.ibm.atlas.util.DMTools","[B:int:","arr:start:","","float"),60);
	ajc$tjp_3 = factory.makeSJP("method-execution",factory.makeMethodSig("1","makeIntFromByte2","com.ibm.atlas.util.DMTools","[B:","b:","","int"),86);
	ajc$tjp_4 = factory.makeSJP("method-execution",factory.makeMethodSig("1","makeIntFromByte4","com.ibm.atlas.util.DMTools","[B:","b:","","int"),96);
	ajc$tjp_5 = factory.makeSJP("method-execution",factory.makeMethodSig("1","makeByte4FromInt","com.ibm.atlas.util.DMTools","int:","i:","","[B"),106);
	ajc$tjp_6 = factory.makeSJP("method-execution",factory.makeMethodSig("1","stringToBooleanArray","com.ibm.atlas.util.DMTools","java.lang.String:","in:","","[Z"),117);
	ajc$tjp_7 = factory.makeSJP("method-execution",factory.makeMethodSig("1","floatToByteArray","com.ibm.atlas.util.DMTools","float:[B:int:boolean:","value:array:offset:netOrder:","","void"),150);
	ajc$tjp_8 = factory.makeSJP("method-execution",factory.makeMethodSig("1","int2ByteArray","com.ibm.atlas.util.DMTools","int:[B:int:","argInt:array:offset:","","void"),177);
	ajc$tjp_9 = factory.makeSJP("method-execution",factory.makeMethodSig("1","convUbiTagIDInteger","com.ibm.atlas.util.DMTools","int:","number:","","java.lang.String"),189);
	} catch (Throwable e) {
	// Any failure, such as Class.forName not finding the class, is rethrown unchanged, so class
	// initialization fails and the class cannot be used.
	throw sneakyThrow(e);
	}
	}

	/**
	 * Rethrows the given throwable unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at run time, so even a checked exception passes through
		// unwrapped; the RuntimeException return type only lets callers write throw in front of
		// the call.
		throw (T) thrown;
	}

/**
* Default constructor.
*/
	public DMTools() {
		JoinPoint joinPoint = Factory.makeJP(DMTools.ajc$tjp_0,this,this);
		// The after hook sits in a finally block, so it runs even when the before hook throws.
		try {
		TraceImpl.aspectOf().ajc$before$com_ibm_atlas_logging_aspects_Trace$1$679d227a(joinPoint);
		} finally {
		TraceImpl.aspectOf().ajc$after$com_ibm_atlas_logging_aspects_Trace$2$679d227a(joinPoint);
		}
		
	}
}
