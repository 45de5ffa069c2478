package com.ibm.se.rt.profile.packtype.slsb;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.dto.PackTypeDTO;
import com.ibm.se.cmn.utils.dto.ProfileDTO;
import com.ibm.se.cmn.utils.exception.ProfilePackTypeException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

/**
 * Profile and pack type manager bean: the supply chain profiles (SAGE.SC_PROFILE), their
 * properties (SAGE.SC_PROFILE_PROPERTIES, a value by name) and their pack types
 * (SAGE.SC_PACKTYPE) in jdbc/ibmse. A pack type is named within its profile and is deleted with
 * it; its id is the profile's name followed by its own, the key by which the system access API's
 * profiles hold their pack types (PrinterUtil.getPacktypeByName). Each change is one transaction:
 * a profile is created with all its properties and pack types or not at all.
 */
public class ProfilePackTypeManagerBean implements ProfilePackTypeManagerLocal, ProfilePackTypeManagerRemote, SessionBean {

	private static final long serialVersionUID = 1L;

	/** A pack type's columns but its key, in the order of fields(). */
	private static final String PACKTYPE_FIELDS = "DESCRIPTION, INDICATOR_EXT, HETEROGENEOUS, DEF_TEMPLATE_NAME, INPUT_TYPE_NAME, "
			+ "ENCODING_TYPE_NAME, CP_LEN, HIERARCHYSTRING, FILTERVALUE";

	/**
	 * Columns 0-8 are PACKTYPE_FIELDS, 9 is the pack type name and 10 the profile name, as
	 * packType reads them. Callers append " AND ..." or " ORDER BY ...".
	 */
	private static final String PACKTYPES = "SELECT " + PACKTYPE_FIELDS + ", NAME, C8435445_NAME FROM SAGE.SC_PACKTYPE WHERE C8435445_NAME = ?";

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

	public ArrayList getAllPackTypeNames(String profileName) throws ProfilePackTypeException {
		return column(read("SELECT NAME FROM SAGE.SC_PACKTYPE WHERE C8435445_NAME = ? ORDER BY NAME", profileName));
	}

	/** The pack type names, each under itself. */
	public HashMap getAllPackTypeNamesMap(String profileName) throws ProfilePackTypeException {
		HashMap names = new HashMap();
		// The names come back ordered, but the HashMap keeps no order.
		for (Object name : getAllPackTypeNames(profileName)) {
			names.put(name, name);
		}
		return names;
	}

	public ArrayList getAllProfileNames() throws ProfilePackTypeException {
		return column(read("SELECT NAME FROM SAGE.SC_PROFILE ORDER BY NAME"));
	}

	/**
	 * Creates the profile with its properties and its pack types (whatever profile name they carry).
	 *
	 * @throws ProfilePackTypeException CWSES0341E: the profile exists; CWSES0343E: two pack types of one name
	 */
	public void createSCProfile(final ProfileDTO profile) throws ProfilePackTypeException {
		// The profile row goes in first, so its properties and pack types have a profile to refer
		// to.
		change(c -> {
			insert(c, "CWSES0341E", profile.getName(), null, "INSERT INTO SAGE.SC_PROFILE (DESCRIPTION, NAME) VALUES (?, ?)",
					profile.getDescription(), profile.getName());
			setProperties(c, profile);
			// Each pack type is stored under this profile's name, whatever profile name it
			// carries. A null list means no pack types.
			for (int i = 0; profile.getPacktypes() != null && i < profile.getPacktypes().size(); i++) {
				insert(c, profile.getName(), (PackTypeDTO) profile.getPacktypes().get(i));
			}
		});
	}

	/** Deletes the profile with its properties and pack types. */
	public boolean deleteSCProfile(final String profileName) throws ProfilePackTypeException {
		// Returns true even when no profile of that name existed.
		change(c -> DBUtils.update(c, "DELETE FROM SAGE.SC_PROFILE WHERE NAME = ?", profileName));
		return true;
	}

	/**
	 * Sets the description, deletes the properties named to delete and sets those given; the pack
	 * types stay as they are (they have calls of their own).
	 *
	 * @throws ProfilePackTypeException CWSES0342E: no such profile
	 */
	public void updateSCProfile(final ProfileDTO profile) throws ProfilePackTypeException {
		change(c -> {
			// Zero rows means there is no such profile. The exception leaves change unwrapped,
			// since change catches only SQL and naming failures.
			if (DBUtils.update(c, "UPDATE SAGE.SC_PROFILE SET DESCRIPTION = ?, LASTUPDATE = CURRENT_TIMESTAMP WHERE NAME = ?",
					profile.getDescription(), profile.getName()) == 0) {
				throw refused("CWSES0342E", profile.getName(), null);
			}
			// The deletes run before setProperties, so a property that is both deleted and given
			// ends up set.
			for (int i = 0; profile.getDelprops() != null && i < profile.getDelprops().size(); i++) {
				DBUtils.update(c, "DELETE FROM SAGE.SC_PROFILE_PROPERTIES WHERE PROFILE_PROP_NAME = ? AND C8599198_NAME = ?",
						profile.getDelprops().get(i), profile.getName());
			}
			setProperties(c, profile);
		});
	}

	public ProfileDTO getSCProfile(String name) throws ProfilePackTypeException {
		// Null for no such profile. Each read below takes its own connection.
		List<Object[]> rows = read("SELECT DESCRIPTION FROM SAGE.SC_PROFILE WHERE NAME = ?", name);
		if (rows.isEmpty()) {
			return null;
		}
		HashMap properties = new HashMap();
		for (Object[] row : read("SELECT PROFILE_PROP_NAME, PROFILE_PROP_VALUE FROM SAGE.SC_PROFILE_PROPERTIES WHERE C8599198_NAME = ?", name)) {
			properties.put(row[0], row[1]);
		}
		ArrayList packTypes = new ArrayList();
		for (Object[] row : read(PACKTYPES + " ORDER BY NAME", name)) {
			packTypes.add(packType(row));
		}
		return new ProfileDTO(name, (String) rows.get(0)[0], properties, packTypes);
	}

	public ArrayList getAllSCProfiles() throws ProfilePackTypeException {
		ArrayList profiles = new ArrayList();
		for (Object name : getAllProfileNames()) {
			// A profile deleted after the names were read gives a null entry.
			profiles.add(getSCProfile((String) name));
		}
		return profiles;
	}

	public PackTypeDTO getSCPackType(String profileName, String packTypeName) throws ProfilePackTypeException {
		List<Object[]> rows = read(PACKTYPES + " AND NAME = ?", profileName, packTypeName);
		return rows.isEmpty() ? null : packType(rows.get(0));
	}

	/** @throws ProfilePackTypeException CWSES0342E: no such profile; CWSES0343E: the profile has a pack type of that name */
	public void createSCPackType(final PackTypeDTO pt) throws ProfilePackTypeException {
		// The profile is the pack type's own. A missing one breaks a foreign key and gives
		// CWSES0342E.
		change(c -> insert(c, pt.getProfilename(), pt));
	}

	public boolean deleteSCPacktype(final String profileName, final String packTypeName) throws ProfilePackTypeException {
		// Returns true even when nothing was deleted.
		change(c -> DBUtils.update(c, "DELETE FROM SAGE.SC_PACKTYPE WHERE NAME = ? AND C8435445_NAME = ?", packTypeName, profileName));
		return true;
	}

	/** @throws ProfilePackTypeException CWSES0344E: no such pack type */
	public void updateSCPacktype(final PackTypeDTO packtype) throws ProfilePackTypeException {
		change(c -> {
			// replace turns "DESCRIPTION, INDICATOR_EXT, ..." into "DESCRIPTION = ?, INDICATOR_EXT
			// = ?, ...", and the appended " = ?" covers FILTERVALUE. fields() gives the nine
			// values, then the name and profile for the WHERE. This holds only while
			// PACKTYPE_FIELDS is a plain comma list.
			if (DBUtils.update(c, "UPDATE SAGE.SC_PACKTYPE SET " + PACKTYPE_FIELDS.replace(",", " = ?,")
					+ " = ?, LASTUPDATE = CURRENT_TIMESTAMP WHERE NAME = ? AND C8435445_NAME = ?", fields(packtype, packtype.getProfilename())) == 0) {
				throw refused("CWSES0344E", packtype.getProfilename(), packtype.getName());
			}
		});
	}

	private static void setProperties(Connection c, ProfileDTO profile) throws SQLException {
		// A null map sets nothing.
		for (Iterator it = profile.getProperties() == null ? null : profile.getProperties().entrySet().iterator(); it != null && it.hasNext();) {
			Map.Entry property = (Map.Entry) it.next();
			// The same three values, in the same order, serve both the update and the insert.
			Object[] params = {property.getValue(), property.getKey(), profile.getName()};
			// Update first and insert when no row changed, so the property is set whether or not
			// it existed.
			if (DBUtils.update(c, "UPDATE SAGE.SC_PROFILE_PROPERTIES SET PROFILE_PROP_VALUE = ? WHERE PROFILE_PROP_NAME = ? AND C8599198_NAME = ?", params) == 0) {
				DBUtils.update(c, "INSERT INTO SAGE.SC_PROFILE_PROPERTIES (PROFILE_PROP_VALUE, PROFILE_PROP_NAME, C8599198_NAME) VALUES (?, ?, ?)", params);
			}
		}
	}

	private static void insert(Connection c, String profileName, PackTypeDTO pt) throws SQLException, ProfilePackTypeException {
		insert(c, "CWSES0343E", profileName, pt.getName(), "INSERT INTO SAGE.SC_PACKTYPE (" + PACKTYPE_FIELDS
				+ ", NAME, C8435445_NAME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", fields(pt, profileName));
	}

	/** The pack type's values in the order of PACKTYPE_FIELDS, then its name and its profile's. */
	private static Object[] fields(PackTypeDTO pt, String profileName) {
		// The order must match PACKTYPE_FIELDS followed by NAME and C8435445_NAME; both the insert
		// and the update rely on it.
		return new Object[] {pt.getDescription(), pt.getIndicator_ext(), pt.getHeterogeneous(), pt.getDefault_template(), pt.getInputtype(),
				pt.getEncodingtype(), pt.getCplen(), pt.getHierarchyString(), pt.getFiltervalue(), pt.getName(), profileName};
	}

	private static PackTypeDTO packType(Object[] row) {
		PackTypeDTO pt = new PackTypeDTO((String) row[10], (String) row[9]);
		pt.setDescription((String) row[0]);
		pt.setIndicator_ext((String) row[1]);
		pt.setHeterogeneous((String) row[2]);
		pt.setDefault_template((String) row[3]);
		pt.setInputtype((String) row[4]);
		pt.setEncodingtype((String) row[5]);
		// CP_LEN is turned into text with toString, whatever type the column returns.
		pt.setCplen(row[6] == null ? null : row[6].toString());
		pt.setHierarchyString((String) row[7]);
		pt.setFiltervalue((String) row[8]);
		// Example: profile "P1" and pack type "Case" give "P1Case".
		pt.setPackId(pt.getProfilename() + pt.getName());
		return pt;
	}

	private static ProfilePackTypeException refused(String code, String profileName, String packTypeName) {
		// packTypeName is null for codes about a profile.
		return new ProfilePackTypeException(RuntimeLogger.singleton().formatMessage(code, profileName, packTypeName));
	}

	private static ArrayList column(List<Object[]> rows) {
		ArrayList values = new ArrayList();
		for (Object[] row : rows) {
			values.add(row[0]);
		}
		return values;
	}

	/** Statements of one transaction. */
	private interface Work {
		void run(Connection c) throws SQLException, ProfilePackTypeException;
	}

	/**
	 * A ProfilePackTypeException from the work passes through as it is. SQL and naming failures
	 * are wrapped with their text.
	 */
	private static void change(Work work) throws ProfilePackTypeException {
		try {
			DBUtils.inTransaction(c -> {
				work.run(c);
				return null;
			});
		} catch (SQLException | NamingException e) {
			throw new ProfilePackTypeException(e.toString(), e);
		}
	}

	/**
	 * An insert: a key it breaks is refused with the message of that code, a profile that it names
	 * and that does not exist with CWSES0342E.
	 */
	private static void insert(Connection c, String duplicate, String profileName, String packTypeName, String sql, Object... params)
			throws SQLException, ProfilePackTypeException {
		try {
			DBUtils.update(c, sql, params);
		} catch (SQLException e) {
			// SQLSTATE 23505 is a unique key violation: the row exists.
			if ("23505".equals(e.getSQLState())) {
				throw refused(duplicate, profileName, packTypeName);
			}
			// SQLSTATE 23503 is a foreign key violation: the named profile does not exist.
			if ("23503".equals(e.getSQLState())) {
				throw refused("CWSES0342E", profileName, packTypeName);
			}
			// Any other failure goes on as an SQLException, which change wraps.
			throw e;
		}
	}

	private static List<Object[]> read(String sql, Object... params) throws ProfilePackTypeException {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.query(c, sql, params);
		} catch (SQLException | NamingException e) {
			throw new ProfilePackTypeException(e.toString(), e);
		}
	}
}
