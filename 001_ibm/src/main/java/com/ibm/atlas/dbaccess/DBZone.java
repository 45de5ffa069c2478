/*
 * Reads and writes zone records, using the live IBMATLAS.ZONES table for current data and
 * HIST.ZONES for point-in-time views. Every query follows the inherited prepareStatement, bind,
 * read, extractResult sequence. extractRow turns each result row into a Zone and appends it to the
 * inherited list, which the finders then return or inspect. Most finders then attach zone
 * properties to each zone through a DBZoneProperties lookup by zone class id. Each of create,
 * update and delete runs in one transaction that changes the live table and appends a history row
 * tagged 'C', 'U' or 'D', rolling back on any exception. Historical finders rebuild the state at a
 * timestamp by taking, per key, the newest history row up to that time and dropping it if that row
 * is a 'D'.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBDataNotFoundException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

public class DBZone extends DBObject {
	static final String cpr =
	"Licensed Materials - Property of Example Corp\r\n" +
	"\r\n" +
	"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Example Corp.\r\n";
	
	/**
	 * Prefixes the context text given to SQLExceptionWrapper and to the concurrency exception
	 * message, so log lines name this class.
	 */
	private static final String className = DBZone.class.getName();

	// Constructor
	public DBZone(boolean preserveConnection) throws AtlasDBException	{
		// Passes the flag through to the superclass constructor unchanged; nothing else is set up
		// here.
		super(preserveConnection); 
	}
	
	// Constructor 
	public DBZone()throws AtlasDBException	{
		super();
	}


    public DBZone(boolean preserveConnection,
                  boolean preserveStatement) throws AtlasDBException	{
        // Both flags go to the superclass unchanged; this class keeps no state of its own besides
        // the inherited list and statements.
        super(preserveConnection, preserveStatement);
    }

    public DBZone(Connection aConnection) {
		// Uses the caller's connection.
		super(aConnection);
	}

	/**
	 * Current zones with no filter; each returned Zone also has its class properties attached by
	 * one extra lookup per zone.
	 */
	public List findAll() throws AtlasDBException {
		final String method = "findAll";

		prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM IBMATLAS.ZONES");
		read();
		extractResult();
		// Now we have to load the zone properties as well
	    DBZoneProperties dbZoneProperties = new DBZoneProperties(false);		            			
		Zone aZone = null;
		for ( int i=0; i<list.size(); i++ )	{
			 aZone = (Zone)list.get(i);
			 // Properties are keyed by zone class, not by zone, so zones sharing a ZCLASSID
			 // receive property sets read by the same query.
			 aZone.setZoneProperties(dbZoneProperties.findByZoneClassId( aZone.getZoneClassID()));
		}
		// Ende Zone properties
		return list;
	}

	public List findAll(Timestamp timeStamp) throws AtlasDBException {
		// For each ZONEID the correlated subquery finds the newest CREDAT at or before the
		// timestamp, and the outer filter drops the zone if that newest row is a delete. Example:
		// zone 7 has rows C at 10:00, U at 11:00 and D at 12:00; a timestamp of 11:30 returns the
		// U row, while 12:30 makes the D row newest, so zone 7 is left out.
		prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM HIST.ZONES Z1 WHERE Z1.CRUD <> 'D' AND Z1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.ZONES Z2 WHERE Z1.ZONEID = Z2.ZONEID AND Z2.CREDAT <= ?)");
	    try {
	        // Placeholder 1 is the only bind; the same timestamp bounds every zone's subquery.
	        preparedStatement.setTimestamp(1, timeStamp);
	    } catch (SQLException se) {
	        new SQLExceptionWrapper(se, className + ",findAll: Update or setting values on prepared statement failed for table HIST.ZONES ");
	    }    
		read();
		extractResult();
		// Now we have to load the zone properties as well
	    DBZoneProperties dbZoneProperties = new DBZoneProperties(false);		            			
		Zone aZone = null;
		for ( int i=0; i<list.size(); i++ )	{
			 aZone = (Zone)list.get(i);
			 aZone.setZoneProperties(dbZoneProperties.findByZoneClassId( aZone.getZoneClassID()));
		}
		// Ende Zone properties
		return list;
	}

	
	
	public Zone findByZoneID( int zoneID ) throws AtlasDBException {
		prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM IBMATLAS.ZONES WHERE ZONEID = ?");
        try {
            preparedStatement.setInt(1, zoneID);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + ",findByZoneID: Update or setting values on prepared statement failed for table IBMATLAS.ZONES ");
        }		
        read();
		extractResult();
		// The row count picks the outcome: 0 rows returns null, 1 row returns the zone with its
		// properties loaded, and more than one throws because ZONEID is expected to select at most
		// one live row.
		switch(list.size())	{
		   case 0:
		      return null;
		   case 1:	   
		       // Now we have to load the zone properties as well
		      DBZoneProperties dbZoneProperties = new DBZoneProperties(false);		            			
			  Zone aZone = null;
	          aZone = (Zone)list.get(0);
			  aZone.setZoneProperties(dbZoneProperties.findByZoneClassId( aZone.getZoneClassID()));
		      // Ende Zone properties
		      return aZone;
		   default:
              // The arguments carry the table name and the key condition, for example "ZONEID =
              // 42", so the message says which lookup was ambiguous.
              throw new AtlasDBTooManyRowsException( MessageCode.ATL08010E, 
                                                     new Object[]{"IBMATLAS.ZONES",
                                                     "ZONEID = " + zoneID},
                                                     "Too many DB objects returned. No:" + list.size());
		}
	}
 

	public void create( Zone newZone ) throws AtlasDBException {
		// A null zone is ignored without opening a transaction.
		if (newZone == null){
			return;
		}
        try {

        	// The live insert and the history insert share this transaction, so either both rows
        	// exist afterwards or, after rollback, neither does.
        	startTransaction();
        	prepareStatement("INSERT INTO IBMATLAS.ZONES " +
                  			"(ZONEID, ZONENAME, AREAID, ZCLASSID, ACTIVE, COORDINATES, MINZ, MAXZ) " +
                  			"VALUES(?, ?, ?, ?, ?, ?, ?, ?)");
            try {
            	// A positive id from the caller is written as given; zero or negative leaves
            	// placeholder 1 for the generated-key path below.
            	if(newZone.getZoneId() > 0){
            	    preparedStatement.setInt(1, newZone.getZoneId());
            	}
                preparedStatement.setString(2, newZone.getName());
                // A null area becomes SQL NULL; extractRow maps it back to null through wasNull,
                // so the absence survives a round trip.
                if (newZone.getAreaID() == null){
                	preparedStatement.setNull(3, java.sql.Types.INTEGER);
                }else{
                	preparedStatement.setInt(3, newZone.getAreaID());
                }
                preparedStatement.setInt(4, newZone.getZoneClassID());
	  
                // Active is stored as "Y" or "N"; extractRow reads "Y" or "1" in any case as true,
                // so both spellings load as active.
                preparedStatement.setString(5, newZone.isActive() ? "Y" : "N");
	  
                preparedStatement.setString(6, newZone.getCoordinates());
                preparedStatement.setDouble(7, newZone.getMinZ());
                preparedStatement.setDouble(8, newZone.getMaxZ());

            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + ",create: Update or setting values on prepared statement failed for table IBMATLAS.ZONES ");
            }
     
            
            
            // Chooses how the id is obtained: a caller-supplied id uses a plain insert, otherwise
            // insertWithGenKey draws it from the named sequence and the result is written back
            // onto newZone, so the caller sees the new id after create returns.
            if(newZone.getZoneId() > 0){
                insertupdatedelete();            
            }else{
            	newZone.setZoneId(insertWithGenKey("IBMATLAS.ZONES_SEQID"));
            }
            
            	
            
            
            //Histortable

            prepareStatement2("INSERT INTO HIST.ZONES " +
         			"(ZONEID, ZONENAME, AREAID, ZCLASSID, ACTIVE, COORDINATES, MINZ, MAXZ, CRUD) " +
         			"VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");
            try {
            	
            	//This must always been set here... Otherwise we have a logical problem
       			 preparedStatement2.setInt(1, newZone.getZoneId());
       		
       		   
                preparedStatement2.setString(2, newZone.getName());
                if (newZone.getAreaID() == null){
                	preparedStatement2.setNull(3, java.sql.Types.INTEGER);
                }else{
                	preparedStatement2.setInt(3, newZone.getAreaID());
                }
                preparedStatement2.setInt(4, newZone.getZoneClassID());
	  
                preparedStatement2.setString(5, newZone.isActive() ? "Y" : "N");
	  
                preparedStatement2.setString(6, newZone.getCoordinates());
                preparedStatement2.setDouble(7, newZone.getMinZ());
                preparedStatement2.setDouble(8, newZone.getMaxZ());
                
                preparedStatement2.setString(9, "C");

            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + ",create: Update or setting values on prepared statement failed for table HIST.ZONES ");
            }
     
 			
            // Runs the history insert before endTransaction, so a failure here rolls back the live
            // insert as well.
            insertupdatedelete2();
       		endTransaction(); 
 			

        }catch( AtlasDBException dbEx ) {
           // Database exceptions are rethrown unchanged after rollback, keeping their message code
           // and arguments for the caller.
           rollbackTransaction();
           throw dbEx;
        }catch( Exception ex ) {
          rollbackTransaction(); 
          // Any other exception, such as a runtime failure while binding, is rolled back and
          // wrapped, with the cause kept and its localized message added.
          throw new AtlasDBException( null,
                                      null,
                                      ex, "Update or setting values on prepared statement faild(INSERT): " + ex.getLocalizedMessage());
        }

	}

	public void update( Zone updZone ) throws AtlasDBException {
		// Delegates with version checking on, so the plain update always rejects a zone whose
		// CREDAT no longer matches the stored row.
		update(updZone, true);
	}
	
	/**
	 * 
	 * @param updZone the zone to write
	 * @param checkVersion Set to true to enable concurrent modification checking.
	 * @throws AtlasDBException
	 */
	public void update( Zone updZone, boolean checkVersion ) throws AtlasDBException {
		// A null zone is ignored without opening a transaction.
		if (updZone == null){
			return;
		}	

        try {
            startTransaction(); 
            
            
            // Optimistic locking: FOR UPDATE locks the live row inside this transaction, then its
            // CREDAT is compared with the one the caller loaded. Skipping the check with false
            // writes over any newer change.
            if(checkVersion){
               prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM IBMATLAS.ZONES WHERE ZONEID = ? FOR UPDATE");
   
            
               try {      
            	  preparedStatement.setInt(1, updZone.getZoneId());
               } catch (SQLException sqlEx) {
                   new SQLExceptionWrapper(sqlEx, className + ",update: Update or setting values on prepared statement failed for table IBMATLAS.ZONES " );
               }            
               read();
               extractResult();
            
               // A missing row under version checking raises data-not-found, with the table and
               // the key condition as arguments.
               if (list.size()==0) {
	            	Object[] args = {"IBMATLAS.ZONES","ZONEID = " + updZone.getZoneId()};
	            	throw new AtlasDBDataNotFoundException(args, null,"Unable to find entry in the database.");
               }
               // The row is read by the primary key, so only the first entry is used.
               Zone zone  = (Zone)list.get(0);
           	/*
            * Check of the credat is done in order to determine whether other
            * transactions have updated this entry. If yes then we throw an 
            * Exception
            */	
               if(!zone.getCredat().equals(updZone.getCredat())){
            	 // The key map names the row and table for the concurrency message; the text also
            	 // carries both timestamps, stored first and then the caller's, for diagnosis.
            	 HashMap aKeyList = new HashMap(); 
            	 aKeyList.put("ZONEID", String.valueOf(updZone.getZoneId()));
            	 aKeyList.put("tablename", "IBMATLAS.ZONES");
            	 throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className + ".update; Credat act/upd:" + zone.getCredat()+ "/"+ updZone.getCredat());
               }
              
            }
   
            // CREDAT is reset to CURRENT_TIMESTAMP on every update, so it acts as the version
            // token. updZone's own CREDAT is not refreshed here, so updating the same object again
            // with checking on fails unless the caller reloads it first.
            prepareStatement2("UPDATE IBMATLAS.ZONES SET CREDAT = (CURRENT_TIMESTAMP), ZONENAME=?, AREAID=?, ZCLASSID=?, ACTIVE=?,COORDINATES=?, MINZ=?, MAXZ=? WHERE ZONEID=?");
            try {
       	
                preparedStatement2.setString(1, updZone.getName());
                if (updZone.getAreaID() == null){
                    preparedStatement2.setNull(2, java.sql.Types.INTEGER);
                }else{
                	preparedStatement2.setInt(2, updZone.getAreaID());
                }
                preparedStatement2.setInt(3, updZone.getZoneClassID());
	  
                preparedStatement2.setString(4, updZone.isActive() ? "Y" : "N");
	  
                preparedStatement2.setString(5, updZone.getCoordinates());
                preparedStatement2.setDouble(6, updZone.getMinZ());
                preparedStatement2.setDouble(7, updZone.getMaxZ());
     
                // Placeholder 8 is the key in the WHERE clause; the seven before it follow the SET
                // list order.
                preparedStatement2.setInt(8, updZone.getZoneId());

            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + ",update: Update or setting values on prepared statement failed for table IBMATLAS.ZONES");
            }
            
            // The live update runs before the history insert; both belong to the transaction
            // opened above.
            insertupdatedelete2(); 
            
            //Histortable

            prepareStatement3("INSERT INTO HIST.ZONES " +
         			"(ZONEID, ZONENAME,AREAID,  ZCLASSID, ACTIVE, COORDINATES, MINZ, MAXZ, CRUD) " +
         			"VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");
            try {
            	
       
                
                // The history row is built from the caller's object, not re-read from the table,
                // and carries CRUD 'U'.
                preparedStatement3.setInt(1, updZone.getZoneId());
                preparedStatement3.setString(2, updZone.getName());
                if (updZone.getAreaID() == null){
                	preparedStatement3.setNull(3, java.sql.Types.INTEGER);
                }else{
                	preparedStatement3.setInt(3, updZone.getAreaID());
                }
                preparedStatement3.setInt(4, updZone.getZoneClassID());
	  
                preparedStatement3.setString(5, updZone.isActive() ? "Y" : "N");
	  
                preparedStatement3.setString(6, updZone.getCoordinates());
                preparedStatement3.setDouble(7, updZone.getMinZ());
                preparedStatement3.setDouble(8, updZone.getMaxZ());
                
                preparedStatement3.setString(9, "U");

            } catch (SQLException se) {
                new SQLExceptionWrapper(se, className + ",update: Update or setting values on prepared statement failed for table IBMATLAS.ZONES");
            }
     
 			
            // Runs the history insert before endTransaction, so a failure here undoes the live
            // update too.
            insertupdatedelete3();
       		endTransaction(); 
   
           }catch( AtlasDBException dbEx ) {
            // After rollback, database exceptions keep their original type, such as the
            // concurrency or not-found exceptions raised above.
            rollbackTransaction();
            throw dbEx;
           }catch( Exception ex ) {
            rollbackTransaction(); 
            // Other exceptions are rolled back and wrapped with the cause kept.
            throw new AtlasDBException( null,
                                        null,
                                        ex, "Update or setting values on prepared statement faild(update): " + ex.getLocalizedMessage());
           }

	}

	/**
	 * This delete writes a 'D' history row from the live row and removes the live row in one
	 * transaction, so the timestamp queries see the zone as deleted.
	 */
	public void delete( int zoneID ) throws AtlasDBException	{
        try {
            // The history insert and the delete share this transaction, so the 'D' row never
            // exists without the live row being removed, or the reverse.
            startTransaction();

            //Histortable
            prepareStatement2("INSERT INTO HIST.ZONES " +
         			"(ZONEID, ZONENAME, AREAID, ZCLASSID, ACTIVE, COORDINATES, MINZ, MAXZ, CRUD) " +
         			"SELECT ZONEID, ZONENAME, AREAID, ZCLASSID, ACTIVE, COORDINATES, MINZ, MAXZ, 'D' FROM IBMATLAS.ZONES WHERE ZONEID=?");
            try {
                // The INSERT ... SELECT copies the stored column values rather than a caller's
                // object, so it must run while the live row still exists; after the delete the
                // SELECT would find nothing to copy.
                preparedStatement2.setInt(1, zoneID);
            }catch (SQLException se){
                new SQLExceptionWrapper(se, className + ",delete: Update or setting values on prepared statement failed for table HIST.ZONES");
            }
            insertupdatedelete2();

            // Prepared only after the history insert has run, since running a statement closes
            // the others.
            prepareStatement("DELETE FROM IBMATLAS.ZONES WHERE ZONEID=?");
            try {
                preparedStatement.setInt(1, zoneID);
            }catch (SQLException se){
                new SQLExceptionWrapper(se, className + ",delete: Update or setting values on prepared statement failed for table IBMATLAS.ZONES");
            }
            // Removes the live row only after the history copy has been taken.
            insertupdatedelete();
            endTransaction();
        }catch( AtlasDBException dbEx ) {
           // Database exceptions are rethrown unchanged after rollback.
           rollbackTransaction();
           throw dbEx;
        }catch( Exception ex ) {
          rollbackTransaction(); 
          // Other exceptions are rolled back and wrapped with the cause kept.
          throw new AtlasDBException( null,
                                      null,
                                      ex, "Update or setting values on prepared statement faild(DELETE): " + ex.getLocalizedMessage());
        }
	}

	public List findByAreaId( int areaId ) throws AtlasDBException {
		// Live zones directly assigned to one area, in ascending id order, each with its class
		// properties attached.
		prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM IBMATLAS.ZONES WHERE AREAID = ? ORDER BY ZONEID ASC");
        try {
            preparedStatement.setInt(1, areaId);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + ",findByAreaId: Update or setting values on prepared statement failed for table IBMATLAS.ZONES");
        }		
		read();
		extractResult();
		// Now we have to load the zone properties as well
	    DBZoneProperties dbZoneProperties = new DBZoneProperties(false);		            			
		Zone aZone = null;
		for ( int i=0; i<list.size(); i++ )	{
			 aZone = (Zone)list.get(i);
			 aZone.setZoneProperties(dbZoneProperties.findByZoneClassId( aZone.getZoneClassID()));
		}
		// Ende Zone properties
		return list;
	}
	
	
	public List findByAreaId( Timestamp timeStamp, int areaId ) throws AtlasDBException {
		// The AREAID filter applies to each zone's newest row at the timestamp. Example: if zone 4
		// was in area 2 at 09:00 and moved to area 3 at 10:00, a query for area 2 at 09:30 returns
		// it, and one at 10:30 does not.
		prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM HIST.ZONES Z1 WHERE Z1.CRUD <> 'D' AND Z1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.ZONES Z2 WHERE Z1.ZONEID = Z2.ZONEID AND Z2.CREDAT <= ? ) AND Z1.AREAID = ?");
        try {
            // Placeholder order follows the text: the timestamp sits in the subquery first, and
            // the area id comes after it in the outer filter.
            preparedStatement.setTimestamp(1, timeStamp);
            preparedStatement.setInt(2, areaId);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + ",findByAreaId: Update or setting values on prepared statement failed for table HIST.ZONES");
        }		
		read();
		extractResult();
		// Now we have to load the zone properties as well
	    DBZoneProperties dbZoneProperties = new DBZoneProperties(false);		            			
		Zone aZone = null;
		for ( int i=0; i<list.size(); i++ )	{
			 aZone = (Zone)list.get(i);
			 aZone.setZoneProperties(dbZoneProperties.findByZoneClassId( aZone.getZoneClassID()));
		}
		// Ende Zone properties
		return list;
	}
	
	
	public List findZonesOfAreaById(int areaId) throws AtlasDBException{
		// The first branch returns zones directly in the area. The second adds zones whose class
		// is named 'area' and whose own area is a child of the given area in the hierarchy,
		// provided that child has no parent besides this area and itself. Since the second branch
		// requires AREAID to differ from the given id, the two branches never return the same
		// zone.
		prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM IBMATLAS.ZONES WHERE AREAID = ? " +
    			     "UNION ALL " +
	                 "SELECT Z.ZONEID, Z.ZONENAME, Z.ZCLASSID, Z.DESCRIPTION, Z.AREAID, Z.ACTIVE, Z.COORDINATES, Z.MINZ, Z.MAXZ, Z.CREDAT " + 
	           	     "FROM IBMATLAS.ZONES Z, IBMATLAS.AREAHIERARCHY H, IBMATLAS.ZONECLASSES C " +
	        	     "WHERE H.PARENTID = ? AND H.CHILDID = Z.AREAID AND H.PARENTID <> Z.AREAID " +
	        	     "AND Z.ZCLASSID = C.CLASSID AND C.CLASSNAME = 'area' " + 
	        	     "AND NOT EXISTS " +
 				     "(SELECT * FROM IBMATLAS.AREAHIERARCHY H1 " +
 				     "WHERE H1.PARENTID <> H.PARENTID AND H1.PARENTID <> H.CHILDID AND H1.CHILDID = H.CHILDID) ORDER BY ZONEID ASC");
		try {
            // Both placeholders take the area id: the first for the direct branch, the second for
            // the hierarchy parent.
            preparedStatement.setInt(1, areaId);
            preparedStatement.setInt(2, areaId);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + ",findZonesOfAreaById: Update or setting values on prepared statement failed for tables IBMATLAS.ZONES, IBMATLAS.AREAHIERARCHY, IBMATLAS.ZONECLASSES");
        }
        read();
		extractResult();
		// Unlike most finders here, zone properties are not attached to these results.
		return list;
	}
	
	public List findZonesOfAreaById(Timestamp timeStamp, int areaId) throws AtlasDBException{
	    // Historical form of the query above: zones, hierarchy links and zone classes are each
	    // resolved to their newest history row strictly before the timestamp, and rows whose
	    // newest version is a delete are dropped. The comparison is "<" here, while the other
	    // timestamp finders use "<=".
	    String query = "SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM HIST.ZONES Z WHERE Z.AREAID = ? AND Z.CRUD <> 'D' AND Z.CREDAT = (SELECT MAX(Z1.CREDAT) FROM HIST.ZONES Z1 WHERE Z1.ZONEID = Z.ZONEID AND Z1.CREDAT < ?) ";
	    query += "UNION ALL ";
        query += "SELECT Z.ZONEID, Z.ZONENAME, Z.ZCLASSID, Z.DESCRIPTION, Z.AREAID, Z.ACTIVE, Z.COORDINATES, Z.MINZ, Z.MAXZ, Z.CREDAT ";
        query += "FROM HIST.ZONES Z, HIST.AREAHIERARCHY H, HIST.ZONECLASSES C ";
	    query += "WHERE H.PARENTID = ? AND H.CHILDID = Z.AREAID AND H.PARENTID <> Z.AREAID ";
	    query += "AND H.CRUD <> 'D' ";
	    // Each hierarchy link (parent, child) is versioned separately, so a link deleted before
	    // the timestamp stops contributing even if the areas still exist.
	    query += "AND H.CREDAT = (SELECT MAX(H1.CREDAT) FROM HIST.AREAHIERARCHY H1 WHERE H1.PARENTID = H.PARENTID AND H1.CHILDID = H.CHILDID AND H1.CREDAT < ?) ";
	    query += "AND Z.ZCLASSID = C.CLASSID ";
	    query += "AND Z.CRUD <> 'D' AND Z.CREDAT = (SELECT MAX(Z1.CREDAT) FROM HIST.ZONES Z1 WHERE Z1.ZONEID = Z.ZONEID AND Z1.CREDAT < ?) ";
	    query += "AND C.CLASSNAME = 'area' ";
	    query += "AND C.CRUD <> 'D' AND C.CREDAT = (SELECT MAX(C1.CREDAT) FROM HIST.ZONECLASSES C1 WHERE C1.CLASSID = C.CLASSID AND C1.CREDAT < ?) ";
	    query += "AND NOT EXISTS ";
	    query += "(SELECT * FROM HIST.AREAHIERARCHY H2 ";
	    query += "WHERE H2.PARENTID <> H.PARENTID AND H2.PARENTID <> H.CHILDID AND H2.CHILDID = H.CHILDID ";
	    // The exclusion for other parents is also resolved to history rows live at the timestamp,
	    // so a second parent added later does not hide zones at an earlier time.
	    query += "AND H2.CRUD <> 'D' AND H2.CREDAT = (SELECT MAX(H3.CREDAT) FROM HIST.AREAHIERARCHY H3 WHERE H3.PARENTID = H2.PARENTID AND H3.CHILDID = H2.CHILDID AND H3.CREDAT < ?)) ";
	    // GROUP BY belongs to the second branch and folds identical rows that the multi-table join
	    // can yield; ORDER BY then sorts the whole union by zone id.
	    query += "GROUP BY Z.ZONEID, Z.ZONENAME, Z.ZCLASSID, Z.DESCRIPTION, Z.AREAID, Z.ACTIVE, Z.COORDINATES, Z.MINZ, Z.MAXZ, Z.CREDAT ORDER BY ZONEID ASC";
        prepareStatement(query);
	    try {
            // The seven binds must match the placeholder order in the string: area id, timestamp
            // for the direct branch, area id for the parent, then timestamps for the hierarchy,
            // zone, class and excluded-hierarchy subqueries.
            preparedStatement.setInt(1, areaId);
            preparedStatement.setTimestamp(2, timeStamp);
            preparedStatement.setInt(3, areaId);
            preparedStatement.setTimestamp(4, timeStamp);
            preparedStatement.setTimestamp(5, timeStamp);
            preparedStatement.setTimestamp(6, timeStamp);
            preparedStatement.setTimestamp(7, timeStamp);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + ",findZonesOfAreaById: Update or setting values on prepared statement failed for tables HIST.ZONES, HIST.AREAHIERARCHY, HIST.ZONECLASSES");
        }
        read();
        extractResult();
        return list;
	}
	
	
	
	public Zone findByZoneName( Timestamp timeStamp, String zoneName ) throws AtlasDBException {
		// The subquery takes the newest CREDAT among all history rows with this name up to the
		// timestamp, across every zone id. The outer query then keeps rows with that name and
		// exactly that CREDAT, unless the row is a delete.
		prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM HIST.ZONES WHERE ZONENAME = ? AND CRUD <> 'D' AND CREDAT = (SELECT MAX(CREDAT) FROM HIST.ZONES WHERE ZONENAME = ? AND CREDAT <= ?)"); 
        try {
            // The name is bound twice, once for the outer filter and once for the subquery,
            // followed by the timestamp.
            preparedStatement.setString(1, zoneName);
            preparedStatement.setString(2, zoneName);
            preparedStatement.setTimestamp(3, timeStamp);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + ",findByZoneName: Update or setting values on prepared statement failed for table HIST.ZONES");
        }		
		read();
		extractResult();
		// No uniqueness check here: with several matches only the first row is returned, and
		// properties are not attached.
		switch(list.size())	{
		   case 0:
		      return null;
		   default:
               return (Zone)list.get(0);
		}
	}
	
	
	public Zone findByZoneID(Timestamp timeStamp, int zoneID) throws AtlasDBException {
        // Point-in-time lookup of one zone: the newest history row up to the timestamp, or nothing
        // if that row is a delete or no row exists yet.
        prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM HIST.ZONES WHERE ZONEID = ? AND CRUD <> 'D' AND CREDAT = (SELECT MAX(CREDAT) FROM HIST.ZONES WHERE ZONEID = ? AND CREDAT <= ?)"); 
        try {
            // The id is bound for both the outer query and the subquery, then the timestamp as
            // placeholder 3.
            preparedStatement.setInt(1, zoneID);
            preparedStatement.setInt(2, zoneID);
            preparedStatement.setTimestamp(3, timeStamp);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + ",findByZoneID: Update or setting values on prepared statement failed for table HIST.ZONES");
        }		
        read();
        extractResult();
        // Returns null for no row and otherwise the first row, without the too-many-rows check or
        // property loading of the live lookup.
        switch(list.size()) {
           case 0:
              return null;
           default:
               return (Zone)list.get(0);
        }
    }
    
	
	public List findByAreaName( Timestamp timeStamp, String areaName ) throws AtlasDBException {
		// Zones and areas are each resolved to their newest non-deleted history row at the same
		// timestamp, then joined on AREAID and filtered by area name. If several areas share the
		// name, zones of all of them are returned.
		String query = "SELECT Z1.ZONEID, Z1.ZONENAME, Z1.ZCLASSID, Z1.DESCRIPTION, Z1.AREAID, Z1.ACTIVE, Z1.COORDINATES, Z1.MINZ, Z1.MAXZ, Z1.CREDAT FROM HIST.ZONES Z1, HIST.AREAS A1 ";
		query += "WHERE Z1.CRUD <> 'D' AND Z1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.ZONES Z2 WHERE Z1.ZONEID = Z2.ZONEID AND Z2.CREDAT <= ?) ";
		query += "AND Z1.AREAID = A1.AREAID AND A1.CRUD <> 'D' AND A1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.AREAS AS A2 WHERE A1.AREAID = A2.AREAID AND A2.CREDAT <= ?) ";
        query += "AND A1.NAME = ?";
        prepareStatement(query);
        try {
            // Both timestamp placeholders come before the name, matching their order in the
            // assembled text.
            preparedStatement.setTimestamp(1, timeStamp);
            preparedStatement.setTimestamp(2, timeStamp);
            preparedStatement.setString(3, areaName);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + ",findByAreaName: Update or setting values on prepared statement failed for tables HIST.ZONES, HIST.AREAS");
        }
		read();
		extractResult();
		// Now we have to load the zone properties as well
	    DBZoneProperties dbZoneProperties = new DBZoneProperties(false);		            			
		Zone aZone = null;
		for ( int i=0; i<list.size(); i++ )	{
			 aZone = (Zone)list.get(i);
			 aZone.setZoneProperties(dbZoneProperties.findByZoneClassId( aZone.getZoneClassID()));
		}
		// Ende Zone properties
		return list;
	}
	
	
	public List findByType(int zoneType) throws AtlasDBException {
		// The parameter is compared with ZCLASSID, the zone class id; results carry no properties.
		prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM IBMATLAS.ZONES WHERE ZCLASSID = ?");
        try {
            preparedStatement.setInt(1, zoneType);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, className + ",findByType: Update or setting values on prepared statement failed for table IBMATLAS.ZONES ");
        }		
		read();
		extractResult();
		return list;
	}
	
	
	public List findByBoundaryType( String borderType ) throws AtlasDBException {
	    // IN on the boundary subquery returns each zone once, even when it has several boundaries
	    // of the requested type.
	    prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM IBMATLAS.ZONES WHERE ZONEID IN (SELECT ZONEID FROM IBMATLAS.BOUNDARIES WHERE BOUNDARYTYPE = ?)"); 
		try {
            preparedStatement.setString(1, borderType);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, className + ",findByBoundaryType: Update or setting values on prepared statement failed for tables IBMATLAS.ZONES, IBMATLAS.BOUNDARIES");
        }
		read();
		extractResult();
		// Now we have to load the zone properties as well
	    DBZoneProperties dbZoneProperties = new DBZoneProperties(false);		            			
		Zone aZone = null;
		for ( int i=0; i<list.size(); i++ )	{
			 aZone = (Zone)list.get(i);
			 aZone.setZoneProperties(dbZoneProperties.findByZoneClassId( aZone.getZoneClassID()));
		}
		// Ende Zone properties
		return list;
	}
	
	public List findByHubId( int hubId ) throws AtlasDBException {
		try { 
	        // Matches areas linked to the hub directly or whose parent area is linked, so zones
	        // reach one level below a linked area. DISTINCT keeps each area id once within the
	        // subquery.
	        prepareStatement("SELECT ZONEID, ZONENAME, ZCLASSID, DESCRIPTION, AREAID, ACTIVE, COORDINATES, MINZ, MAXZ, CREDAT FROM IBMATLAS.ZONES WHERE AREAID IN (SELECT DISTINCT(A.AREAID) FROM IBMATLAS.AREAS A, IBMATLAS.HUB2AREA H WHERE  H.HUBID = ? AND (H.AREAID = A.AREAID OR H.AREAID = A.PARENTAREAID))");
			preparedStatement.setInt(1, hubId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",findByHubId: Update or setting values on prepared statement failed for tables IBMATLAS.ZONES, IBMATLAS.AREAS, IBMATLAS.HUB2AREA");
		}
		read();
		extractResult();
		// Now we have to load the zone properties as well
	    DBZoneProperties dbZoneProperties = new DBZoneProperties(false);		            			
		Zone aZone = null;
		for ( int i=0; i<list.size(); i++ )	{
			 aZone = (Zone)list.get(i);
			 aZone.setZoneProperties(dbZoneProperties.findByZoneClassId( aZone.getZoneClassID()));
		}
		// Ende Zone properties
		return list;
	}

	public List findByHubIdAndVgrId( int hubId, int vgrId ) throws AtlasDBException {
		// A zone is returned once for each ZONE2HENV row matching both the hub and group ids, so
		// duplicate mapping rows would repeat it.
		prepareStatement("SELECT Z.ZONEID, Z.ZONENAME, Z.ZCLASSID, Z.DESCRIPTION, Z.AREAID, Z.ACTIVE, Z.COORDINATES, Z.MINZ, Z.MAXZ, Z.CREDAT FROM IBMATLAS.ZONES Z, IBMATLAS.ZONE2HENV H WHERE H.HUBID = ? AND H.VGRPID = ? AND Z.ZONEID = H.ZONEID");
		try {
			preparedStatement.setInt(1, hubId);
			preparedStatement.setInt(2, vgrId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",findByHubIdAndVgrId: Update or setting values on prepared statement failed for tables IBMATLAS.ZONES, IBMATLAS.ZONE2HENV");
		}
		read();
		extractResult();
		// Now we have to load the zone properties as well
	    DBZoneProperties dbZoneProperties = new DBZoneProperties(false);		            			
		Zone aZone = null;
		for ( int i=0; i<list.size(); i++ )	{
			 aZone = (Zone)list.get(i);
			 aZone.setZoneProperties(dbZoneProperties.findByZoneClassId( aZone.getZoneClassID()));
		}
		// Ende Zone properties
		return list;
	}

	public java.sql.Timestamp getLatestTimestamp() throws AtlasDBException {
		// Delegates with the table name "ZONES"; the inherited method decides whether the live or
		// history table is read.
		return getLatestTimestamp("ZONES");
	}

	public java.sql.Timestamp getLatestTimestamp(java.sql.Timestamp ts) throws AtlasDBException {
		// Same delegation, with the caller's timestamp passed through.
		return getLatestTimestamp("ZONES",ts);
	}
	
	public java.sql.Timestamp getNextUpdateTimestamp(java.sql.Timestamp ts) throws AtlasDBException {
		// Same delegation for the next change after the given timestamp.
		return getNextUpdateTimestamp("ZONES",ts);
	}

	@Override
	public void extractRow( ResultSet resultSet ) throws SQLException {
		// Runs once per result row and appends to the inherited list. Every query in this class
		// selects these ten columns by name, and findHistoricalZones gets them through SELECT *.
		Zone zone = new Zone();
		zone.setZoneId(resultSet.getInt("ZONEID"));
		zone.setName(resultSet.getString("ZONENAME"));
		String active = resultSet.getString("ACTIVE");
		// A null or unknown value reads as inactive, since equalsIgnoreCase returns false for
		// null.
		boolean bActive = "Y".equalsIgnoreCase(active) || "1".equalsIgnoreCase(active);
		zone.setActive(bActive);
		zone.setCoordinates(resultSet.getString("COORDINATES"));
		zone.setMinZ(resultSet.getDouble("MINZ"));
		zone.setMaxZ(resultSet.getDouble("MAXZ"));
		int tempID = resultSet.getInt("AREAID");		
		// getInt returns 0 for SQL NULL, so wasNull is what tells a stored area 0 apart from no
		// area.
		if (resultSet.wasNull())
			zone.setAreaID(null);			
		else
			zone.setAreaID(new Integer(tempID));
		zone.setCredat(resultSet.getTimestamp("CREDAT"));
		// Zone properties are not loaded here; the finders attach them afterwards using this class
		// id.
		zone.setZoneClassID(resultSet.getInt("ZCLASSID"));
		// clear flagVars
		zone.clearFlagVars();
		list.add( zone );
	}

	public List findHistoricalZones(String timestamp, String consistantRecordsOnly ) throws AtlasDBException {
		// The inner select keeps history rows whose CREDAT equals some zone's newest CREDAT
		// strictly before the timestamp, and the outer filter drops deleted ones. The timestamp
		// arrives as a string and is bound with setString, so the database must accept its text
		// form for the comparison with CREDAT.
		String sql4Zones = "SELECT * FROM (SELECT * FROM HIST.ZONES WHERE CREDAT IN (SELECT  MAX(CREDAT) FROM HIST.ZONES WHERE CREDAT < ? GROUP BY ZONEID))";
		sql4Zones += " AS temptable WHERE CRUD <> 'D'";
		prepareStatement( sql4Zones );
		try {
			preparedStatement.setString(1, timestamp);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, className + ",findHistoricalZones: Update or setting values on prepared statement failed for table HIST.ZONES");
		}
		read();
		extractResult();		
		// Returns the rows without zone properties attached.
		return list;
	}

}
