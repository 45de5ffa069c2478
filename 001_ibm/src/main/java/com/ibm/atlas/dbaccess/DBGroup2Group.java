/*
 * Reads and writes parent–child links between groups in IBMATLAS.GROUP2GROUP, where CHILDID holds
 * a group and PARENTID its parent. Queries use the inherited prepareStatement, read and resultSet,
 * and either collect bare Integer ids or build Group2Group objects in the inherited list through
 * extractResult and the extractRow override. create and update each run in a transaction: they
 * change the link table, append an audit row to HIST.GROUP2GROUP and update a DBTreeHierarchy on
 * the same connection, rolling back and rethrowing on AtlasDBException. The list variants loop
 * over the single-link methods with one shared parent id.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Group2Group;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.exception.dataaccess.AtlasDBUniqueException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class DBGroup2Group extends DBObject {
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n" + "\r\n"
			+ "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";
	/**
	 * connection of the currently running transaction
	 */
	public Connection internalConn = null;
	/**
	 * Prefix for the diagnostic text passed to SQLExceptionWrapper and to thrown exceptions.
	 */
	private static final String className = DBGroup2Group.class.getName();

	/**
	 * May throw AtlasDBException because the inherited no-argument constructor can.
	 */
	public DBGroup2Group() throws AtlasDBException {
		super();
	}

	/**
	 * Works on the supplied connection instead of one set up by the superclass.
	 */
	public DBGroup2Group(Connection aConnection) {
		super(aConnection);
	}

	/**
	 * Each row becomes a Group2Group through extractRow; the result is the inherited list field
	 * itself, not a copy.
	 */
	public List findAll() throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.GROUP2GROUP");
		read();
		extractResult();
		return list;
	}

	/**
	 * Returns the child ids as Integer values, an empty list when the parent has none; with no
	 * ORDER BY the order is whatever the database returns.
	 */
	public List findByParentId(int parentId) throws AtlasDBException {
		prepareStatement("SELECT CHILDID FROM IBMATLAS.GROUP2GROUP WHERE PARENTID = ?");
		try {
			preparedStatement.setInt(1, parentId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findByParentId" + ":"
					+ " " + "Setting values on prepared statement "
					+ "failed for table IBMATLAS.GROUP2GROUP" + " ");
		}
		read();
		List group2groups = new ArrayList();
		try {
			while (resultSet.next()) {
				group2groups.add(new Integer(resultSet.getInt("CHILDID")));
			}
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findByParentId" + ":"
					+ " " + "Reading from result set " + "failed" + " ");
		}
		return group2groups;
	}

	/**
	 * Reverse lookup of findByParentId: every parent id linked to this child.
	 */
	public List<Integer> findByChildId(int childId) throws AtlasDBException {
		prepareStatement("SELECT PARENTID FROM IBMATLAS.GROUP2GROUP WHERE CHILDID = ?");
		try {
			preparedStatement.setInt(1, childId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findByChildId" + ":"
					+ " " + "Setting values on prepared statement "
					+ "failed for table IBMATLAS.GROUP2GROUP" + " ");
		}
		read();
		List<Integer> group2groups = new ArrayList<Integer>();
		try {
			while (resultSet.next()) {
				group2groups.add(new Integer(resultSet.getInt("PARENTID")));
			}
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findByChildId" + ":"
					+ " " + "Reading from result set " + "failed" + " ");
		}
		return group2groups;
	}

	/**
	 * Same as findByParentId but drops a self-link: with rows (5,5) and (5,7) as (parent, child),
	 * parent 5 yields [7].
	 */
	public List findByParentIdwoParent(int parentId) throws AtlasDBException {
		prepareStatement("SELECT CHILDID FROM IBMATLAS.GROUP2GROUP WHERE PARENTID = ? AND CHILDID <> ?");
		try {
			preparedStatement.setInt(1, parentId);
			preparedStatement.setInt(2, parentId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findByParentIdwoParent"
					+ ":" + " " + "Setting values on prepared statement "
					+ "failed for table IBMATLAS.GROUP2GROUP" + " ");
		}
		read();
		List group2groups = new ArrayList();
		try {
			while (resultSet.next()) {
				group2groups.add(new Integer(resultSet.getInt("CHILDID")));
			}
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findByParentIdwoParent"
					+ ": " + "Reading from result set " + "failed" + " ");
		}
		return group2groups;
	}

	/**
	 * Returns only children of parentID that are not also children of one of its other children.
	 * Example with (parent, child) rows (1,2), (1,3), (2,3): the innermost query gives {2,3}, the
	 * middle one the children of 2 and 3, which is {3}, so the result is [2].
	 */
	public List findDirectChildrenByParentID(int parentID) throws AtlasDBException {
		prepareStatement("SELECT G1.CHILDID FROM IBMATLAS.GROUP2GROUP G1 "
				+ "WHERE G1.PARENTID = ? AND G1.CHILDID <> ? " + "AND G1.CHILDID NOT IN ("
				+ "SELECT G2.CHILDID FROM IBMATLAS.GROUP2GROUP G2 "
				+ "WHERE G2.PARENTID IN ("
				+ "SELECT G3.CHILDID FROM IBMATLAS.GROUP2GROUP G3 "
				+ "WHERE G3.PARENTID = ? AND G3.CHILDID <> ?))");
		try {
			// The same id fills all four placeholders: outer parent, outer self-link filter, inner
			// parent and inner self-link filter.
			preparedStatement.setInt(1, parentID);
			preparedStatement.setInt(2, parentID);
			preparedStatement.setInt(3, parentID);
			preparedStatement.setInt(4, parentID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ","
					+ "findDirectChildrenByParentID" + ":" + " "
					+ "Setting values on prepared statement "
					+ "failed for table IBMATLAS.GROUP2GROUP" + " ");
		}
		read();
		List group2groups = new ArrayList();
		try {
			while (resultSet.next()) {
				group2groups.add(new Integer(resultSet.getInt("CHILDID")));
			}
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findByParentIdwoParent"
					+ ": " + "Reading from result set " + "failed" + " ");
		}
		return group2groups;
	}

	/**
	 * Returns the matching links as Group2Group objects, or an empty list when the pair is not
	 * linked.
	 */
	public List findByParentAndGroupId(int parentId, int groupId) throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.GROUP2GROUP WHERE PARENTID = ? AND CHILDID = ?");
		try {
			preparedStatement.setInt(1, parentId);
			preparedStatement.setInt(2, groupId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "findByParentAndGroupId"
					+ ":" + " " + "Setting values on prepared statement "
					+ "failed for table IBMATLAS.GROUP2GROUP" + " ");
		}
		read();
		extractResult();
		return list;
	}

	/**
	 * Links every id in the list under parentId, one create(Group2Group) call, and so one
	 * transaction, per element.
	 */
	public void create(List group2groups, int parentId) throws AtlasDBException {
		// One Group2Group is reused for all elements; create(Group2Group) reads both ids before
		// the next iteration overwrites them.
		Group2Group group2group = new Group2Group();
		int groupListSize = group2groups.size();

		for (int i = 0; i < groupListSize; i++) {
			// Elements must be Integer, otherwise the cast throws ClassCastException.
			group2group.setGrpId(((Integer) group2groups.get(i)).intValue());
			group2group.setParentGrpId(parentId);
			try {
				create(group2group);
			} catch (AtlasDBException except) {
				// only unique violations are reported, with the offending key values
				if (except instanceof AtlasDBUniqueException) {
					ArrayList valueList = new ArrayList();
					valueList.add(new Integer(parentId));
					valueList.add(group2groups.get(i));
					((AtlasDBUniqueException) except).setColValues(valueList);
					// Rethrowing stops the loop; any other AtlasDBException leaves the catch
					// without being rethrown, so the loop continues with the next id.
					throw except;
				}
			}
		}
	}

	/**
	 * Inserts the link, its audit row and the hierarchy entry in that order inside one
	 * transaction.
	 */
	public void create(Group2Group creGroup) throws AtlasDBException {

		try {
			internalConn = startTransaction();

			prepareStatement("INSERT INTO IBMATLAS.GROUP2GROUP (CHILDID, PARENTID) VALUES(?,?)");
			try {
				preparedStatement.setInt(1, creGroup.getGrpId());
				preparedStatement.setInt(2, creGroup.getParentGrpId());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + "," + "create" + ":" + " "
						+ "Setting values on prepared statement "
						+ "failed for table IBMATLAS.GROUP2GROUP" + " ");
			}
			insertupdatedelete();

			// Audit row marked "C"; note the column order here is parent first, unlike the insert
			// above.
			prepareStatement2("INSERT INTO HIST.GROUP2GROUP (PARENTID,CHILDID,CRUD) VALUES(?,?,?)");
			try {
				preparedStatement2.setInt(1, creGroup.getParentGrpId());
				preparedStatement2.setInt(2, creGroup.getGrpId());
				preparedStatement2.setString(3, "C");
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + "," + "create" + ":" + " "
						+ "Setting values on prepared statement "
						+ "failed for table HIST.GROUP2GROUP" + " ");
			}
			insertupdatedelete2();

			// Built on internalConn so the hierarchy writes go through the same transaction that
			// the rollback below undoes.
			DBTreeHierarchy dbTreeHierarchy = new DBTreeHierarchy("GROUP2GROUP",
					internalConn);
			// Uses createWithoutSelfReference, whereas update calls create on the hierarchy.
			dbTreeHierarchy.createWithoutSelfReference(new Integer(creGroup
					.getParentGrpId()), new Integer(creGroup.getGrpId()));

			endTransaction();

		} catch (AtlasDBException dbEx) {
			// Undoes the link and audit inserts as well as the hierarchy change before the
			// exception reaches the caller.
			rollbackTransaction();
			throw dbEx;
		}
	}

	/**
	 * Moves every listed child under parentId, one transaction per element; an exception stops the
	 * loop at that element.
	 */
	public void update(List group2groups, int parentId) throws AtlasDBException {
		Group2Group group2group = new Group2Group();
		int groupListSize = group2groups.size();
		for (int i = 0; i < groupListSize; i++) {
			group2group.setGrpId(((Integer) group2groups.get(i)).intValue());
			group2group.setParentGrpId(parentId);
			update(group2group);
		}
	}

	/**
	 * Re-parents a child: locks its rows, checks they exist, sets the new parent, writes an audit
	 * row and updates the hierarchy.
	 */
	public void update(Group2Group updGroup) throws AtlasDBException {

		try {
			internalConn = startTransaction();

			newCredat = getServerTimestamp();

			// Matches on CHILDID only, so the parent id in updGroup plays no part in finding the
			// row; FOR UPDATE keeps the rows locked until the transaction ends.
			prepareStatement("SELECT * FROM IBMATLAS.GROUP2GROUP WHERE CHILDID = ? FOR UPDATE");
			try {
				preparedStatement.setInt(1, updGroup.getGrpId());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + "," + "update" + ": "
						+ "Setting values " + updGroup.toString() + " in prepared statement" + " '"
						+ "SELECT * FROM IBMATLAS.GROUP2GROUP " + "WHERE CHILDID = "
						+ updGroup.getGrpId() + " " + "AND PARENTID = "
						+ updGroup.getParentGrpId() + "' " + "failed: ");
			}
			read();
			extractResult();
			// An empty result aborts with ATL08010E; for child 42 the arguments are
			// "IBMATLAS.GROUP2GROUP" and "CHILDID = 42".
			if (list.size() == 0) {
				Object[] args = new Object[2];
				args[0] = "IBMATLAS.GROUP2GROUP";
				args[1] = "CHILDID = " + updGroup.getGrpId();
				throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args,
						className + "," + "update" + ":"
								+ "Unable to find Group2Group entry with " + "CHILDID = "
								+ updGroup.getGrpId() + " " + "AND PARENTID = "
								+ updGroup.getParentGrpId() + " " + "in the database.");
			}

			// Changes every row with this CHILDID to the new parent, and CREDAT takes the database
			// clock, not newCredat.
			prepareStatement2("UPDATE IBMATLAS.GROUP2GROUP "
					+ "SET CREDAT = CURRENT_TIMESTAMP, PARENTID = ? WHERE CHILDID = ?");
			try {
				preparedStatement2.setInt(1, updGroup.getParentGrpId());
				preparedStatement2.setInt(2, updGroup.getGrpId());

			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + "," + "update" + ": "
						+ "Setting values " + updGroup.toString() + " in prepared statement"
						+ " '" + "UPDATE IBMATLAS.GROUP2GROUP " + "SET CHILDID = "
						+ updGroup.getGrpId() + " " + "AND PARENTID = "
						+ updGroup.getParentGrpId() + "' " + "failed: ");
			}
			insertupdatedelete2();

			// Audit row marked "U", recording the new parent.
			prepareStatement3("INSERT INTO HIST.GROUP2GROUP (PARENTID,CHILDID,CRUD) VALUES(?,?,?)");
			try {
				preparedStatement3.setInt(1, updGroup.getParentGrpId());
				preparedStatement3.setInt(2, updGroup.getGrpId());
				preparedStatement3.setString(3, "U");
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, className + "," + "update" + ": "
						+ "Setting values " + updGroup.toString() + " in prepared statement"
						+ " '"
						+ "INSERT INTO HIST.GROUP2GROUP (PARENTID,CHILDID,CRUD) VALUES"
						+ "(" + updGroup.getParentGrpId() + "," + updGroup.getGrpId() + ","
						+ updGroup.getParentGrpId() + ")" + "' failed: ");
			}
			insertupdatedelete3();

			DBTreeHierarchy dbTreeHierarchy = new DBTreeHierarchy("GROUP2GROUP",
					internalConn);
			// Hierarchy entry for the new parent, written on the transaction's connection.
			dbTreeHierarchy.create(new Integer(updGroup.getParentGrpId()), new Integer(
					updGroup.getGrpId()));

			endTransaction();

		} catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;
		}
	}

	/**
	 * Removes every link in which the group is the child; no transaction calls, audit row or
	 * hierarchy change happen here.
	 */
	public void deleteByGroupId(int groupId) throws AtlasDBException {
		prepareStatement("DELETE FROM IBMATLAS.GROUP2GROUP WHERE CHILDID = ?");
		try {
			preparedStatement.setInt(1, groupId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "deleteByGroupId" + ":"
					+ " " + "Setting values on prepared statement "
					+ "failed for table IBMATLAS.GROUP2GROUP" + " ");
		}
		insertupdatedelete();
	}

	/**
	 * Removes every link under this parent, with no audit row or hierarchy change.
	 */
	public void deleteByParentId(int parentId) throws AtlasDBException {
		prepareStatement("DELETE FROM IBMATLAS.GROUP2GROUP WHERE PARENTID = ?");
		try {
			preparedStatement.setInt(1, parentId);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "deleteByParentId" + ":"
					+ " " + "Setting values on prepared statement "
					+ "failed for table IBMATLAS.GROUP2GROUP" + " ");
		}
		insertupdatedelete();
	}

	/**
	 * Removes the single pair; succeeds silently if the pair does not exist, unless
	 * insertupdatedelete reports otherwise.
	 */
	public void delete(Group2Group groupRel) throws AtlasDBException {
		prepareStatement("DELETE FROM IBMATLAS.GROUP2GROUP WHERE PARENTID = ? AND CHILDID = ?");
		try {
			preparedStatement.setInt(1, groupRel.getParentGrpId());
			preparedStatement.setInt(2, groupRel.getGrpId());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "delete" + ":" + " "
					+ "Setting values on prepared statement "
					+ "failed for table IBMATLAS.GROUP2GROUP" + " ");
		}
		insertupdatedelete();
	}

	/**
	 * Deletes each listed child's link to parentId, reusing one Group2Group as create(List) does.
	 */
	public void delete(List group2groups, int parentId) throws AtlasDBException {
		Group2Group group2group = new Group2Group();
		int groupListSize = group2groups.size();

		for (int i = 0; i < groupListSize; i++) {
			group2group.setGrpId(((Integer) group2groups.get(i)).intValue());
			group2group.setParentGrpId(parentId);
			delete(group2group);
		}

	}

	/**
	 * Delegates to the inherited lookup with this table's name.
	 */
	public Timestamp getLatestTimestamp() throws AtlasDBException {
		return getLatestTimestamp("GROUP2GROUP");
	}

	public Timestamp getNextUpdateTimestamp(Timestamp ts) throws AtlasDBException {
		return getNextUpdateTimestamp("GROUP2GROUP", ts);
	}

	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		Group2Group group = new Group2Group();

		group.setGrpId(resultSet.getInt("CHILDID"));
		group.setParentGrpId(resultSet.getInt("PARENTID"));
		group.setCredat(resultSet.getTimestamp("CREDAT"));

		// Runs after all setters, as the last step before the object is added.
		group.clearFlagVars();
		list.add(group);
	}
}
