package com.ibm.atlas.util;

public class DMTools {

	public DMTools() {
	}
	
	// Actual output of array to a String for testing with hex array with more than one byte
	// but small size
	public String byteToString(byte[] data) {
		// output starts as null, so string concatenation puts the text "null" before the first
		// entry, and an empty array returns null. At most 1024 bytes are listed.
		String output = null;
		int counter = 0;
		
		if (data == null) {
			return "empty byte array";
		}
		// Each byte is printed unsigned, 0 to 255.
		while (counter < data.length && counter < 1024 ) {
			output += "byte:"+counter+"="+(data[counter] & 0xff)+"; ";
			counter += 1;
		}
		
		return output;
	}
	
	// Given a byte array - extract 4 bytes from the array 
	// - and convert it to a Float - starting point is the parameter: start -->
	public float arr2float(byte[] arr, int start) {
		int i = 0;
		int len = 4;
		int cnt = 0;
		byte[] tmp = new byte[len];
		for (i=start;i<(start+len);i++) {
			tmp[cnt] = arr[i];
			cnt++;
		}
		int accum = 0;
		i = 0;
		for ( int shiftBy = 0; shiftBy < 32; shiftBy += 8 ) {
			accum |= ( (long)( tmp[i] & 0xff ) ) << shiftBy;
			i++;
		}
		return Float.intBitsToFloat(accum);
	}
	
	// construct an integer from two bytes - using bitwise operation without sign
	public int makeIntFromByte2(byte[] b) {
	    // This is big-endian and unsigned. For example, {0x01, 0xFF} gives 511.
	    return (0xff & b[0]) << 8 | (0xff & b[1]);
	}
	
	// construct an integer from four bytes - using bitwise operation without sign
	public int makeIntFromByte4(byte[] b) {
	    // b[0] is not masked, so its sign carries into the top byte. That is harmless because it
	    // fills bits 24 to 31 anyway.
	    return (b[0] << 24) | (0xff & b[1]) << 16 | (0xff & b[2]) << 8 | (0xff & b[3]);
	}
	
	// construct a byte[] from an integer 
	public byte[] makeByte4FromInt(int i) {
		byte[] tmp = new byte[4];
		// This is big-endian, the inverse of makeIntFromByte4.
		tmp[0] = (byte)(i >> 24);
		tmp[1] = (byte)(i >> 16);
		tmp[2] = (byte)(i >> 8);
		tmp[3] = (byte)(i);
		return tmp;
	}
	
	// make a boolean[] from a string representation: e.g. "1001" = {true, false, false, true}
	public boolean[] stringToBooleanArray(String in) {
	    boolean[] array = null;
	    if (in == null) return array;
	    // "-" and null both give null. Any character other than '1' counts as false.
	    if (in.equals("-")) return array;
	    int size = in.length();
	    array = new boolean[size];
	    for (int i=0;i<size; i++) {
	        if (in.charAt(i) == '1' ) {
	            array[i] = true;
	        } else {
	            array[i] = false;
	        }          
        }
	    return array;
	}
	public void floatToByteArray(float value, byte[] array, int offset, boolean netOrder) {
        int intBits = Float.floatToIntBits(value);
        if(!netOrder) {
            //little-endian order
            array[0+offset] = (byte) ((intBits & 0xFF) >> 0);
            array[1+offset] = (byte) ((intBits & 0xFF00) >> 8);
            array[2+offset] = (byte) ((intBits & 0xFF0000) >> 16);
            // The int is shifted after masking, so this byte sign-extends, but the cast keeps only
            // the low 8 bits.
            array[3+offset] = (byte) ((intBits & 0xFF000000) >> 24);
        }
        else {
           //network (big-endian) order
           array[3+offset] = (byte) ((intBits & 0xFF) >> 0);
           array[2+offset] = (byte) ((intBits & 0xFF00) >> 8);
           array[1+offset] = (byte) ((intBits & 0xFF0000) >> 16);
           array[0+offset] = (byte) ((intBits & 0xFF000000) >> 24);
        }
    }
	
	public void int2ByteArray(int argInt, byte[] array, int offset) {
        int    idx    = 0;
        // This writes the int big-endian into array[offset .. offset+3].
        for (int j = 3; idx <= 3; idx++, j--)
            array[idx+offset] = (byte) (argInt >>> (j * 8));
    }
	
	// add zeros to a tagID, if needed to calculate the correct ubisense tagID
	public String convUbiTagIDInteger(int number) {
		String num = "";
		// Each segment is zero-padded to three digits, for example 7 becomes "007". Numbers of 100
		// or more, and negative numbers, are left unpadded.
		if ( number < 100) num += "0";
		if ( number < 10) num += "0";
		num += String.valueOf(number);
		return num;
	}
	
	// Calculate the ubisense tagID based on a raw integer ID
	public String calculateUbisenseTagID(int rawID) {
	    
        int[] TagIdSegment = new int[4];
		// This splits the int into four base-256 bytes, high to low. For example, 16909060 gives
		// 001-002-003-004. Negative input produces negative segments.
		TagIdSegment[3] = rawID%256;
		TagIdSegment[2] = ((rawID%65536)-TagIdSegment[3])/256;
		TagIdSegment[1] = ((rawID%(16777216))-(TagIdSegment[2]*256)-TagIdSegment[3])/65536;
		TagIdSegment[0] = (rawID - (TagIdSegment[1]*65536) - (TagIdSegment[2]*256) - TagIdSegment[3])/16777216;
		return convUbiTagIDInteger(TagIdSegment[0])+"-"+convUbiTagIDInteger(TagIdSegment[1])+"-"+convUbiTagIDInteger(TagIdSegment[2])+"-"+convUbiTagIDInteger(TagIdSegment[3]);
	}
	
}
