/*
 * Abstract base that gives each container-checking engine one ItemContainerRelationManager, built
 * in the constructor and kept in the protected icrManager field for subclasses to use.
 */
package com.ibm.atlas.container;

import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

public abstract class ContainerCheckingBaseEngine {
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";	
	
	//item container relation manager
	protected ItemContainerRelationManager icrManager = null;
	
	/**
	 * ContainerCheckingBaseEngine
	 * @throws AtlasEngineException
	 */
	protected ContainerCheckingBaseEngine() throws AtlasEngineException {
		super();
		try {
		    // A database failure here is rethrown as AtlasEngineException, so no engine is ever
		    // constructed without a relation manager.
		    icrManager = new ItemContainerRelationManager();
		} catch (AtlasDBException dbEx) {
			throw new AtlasEngineException("Error while initializing ItemContainerRelationManager.", dbEx);
		}

	}
}
