package com.ibm.se.api.slsb.ws;

import javax.ejb.Local;

/**
 * This class is for the Ejb routine
 * 
 */
@Local
public interface WebSrvWSEAPIEJBLocal
{
	
	
}
