package com.ibm.atlas.util;

/**
 * Binary data is used by server clients who want to transfer
 * an array of bytes to/from the server. The constructors copy
 * the given bytes, and the copy is available through the public
 * {@link #byteData} field.
 * 
 * <br><br>For example<br>
 *  
 * <code><pre>
 *    byte[] foo = getData();
 *    BinaryData my_bindata = new BinaryData(foo);
 *  
 *    ...
 *  
 *    write(my_bindata.byteData);
 * 
 * </pre></code> 
 * 
 *
 */
public class BinaryData
{
	/**
	 * A copy owned by this object, not the caller's array, so later changes to the source do not
	 * show here.
	 */
	public byte[] byteData;

	public BinaryData (byte[] data, int arrayLength)
	{
		// Copies only the first arrayLength bytes, so data must hold at least that many.
		this.byteData = new byte[arrayLength];

		// copy into the local byte buffer
		System.arraycopy(data, 0, byteData, 0, arrayLength);
	}

	public BinaryData(byte[] data)
	{ 
		this.byteData = new byte[data.length];

		// copy into the local byte buffer
		System.arraycopy(data, 0, byteData, 0, data.length);
	}
}
