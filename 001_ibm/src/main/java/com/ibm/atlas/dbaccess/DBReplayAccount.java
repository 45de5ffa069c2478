package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ReplayAccount;
import com.ibm.atlas.adminobjects.Slots;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Class DBReplayAccount is DbMapper Class which builds on the DBObject Class
 * In addition the class has methods for Associating a ReplayObject with the available slots.
 */
public class DBReplayAccount extends DBObject{
	static final String cpr =
		(
				"Licensed Materials - Property of Northwind Labs\r\n\r\n"
				+ "(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\n"
				+ "US Government Users Restricted Rights - Use, duplication or\r\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
				+ "Northwind Labs\r\n");
	
    private final static String className = DBReplayAccount.class.getName();

	/**
	 * Returns one ReplayAccount for each row of IBMATLAS.SLOTS, in whatever order the database
	 * returns them.
	 */
	public List findAll() throws AtlasDBException {
        prepareStatement("SELECT * FROM IBMATLAS.SLOTS");
        // prepare things and setup the result extraction loop
        read();
        extractResult();
		return list;
	}

	/**
	 * Clears the slot with this ID through DBSlots; only the ID is set on the Slots object passed
	 * in.
	 */
	public void relaseAccount(int id) throws AtlasDBException {
        DBSlots aDBSlot = new DBSlots();
        Slots aSlot = new Slots();
        aSlot.setSlotID(id);
        aDBSlot.clear(aSlot);
	}

    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
		// the result set is already positioned on a row;
		// extract the values of the current row into an object.
		// Using named columns makes it much more readable

        ReplayAccount replayAccount = new ReplayAccount();

        // Column names must match IBMATLAS.SLOTS; a missing column makes the read throw
        // SQLException.
        replayAccount.setId(resultSet.getInt("SLOTID"));
        replayAccount.setStatus(resultSet.getString("STATUS"));
        replayAccount.setOwner(resultSet.getString("USERNAME"));
        replayAccount.setReqTime(resultSet.getTimestamp("REQDAT"));
        replayAccount.setUpdTime(resultSet.getTimestamp("LASTACCESS"));

        list.add(replayAccount); //append to the list
    }

}
