package com.ibm.atlas.util;

/**
 * 
 * <p>A class for storing binary data. Makes a copy of any arrays of data 
 */
public class BinaryData {
	
	public byte[] byteData;
	
	/** 
	 * Creates a BinaryData object by copying a portion of the input data parameter
	 * @param data the byte array to copy
	 * @param arrayLength the number of elements to copy
	 */
	public BinaryData(byte[] data, int arrayLength){
		// arrayLength must lie between 0 and data.length. Otherwise arraycopy throws.
		byteData = new byte[arrayLength];
		System.arraycopy(data, 0, byteData, 0, arrayLength);
	}
	
	/** 
	 * Creates a BinaryData object by copying all of the input data parameter
	 * @param data the byte array to copy
	 */
	public BinaryData(byte[] data){
		byteData = new byte [data.length];
		System.arraycopy(data, 0, byteData, 0, data.length);
	}
}
