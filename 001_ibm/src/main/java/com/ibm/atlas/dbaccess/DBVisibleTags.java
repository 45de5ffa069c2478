/*
 * Lists the TAGID strings that were visible at a given past timestamp, read from the HIST tables,
 * picking one query by which of area, class and tag filters are non-null. History rows carry CRUD
 * and CREDAT: a row counts when it was written at or before the timestamp, is not a 'D' row, and
 * no later 'D' row exists for the same key. All SQL branches set their parameters and then share
 * the read and extractResult at the end; extractRow adds each TAGID to the inherited list that is
 * returned.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class DBVisibleTags extends DBObject {

	static final String cpr =
		"Licensed Materials - Property of ACME\r\n\r\n" +
		"(C) Copyright ACME Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"ACME Corp.\r\n";

	private static final String className = DBVisibleTags.class.getName();

	public DBVisibleTags()
			throws AtlasDBException {
		super();
	}

	public DBVisibleTags(final Connection aConnection) {
		super( aConnection );
	}

	/**
	 * Branches: area with a class matches tags of items in the class's children that were in the
	 * zone; area with class -1 matches unclassified current tags in the zone; area with a tag
	 * checks that one tag; area alone lists the zone; class alone skips the zone test; a tag alone
	 * is returned as is; no filter lists all current tags.
	 */
	public List findHistoricalTags(final Timestamp timeStamp,
			final Integer areaId,
			final Integer classId,
			final String tagId)
			throws AtlasDBException
	{
		try
		{
			if (areaId != null) {
				if (classId != null) {
					// A classId of -1 selects tags whose CLASSID IS NULL instead of walking the
					// class hierarchy.
					if (classId != -1) {
						// Each NOT EXISTS drops a row once any later 'D' row exists for the same
						// key; example: a tag put in zone 5 at t1 and removed at t2 is left out
						// because t2 is after t1.
						prepareStatement("SELECT DISTINCT TI1.TAGID AS TAGID FROM " +
								"HIST.CLASSHIERARCHY AS CH1, " +
								"HIST.TITEMS AS TI1, " +
								"HIST.TAG2ZONES AS TZ1 " +
								"WHERE CH1.PARENTID = ? " +
								"AND CH1.CREDAT <= ? " +
								"AND CH1.CRUD <> 'D' " +
								"AND NOT EXISTS (" +
								    "SELECT * FROM HIST.CLASSHIERARCHY AS CH2 " +
									"WHERE CH1.PARENTID = CH2.PARENTID " +
									"AND CH1.CHILDID = CH2.CHILDID " +
									"AND CH2.CRUD = 'D' " +
									"AND CH2.CREDAT > CH1.CREDAT) " +
								"AND CH1.CHILDID = TI1.CLASSID " +
								"AND TI1.CREDAT <= ? " +
								"AND TI1.CRUD <> 'D' " +
								"AND TI1.TAGID IS NOT NULL " +
								"AND NOT EXISTS (" +
								    "SELECT * FROM HIST.TITEMS AS TI2 " +
								    "WHERE TI1.ITEMID = TI2.ITEMID " +
								    "AND TI2.CRUD = 'D' " +
								    "AND TI2.CREDAT > TI1.CREDAT) " +
								"AND TI1.TAGID = TZ1.TAGID " +
								"AND TZ1.ZONEID = ? " +
								"AND TZ1.CRUD <> 'D' " +
								"AND TZ1.CREDAT <= ? " +
								"AND NOT EXISTS (" +
									"SELECT * FROM HIST.TAG2ZONES AS TZ2 " +
									"WHERE TZ1.TAGID = TZ2.TAGID " +
									"AND TZ1.ZONEID = TZ2.ZONEID " +
									"AND TZ2.CRUD = 'D' " +
									"AND TZ2.CREDAT > TZ1.CREDAT)");
						// Parameters follow the placeholders in order: class, time for the
						// hierarchy, time for the items, zone, time for the zone links.
						preparedStatement.setInt(1, classId);
						preparedStatement.setTimestamp(2, timeStamp);
						preparedStatement.setTimestamp(3, timeStamp);
						preparedStatement.setInt(4, areaId);
						preparedStatement.setTimestamp(5, timeStamp);
					} else {
						prepareStatement("SELECT DISTINCT T1.TAGID AS TAGID " +
								"FROM HIST.TAG2ZONES AS T1, " +
								"HIST.CURRENTTAGS AS C1 " +
								"WHERE C1.TAGID = T1.TAGID " +
								"AND C1.CLASSID IS NULL " +
								"AND T1.ZONEID = ? AND T1.CREDAT <= ? " +
								"AND T1.CRUD <> 'D' " +
								"AND NOT EXISTS (" +
									"SELECT * FROM HIST.TAG2ZONES AS T2, HIST.CURRENTTAGS AS C2 " +
									"WHERE C1.TAGID = C2.TAGID " +
									"AND T1.TAGID = T2.TAGID " +
									"AND T1.ZONEID = T2.ZONEID " +
									"AND T2.CRUD = 'D' " +
									"AND T2.CREDAT > T1.CREDAT)");
						preparedStatement.setInt(1, areaId);
						preparedStatement.setTimestamp(2, timeStamp);
					}
				} else if (tagId != null) {
					prepareStatement("SELECT T1.TAGID AS TAGID " +
							"FROM HIST.TAG2ZONES AS T1 " +
							"WHERE T1.ZONEID = ? " +
							"AND T1.CREDAT <= ? " +
							"AND T1.CRUD <> 'D' " +
							"AND NOT EXISTS (SELECT * FROM HIST.TAG2ZONES AS T2 " +
								"WHERE T1.TAGID = T2.TAGID " +
								"AND T1.ZONEID = T2.ZONEID " +
								"AND T2.CRUD = 'D' " +
								"AND T2.CREDAT > T1.CREDAT) " +
							"AND T1.TAGID = ?");
					preparedStatement.setInt(1, areaId);
					preparedStatement.setTimestamp(2, timeStamp);
					preparedStatement.setString(3, tagId);
				} else {
					prepareStatement("SELECT T1.TAGID AS TAGID " +
							"FROM HIST.TAG2ZONES AS T1 " +
							"WHERE T1.ZONEID = ? " +
							"AND T1.CREDAT <= ? " +
							"AND T1.CRUD <> 'D' " +
							"AND NOT EXISTS (SELECT * FROM HIST.TAG2ZONES AS T2 " +
								"WHERE T1.TAGID = T2.TAGID " +
								"AND T1.ZONEID = T2.ZONEID " +
								"AND T2.CRUD = 'D' " +
								"AND T2.CREDAT > T1.CREDAT)");
					preparedStatement.setInt(1, areaId);
					preparedStatement.setTimestamp(2, timeStamp);
				}
			} else if (classId != null) {
				if (classId != -1) {
					prepareStatement("SELECT TI1.TAGID AS TAGID " +
							"FROM HIST.CLASSHIERARCHY AS CH1, " +
							"HIST.TITEMS AS TI1 " +
							"WHERE CH1.PARENTID = ? " +
							"AND CH1.CREDAT <= ? " +
							"AND CH1.CRUD <> 'D' " +
							"AND NOT EXISTS (" +
								"SELECT * FROM HIST.CLASSHIERARCHY AS CH2 " +
								"WHERE CH1.PARENTID = CH2.PARENTID " +
								"AND CH1.CHILDID = CH2.CHILDID " +
								"AND CH2.CRUD = 'D' " +
								"AND CH2.CREDAT > CH1.CREDAT) " +
							"AND CH1.CHILDID = TI1.CLASSID " +
							"AND TI1.CREDAT <= ? " +
							"AND TI1.CRUD <> 'D' " +
							"AND TI1.TAGID IS NOT NULL " +
							"AND NOT EXISTS (" +
							    "SELECT * FROM HIST.TITEMS AS TI2 " +
							    "WHERE TI1.ITEMID = TI2.ITEMID " +
							    "AND TI2.CRUD = 'D' " +
							    "AND TI2.CREDAT > TI1.CREDAT)");
					preparedStatement.setInt(1, classId);
					preparedStatement.setTimestamp(2, timeStamp);
					preparedStatement.setTimestamp(3, timeStamp);
				} else {
					prepareStatement("SELECT DISTINCT TAGID " +
							"FROM HIST.CURRENTTAGS " +
							"WHERE TIME <= ? AND CLASSID IS NULL");
					preparedStatement.setTimestamp(1, timeStamp);
				}
			} else {
				// With no area and no class, a given tagId is returned in a new one-element list
				// without any query or timestamp check.
				if (tagId != null) {
					ArrayList resultList = new ArrayList();
					resultList.add(tagId);
					return resultList;
				} else {
					prepareStatement("SELECT DISTINCT TAGID " +
							"FROM HIST.CURRENTTAGS " +
							"WHERE TIME <= ?");
					preparedStatement.setTimestamp(1, timeStamp);
				}
			}
		} catch (SQLException sqle) {
			new SQLExceptionWrapper( sqle, className + ",findHistoricalTags: Setting values on prepared statement failed for tables HIST.CURRENTTAGS, HIST.TAG2ZONES, HIST.TITEMS, HIST.CLASSHIEREACHY " );
		}

		// Every branch except the tagId-only return reaches this point with the statement it
		// prepared.
		read();
		extractResult();
		return list;
	}

	@Override
	public void extractRow( final ResultSet rs ) throws SQLException //Converts a Result set row to an object
	{
		// Each row adds only its TAGID string, so the returned list holds strings rather than
		// objects.
		String theTagId = rs.getString("TAGID");
		list.add(theTagId);
	}
}
