package com.ibm.atlas.soa;

import javax.ejb.EJBObject;

/**
 * Remote interface for the LasEventHandlingBean Enterprise Java Bean.
 */
public interface LasEventHandling extends EJBObject {
}
