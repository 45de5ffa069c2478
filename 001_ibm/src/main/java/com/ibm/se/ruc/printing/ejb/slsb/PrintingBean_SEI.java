/*
 * Exposes a single print operation over java.rmi.Remote that takes a String and returns a String.
 */
package com.ibm.se.ruc.printing.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;

public interface PrintingBean_SEI extends Remote {
	 
	 public String print(String snapshot) throws ReusableComponentException;
	 
}
