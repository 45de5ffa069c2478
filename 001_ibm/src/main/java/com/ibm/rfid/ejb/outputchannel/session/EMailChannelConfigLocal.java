/*
 * Local EJB view of an e-mail output channel's configuration. It extends the shared base channel
 * contract with paired getters and setters for the mail session JNDI name, recipient, sender
 * address, mail store directory and subject. Callers get instances through the matching local home
 * and read or change each property separately.
 */
package com.ibm.rfid.ejb.outputchannel.session;

import com.ibm.rfid.ejb.outputchannel.BaseChannelConfigLocal;

public interface EMailChannelConfigLocal extends BaseChannelConfigLocal {
	public java.lang.String getJndiSession();
	public void setJndiSession(java.lang.String jndiSession);
	public java.lang.String getRecipient();
	public void setRecipient(java.lang.String recipient);
	public java.lang.String getFromAddress();
	public void setFromAddress(java.lang.String fromAddress);
	public java.lang.String getMailStoreDirectory();
	public void setMailStoreDirectory(java.lang.String mailStoreDirectory);
	public java.lang.String getSubject();
	public void setSubject(java.lang.String subject);

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) " +
	"Copyright IBM Corp. 2003, 2009  All rights reserved. US Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted " + 
	"by GSA ADP Schedule Contract with IBM Corp.";
}
