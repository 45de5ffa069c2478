package com.ibm.atlas.dbaccess;

import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access object for reader logout zones; it only counts matching rows, so extractRow below
 * collects nothing.
 */
public class DBChokePoint extends DBObject {

    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    public DBChokePoint() throws AtlasDBException {
        super();
    }

    /**
     * determine if given item is located in an logout zone of given reader (hubid/deviceid)
     *
     * @param tagId
     * @param hubId
     * @param deviceId
     * @return flag weather given tag is inside rfid reader logout zone or not
     * @throws AtlasDBException
     */
    public boolean isTagInLogoutZone(String tagId, int hubId, String deviceId) throws AtlasDBException {
        // Counts the zone links of type 'O' on this hub and device that also list the tag; any
        // count above zero means the tag is inside a logout zone of that reader.
        prepareStatement("SELECT COUNT(*) FROM IBMATLAS.TAG2ZONES TZ, IBMATLAS.DEVICE2ZONES DZ WHERE DZ.TYPE = 'O' AND DZ.HUBID = ? AND DZ.DEVICEID = ? AND DZ.ZONEID = TZ.ZONEID AND TZ.TAGID = ?");
        try {
            preparedStatement.setInt(1, hubId);
            preparedStatement.setString(2, deviceId);
            preparedStatement.setString(3, tagId);
        } catch(SQLException sqlEx) {
            // The wrapper is constructed but not thrown, so a failure to bind parameters does not
            // stop the query from running.
            new SQLExceptionWrapper(sqlEx, "isTagInLogoutZone: Set values failed: TAGID/HUBID/DEVICEID=" + tagId + "/" + hubId + "/" + deviceId + ";TABLEs=IBMATLAS.DEVICE2ZONES,IBMATLAS.TAG2ZONES;");
        } // catch
        return count() > 0;
    } // isTagInLogoutZone

    /**
     * No rows are extracted; results are only counted.
     *
     * @param resultSet
     * @throws SQLException
     */
    public void extractRow(ResultSet resultSet) throws SQLException {
    } // extractRow

    /**
     * Command-line check that connects and prints the logout-zone result for a few tag, hub and
     * device combinations.
     */
    public static void main(String args[]) {
        try {
            ConnectionManager.initialize("jdbc:db2:KAtlas",
                                         "administrator",
                                         "<password>");
            DBChokePoint dbChokePoint = new DBChokePoint();

            System.out.println(dbChokePoint.isTagInLogoutZone("00000007", 1, "4"));

            System.out.println(dbChokePoint.isTagInLogoutZone("00000007", 1, "1"));

            System.out.println(dbChokePoint.isTagInLogoutZone("00000008", 1, "1"));

            System.out.println(dbChokePoint.isTagInLogoutZone("00000007", 2, "1"));


        } catch(Exception ex) {
            ex.printStackTrace();
        } // catch
    } // main

} // DBChokePoint
