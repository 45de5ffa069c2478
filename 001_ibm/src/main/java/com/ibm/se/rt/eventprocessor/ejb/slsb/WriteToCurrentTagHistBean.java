package com.ibm.se.rt.eventprocessor.ejb.slsb;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.se.cmn.utils.db.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

/**
 * Current tag history bean (ejblocal:ejb/WriteToCurrentTagHist): writes the history of the current
 * tags (HIST.CURRENTTAGS) and of their zones (HIST.TAG2ZONES) in the database jdbc/ibmse, the rows
 * that the current tag and tag-to-zone stores write themselves when they keep no cache. With the
 * cache they put their changes on the persistence bus queue instead, whose messages are handed to
 * this bean. A row is stamped with the time it is written; its CRUD is the tag's (C, U or D), or
 * the given status for the zones. The tables keep no location, so the location alias is not used.
 * A row that cannot be written throws an EJBException.
 */
public class WriteToCurrentTagHistBean implements SessionBean, WriteToCurrentTagHistLocal {

	private static final long serialVersionUID = 1L;

	private static final String INSERT_TAG = "INSERT INTO HIST.CURRENTTAGS (TAGID, TAGTYPE, ALERT, X_COORD, Y_COORD, Z_COORD, SPEED, YAW, PITCH, ROLL, BUTTONS, SEQUENCENO, BAT, CREDAT, TIME, UPDATEINTERVAL, VGRPID, IGNORECNT, CLASSID, ITEMID, ICONLINK, ICONLABEL, HUBID, STATIONARY, CRUD, EXTENDED_ATTR, CONTAINER, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	private static final String INSERT_TAG2ZONE = "INSERT INTO HIST.TAG2ZONES (TAGID, ZONEID, CREDAT, CRUD, TIME_IN_SEC) VALUES(?, ?, ?, ?, ?)";

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void writeToTagHistoryTable(CurrentTag tag, String locAlias) {
		// One timestamp serves CREDAT, TIME and TIME_IN_SEC, so the three agree.
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		// Parameter indexes follow the column order of INSERT_TAG; a new column needs its place in
		// both.
		try (Connection connection = DBUtils.getDataSource().getConnection(); PreparedStatement st = connection.prepareStatement(INSERT_TAG)) {
			st.setString(1, tag.getTagId());
			// Tag type and alert are stored as text.
			st.setString(2, String.valueOf(tag.getTagType()));
			st.setString(3, String.valueOf(tag.getAlert()));
			st.setDouble(4, tag.getX());
			st.setDouble(5, tag.getY());
			st.setDouble(6, tag.getZ());
			st.setDouble(7, tag.getSpeed());
			st.setDouble(8, tag.getYaw());
			st.setDouble(9, tag.getPitch());
			st.setDouble(10, tag.getRoll());
			st.setString(11, tag.getButtons());
			st.setLong(12, tag.getSequenceNo());
			st.setInt(13, tag.getBattery());
			st.setTimestamp(14, ts);
			st.setTimestamp(15, ts);
			st.setInt(16, tag.getUpdateInterval());
			st.setString(17, tag.getVGrpID());
			st.setInt(18, tag.getIgnoreCnt());
			// setObject with an SQL type takes the id as an object, so it is not unboxed as it
			// would be with setInt.
			st.setObject(19, tag.getClassId(), Types.INTEGER);
			st.setObject(20, tag.getTItemID(), Types.INTEGER);
			st.setString(21, tag.getIconLink());
			st.setString(22, tag.getIconLabel());
			st.setInt(23, tag.getHubID());
			st.setInt(24, tag.getStationary());
			st.setString(25, String.valueOf(tag.getCrud()));
			st.setString(26, tag.getExtendedAttr());
			// The container flag is stored as 1 or 0.
			st.setInt(27, tag.isContainer() ? 1 : 0);
			// Whole seconds, truncated: 12345 ms gives 12.
			st.setLong(28, ts.getTime() / 1000);
			st.executeUpdate();
		} catch (SQLException | NamingException e) {
			throw new EJBException(e);
		}
	}

	/** tagIds: the tag's relation to a zone, its tag id under "tagid" and its zone id under "zoneid". */
	public void writeToTag2ZoneHistoryTable(Map tagIds, String status) {
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		try (Connection connection = DBUtils.getDataSource().getConnection(); PreparedStatement st = connection.prepareStatement(INSERT_TAG2ZONE)) {
			st.setString(1, (String) tagIds.get("tagid"));
			// zoneid must be an Integer. A missing one fails on unboxing with a
			// NullPointerException, not with the EJBException below.
			st.setInt(2, (Integer) tagIds.get("zoneid"));
			st.setTimestamp(3, ts);
			// The status is stored as given, as the CRUD of the row.
			st.setString(4, status);
			st.setLong(5, ts.getTime() / 1000);
			st.executeUpdate();
		} catch (SQLException | NamingException e) {
			throw new EJBException(e);
		}
	}
}
