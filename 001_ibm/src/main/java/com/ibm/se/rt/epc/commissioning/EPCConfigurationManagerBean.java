package com.ibm.se.rt.epc.commissioning;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.dto.EPCCompanyPrefixIndexDTO;
import com.ibm.se.cmn.utils.dto.EPCSerialNumberDTO;
import com.ibm.se.cmn.utils.exception.EPCConfigException;
import com.ibm.se.cmn.utils.exception.SerialGenerationException;
import com.ibm.se.cmn.utils.logger.EPCLogger;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * EPC configuration manager bean: the encoding types and input types an EPC may be made of, the
 * serial number counters that the data handlers draw their serials from, and the company prefix
 * index of the 64-bit encodings, kept in the SAGE.EPC_* tables of jdbc/ibmse.
 * <p>
 * A serial number counter is kept per unserialized pure id (such as
 * "urn:epc:id:sgtin:0614141.0812345.") and discriminator: it hands out its current value and then
 * steps by its increment, up to the end of its range. The first serial asked for a pure id that
 * has no counter yet makes one that starts at 1.
 */
public class EPCConfigurationManagerBean implements EPCConfigurationManagerLocal, EPCConfigurationManagerRemote, SessionBean {

	private static final long serialVersionUID = 1L;

	/**
	 * The order of these columns is the order of the eight values of both inserts and of the
	 * indexes read in serialNumberConfig; change them together.
	 */
	private static final String SERIAL_COLUMNS = "UNSERIALIZEDPUREID, DISCRIMINATOR, STARTRANGE, ENDRANGE, INCREMENT, CURRENTCOUNTER, DESCRIPTION, PREVIOUSRANGES";

	/**
	 * Starts with a space so it can follow a table name directly. Callers pass the pure id first,
	 * then the discriminator.
	 */
	private static final String SERIAL_KEY = " WHERE UNSERIALIZEDPUREID = ? AND DISCRIMINATOR = ?";

	/** The company prefix index map, read once and again on refresh. */
	private static Map companyPrefixIndexMap;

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

	/**
	 * Hands out the current serial of the counter and steps it by its increment.
	 *
	 * @throws SerialGenerationException the range of the counter is used up, or the database fails
	 */
	public String getNextSerialNumber(String pureIdPrefix, String discriminator) throws SerialGenerationException {
		// Null is stored as "", as key() does, so the serial calls and the configuration calls
		// find the same counter.
		String key = discriminator == null ? "" : discriminator;
		try {
			return DBUtils.inTransaction(c -> {
				long serial;
				// Steps the counter only while its current value is at most ENDRANGE; the value
				// handed out is the one before the step. Example: current 5, increment 2, end 10
				// hands out 5, 7 and 9 and leaves 11, after which no row matches.
				if (DBUtils.update(c, "UPDATE SAGE.EPC_SERIALNUMBER SET CURRENTCOUNTER = CURRENTCOUNTER + INCREMENT" + SERIAL_KEY
						+ " AND CURRENTCOUNTER <= ENDRANGE", pureIdPrefix, key) == 1) {
					// Read back on the same connection inside the transaction, so it sees the step
					// just made; subtracting the increment gives the value before it.
					serial = ((Number) DBUtils.query(c, "SELECT CURRENTCOUNTER - INCREMENT FROM SAGE.EPC_SERIALNUMBER" + SERIAL_KEY, pureIdPrefix, key).get(0)[0]).longValue();
				} else if (DBUtils.query(c, "SELECT 1 FROM SAGE.EPC_SERIALNUMBER" + SERIAL_KEY, pureIdPrefix, key).isEmpty()) {
					// No row for this key: make the counter. It hands out 1 now and stores 2 as
					// the next value, with increment 1 and an end of Long.MAX_VALUE.
					serial = 1;
					DBUtils.update(c, "INSERT INTO SAGE.EPC_SERIALNUMBER (" + SERIAL_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
							pureIdPrefix, key, serial, Long.MAX_VALUE, 1, serial + 1, null, "");
				} else {
					// The row exists but the update matched nothing, so its counter has passed
					// ENDRANGE.
					throw new SerialGenerationException("CWSES0319E");
				}
				return String.valueOf(serial);
			});
		} catch (SerialGenerationException e) {
			// Rethrown as it is, so the catch below does not log a used-up range or relabel it
			// CWSES0320E.
			throw e;
		} catch (Exception e) {
			// Any other failure, of the connection or of a statement, is logged and reported as
			// CWSES0320E.
			EPCLogger.singleton().exception(this, "getNextSerialNumber", e);
			throw new SerialGenerationException("CWSES0320E");
		}
	}

	/**
	 * Makes a counter; it starts at its start range unless the configuration names a later current
	 * value.
	 */
	public void createSerialNumberConfig(EPCSerialNumberDTO config) throws EPCConfigException {
		// A current value below the start range is raised to it: start 100 with current 0 stores
		// 100. A null previous ranges is stored as "".
		write("INSERT INTO SAGE.EPC_SERIALNUMBER (" + SERIAL_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?)", config.getUnserializedIdURI(),
				key(config), config.getStartRange(), config.getEndRange(), config.getIncrement(),
				Math.max(config.getStartRange(), config.getCurrent()), config.getDescription(),
				config.getPreviousRanges() == null ? "" : config.getPreviousRanges());
	}

	/**
	 * Gives a counter a new range, increment and description. A changed range is added to the
	 * previous ranges ("start-end;"), and the counter moves up to the new start.
	 */
	public void updateSerialNumberConfig(EPCSerialNumberDTO config) throws EPCConfigException {
		// Throws CWSES0321E when no counter of that key exists, before anything is written.
		EPCSerialNumberDTO old = getSerialNumberConfig(config);
		String previous = old.getPreviousRanges();
		// Example: a range of 1-1000 changed to 2000-3000 appends "1-1000;". A changed increment
		// or description alone appends nothing.
		if (old.getStartRange() != config.getStartRange() || old.getEndRange() != config.getEndRange()) {
			previous = previous + old.getStartRange() + "-" + old.getEndRange() + ";";
		}
		// The counter comes from the stored row, not from config, and never moves down: with a
		// stored 1500 and a new start of 1000 it stays 1500.
		write("UPDATE SAGE.EPC_SERIALNUMBER SET STARTRANGE = ?, ENDRANGE = ?, INCREMENT = ?, CURRENTCOUNTER = ?, DESCRIPTION = ?, PREVIOUSRANGES = ?"
				+ SERIAL_KEY, config.getStartRange(), config.getEndRange(), config.getIncrement(),
				Math.max(config.getStartRange(), old.getCurrent()), config.getDescription(), previous,
				config.getUnserializedIdURI(), key(config));
	}

	/**
	 * Only the pure id and discriminator of config are used to find the row.
	 */
	public EPCSerialNumberDTO getSerialNumberConfig(EPCSerialNumberDTO config) throws EPCConfigException {
		List rows = read("SELECT " + SERIAL_COLUMNS + " FROM SAGE.EPC_SERIALNUMBER" + SERIAL_KEY, config.getUnserializedIdURI(), key(config));
		if (rows.isEmpty()) {
			throw new EPCConfigException("CWSES0321E");
		}
		return serialNumberConfig((Object[]) rows.get(0));
	}

	public void deleteSerialNumberConfig(EPCSerialNumberDTO config) throws EPCConfigException {
		if (write("DELETE FROM SAGE.EPC_SERIALNUMBER" + SERIAL_KEY, config.getUnserializedIdURI(), key(config)) == 0) {
			throw new EPCConfigException("CWSES0321E");
		}
	}

	public Collection getAllSerialNumberConfig() throws EPCConfigException {
		List configs = new ArrayList();
		for (Object row : read("SELECT " + SERIAL_COLUMNS + " FROM SAGE.EPC_SERIALNUMBER")) {
			configs.add(serialNumberConfig((Object[]) row));
		}
		return configs;
	}

	/** The encoding types of each input type. */
	public Map getInputEncodingMap() {
		Map map = new LinkedHashMap();
		// Ordered by name and encoding type and kept in a LinkedHashMap, so input types and each
		// list of encodings come out sorted.
		for (Object[] row : select("SELECT NAME, ENCODINGTYPE FROM SAGE.EPC_INPUTTYPE ORDER BY NAME, ENCODINGTYPE")) {
			if (!map.containsKey(row[0])) {
				map.put(row[0], new ArrayList());
			}
			((Collection) map.get(row[0])).add(row[1]);
		}
		return map;
	}

	public String[] getInputTypeNames() {
		return names("SELECT DISTINCT NAME FROM SAGE.EPC_INPUTTYPE ORDER BY NAME");
	}

	public boolean validateInputType(String inputType) {
		return !select("SELECT 1 FROM SAGE.EPC_INPUTTYPE WHERE NAME = ?", inputType).isEmpty();
	}

	public boolean validateEncodingType(String encodingType) {
		return !select("SELECT 1 FROM SAGE.EPC_ENCODINGTYPE WHERE NAME = ?", encodingType).isEmpty();
	}

	public boolean validateInputTypeEncodingType(String inputType, String encodingType) {
		return !select("SELECT 1 FROM SAGE.EPC_INPUTTYPE WHERE NAME = ? AND ENCODINGTYPE = ?", inputType, encodingType).isEmpty();
	}

	public String[] getEncodingTypeNames() {
		return names("SELECT NAME FROM SAGE.EPC_ENCODINGTYPE ORDER BY NAME");
	}

	/** The filter values of the encodings, each with its indicator digit. */
	public Map getEncodingFilterValueMap() {
		Map map = new HashMap();
		for (Object[] row : select("SELECT FILTERVALUE, INDICATORDIGIT FROM SAGE.EPC_ENCODINGFILTERVALUE")) {
			// A filter value that occurs twice keeps the indicator digit of the last row read.
			map.put(row[0], row[1]);
		}
		return map;
	}

	/** The company prefix of each index. */
	public Map getCompanyPrefixIndexMap() {
		// The map is static and shared by every instance of the bean, so loading and clearing it
		// both hold the class lock.
		synchronized (EPCConfigurationManagerBean.class) {
			if (companyPrefixIndexMap == null) {
				Map map = new HashMap();
				for (Object[] row : select("SELECT COMPANYPREFIXINDEX, COMPANYPREFIX FROM SAGE.EPC_COMPANYPREFIXINDEX")) {
					map.put(row[0], row[1]);
				}
				companyPrefixIndexMap = map;
			}
			// A copy, so callers can change what they get without changing the cached map.
			return new HashMap(companyPrefixIndexMap);
		}
	}

	public EPCCompanyPrefixIndexDTO getCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO config) throws EPCConfigException {
		// Only the company prefix index of config is used.
		List rows = read("SELECT COMPANYPREFIXINDEX, COMPANYPREFIX, LASTUPDATE FROM SAGE.EPC_COMPANYPREFIXINDEX WHERE COMPANYPREFIXINDEX = ?",
				config.getCompanyPrefixIndex());
		if (rows.isEmpty()) {
			throw new EPCConfigException("CWSES0321E");
		}
		Object[] row = (Object[]) rows.get(0);
		return new EPCCompanyPrefixIndexDTO((String) row[0], (String) row[1], (Timestamp) row[2]);
	}

	public void updateCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO config) throws EPCConfigException {
		// LASTUPDATE takes the database's current time. The cache is cleared only after the write
		// has succeeded.
		if (write("UPDATE SAGE.EPC_COMPANYPREFIXINDEX SET COMPANYPREFIX = ?, LASTUPDATE = CURRENT_TIMESTAMP WHERE COMPANYPREFIXINDEX = ?",
				config.getCompanyPrefix(), config.getCompanyPrefixIndex()) == 0) {
			throw new EPCConfigException("CWSES0321E");
		}
		refreshCompanyPrefixIndexConfig();
	}

	/** Reads the company prefix index map again. */
	public void refreshCompanyPrefixIndexConfig() {
		synchronized (EPCConfigurationManagerBean.class) {
			// Only clears the map; the next getCompanyPrefixIndexMap reads the table again.
			companyPrefixIndexMap = null;
		}
	}

	public void createCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO config) throws EPCConfigException {
		write("INSERT INTO SAGE.EPC_COMPANYPREFIXINDEX (COMPANYPREFIXINDEX, COMPANYPREFIX) VALUES (?, ?)", config.getCompanyPrefixIndex(),
				config.getCompanyPrefix());
		refreshCompanyPrefixIndexConfig();
	}

	public void deleteCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO config) throws EPCConfigException {
		if (write("DELETE FROM SAGE.EPC_COMPANYPREFIXINDEX WHERE COMPANYPREFIXINDEX = ?", config.getCompanyPrefixIndex()) == 0) {
			throw new EPCConfigException("CWSES0321E");
		}
		refreshCompanyPrefixIndexConfig();
	}

	public Collection getAllCompanyPrefixIndexConfig() throws EPCConfigException {
		List configs = new ArrayList();
		for (Object row : read("SELECT COMPANYPREFIXINDEX, COMPANYPREFIX, LASTUPDATE FROM SAGE.EPC_COMPANYPREFIXINDEX")) {
			Object[] r = (Object[]) row;
			configs.add(new EPCCompanyPrefixIndexDTO((String) r[0], (String) r[1], (Timestamp) r[2]));
		}
		return configs;
	}

	/**
	 * The same mapping of null as in getNextSerialNumber.
	 */
	private static String key(EPCSerialNumberDTO config) {
		return config.getDiscriminator() == null ? "" : config.getDiscriminator();
	}

	private static EPCSerialNumberDTO serialNumberConfig(Object[] row) {
		// The indexes follow SERIAL_COLUMNS. Values are cast to Number, not Long, so any numeric
		// type the driver returns is accepted; INCREMENT is narrowed to int.
		return new EPCSerialNumberDTO((String) row[0], (String) row[1], ((Number) row[2]).longValue(), ((Number) row[3]).longValue(),
				((Number) row[4]).intValue(), ((Number) row[5]).longValue(), (String) row[6], (String) row[7]);
	}

	private String[] names(String sql) {
		List<Object[]> rows = select(sql);
		String[] names = new String[rows.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) rows.get(i)[0];
		}
		return names;
	}

	/** A query of a method that declares no exception: a database failure is the container's. */
	private List<Object[]> select(String sql, Object... params) {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.query(c, sql, params);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/**
	 * Failures are logged under the name "read" (or "write" below), not the caller's, and reported
	 * as CWSES0322E.
	 */
	private List read(String sql, Object... params) throws EPCConfigException {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.query(c, sql, params);
		} catch (Exception e) {
			EPCLogger.singleton().exception(this, "read", e);
			throw new EPCConfigException("CWSES0322E");
		}
	}

	private int write(String sql, Object... params) throws EPCConfigException {
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			return DBUtils.update(c, sql, params);
		} catch (Exception e) {
			EPCLogger.singleton().exception(this, "write", e);
			throw new EPCConfigException("CWSES0322E");
		}
	}
}
