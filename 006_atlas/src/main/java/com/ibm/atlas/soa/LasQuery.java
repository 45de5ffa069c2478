package com.ibm.atlas.soa;

/**
 * Object that implements the remote interface for a session or
 * entity EJB object.
 */

public interface LasQuery
	extends javax.ejb.EJBObject
{
}
