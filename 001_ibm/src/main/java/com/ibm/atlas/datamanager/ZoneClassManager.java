package com.ibm.atlas.datamanager;

import com.ibm.atlas.adminobjects.ZoneClass;
import com.ibm.atlas.dbaccess.DBZoneClasses;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to maintain the list of zone classes. It also provides a way to sort
 * the zone classes based on depth first sequence
 * 
 */
public class ZoneClassManager extends DataManager {
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n"
			+ "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Corp.\r\n";

	private static ZoneClassManager zcm = null;
	private static DBZoneClasses dbZoneClasses = null;
	private List zoneClassesList = new ArrayList();

	/**
	 * Constructor for the ZoneClassManager class
	 */
	private ZoneClassManager() throws AtlasDBException {
		dbZoneClasses = new DBZoneClasses();
		synchronizeCache();
	}

	/**
	 * Function that returns the ZoneClassManager singleton instance object
	 * reference
	 * 
	 * @return ZoneClassManager instance
	 * @throws AtlasDBException
	 */
	public synchronized static ZoneClassManager getInstance()
			throws AtlasDBException {
		if (zcm == null) {
			zcm = new ZoneClassManager();
		}
		return zcm;
	}

	/**
	 * Function returns the list of zone classes
	 * 
	 * @return list of zone classes
	 */
	public List getZoneClasses() {
		// This locks the current list object, but the field is reassigned elsewhere, so two
		// threads may hold locks on different objects.
		synchronized (zoneClassesList) {
			return zoneClassesList;
		}
	}

	/**
	 * Function that calculates the Depth-First sequence for the zone classes
	 * found for the given time stamp. Without a time stamp the current list
	 * is used.
	 * 
	 * @return List zone classes in depth-first sequence
	 */
	public List getDepthFirstOrderedList(Timestamp timeStamp) {
		String method = "getDepthFirstOrderedList";
		List resultList;
		if (timeStamp == null) {
			return getDepthFirstOrderedList();
		} else {
			synchronized (zoneClassesList) {
				// Starts from a copy of the current list; the historical lookup replaces it
				// locally, leaving the shared list untouched.
				List tmpZoneClassesList = new ArrayList(zoneClassesList);
				try {
					// If the lookup fails, the current list stays in place and the ordering is
					// computed from current data instead.
					tmpZoneClassesList = dbZoneClasses.findAll(timeStamp);
				} catch (AtlasDBException dbEx) {
					RuntimeLogger.singleton().exception(this, method,
							dbEx.getMessage());
				}
				resultList = orderDepthFirst(tmpZoneClassesList);
			}

		}
		return resultList;
	}

	/**
	 * Function that calculates the Depth-First sequence for the zone classes in
	 * the current list.
	 * 
	 * @return List zone classes in depth-first sequence
	 */
	public List getDepthFirstOrderedList() {
		return orderDepthFirst(zoneClassesList);
	}

	/**
	 * Calculates the Depth-First sequence for the zone classes in the given list.
	 */
	private List orderDepthFirst(List sourceList) {
		ArrayList orderedZoneClassesList = new ArrayList();
		ZoneClass parent = null;
		ZoneClass current = null;
		ZoneClass copy = null;
		String prefix = null;
		ZoneClass zoneClass = null;
		// Copies are made with only id and name, so parent links do not appear in the result.
		synchronized (sourceList) {
			ArrayList tmpZoneClassesList = new ArrayList(sourceList);
			for (int i = 0; i < sourceList.size(); i++) {
				zoneClass = (ZoneClass) sourceList.get(i);
				if (zoneClass.getParentClassId() == null) {
					// reset variables
					parent = null;
					current = zoneClass;
					prefix = "";

					// add this zone class to the ordered list;
					copy = new ZoneClass();
					copy.setClassId(current.getClassId());
					copy.setClassName(prefix + current.getClassName());
					orderedZoneClassesList.add(copy);

					while (current != null) {
						int nextId = -1;
						// Picks the first remaining child in list order; siblings appear in input
						// order.
						for (int j = 0; j < tmpZoneClassesList.size(); j++) {
							zoneClass = (ZoneClass) tmpZoneClassesList.get(j);
							if ((zoneClass.getParentClassId() != null)
									&& (zoneClass.getParentClassId()
											.intValue() == current.getClassId())) {
								nextId = zoneClass.getClassId();
								break;
							}
						}
						if (nextId >= 0) {
							parent = current;
							current = zoneClass;
							// Each depth adds ". ", so a grandchild of a root is named ". . name".
							prefix += ". ";

							copy = new ZoneClass();
							copy.setClassId(current.getClassId());
							copy.setClassName(prefix + current.getClassName());
							orderedZoneClassesList.add(copy);

						} else {
							// remove last 2 charcaters from prefix
							if (prefix.length() >= 2)
								prefix = prefix.substring(2);

							// remove current zone class from temporary list
							for (int k = 0; k < tmpZoneClassesList.size(); k++) {
								zoneClass = (ZoneClass) tmpZoneClassesList
										.get(k);
								if (zoneClass.getClassId() == current
										.getClassId()) {
									// Removing an exhausted node lets the parent's next scan move
									// on to that node's next sibling.
									tmpZoneClassesList.remove(k);
									break;
								}
							}

							// set current to parent
							current = parent;
							parent = null;
							// The grandparent is found again in the working list. If it is
							// missing, the walk ends and any siblings still unvisited at that
							// level are skipped.
							if ((current != null)
									&& (current.getParentClassId() != null)) {
								for (int l = 0; l < tmpZoneClassesList.size(); l++) {
									zoneClass = (ZoneClass) tmpZoneClassesList
											.get(l);
									if (zoneClass.getClassId() == current
											.getParentClassId().intValue()) {
										parent = zoneClass;
										break;
									}
								}
							}
						}
					}
				}
			}

			return orderedZoneClassesList;
		}
	}

	/**
	 * Checks to see if the list needs to be synchronized with the database
	 * 
	 * @return boolean true if its outdated
	 */
	public boolean isUpdateAvailable() throws AtlasDBException {
		return isNewTimestamp(dbZoneClasses.getLatestTimestamp());
	}

	/**
	 * Function that sets the list to have the latest list of zone classes
	 */
	public void synchronizeCache() throws AtlasDBException {
		synchronized (zoneClassesList) {
			// The field is replaced while the old list's monitor is held, so later callers lock
			// the new object.
			zoneClassesList = dbZoneClasses.findAll();
		}
	}
}
