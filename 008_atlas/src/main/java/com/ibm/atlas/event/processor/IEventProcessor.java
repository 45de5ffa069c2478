/*
 * Declares the single entry point shared by the dispatcher and the type-specific processors: each
 * takes one event and reports failure with AtlasException.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.exception.AtlasException;

public interface IEventProcessor
{
	public final static String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Works.\r\n";

    public void process(AtlasEvent event) throws AtlasException;

}
