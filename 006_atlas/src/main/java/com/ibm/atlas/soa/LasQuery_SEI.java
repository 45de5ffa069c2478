/*
 * Web service view of LasQueryBean.getTagDetail; remote callers also get RemoteException for
 * transport failures.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;

public interface LasQuery_SEI extends java.rmi.Remote
{
	public TagDetail getTagDetail(String tagId, String timestampUTC, LocaleDescriptor localeDescr) throws AtlasSOAException, java.rmi.RemoteException;
}
