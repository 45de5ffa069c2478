/*
 * Counts tags per zone and returns either a list of ZoneTagCount objects or a single number,
 * choosing one SQL query among several by which filters are non-null. The first getZoneCounts
 * reads the current tables, and the second reads the HIST tables as of a timestamp. Every method
 * follows the same order: prepareStatement, then binding the inherited preparedStatement, then
 * read and extractResult (or count). Binding must happen after prepareStatement because it works
 * on the statement that call leaves in the inherited field. The overridden extractRow turns each
 * result row into a ZoneTagCount in the inherited list, which the list getters return.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ZoneTagCount;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class DBZoneCounts extends DBObject {
	
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n"
		+ "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or\r\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
		+ "Example Corp.\r\n";
	private static final String className = DBZoneCounts.class.getName();
	
	
	
	/**
	 * Each constructor only forwards its arguments to the matching DBObject constructor; this
	 * class adds no setup of its own.
	 */
	public DBZoneCounts() throws AtlasDBException
	{
		super();
		
	}
	
	
	public DBZoneCounts(boolean preserveConnection) throws AtlasDBException
	{
		super (preserveConnection);
		
		
	}
	
	public DBZoneCounts(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException
	{
		super (preserveConnection, preserveStatement);
	}
	
	public DBZoneCounts(Connection conn) throws AtlasDBException
	{
		super (conn);
		
	}
	/**
	 * Chooses among eight queries from two conditions: whether areaID is null, and which filter
	 * applies (a class other than -1, class -1, countTagID, or none). classID wins over
	 * countTagID, so classID=5 with countTagID="X" ignores the tag. Each query pairs a counting
	 * SELECT with a zero-count SELECT over zones that have no matching link, so zones without tags
	 * still appear, ordered by ZONEID.
	 */
	public List getZoneCounts(Integer areaID, Integer classID, String countTagID) throws AtlasDBException {
		
		
		try {
			// No area restriction, so every row of ZONES is a candidate.
			if (areaID == null)
			{
				if (classID != null)
				{
					// The value -1 selects tags whose current CLASSID is null rather than a class
					// subtree.
					if (classID.intValue() != -1) {
						
						// The class id is bound twice, once for the counting half and once for the
						// NOT EXISTS half; both halves must get the same value so that each zone
						// lands in exactly one half.
						prepareStatement ("SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z, IBMATLAS.CLASSHIERARCHY  H, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID = H.CHILDID AND H.PARENTID = ? GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.CLASSHIERARCHY  H, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID = H.CHILDID AND H.PARENTID = ?) ORDER BY ZONEID");
					
						preparedStatement.setInt(1, classID.intValue());
						preparedStatement.setInt(2, classID.intValue());
					}
					else {
						
						prepareStatement ("SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID IS NULL GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.CLASSHIERARCHY  H, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID IS NULL) ORDER BY ZONEID");
					
					}
				}
				else if (countTagID != null)
				{
					// The tag id is bound to both halves, so a zone holding that tag gets its
					// count and every other zone gets 0.
					prepareStatement ("SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z WHERE R.ZONEID = Z.ZONEID AND R.TAGID = ? GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R WHERE R.ZONEID = Z.ZONEID AND R.TAGID = ?) ORDER BY ZONEID");
					
					preparedStatement.setString(1, countTagID);
					preparedStatement.setString(2, countTagID);
				}
				else 
				{
					prepareStatement ("SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z WHERE R.ZONEID = Z.ZONEID GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R WHERE R.ZONEID = Z.ZONEID) ORDER BY ZONEID");
					
				}
				
				
			}
			else 
			{
				// With an area set, each query unions four parts: zones whose AREAID equals the
				// area, then zones listed under it in AREAHIERARCHY, where Z.ZONEID <> A.PARENTID
				// keeps the area itself out.
				if (classID != null)
				{
					if (classID.intValue() != -1) {
						
						// Eight placeholders in the order area, class, class, area, area, class,
						// class, area; for areaID=3, classID=5 the bound values are
						// 3,5,5,3,3,5,5,3, and reordering the setInt calls would swap ids.
						prepareStatement ("SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z, IBMATLAS.CLASSHIERARCHY  H, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND Z.AREAID = ? AND R.TAGID = C.TAGID AND C.CLASSID = H.CHILDID AND H.PARENTID = ? GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.CLASSHIERARCHY  H, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID = H.CHILDID AND H.PARENTID = ?) AND Z.AREAID = ? UNION ALL SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z, IBMATLAS.CLASSHIERARCHY  H, IBMATLAS.CURRENTTAGS  C, IBMATLAS.AREAHIERARCHY  A WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND A.PARENTID = ? AND A.CHILDID = R.ZONEID AND Z.ZONEID <> A.PARENTID AND C.CLASSID = H.CHILDID AND H.PARENTID = ? GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z, IBMATLAS.AREAHIERARCHY  A WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.CLASSHIERARCHY  H, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID = H.CHILDID AND H.PARENTID = ?) AND A.PARENTID = ? AND A.CHILDID = Z.ZONEID AND Z.ZONEID <> A.PARENTID ORDER BY ZONEID");
						
						preparedStatement.setInt(1, areaID.intValue());
						preparedStatement.setInt(2, classID.intValue());
						preparedStatement.setInt(3, classID.intValue());
						preparedStatement.setInt(4, areaID.intValue());
						preparedStatement.setInt(5, areaID.intValue());
						preparedStatement.setInt(6, classID.intValue());
						preparedStatement.setInt(7, classID.intValue());
						preparedStatement.setInt(8, areaID.intValue());
					}
					else {
						
						// All four placeholders take the area id, because the class test here is
						// the literal CLASSID IS NULL.
						prepareStatement ("SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND Z.AREAID = ? AND R.TAGID = C.TAGID AND C.CLASSID IS NULL GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID IS NULL) AND Z.AREAID = ? UNION ALL SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z, IBMATLAS.CURRENTTAGS  C, IBMATLAS.AREAHIERARCHY  A WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND A.PARENTID = ? AND A.CHILDID = R.ZONEID AND Z.ZONEID <> A.PARENTID AND C.CLASSID IS NULL GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z, IBMATLAS.AREAHIERARCHY  A WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND C.CLASSID IS NULL) AND A.PARENTID = ? AND A.CHILDID = Z.ZONEID AND Z.ZONEID <> A.PARENTID ORDER BY ZONEID");
						
						preparedStatement.setInt(1, areaID.intValue());
						preparedStatement.setInt(2, areaID.intValue());
						preparedStatement.setInt(3, areaID.intValue());
						preparedStatement.setInt(4, areaID.intValue());
					}
				}
				else if (countTagID != null)
				{
					// Placeholder order is area, tag, tag, area, area, tag, tag, area. Here the
					// hierarchy counting part also joins CURRENTTAGS, so only tags with a
					// CURRENTTAGS row are counted there.
					prepareStatement ("SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z WHERE R.ZONEID = Z.ZONEID AND Z.AREAID = ? AND R.TAGID = ? GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R WHERE R.ZONEID = Z.ZONEID AND R.TAGID = ?) AND Z.AREAID = ? UNION ALL SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z, IBMATLAS.CURRENTTAGS  C, IBMATLAS.AREAHIERARCHY  A WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND A.PARENTID = ? AND A.CHILDID = R.ZONEID AND Z.ZONEID <> A.PARENTID AND R.TAGID = ? GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z, IBMATLAS.AREAHIERARCHY  A WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R WHERE R.ZONEID = Z.ZONEID AND R.TAGID = ?) AND A.PARENTID = ? AND A.CHILDID = Z.ZONEID AND Z.ZONEID <> A.PARENTID ORDER BY ZONEID");
					
					preparedStatement.setInt(1, areaID.intValue());
					preparedStatement.setString(2, countTagID);
					preparedStatement.setString(3, countTagID);
					preparedStatement.setInt(4, areaID.intValue());
					preparedStatement.setInt(5, areaID.intValue());
					preparedStatement.setString(6, countTagID);
					preparedStatement.setString(7, countTagID);
					preparedStatement.setInt(8, areaID.intValue());
				}
				else 
				{
					// Unfiltered area query; the four placeholders all take the area id.
					prepareStatement ("SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z WHERE R.ZONEID = Z.ZONEID AND Z.AREAID = ? GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R WHERE R.ZONEID = Z.ZONEID) AND Z.AREAID = ? UNION ALL SELECT COUNT(R.TAGID), Z.ZONENAME, Z.ZONEID FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.ZONES  Z, IBMATLAS.CURRENTTAGS  C, IBMATLAS.AREAHIERARCHY  A WHERE R.ZONEID = Z.ZONEID AND R.TAGID = C.TAGID AND A.PARENTID = ? AND A.CHILDID = R.ZONEID AND Z.ZONEID <> A.PARENTID GROUP BY ZONENAME, Z.ZONEID UNION ALL SELECT 0, Z.ZONENAME, Z.ZONEID FROM IBMATLAS.ZONES  Z, IBMATLAS.AREAHIERARCHY  A WHERE NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES  R WHERE R.ZONEID = Z.ZONEID) AND A.PARENTID = ? AND A.CHILDID = Z.ZONEID AND Z.ZONEID <> A.PARENTID ORDER BY ZONEID");
					
					preparedStatement.setInt(1, areaID.intValue());
					preparedStatement.setInt(2, areaID.intValue());
					preparedStatement.setInt(3, areaID.intValue());
					preparedStatement.setInt(4, areaID.intValue());
				}
			}
				
		} catch (SQLException se) {
			// Preparing or binding failures are handed to SQLExceptionWrapper with the method name
			// in the message.
			new SQLExceptionWrapper(se, "Setting values on prepared statement failedgetZoneCounts): ");
		}
		read();
		extractResult();
		return list;
		
	}
	
	
	/**
	 * Historical counts for one zone: areaID is bound to T1.ZONEID, and areaName is echoed back as
	 * the ZONENAME column so extractRow can read it by label. For each key, only the newest
	 * history row counts, and rows whose newest CRUD is 'D' are skipped. Because one zone is
	 * filtered and grouped, each branch yields at most one row, and none when no tag qualifies.
	 * areaID must be non-null in every branch.
	 */
	public List getZoneCounts (Timestamp createDate, Integer areaID, String areaName, Integer classID, String countTagID) throws AtlasDBException {
		
		try {
			if (classID != null)
			{
				if (classID.intValue() != -1) {
					// get the counts just for the classes passed
					StringBuilder sql = new StringBuilder();
					// The CAST gives the parameter marker a type so it can be selected as a
					// column.
					sql.append("SELECT COUNT(T1.TAGID), CAST(? AS VARCHAR(32672)) AS ZONENAME, T1.ZONEID ");
					sql.append("FROM HIST.TAG2ZONES  T1, HIST.CLASSHIERARCHY  CH1, HIST.TITEMS  TI1 ");
					sql.append("WHERE CH1.PARENTID = ? ");
					sql.append("AND CH1.CRUD <> 'D' ");
					// Class hierarchy rows use CREDAT strictly before createDate, unlike the
					// inclusive test on tag links below.
					sql.append("AND CH1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.CLASSHIERARCHY  CH2 WHERE CH1.PARENTID = CH2.PARENTID AND CH1.CHILDID = CH2.CHILDID AND CH2.CREDAT < ?) ");
					sql.append("AND T1.ZONEID = ? ");
					sql.append("AND T1.CRUD <> 'D' ");
					// The newest tag-to-zone row at or before createDate decides whether the link
					// existed then.
					sql.append("AND T1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.TAG2ZONES  T2 WHERE T1.TAGID = T2.TAGID AND T1.ZONEID = T2.ZONEID AND T2.CREDAT <= ?) ");
					sql.append("AND T1.TAGID = TI1.TAGID ");
					sql.append("AND CH1.CHILDID = TI1.CLASSID ");
					sql.append("AND TI1.CRUD <> 'D' ");
					// The item row supplies the tag's class at that time, again taking the newest
					// row strictly before createDate.
					sql.append("AND TI1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.TITEMS  TI2 WHERE TI1.ITEMID = TI2.ITEMID AND TI2.CREDAT < ?) ");
					sql.append("GROUP BY T1.ZONEID ORDER BY ZONEID");
										
					prepareStatement (sql.toString());
					
					// Bind order: name, class, date, zone, date, date, matching the placeholders
					// as appended.
					preparedStatement.setString(1, areaName);
					preparedStatement.setInt(2, classID.intValue());
					preparedStatement.setTimestamp(3, createDate);
					preparedStatement.setInt(4, areaID.intValue());
					preparedStatement.setTimestamp(5, createDate);
					preparedStatement.setTimestamp(6, createDate);
				}
				else {
					// Retrieve the count for the '-1' class
					StringBuilder sql = new StringBuilder();
					sql.append("SELECT COUNT(T1.TAGID), CAST(? AS VARCHAR(32672)) AS ZONENAME, T1.ZONEID ");
					sql.append("FROM HIST.TAG2ZONES  T1 ");
					sql.append("WHERE T1.ZONEID = ? ");
					sql.append("AND T1.CRUD <> 'D' ");
					sql.append("AND T1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.TAG2ZONES  T2 WHERE T1.TAGID = T2.TAGID AND T1.ZONEID = T2.ZONEID AND T2.CREDAT <= ?) ");
					// Class -1 counts tags in the zone that have no live item row at the date,
					// that is, tags without a class then.
					sql.append("AND NOT EXISTS (SELECT * FROM HIST.TITEMS  TI1 WHERE T1.TAGID = TI1.TAGID AND TI1.CRUD <> 'D' AND TI1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.TITEMS  TI2 WHERE TI1.ITEMID = TI2.ITEMID AND TI2.CREDAT < ?)) ");
					sql.append("GROUP BY T1.ZONEID ORDER BY ZONEID");
											
					prepareStatement (sql.toString());
					
					// Bind order: name, zone, date, date.
					preparedStatement.setString(1, areaName);
					preparedStatement.setInt(2, areaID.intValue());
					preparedStatement.setTimestamp(3, createDate);
					preparedStatement.setTimestamp(4, createDate);
							
				}
			}
			else if (countTagID != null)
			{
				StringBuilder sql = new StringBuilder();
				// Same history test on tag links as above, narrowed to one tag, so the count is 0
				// or 1 per matching history row.
				sql.append("SELECT COUNT(T1.TAGID), CAST(? AS VARCHAR(32672)) AS ZONENAME, T1.ZONEID FROM HIST.TAG2ZONES  T1 WHERE T1.ZONEID = ? AND T1.CRUD <> 'D' AND T1.CREDAT = ");
				sql.append("(SELECT MAX(CREDAT) FROM HIST.TAG2ZONES  T2 WHERE T1.TAGID = T2.TAGID AND T1.ZONEID = T2.ZONEID AND T2.CREDAT <= ?) ");
				sql.append("AND T1.TAGID = ? ");
				sql.append("GROUP BY ZONEID ORDER BY ZONEID");
											
				prepareStatement (sql.toString());
				
				preparedStatement.setString(1, areaName);
				preparedStatement.setInt(2, areaID.intValue());
				preparedStatement.setTimestamp(3, createDate);
				preparedStatement.setString(4, countTagID);
			}
			else 
			{
				StringBuilder sql = new StringBuilder();
				// Counts every tag whose newest link to the zone at the date is not a delete.
				sql.append("SELECT COUNT(T1.TAGID), CAST(? AS VARCHAR(32672)) AS ZONENAME, T1.ZONEID FROM HIST.TAG2ZONES  T1 WHERE T1.ZONEID = ? AND T1.CRUD <> 'D' AND T1.CREDAT = ");
				sql.append("(SELECT MAX(CREDAT) FROM HIST.TAG2ZONES  T2 WHERE T1.TAGID = T2.TAGID AND T1.ZONEID = T2.ZONEID AND T2.CREDAT <= ?) ");
				sql.append("GROUP BY T1.ZONEID ORDER BY ZONEID");
											
				prepareStatement (sql.toString());
				
				preparedStatement.setString(1, areaName);
				preparedStatement.setInt(2, areaID.intValue());
				preparedStatement.setTimestamp(3, createDate);
			}
				
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values on prepared statement failed(getZoneCounts): ");
		}
		read();
		extractResult();
		return list;
		
	}

	
	
	/**
	 * The areaID parameter is bound to R.ZONEID, so it is a zone id. Counts current tags in that
	 * zone whose class is a CHILDID under classID in CLASSHIERARCHY; if the hierarchy holds (5,7)
	 * and (5,9), classID=5 counts tags of classes 7 and 9. count() returns the single value.
	 */
	public int countByClassId(int areaID, int classID) throws AtlasDBException {
		
		
		try {
			prepareStatement("SELECT COUNT(R.TAGID) FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.CLASSHIERARCHY  H, IBMATLAS.CURRENTTAGS  C WHERE R.ZONEID = ? AND R.TAGID = C.TAGID AND C.CLASSID = H.CHILDID AND H.PARENTID = ?");
			
			preparedStatement.setInt(1, areaID);
			preparedStatement.setInt(2, classID);
			
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values on prepared statement failed(countByClassId): ");
		}
		return count();
		
	}
	
	/**
	 * Walks tag to TITEMS to ITEM2GROUP to GROUP2GROUP children of groupID. COUNT(R.TAGID) counts
	 * join rows, so a tag whose item sits in two child groups adds 2.
	 */
	public int countByGroupId(int areaID, int groupID) throws AtlasDBException {
		
		
		try {
			prepareStatement("SELECT COUNT(R.TAGID) FROM IBMATLAS.TAG2ZONES  R, IBMATLAS.GROUP2GROUP  H, IBMATLAS.ITEM2GROUP  I, IBMATLAS.TITEMS  T WHERE R.ZONEID = ? AND R.TAGID = T.TAGID AND T.ITEMID = I.ITEMID AND I.GRPID = H.CHILDID AND H.PARENTID = ?");
			
			preparedStatement.setInt(1, areaID);
			preparedStatement.setInt(2, groupID);
			
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values on prepared statement failed(countByGroupId): ");
		}
		return count();
		
	}
	
	/**
	 * Custom extractRow method.
	 * Extracts row data from the result set and 
	 * puts it into the list
	 */
	@Override
	public void extractRow(ResultSet rs) throws SQLException {
		
		// The count column has no alias, so it is read by position; name and id are read by the
		// labels every list query supplies.
		int tagCount = rs.getInt(1);
				
		try {
			// If reading the name or id fails, that row is left out and the rest of the result is
			// still collected.
			ZoneTagCount ztc = new ZoneTagCount(rs.getString("ZONENAME"), rs.getInt("ZONEID"), tagCount); 
			list.add(ztc);
			
		} catch (SQLException se) {
			
		}
	}
	
	

}
