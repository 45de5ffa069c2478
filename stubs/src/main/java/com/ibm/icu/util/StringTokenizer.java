/*
 * Stand-in for the tokenizer of the ICU library of the program's former platform, which is not
 * used here: java.util.StringTokenizer does the same work for the delimiters the project uses.
 */
package com.ibm.icu.util;

public class StringTokenizer extends java.util.StringTokenizer {

	public StringTokenizer(String str, String delim) {
		super(str, delim);
	}
}
