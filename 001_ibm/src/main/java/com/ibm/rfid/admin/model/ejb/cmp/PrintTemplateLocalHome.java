/*
 * Creates and finds PrintTemplateLocal beans keyed by template name. findByPrimaryKey and
 * findPrintTemplate each take one name and return a single bean. The other two finders return raw
 * Collections of beans: every template, or the templates matching a pattern.
 */
package com.ibm.rfid.admin.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface PrintTemplateLocalHome extends EJBLocalHome {
	
	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";
	
	public PrintTemplateLocal create(String printtemplatename) throws CreateException;
	
	public PrintTemplateLocal findByPrimaryKey(String printtemplatename) throws FinderException;
	
	/**
	 * As a single-object finder, it raises ObjectNotFoundException when nothing matches and
	 * FinderException when more than one bean matches.
	 */
	public PrintTemplateLocal findPrintTemplate(String printtemplatename) throws FinderException;
	
	public Collection findAllPrintTemplates() throws FinderException;
	
	/**
	 * Collection finders return an empty collection, not null, when nothing matches. The
	 * Collection is raw, so callers cast each element themselves.
	 */
	public Collection findAllPrintTemplatesLike(String pattern) throws FinderException;

}
