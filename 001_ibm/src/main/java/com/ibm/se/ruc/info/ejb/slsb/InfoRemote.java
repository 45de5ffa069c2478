/*
 * Remote EJB view of the info lookups; it repeats InfoLocal except for the SensorEvents overload,
 * so remote callers must pass single ISensorEvent objects.
 */
package com.ibm.se.ruc.info.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface InfoRemote {
	public Map<String, Object>[] getInfoEvent(ISensorEvent e) throws ReusableComponentException;
	public Map<String, Object>[] getInfo(String eventXML) throws ReusableComponentException;
	public Map<String, Object>[] getInfoMap(Map conds) throws ReusableComponentException;
	public Map<String, Object>[] getInfoMap(Map conds, String tablePrefix, String indexExtension) throws ReusableComponentException;
	/**
	 * Takes two strings, named tableName and keyField here, where InfoBean_SEI names them
	 * masterDataFields and masterDataKey.
	 */
	public Map<String, Object> getMasterData(String tableName, String keyField) throws ReusableComponentException;
}
