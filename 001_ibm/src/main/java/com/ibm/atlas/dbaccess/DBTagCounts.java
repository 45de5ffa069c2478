/*
 * Builds SQL that lists the zones under an area together with the classes of the tagged items in
 * them, runs it through the inherited prepare/read/extract steps, and returns the inherited list
 * that extractRow fills. Each finder joins clause strings according to which optional filters are
 * non-null. It appends bind values to prepStatParms in the same order as their ? placeholders
 * appear in the text, and the binding loop then sets them by position. One variant reads
 * historical tables as of a timestamp, with tag placements from a slot's replay tables; another
 * finds zones with no tag assignments.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class DBTagCounts extends DBObject { 

	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	/**
	 * Prefix for the error messages passed to SQLExceptionWrapper.
	 */
	private static final String className = DBTagCounts.class.getName();
	
	public DBTagCounts() throws AtlasDBException
	{
		super();
	}

	public DBTagCounts(Connection aConnection)
	{
		super(aConnection);
	}
	
	/**
	 * Current-state query for zones below areaId in AREAHIERARCHY that hold current tags. The
	 * first branch maps each tag to its item's class. When classId is null, a UNION ALL branch
	 * adds tags with no item under the class name '<Unregistered Tags>' and class id -1. Example
	 * bind lists: areaId 5 alone gives [5, 5]; adding zone "Dock" gives [5, "Dock", 5, "Dock"];
	 * zone "Dock" with class 7 gives [5, "Dock", 7] and no second branch.
	 */
	public List findAllNonemptyZones(Integer areaId, String zoneName, Integer classId) throws AtlasDBException
	{
	    String stmnt;
	    List prepStatParms = new ArrayList();
	    
	    String selectClause1 = "SELECT DISTINCT Z.ZONENAME, C.CLASSNAME, C.CLASSID, R.TAGID, R.ZONEID ";
	    String fromClause1 = "FROM IBMATLAS.ZONES AS Z, IBMATLAS.CLASSES AS C, IBMATLAS.TITEMS AS T, IBMATLAS.TAG2ZONES AS R, IBMATLAS.CURRENTTAGS AS X, IBMATLAS.AREAHIERARCHY AS A ";
	    String fromClause1ClassExt = ", IBMATLAS.CLASSHIERARCHY AS H ";
	    String whereClause1 = "WHERE A.PARENTID = ? AND Z.AREAID = A.CHILDID AND R.ZONEID = Z.ZONEID AND R.TAGID = X.TAGID AND T.CLASSID = C.CLASSID AND X.ITEMID IS NOT NULL AND X.ITEMID = T.ITEMID ";
	    String whereClause1ZoneExt = "AND Z.ZONENAME = ? ";
	    String whereClause1ClassExt = "AND H.PARENTID = ? AND T.CLASSID = H.CHILDID AND C.CLASSID = H.CHILDID ";
	    String selectClause2 = "UNION ALL SELECT Z.ZONENAME, \'<Unregistered Tags>\' AS CLASSNAME, -1 AS CLASSID, R.TAGID, R.ZONEID ";
	    String fromClause2 = "FROM IBMATLAS.ZONES AS Z, IBMATLAS.TAG2ZONES AS R, IBMATLAS.CURRENTTAGS AS X, IBMATLAS.AREAHIERARCHY AS A ";
	    String whereClause2 = "WHERE A.PARENTID = ? AND Z.AREAID = A.CHILDID AND R.ZONEID = Z.ZONEID AND R.TAGID = X.TAGID AND X.ITEMID IS NULL ";
	    String whereClause2ZoneExt = "AND Z.ZONENAME = ? ";
	    String orderClause = "ORDER BY ZONEID ASC, CLASSNAME ASC";
	    
	    stmnt = selectClause1 + fromClause1;
	    
	    // The CLASSHIERARCHY alias is added to FROM only when a class filter is given, because
	    // whereClause1ClassExt is the only clause that refers to H.
	    if (classId != null) 
	        stmnt = stmnt + fromClause1ClassExt;
	    stmnt = stmnt + whereClause1;

	    // Binds the A.PARENTID placeholder, the first ? in whereClause1; every later add must
	    // follow the placeholder order of the text built so far.
	    prepStatParms.add(areaId);
	    
	    if (zoneName != null) 
	    {
	    	stmnt = stmnt + whereClause1ZoneExt;
	    	prepStatParms.add(zoneName);
	    }
	    
	    if (classId != null) 
	    {
	    	stmnt = stmnt + whereClause1ClassExt;
	    	prepStatParms.add(classId);
	    }
	    
	    // if we are not restricting the class 
	    // then also include the current tags that are not associated with any item.
	    if (classId == null) 
	    {
		    stmnt = stmnt + selectClause2 + fromClause2 + whereClause2;
		    
		    prepStatParms.add(areaId);
		    
		    if (zoneName != null) 
		    {
		    	stmnt = stmnt + whereClause2ZoneExt;
		    	prepStatParms.add(zoneName);
		    }
	    }
	    
	    // ORDER BY goes last so that it sorts the combined UNION ALL result, by ZONEID and then
	    // CLASSNAME.
	    stmnt = stmnt + orderClause;
	    
	    System.out.println("findAllNonemptyZones: " + stmnt);	
	    
	    try
	    {
	    	prepareStatement(stmnt);
	    	
       // Binds by position, since JDBC indexes start at 1, and picks the setter from the exact
       // runtime class name. Any value that is not a String is cast to Integer, and getClass on a
       // null entry throws NullPointerException, so areaId must be non-null.
       for (int i = 0; i < prepStatParms.size(); i++) {
         Object obj = prepStatParms.get(i);
         if (obj.getClass().getName().equals("java.lang.String") ) {
           String aString = (String)obj;
           preparedStatement.setString(i + 1, aString);
         } else {
           Integer intObj = (Integer)obj;
           preparedStatement.setInt(i + 1, intObj.intValue());
         }
       }
      } catch (SQLException se) {
         new SQLExceptionWrapper(se,className+","+"findAllNonemptyZones"+":"+
                                " Setting values on prepared statement failed ");
      }
	
	    // read and extractResult are inherited; the returned list is the inherited field they
	    // fill, with two entries per result row added by extractRow.
	    read();
	    extractResult();
	    
	    return list;
	}

	/**
	 * Same shape of result as the three-argument finder, but as of timeStamp: zone, class, item
	 * and hierarchy rows come from HIST tables, and tag placements come from the replay tables of
	 * the slot named by slotID.
	 */
	public List findAllNonemptyZones(Timestamp timeStamp, Integer areaId, String zoneName, Integer classId, String slotID) throws AtlasDBException
	{
	    String stmnt;
	    List prepStatParms = new ArrayList();
	    
	    String selectClause1 = "SELECT DISTINCT Z.ZONENAME, C.CLASSNAME, C.CLASSID, R.TAGID, R.ZONEID ";
	    String fromClause1 = "FROM HIST.ZONES AS Z, HIST.CLASSES AS C, HIST.TITEMS AS T, REPLAY.TAG2ZONES AS R, REPLAY.CURRENTTAGS AS X, HIST.AREAHIERARCHY AS A ";
	    String fromClause1ClassExt = ", HIST.CLASSHIERARCHY AS H ";
	    String whereClause1 = "WHERE A.PARENTID = ? AND Z.AREAID = A.CHILDID AND R.ZONEID = Z.ZONEID AND R.TAGID = X.TAGID AND T.CLASSID = C.CLASSID AND X.ITEMID IS NOT NULL AND X.ITEMID = T.ITEMID ";
	    // For each historical table, the row kept is the version with the latest CREDAT before the
	    // timestamp, and it is dropped if that version has CRUD 'D'. The four ? here take the four
	    // timestamps added right after areaId.
	    String histExt1 = "AND Z.CRUD <> \'D\' AND Z.CREDAT = (SELECT MAX(Z1.CREDAT) FROM HIST.ZONES AS Z1 WHERE Z1.ZONEID = Z.ZONEID AND Z1.CREDAT < ?) AND C.CRUD <> \'D\' AND C.CREDAT = (SELECT MAX(C1.CREDAT) FROM HIST.CLASSES AS C1 WHERE C1.CLASSID = C.CLASSID AND C1.CREDAT < ?) AND T.CRUD <> \'D\' AND T.CREDAT = (SELECT MAX(T1.CREDAT) FROM HIST.TITEMS AS T1 WHERE T.ITEMID = T1.ITEMID AND T1.CREDAT < ?) AND A.CRUD <> \'D\' AND A.CREDAT = (SELECT MAX(A1.CREDAT) FROM HIST.AREAHIERARCHY AS A1 WHERE A1.PARENTID = A.PARENTID AND A1.CHILDID = A.CHILDID AND A1.CREDAT < ?) ";
	    String whereClause1ZoneExt = "AND Z.ZONENAME = ? ";
	    String whereClause1ClassExt = "AND H.PARENTID = ? AND T.CLASSID = H.CHILDID AND C.CLASSID = H.CHILDID ";
	    String histExt2 = "AND H.CRUD <> \'D\' AND H.CREDAT = (SELECT MAX(H1.CREDAT) FROM HIST.CLASSHIERARCHY AS H1 WHERE H1.PARENTID = H.PARENTID AND H1.CHILDID = H.CHILDID AND H1.CREDAT < ?) ";
	    String selectClause2 = "UNION ALL SELECT Z.ZONENAME, \'<Unregistered Tags>\' AS CLASSNAME, -1 AS CLASSID, R.TAGID, R.ZONEID ";
	    String fromClause2 = "FROM HIST.ZONES AS Z, REPLAY.TAG2ZONES AS R, REPLAY.CURRENTTAGS AS X, HIST.AREAHIERARCHY AS A ";
	    String whereClause2 = "WHERE A.PARENTID = ? AND Z.AREAID = A.CHILDID AND R.ZONEID = Z.ZONEID AND R.TAGID = X.TAGID AND X.ITEMID IS NULL ";
	    String histExt3 = "AND Z.CRUD <> \'D\' AND Z.CREDAT = (SELECT MAX(Z1.CREDAT) FROM HIST.ZONES AS Z1 WHERE Z1.ZONEID = Z.ZONEID AND Z1.CREDAT < ?) AND A.CRUD <> \'D\' AND A.CREDAT = (SELECT MAX(A1.CREDAT) FROM HIST.AREAHIERARCHY AS A1 WHERE A1.PARENTID = A.PARENTID AND A1.CHILDID = A.CHILDID AND A1.CREDAT < ?) ";
	    String whereClause2ZoneExt = "AND Z.ZONENAME = ? ";
	    String orderClause = "ORDER BY ZONEID ASC, CLASSNAME ASC";
	    
	    stmnt = selectClause1 + fromClause1;
	    
	    if (classId != null) 
	        stmnt = stmnt + fromClause1ClassExt;
	    stmnt = stmnt + whereClause1 + histExt1;

	    prepStatParms.add(areaId);
	    prepStatParms.add(timeStamp);
	    prepStatParms.add(timeStamp);
	    prepStatParms.add(timeStamp);
	    prepStatParms.add(timeStamp);
	    
	    if (zoneName != null) 
	    {
	    	stmnt = stmnt + whereClause1ZoneExt;
	    	prepStatParms.add(zoneName);
	    }
	    
	    if (classId != null) 
	    {
	    	// histExt2 must follow the class clause because it filters the H alias; its timestamp
	    	// is bound directly after classId.
	    	stmnt = stmnt + whereClause1ClassExt + histExt2;
	    	prepStatParms.add(classId);
		    prepStatParms.add(timeStamp);
	    }
	    
	    // if we are not restricting the class 
	    // then also include the current tags that are not associated with any item.
	    if (classId == null) 
	    {
		    stmnt = stmnt + selectClause2 + fromClause2 + whereClause2 + histExt3;
		    
		    // The second branch repeats areaId and needs two timestamps for the Z and A version
		    // checks in histExt3.
		    prepStatParms.add(areaId);
		    prepStatParms.add(timeStamp);
		    prepStatParms.add(timeStamp);
		    
		    if (zoneName != null) 
		    {
		    	stmnt = stmnt + whereClause2ZoneExt;
		    	prepStatParms.add(zoneName);
		    }
	    }
	    
	    stmnt = stmnt + orderClause;

	    // the replay tables live in a slot schema chosen by the last character of the slot id
	    String slotSchema = "SLOTR" + slotID.substring(slotID.length() - 1) + ".";
	    
	    // replaceAll takes a regular expression; each REPLAY. prefix here is followed by a table
	    // name. For example, slotID "S3" gives SLOTR3., so REPLAY.TAG2ZONES becomes
	    // SLOTR3.TAG2ZONES. An empty slotID makes the substring above throw
	    // StringIndexOutOfBoundsException.
	    stmnt = stmnt.replaceAll("REPLAY.", slotSchema);	    
	    
	    try
	    {
	    	prepareStatement(stmnt);
	    	
       for (int i = 0; i < prepStatParms.size(); i++) {
         Object obj = prepStatParms.get(i);
         if (obj.getClass().getName().equals("java.lang.String") ) {
           String aString = (String)obj;
           preparedStatement.setString(i + 1, aString);
         } else if ( obj.getClass().getName().equals("java.sql.Timestamp") ) {
           preparedStatement.setTimestamp(i + 1, (Timestamp)obj);
         } else {
           Integer intObj = (Integer)obj;
           preparedStatement.setInt(i + 1, intObj.intValue());
         }
       }
	    } catch (SQLException se) {
	       new SQLExceptionWrapper(se,className+","+"findAllNonemptyZones"+":"+
	                              " Setting values on prepared statement failed ");
	    }
	
	    read();
	    extractResult();
	    
	    return list;
	}
	
	/**
	 * Finds zones below areaId that have no row at all in TAG2ZONES. C is not joined to Z, so each
	 * such zone is paired with every class, or, when classId is given, with every class that is a
	 * CHILDID of classId in CLASSHIERARCHY. There is no unregistered-tags branch, and results sort
	 * by zone name rather than zone id.
	 */
	public List findAllEmptyZones(Integer areaId, String zoneName, Integer classId) throws AtlasDBException
	{
	    String stmnt;
	    List prepStatParms = new ArrayList();
	    
	    String selectClause = "SELECT DISTINCT Z.ZONENAME, C.CLASSNAME, C.CLASSID, Z.ZONEID ";
	    String fromClause = "FROM IBMATLAS.ZONES AS Z, IBMATLAS.CLASSES AS C, IBMATLAS.AREAHIERARCHY AS A ";
	    String fromClauseClassExt = ", IBMATLAS.CLASSHIERARCHY AS H ";
	    String whereClause = "WHERE A.PARENTID = ? AND Z.AREAID = A.CHILDID AND NOT EXISTS (SELECT * FROM IBMATLAS.TAG2ZONES AS R WHERE R.ZONEID = Z.ZONEID) ";
	    String whereClauseZoneExt = "AND Z.ZONENAME = ? ";
	    String whereClauseClassExt = "AND H.PARENTID = ? AND C.CLASSID = H.CHILDID ";
	    String orderClause = "ORDER BY ZONENAME ASC, CLASSNAME ASC";
	    
	    stmnt = selectClause + fromClause;
	    
	    if (classId != null) 
	        stmnt = stmnt + fromClauseClassExt;
	    stmnt = stmnt + whereClause;

	    prepStatParms.add(areaId);
	    
	    if (zoneName != null) 
	    {
	    	stmnt = stmnt + whereClauseZoneExt;
	    	prepStatParms.add(zoneName);
	    }
	    
	    if (classId != null) 
	    {
	    	stmnt = stmnt + whereClauseClassExt;
	    	prepStatParms.add(classId);
	    }
	    
	    stmnt = stmnt + orderClause;
	
	    try
	    {
	    	prepareStatement(stmnt);
	    	
       for (int i = 0; i < prepStatParms.size(); i++) {
         Object obj = prepStatParms.get(i);
         if (obj.getClass().getName().equals("java.lang.String") ) {
           String aString = (String)obj;
           preparedStatement.setString(i + 1, aString);
         } else {
           Integer intObj = (Integer)obj;
           preparedStatement.setInt(i + 1, intObj.intValue());
         }
       }
	    } catch (SQLException se) {
	       new SQLExceptionWrapper(se,className+","+"findAllEmptyZones"+":"+
	                              " Setting values on prepared statement failed ");
	    }
	    
	    read();
	    extractResult();
	    
	    return list;
	}
	
	/**
	 * Adds two KeywordValuePair entries per row, so callers read the list in pairs. A row with
	 * Dock, Pallet, ZONEID 12 and CLASSID 4 yields (Dock, Pallet) and then (12, 4); an
	 * unregistered-tags row yields the class value -1.
	 */
	@Override
	public void extractRow(ResultSet resultSet)
	   throws SQLException
	{
	    KeywordValuePair kvp = new KeywordValuePair();
	    kvp.setKeyword(resultSet.getString("ZONENAME"));
	    kvp.setValue(resultSet.getString("CLASSNAME"));
	    
	    list.add(kvp);
		
	    kvp = new KeywordValuePair();
	    // Every query in this class selects ZONEID, and this lookup depends on that column being
	    // present in the result.
	    kvp.setKeyword(String.valueOf(resultSet.getInt("ZONEID")));
	    kvp.setValue(String.valueOf(resultSet.getInt("CLASSID")));

	    list.add(kvp);
	}

}
