package com.ibm.se.ruc.utils.sw;

import java.util.ArrayList;
import java.util.List;

/**
 * String utility class for performing checks costantly used.
 * 
 */
public class StrUtil {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Checks if the string is null or empty.
	 * 
	 * @param str String to be tested.
	 * 
	 * @return True if the string is null or empty, false otherwise.
	 */
	public static boolean isEmpty(String str) {
		
		// Whitespace-only strings count as empty.
		if (str==null || str.trim().length()==0) return true;
		
		return false;
		
	}
	
	/**
	 * Checks, position by position, that each string of the first list equals the string
	 * at the same position in the second list.
	 * 
	 * @param strList1 List of strings to be tested.
	 * @param strList2 List of other strings to be tested.
	 * 
	 * @return True if all strings of the first list match, false otherwise.
	 */
	public static boolean isAbsoluteEquals(List<String> strList1, List<String> strList2) {
		
		// Loops over the first list only; a longer second list still passes, a shorter one throws.
		// Comparison is case-sensitive.
		for (int i=0;i<strList1.size();i++) {
			if (strList1.get(i).equals(strList2.get(i)) == false) return false;
		}
		
		return true;
		
	}
	
	/**
	 * Checks if two lists hold the same strings in any order, ignoring case.
	 * 
	 * @param strList1 List of strings to be tested.
	 * @param strList2 List of other strings to be tested.
	 * 
	 * @return True if both lists hold the same strings, false otherwise.
	 */
	public static boolean isEquals(List<String> strList1, List<String> strList2) {
		
		// Different sizes fail at once, so a list cannot match a subset of another.
		if (strList1.size()!=strList2.size()) return false;
		
		List<String> cloneList = new ArrayList<String> (strList2);
		
		for (String eachstr : strList1) {
			
			if (isContains(cloneList, eachstr) == false) return false;
			
			// Removes one matching copy, so duplicates must occur equally often, e.g. [a,a]
			// against [a,b] fails.
			for (int i=0;i<cloneList.size();i++) {
				if (cloneList.get(i).equalsIgnoreCase(eachstr)) {
					cloneList.remove(i);
					break;
				}
			}
			
		}
		
		if (cloneList.size()==0) return true;
		
		return false;
		
	}
	
	/**
	 * Checks if the string is part of the list, ignoring case.
	 * 
	 * @param strList List of strings to be tested.
	 * @param str String to be searched for within list.
	 * 
	 * @return True if the string is part of the list, false otherwise.
	 */
	public static boolean isContains(List<String> strList, String str) {
		
		for (String eachstr : strList) {
			if (eachstr.equalsIgnoreCase(str)) return true;
		}
		
		return false;
		
	}
	
	/**
	 * Translate a binary string to an integer string.  Null or empty strings are returned unchanged.
	 * 
	 * @param bin Binary string to be translated to an integer string.
	 * 
	 * @return Integer string translated from binary string.
	 */
	public static String binaryToInteger(String bin) {
		
		// Input is trimmed; any character other than '1' counts as a zero bit.
		if (isEmpty(bin)) return bin;
		
		char[] c = bin.trim().toCharArray();
		int j = 0;
		
		for (int i=0;i<c.length;i++) {
			
			if (c[i]=='1') {
				// Most significant bit first, e.g. "101" gives 4+0+1 = 5.
				j = j + (int)Math.pow(2, (c.length-i-1));
			}
			
		}
		
		// Sum is an int, so it overflows past 31 bits.
		return String.valueOf(j);
		
	}
	
}
