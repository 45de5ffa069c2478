/*
 * Models an element holding a repeated configuration child on top of the AnyType runtime. The
 * constructor registers the child's name and type, and the accessors read and write that named
 * list either by index or as a whole array.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class AgentConfigurations extends AnyType {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

public AgentConfigurations() {
    
    super();
    // The key registered here must be spelled exactly as the string used in each accessor below.
    addElement("configuration", com.ibm.se.cmn.utils.configschema.beans.Configuration.class);  
  }
  
  public com.ibm.se.cmn.utils.configschema.beans.Configuration getConfiguration(int index) {
    return (com.ibm.se.cmn.utils.configschema.beans.Configuration) basicGet("configuration", index);
  }
  
  public void setConfiguration(int index, com.ibm.se.cmn.utils.configschema.beans.Configuration configuration) {
    basicSet("configuration", index, configuration);
  }
  
  /**
   * Sizes a typed Configuration array to the stored list, so two stored children give an array of
   * length two. The cast to Configuration[] holds because the array is created with that type.
   */
  public com.ibm.se.cmn.utils.configschema.beans.Configuration[] getConfiguration() {
    java.util.List result = basicGet("configuration");
    return (com.ibm.se.cmn.utils.configschema.beans.Configuration[]) basicToArray(result, new com.ibm.se.cmn.utils.configschema.beans.Configuration[result.size()]);
  }
  
  public void setConfiguration(com.ibm.se.cmn.utils.configschema.beans.Configuration[] configuration) {
    basicSet("configuration", basicToList(configuration));
  }
  
  
}
