/*
 * Local EJB view of the info lookups. getInfoEvent and getInfo take event input in three forms (a
 * SensorEvents collection, one ISensorEvent or an XML string), and getInfoMap takes a condition
 * map. All of these return String-keyed map arrays.
 */
package com.ibm.se.ruc.info.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

@Local
public interface InfoLocal {
	public Map<String, Object>[] getInfoEvent(SensorEvents events) throws ReusableComponentException;
	public Map<String, Object>[] getInfoEvent(ISensorEvent e) throws ReusableComponentException;
	public Map<String, Object>[] getInfo(String eventXML) throws ReusableComponentException;
	public Map<String, Object>[] getInfoMap(Map conds) throws ReusableComponentException;
	/**
	 * Adds a table prefix and an index extension to the condition map; the one-argument form takes
	 * the conditions alone.
	 */
	public Map<String, Object>[] getInfoMap(Map conds, String tablePrefix, String indexExtension) throws ReusableComponentException;
	
	public Map<String, Object> getMasterData(String tableName, String keyField) throws ReusableComponentException;
}
