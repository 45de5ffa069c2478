package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.DeviceType;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DBDeviceTypes extends DBObject {
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n" +
	"\r\n" +
	"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Example Corp.\r\n";

	public DBDeviceTypes() {}
/**
 * Method to find all DeviceTypes.
 * @exception AtlasDBException
 * @return java.util.List
 */
public List findAll() throws AtlasDBException {
	
	//0. get prepared statement
	prepareStatement("SELECT * FROM IBMATLAS.DEVICE_TYPES");
	read();
	extractResult();
		
	return list;
}

/**
* Method to find a DeviceType by Type ID.
* @exception AtlasDBException
* @return com.ibm.atlas.adminobjects.DeviceType
* @param typeID int
 */
public DeviceType findByTypeID(int typeID) throws AtlasDBException
{
	//0. get prepared statement
	prepareStatement("SELECT * FROM IBMATLAS.DEVICE_TYPES WHERE DEVTYPEID = ?");

	//1. set parameter in PreparedStatement
	try {
		preparedStatement.setInt(1,typeID);
	} catch (SQLException se) {
		new SQLExceptionWrapper(se,
		"Setting values DEVTYPEID:'"+
		typeID +
		"' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE_TYPES");
	}

	//2. Execute read
	read();

	//3. Extract found DeviceType objects
	extractResult();

	//4. return the DeviceType object
	if(list != null && list.size() >= 1)
		return (DeviceType)list.get(0);
	else
		return null;
}
/**
 * Maps one DEVICE_TYPES row to a DeviceType and appends it to the shared list used by findAll and
 * findByTypeID.
 */
public void extractRow(ResultSet resultSet) throws SQLException 
{
	DeviceType deviceType = new DeviceType();
	deviceType.setDevTypeId(resultSet.getInt("DEVTYPEID"));
	deviceType.setName(resultSet.getString("NAME"));
	deviceType.setCategory(resultSet.getInt("CATEGORY"));
	deviceType.setIconLink(resultSet.getString("ICONLINK"));
	deviceType.setDescription(resultSet.getString("DESCRIPTION"));
	deviceType.setCredat(resultSet.getTimestamp("CREDAT"));
	deviceType.setAssignDevices(resultSet.getString("ASSIGNDEVICES"));
	list.add(deviceType);
}
}
