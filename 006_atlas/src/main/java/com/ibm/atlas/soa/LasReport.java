package com.ibm.atlas.soa;

/**
 * Object that implements the remote interface for a session or
 * entity EJB object.
 */

public interface LasReport
	extends javax.ejb.EJBObject
{
}
