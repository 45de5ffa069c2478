package com.ibm.atlas.registrationunit;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.RegistrationUnit;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBRegistrationUnit;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 *
 * This class is used to associate a registration unit with tags.
 *
 *
 */
public class RegistrationUnitReceiver {
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	private RegistrationUnit regUnit = null;
	
	/**
	 * Explicit registration unit instantiation constructor.
	 * @param regUnit a fully-initialised RegistrationUnit object
	 */
	public RegistrationUnitReceiver(RegistrationUnit regUnit) {
		this.regUnit = regUnit;
	}
	
	/**
	 * Constructor that loads registration unit specified by regUnitID from the database.
	 * 
	 * @param regUnitID
	 * @throws AtlasException
	 */
	public RegistrationUnitReceiver(int regUnitID) throws AtlasException {
		// The database lookup returns null for an unknown id, which is turned into ATL02034E
		// carrying the id.
		regUnit = init(regUnitID);
		if (regUnit == null) {
			throw new AtlasException(MessageCode.ATL02034E, new Object[]{Integer.valueOf(regUnitID)});
		}
	}

	/**
	 * Retrieves the regUnit from the database.
	 * @param regUnitID int, the id of the required regUnit.
	 * @return RegistrationUnit, the regUnit with id of regUnitID.
	 * @throws AtlasDBException, if there is a database error.
	 */
	private RegistrationUnit init(int regUnitID) throws AtlasDBException {
		DBRegistrationUnit aDBRegistrationUnit = new DBRegistrationUnit();
		return aDBRegistrationUnit.findByID(regUnitID);
	}

	/**
	 * Returns a List of the ids of tags that are within the reception area of this reg unit.
	 * 
	 * @return A List of the ids of tags that currently are in the reception area of this reg unit.
	 * @throws AtlasException
	 */
	public List getTagsVisibleToRegistrationUnit(long timeout) throws AtlasException {
		// The timeout parameter is not used; the time window comes only from the
		// MissingReadsTolerance system property.
		DBCurrentTag aDBCurrentTag = new DBCurrentTag();
		// The value defaults to 30 when the property is not set.
		int missingReadsTolerance = SystemPropertiesManager.getInstance()
				.getSystemProperty("MissingReadsTolerance", 30);

		// A tag may occur in several CurrentTag rows, so the HashSet collapses duplicates. The
		// returned list order is therefore unspecified.
		HashSet<String> resultSet = new HashSet<String>();

		// Get all the tags from the hub which is associated with this reg unit.
		int listSize = 0;
		// Search through the DB to get a list of unique tag ids from this hub
		// whose time observed is within the tolerance for missing tags.
		List aList = aDBCurrentTag.findTags4RegUnit(regUnit.getHubId(), regUnit.getDeviceID(),
				missingReadsTolerance);
		// A null or empty query result yields an empty list, never null.
		if ((aList != null) && (aList.size() > 0)) {
			listSize = aList.size();
			for (int idx = 0; idx < listSize; idx++) {
				resultSet.add(((CurrentTag)aList.get(idx)).getTagId());
			}
		}

		return new ArrayList(resultSet);
		
	}
}
