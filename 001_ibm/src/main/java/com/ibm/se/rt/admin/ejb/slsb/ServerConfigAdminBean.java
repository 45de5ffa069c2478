/*
 * Applies the requests of an admin configuration to the database in one transaction and returns
 * the problems found. startRFIDConfiguration opens a single connection with auto-commit off and
 * runs one Apply per request in document order, and all of them add to one shared problem list.
 * Apply writes each section through put and delete, which record every written and deleted object,
 * and then checks the REFERENCES table against those records. The transaction is committed only
 * when the list holds no ERROR. Kind and REFERENCES are shared with XMLExportServlet, which reads
 * the same tables back into XML.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.configschema.beans.AgentConfigurations;
import com.ibm.se.cmn.utils.configschema.beans.Category;
import com.ibm.se.cmn.utils.configschema.beans.CategoryMetaData;
import com.ibm.se.cmn.utils.configschema.beans.ConfigGroupMetadata;
import com.ibm.se.cmn.utils.configschema.beans.Configuration;
import com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroup;
import com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupType;
import com.ibm.se.cmn.utils.configschema.beans.ConfigurationGroupTypeMetaData;
import com.ibm.se.cmn.utils.configschema.beans.Contact;
import com.ibm.se.cmn.utils.configschema.beans.Controller;
import com.ibm.se.cmn.utils.configschema.beans.ControllerCategoryMetaData;
import com.ibm.se.cmn.utils.configschema.beans.Device;
import com.ibm.se.cmn.utils.configschema.beans.DeviceCategoryMetaData;
import com.ibm.se.cmn.utils.configschema.beans.IBMRFIDConfigAdmin;
import com.ibm.se.cmn.utils.configschema.beans.Location;
import com.ibm.se.cmn.utils.configschema.beans.LocationAddrInfo;
import com.ibm.se.cmn.utils.configschema.beans.LocationCategoryMetaData;
import com.ibm.se.cmn.utils.configschema.beans.Property;
import com.ibm.se.cmn.utils.configschema.beans.Request;
import com.ibm.se.cmn.utils.configschema.beans.ServerConfigurations;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.exception.InvalidConfigurationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Server configuration admin bean (ejb/ServerConfigAdmin, ejblocal:ejb/ServerConfigAdmin): applies the
 * requests of an XML configuration (IBMRFIDConfigAdmin.xsd) to the tables of jdbc/ibmse, in order:
 * configuration group types, categories and configuration groups (SAGE.ENTITYTYPE, ENTITYCATEGORY,
 * ENTITYTYPEINSTANCE, each with its metadata), contacts, devices, controllers and locations
 * (SAGE.DEVICE, CONTROLLER, LOCATION, their metadata in SAGE.OBJECTINSTANCEMETADATA) and the agents'
 * properties (SAGE.DCAGENTPROP, by agent name, pid and property key). A request "create"s, "update"s
 * (creates or changes) or "delete"s what it names; a delete with cascade also deletes what refers to
 * the deleted. The id of a controller, location or device is its id prefix followed by its id.
 * <p>
 * The list returned holds an InvalidConfigurationException (error type ERROR or WARNING, element,
 * attribute, object and request type) for each problem: a created object that exists, a reference to
 * a missing object, a deleted object that is still referred to (errors), a deleted object that is not
 * there (warning). When there is an error, nothing of the configuration is kept.
 */
public class ServerConfigAdminBean implements ServerConfigAdminLocal, ServerConfigAdminRemote, SessionBean {

	private static final long serialVersionUID = 1L;

	/**
	 * The error type that makes startRFIDConfiguration roll back the whole configuration;
	 * XMLConfigAdminServlet compares against it too.
	 */
	public static final String ERROR = "ERROR";

	/**
	 * A warning is reported but does not stop the commit.
	 */
	public static final String WARNING = "WARNING";

	/** A kind of configured object: its element, table, key column, columns by attribute and metadata. */
	static final class Kind {
		final String element;
		final String table;
		final String key;
		/**
		 * Pairs of {XML attribute, column}. Their order must match the order of the values each
		 * put call passes, because put and assignments place the values by position.
		 */
		final String[][] columns;
		/**
		 * Element that holds one metadata entry when exported; null, as for CONTACT, means the
		 * kind has no metadata.
		 */
		final String metadataElement;
		/**
		 * Attribute that carries the metadata value when exported: "defaultvalue" for types and
		 * categories, "value" for the others.
		 */
		final String metadataValue;
		final String metadataTable;
		final String metadataKey;

		Kind(String element, String table, String key, String[][] columns, String metadataElement, String metadataValue, String metadataTable,
				String metadataKey) {
			this.element = element;
			this.table = table;
			this.key = key;
			this.columns = columns;
			this.metadataElement = metadataElement;
			this.metadataValue = metadataValue;
			this.metadataTable = metadataTable;
			this.metadataKey = metadataKey;
		}
	}

	/**
	 * A type has no columns besides its key. An existing type is therefore never updated by put,
	 * only its metadata is.
	 */
	static final Kind TYPE = new Kind("configurationgrouptype", "SAGE.ENTITYTYPE", "ENTITY_TYPE_NAME", new String[0][],
			"config-group-type-metadata", "defaultvalue", "SAGE.ENTITYTYPEMETADATA", "ENTITY_NAME");

	static final Kind CATEGORY = new Kind("category", "SAGE.ENTITYCATEGORY", "CATEGORY_NAME", new String[][] {{"config-group-type",
			"ENTITY_TYPE_NAME"}}, "category-metadata", "defaultvalue", "SAGE.ENTITYCATEGORYMETADATA", "ENTITY_NAME");

	static final Kind GROUP = new Kind("configurationgroup", "SAGE.ENTITYTYPEINSTANCE", "ENTITY_TYPE_INSTANCE_NAME", new String[][] {
			{"config-group-category", "CATEGORY_NAME"}, {"config-group-description", "DESCRIPTION"}, {"config-group-type", "ENTITY_TYPE_NAME"}},
			"config-group-metadata", "value", "SAGE.ENTITYTYPEINSTANCEMETADATA", "ENTITY_NAME");

	static final Kind CONTACT = new Kind("contact", "SAGE.CONTACT", "NAME", new String[][] {{"email", "EMAIL"}, {"mobile", "MOBILE"},
			{"pager", "PAGER"}, {"phone", "PHONE"}}, null, null, null, null);

	/**
	 * SAGE.DEVICE.CATEGORY and LOCATION_ID are not columns here. run sets the category from the
	 * device's group, and location() sets LOCATION_ID through assign.
	 */
	static final Kind DEVICE = new Kind("device", "SAGE.DEVICE", "DEVICE_ID", new String[][] {{"config-group-name", "INSTANCE_NAME"},
			{"devicename", "DEVICE_NAME"}}, "device-category-metadata", "value", "SAGE.OBJECTINSTANCEMETADATA", "OBJECT_INSTANCE_NAME");

	static final Kind CONTROLLER = new Kind("controller", "SAGE.CONTROLLER", "CONTROLLER_ID", new String[][] {{"alertlevel",
			"ALERTAGENTTHRESHOLD"}, {"config-group-name", "ENTITY_TYPE_INSTANCE_NAME"}, {"controllername", "USERNAME"}, {"macaddress",
			"MACADDRESS"}}, "controller-category-metadata", "value", "SAGE.OBJECTINSTANCEMETADATA", "OBJECT_INSTANCE_NAME");

	static final Kind LOCATION = new Kind("location", "SAGE.LOCATION", "LOCATION_ID", new String[][] {{"aliasname", "LOCATION_ALIAS"},
			{"config-group-name", "ENTITY_TYPE_INSTANCE_NAME"}, {"contact", "CONTACT_NAME"}, {"controlleridref", "CONTROLLER_CONTROLLER_ID"},
			{"description", "DESCRIPTION"}, {"isaddressable", "ISADDRESSABLE"}, {"iscontainerlocation", "ISCONTAINERLOCATION"},
			{"isselftestmode", "ISSELFTESTMODE"}, {"name", "USERNAME"}, {"parentlocationref", "CONTAINER_LOCATION_ID"}},
			"location-category-metadata", "value", "SAGE.OBJECTINSTANCEMETADATA", "OBJECT_INSTANCE_NAME");

	/** The address of a location, in its row. */
	static final String[][] ADDRESS = {{"city", "CITY"}, {"province", "PROVINCE"}, {"region", "REGION"}, {"state", "STATE"},
			{"street1", "STREET1"}, {"street2", "STREET2"}, {"zip", "ZIP"}};

	/** The references: an object of the first kind names in that column (attribute) one of the last kind. */
	private static final Object[][] REFERENCES = {{CATEGORY, "ENTITY_TYPE_NAME", "config-group-type", TYPE},
			{GROUP, "ENTITY_TYPE_NAME", "config-group-type", TYPE}, {GROUP, "CATEGORY_NAME", "config-group-category", CATEGORY},
			{DEVICE, "INSTANCE_NAME", "config-group-name", GROUP}, {CONTROLLER, "ENTITY_TYPE_INSTANCE_NAME", "config-group-name", GROUP},
			{LOCATION, "ENTITY_TYPE_INSTANCE_NAME", "config-group-name", GROUP}, {LOCATION, "CONTROLLER_CONTROLLER_ID", "controlleridref", CONTROLLER},
			{LOCATION, "CONTAINER_LOCATION_ID", "parentlocationref", LOCATION}, {LOCATION, "CONTACT_NAME", "contact", CONTACT},
			{DEVICE, "LOCATION_ID", null, LOCATION}};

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
	 * Every request runs on the same connection inside one transaction, so a later request sees
	 * what earlier ones wrote. The problem list is returned whether the transaction was committed
	 * or rolled back.
	 */
	public LinkedList startRFIDConfiguration(IBMRFIDConfigAdmin ibmRFIDConfigAdmin) throws InvalidConfigurationException, Exception {
		LinkedList problems = new LinkedList();
		try (Connection c = DBUtils.getDataSource().getConnection()) {
			c.setAutoCommit(false);
			try {
				// With no requests element nothing is written, an empty transaction is committed
				// and the list comes back empty.
				if (ibmRFIDConfigAdmin.getRequests() != null) {
					for (Request request : ibmRFIDConfigAdmin.getRequests().getRequest()) {
						new Apply(c, request, problems).run();
					}
				}
				boolean failed = false;
				for (Object problem : problems) {
					// One ERROR among any number of warnings is enough to roll back everything.
					failed |= ERROR.equals(((InvalidConfigurationException) problem).getErrortype());
				}
				if (failed) {
					c.rollback();
				} else {
					c.commit();
				}
			} catch (Exception e) {
				// A SQL or other failure also discards every request's changes before the
				// exception is passed on.
				c.rollback();
				throw e;
			} finally {
				// Auto-commit is restored before the try-with-resources closes the connection.
				c.setAutoCommit(true);
			}
		}
		return problems;
	}

	/** One request applied on the connection. */
	private static final class Apply {
		private final Connection c;
		private final Request request;
		private final List problems;
		/**
		 * A request type other than "create" or "delete", such as "update", leaves both flags
		 * false. put then inserts missing objects and updates existing ones.
		 */
		private final boolean create;
		private final boolean delete;
		/** The objects written and deleted: kind and id. */
		private final List<Object[]> written = new ArrayList<Object[]>();
		private final List<Object[]> deleted = new ArrayList<Object[]>();

		Apply(Connection c, Request request, List problems) {
			this.c = c;
			this.request = request;
			this.problems = problems;
			create = "create".equals(request.getType());
			delete = "delete".equals(request.getType());
		}

		/**
		 * The sections run in a fixed order: types, categories, groups, contacts, devices,
		 * controllers, locations, and then the controllers' locations. The order is fixed whatever
		 * order the XML lists them in. References are checked only after all of them, so an object
		 * may name one that appears later in the same request.
		 */
		void run() throws SQLException {
			ServerConfigurations server = request.getServerconfigurations();
			if (server != null) {
				ConfigurationGroupType type = server.getConfigurationgrouptype();
				if (type != null) {
					List<String[]> metadata = new ArrayList<String[]>();
					for (ConfigurationGroupTypeMetaData m : type.getConfigGroupTypeMetadata()) {
						metadata.add(new String[] {m.getName(), m.getDefaultvalue(), m.getDescription()});
					}
					// A type is put with no values, matching TYPE's empty column list.
					put(TYPE, type.getConfigGroupType(), metadata);
				}
				if (server.getCategories() != null) {
					for (Category category : server.getCategories().getCategory()) {
						List<String[]> metadata = new ArrayList<String[]>();
						for (CategoryMetaData m : category.getCategoryMetadata()) {
							metadata.add(new String[] {m.getName(), m.getDefaultvalue(), m.getDescription()});
						}
						put(CATEGORY, category.getName(), metadata, category.getConfigGroupType());
					}
				}
				if (server.getConfigurationgroups() != null) {
					for (ConfigurationGroup group : server.getConfigurationgroups().getConfigurationgroup()) {
						List<String[]> metadata = new ArrayList<String[]>();
						for (ConfigGroupMetadata m : group.getConfigGroupMetadata()) {
							metadata.add(new String[] {m.getName(), m.getValue(), m.getDescription()});
						}
						// For a group that was written but not deleted, put's true result lets the
						// category be copied onto every device of the group. In delete mode put
						// returns whether the group existed, so the !delete test is needed.
						if (put(GROUP, group.getConfigGroupName(), metadata, group.getConfigGroupCategory(), group.getConfigGroupDescription(),
								group.getConfigGroupType()) && !delete) {
							update("UPDATE SAGE.DEVICE SET CATEGORY = ? WHERE INSTANCE_NAME = ?", group.getConfigGroupCategory(), group.getConfigGroupName());
						}
						// The group's agent properties are applied even when the group itself was
						// not written.
						agents(group.getAgentconfigurations());
					}
				}
				if (server.getContacts() != null) {
					for (Contact contact : server.getContacts().getContact()) {
						put(CONTACT, contact.getName(), null, contact.getEmail(), contact.getMobile(), contact.getPager(), contact.getPhone());
					}
				}
				if (server.getDevices() != null) {
					for (Device device : server.getDevices().getDevice()) {
						List<String[]> metadata = new ArrayList<String[]>();
						for (DeviceCategoryMetaData m : device.getDeviceCategoryMetadata()) {
							metadata.add(new String[] {m.getName(), m.getValue(), m.getDescription()});
						}
						// For example, prefix "RDR" and number 7 give the id "RDR7".
						String id = id(device.getDeviceidprefix(), device.getDeviceid());
						if (put(DEVICE, id, metadata, device.getConfigGroupName(), device.getDevicename()) && !delete) {
							// The category comes from the device's group row. If that group is
							// missing, the subquery gives null, and the reference check reports
							// the missing group.
							update("UPDATE SAGE.DEVICE SET CATEGORY = (SELECT CATEGORY_NAME FROM SAGE.ENTITYTYPEINSTANCE WHERE ENTITY_TYPE_INSTANCE_NAME = ?) "
									+ "WHERE DEVICE_ID = ?", device.getConfigGroupName(), id);
						}
					}
				}
				// The array is kept so that the second pass below walks the same controllers.
				Controller[] controllers = server.getControllers() == null ? new Controller[0] : server.getControllers().getController();
				for (Controller controller : controllers) {
					List<String[]> metadata = new ArrayList<String[]>();
					for (ControllerCategoryMetaData m : controller.getControllerCategoryMetadata()) {
						metadata.add(new String[] {m.getName(), m.getValue(), m.getDescription()});
					}
					put(CONTROLLER, id(controller.getControlleridprefix(), controller.getControllerid()), metadata, controller.getAlertlevel(),
							controller.getConfigGroupName(), controller.getControllername(), controller.getMacaddress());
				}
				if (server.getLocations() != null) {
					for (Location location : server.getLocations().getLocation()) {
						location(location);
					}
				}
				// This pass runs after the locations, so a location created in this request can be
				// given its controller. assign reports an error when no location row has the named
				// id.
				for (Controller controller : controllers) {
					String id = id(controller.getControlleridprefix(), controller.getControllerid());
					if (!delete && controller.getControllerLocations() != null) {
						for (String location : controller.getControllerLocations().getLocationid()) {
							assign("UPDATE SAGE.LOCATION SET CONTROLLER_CONTROLLER_ID = ? WHERE LOCATION_ID = ?", id, location, CONTROLLER, "locationid");
						}
					}
				}
			}
			agents(request.getAgentconfigurations());
			// Written objects of the referring kind whose non-null column names a key that is not
			// in the referred table become errors. So do deleted objects of the referred kind that
			// some row still names. After a cascade the referrers are already gone, so only a
			// delete without cascade that leaves referrers produces this error.
			for (Object[] reference : REFERENCES) {
				Kind kind = (Kind) reference[0];
				Kind target = (Kind) reference[3];
				for (Object[] object : written) {
					String named = object[0] != kind ? null : string("SELECT " + reference[1] + " FROM " + kind.table + " WHERE " + kind.key + " = ?", object[1]);
					// A null column is no reference and is not checked.
					if (named != null && string("SELECT " + target.key + " FROM " + target.table + " WHERE " + target.key + " = ?", named) == null) {
						problem(ERROR, kind, (String) reference[2], (String) object[1], "names the missing " + target.element + " " + named);
					}
				}
				for (Object[] object : deleted) {
					String referrer = object[0] != target ? null : string("SELECT " + kind.key + " FROM " + kind.table + " WHERE " + reference[1] + " = ?", object[1]);
					if (referrer != null) {
						problem(ERROR, target, null, (String) object[1], "is named by " + kind.element + " " + referrer);
					}
				}
			}
		}

		private void location(Location location) throws SQLException {
			List<String[]> metadata = new ArrayList<String[]>();
			for (LocationCategoryMetaData m : location.getLocationCategoryMetadata()) {
				metadata.add(new String[] {m.getName(), m.getValue(), m.getDescription()});
			}
			String id = id(location.getLocationidprefix(), location.getLocationid());
			// The three flags are stored as the text String.valueOf gives for them.
			if (!put(LOCATION, id, metadata, location.getAliasname(), location.getConfigGroupName(), location.getContact(),
					location.getControlleridref(), location.getDescription(), String.valueOf(location.getIsaddressable()),
					String.valueOf(location.getIscontainerlocation()), String.valueOf(location.getIsselftestmode()), location.getName(),
					location.getParentlocationref()) || delete) {
				// The address and the devices are set only for a location that was written and not
				// deleted.
				return;
			}
			LocationAddrInfo address = location.getAddressinfo();
			if (address != null) {
				Object[] values = {address.getCity(), address.getProvince(), address.getRegion(), address.getState(), address.getStreet1(),
						address.getStreet2(), address.getZip(), id};
				update("UPDATE SAGE.LOCATION SET " + assignments(ADDRESS) + " WHERE LOCATION_ID = ?", values);
			}
			String device = location.getLocationDevices() == null ? null : location.getLocationDevices().getDeviceid();
			// Both deviceidref and the location-devices deviceid place a device at this location.
			// The == test tells which one is being handled, so a problem names the right
			// attribute.
			for (String named : new String[] {location.getDeviceidref(), device}) {
				if (named != null) {
					assign("UPDATE SAGE.DEVICE SET LOCATION_ID = ? WHERE DEVICE_ID = ?", id, named, LOCATION, named == device ? "deviceid" : "deviceidref");
				}
			}
		}

		/** Places the object named in the other (location of a controller, device at a location). */
		private void assign(String sql, String id, String named, Kind kind, String attribute) throws SQLException {
			if (update(sql, id, named) == 0) {
				problem(ERROR, kind, attribute, id, "names a missing object " + named);
			}
		}

		/**
		 * Creates, updates or deletes the object with the values of its kind's columns and its metadata
		 * (name, value, description); false when it was not written.
		 */
		private boolean put(Kind kind, String id, List<String[]> metadata, Object... values) throws SQLException {
			// id() gives "" when both prefix and number are null, and such an object is rejected
			// here.
			if (id == null || id.length() == 0) {
				problem(ERROR, kind, null, id, "has no id");
				return false;
			}
			boolean exists = string("SELECT " + kind.key + " FROM " + kind.table + " WHERE " + kind.key + " = ?", id) != null;
			if (delete) {
				if (!exists) {
					problem(WARNING, kind, null, id, "does not exist");
				} else {
					delete(kind, id);
				}
				return exists;
			}
			if (exists && create) {
				problem(ERROR, kind, null, id, "exists");
				return false;
			}
			// For an insert the key goes first, to match the column list. For an update it goes
			// last, for the WHERE clause. For GROUP "G1" with values (cat, desc, type), an insert
			// binds [G1, cat, desc, type] and an update binds [cat, desc, type, G1].
			Object[] params = new Object[values.length + 1];
			System.arraycopy(values, 0, params, exists ? 0 : 1, values.length);
			params[exists ? values.length : 0] = id;
			StringBuilder columns = new StringBuilder(kind.key);
			for (String[] column : kind.columns) {
				columns.append(", ").append(column[1]);
			}
			if (!exists) {
				// There is one placeholder for the key plus one per value, so values.length must
				// equal kind.columns.length.
				update("INSERT INTO " + kind.table + " (" + columns + ") VALUES (?" + ", ?".repeat(values.length) + ")", params);
			} else if (values.length > 0) {
				update("UPDATE " + kind.table + " SET " + assignments(kind.columns) + " WHERE " + kind.key + " = ?", params);
			}
			// Each listed metadata entry replaces the entry with the same object id and name.
			// Entries not listed are kept. If a name appears twice, the later entry wins.
			if (metadata != null) {
				for (String[] entry : metadata) {
					update("DELETE FROM " + kind.metadataTable + " WHERE " + kind.metadataKey + " = ? AND ATTRNAME = ?", id, entry[0]);
					update("INSERT INTO " + kind.metadataTable + " (" + kind.metadataKey + ", ATTRNAME, ATTRVALUE, ATTRDESCRIPTION) VALUES (?, ?, ?, ?)",
							id, entry[0], entry[1], entry[2]);
				}
			}
			// Updated objects are recorded too, so their references are checked again.
			written.add(new Object[] {kind, id});
			return true;
		}

		/** Deletes the object and its metadata, with cascade also what refers to it. */
		private void delete(Kind kind, String id) throws SQLException {
			update("DELETE FROM " + kind.table + " WHERE " + kind.key + " = ?", id);
			if (kind.metadataTable != null) {
				update("DELETE FROM " + kind.metadataTable + " WHERE " + kind.metadataKey + " = ?", id);
			}
			deleted.add(new Object[] {kind, id});
			if (request.getCascade()) {
				for (Object[] reference : REFERENCES) {
					if (reference[3] == kind) {
						Kind referrer = (Kind) reference[0];
						String other;
						while ((other = string("SELECT " + referrer.key + " FROM " + referrer.table + " WHERE " + reference[1] + " = ?", id)) != null) {
							delete(referrer, other);
						}
					}
				}
			}
		}

		/** Creates, updates or deletes the properties of the agents (all of an agent deleted that names none). */
		private void agents(AgentConfigurations agents) throws SQLException {
			// A null agentconfigurations element is treated as an empty one.
			Configuration[] configurations = agents == null ? new Configuration[0] : agents.getConfiguration();
			for (Configuration configuration : configurations) {
				String name = configuration.getName();
				// The pid falls back to the factory pid. A configuration with neither is reported
				// as an error and skipped.
				String pid = configuration.getPid() != null ? configuration.getPid() : configuration.getFactoryPid();
				if (pid == null) {
					problems.add(problem(ERROR, "configuration", "pid", name, "has no pid"));
					continue;
				}
				Property[] properties = configuration.getProperties() == null ? new Property[0] : configuration.getProperties().getProperty();
				// A delete that lists no properties removes every property of that agent and pid.
				// If there were none, a warning is added.
				if (delete && properties.length == 0 && update("DELETE FROM SAGE.DCAGENTPROP WHERE AGENT_NAME = ? AND AGENT_PID = ?", name, pid) == 0) {
					problems.add(problem(WARNING, "configuration", null, name, "does not exist"));
				}
				for (Property property : properties) {
					// The key falls back to the property's name, and the value below falls back to
					// its default.
					String key = property.getKey() != null ? property.getKey() : property.getName();
					// Each property is deleted first, and the count tells whether it existed.
					// Under "update" it is then inserted again with its new value. Under "create",
					// an existing property is an error, and the rollback that follows restores the
					// deleted row.
					int found = update("DELETE FROM SAGE.DCAGENTPROP WHERE AGENT_NAME = ? AND AGENT_PID = ? AND PROP_NAME = ?", name, pid, key);
					if (delete && found == 0) {
						problems.add(problem(WARNING, "property", "key", key, "of " + name + " does not exist"));
					} else if (create && found > 0) {
						problems.add(problem(ERROR, "property", "key", key, "of " + name + " exists"));
					} else if (!delete) {
						update("INSERT INTO SAGE.DCAGENTPROP (AGENT_NAME, AGENT_PID, PROP_NAME, PROP_VALUE) VALUES (?, ?, ?, ?)", name, pid, key,
								property.getValue() != null ? property.getValue() : property.getDefault());
					}
				}
			}
		}

		private void problem(String type, Kind kind, String attribute, String id, String message) {
			problems.add(problem(type, kind.element, attribute, id, message));
		}

		/**
		 * Builds a message such as "ERROR: create device RDR7 exists" and fills in the separate
		 * fields that callers read.
		 */
		private InvalidConfigurationException problem(String type, String element, String attribute, String id, String message) {
			InvalidConfigurationException problem = new InvalidConfigurationException(type + ": " + request.getType() + " " + element + " " + id
					+ " " + message);
			problem.setErrortype(type);
			problem.setCommand(request.getType());
			problem.setElementname(element);
			problem.setAttributename(attribute);
			problem.setObjectname(id);
			problem.setErrmsg(message);
			return problem;
		}

		/** The first column of the first row; null for none. */
		private String string(String sql, Object... params) throws SQLException {
			try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}

		/**
		 * Returns the row count, which assign and agents use to tell whether anything matched.
		 */
		private int update(String sql, Object... params) throws SQLException {
			try (PreparedStatement ps = prepare(sql, params)) {
				return ps.executeUpdate();
			}
		}

		/**
		 * Passes the SQL and its parameters to DBUtils.prepare on this request's connection.
		 */
		private PreparedStatement prepare(String sql, Object[] params) throws SQLException {
			return DBUtils.prepare(c, sql, params);
		}
	}

	/** "col1 = ?, col2 = ?, ..." for the columns. */
	private static String assignments(String[][] columns) {
		StringBuilder sql = new StringBuilder();
		for (String[] column : columns) {
			sql.append(sql.length() > 0 ? ", " : "").append(column[1]).append(" = ?");
		}
		return sql.toString();
	}

	/** The id of a controller, location or device: its prefix and number. */
	static String id(String prefix, Integer number) {
		return (prefix == null ? "" : prefix) + (number == null ? "" : String.valueOf(number));
	}
}
