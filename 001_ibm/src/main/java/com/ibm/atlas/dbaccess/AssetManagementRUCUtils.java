/*
 * Converts between the asset records of the remote asset management bean and TItem objects, in
 * both directions. convertAssetToTItem copies the ids and then calls
 * createItemPropertiesWithGroup, which fetches the asset's type through findAssetTypeById and
 * reads an attribute order from its XML schema with attributeOrder. It then sends group names,
 * icon label and link, status, edge length and the container flag into TItem fields, and turns
 * every other entry into a TItemProperty sorted by that order. convertTItemToAsset goes the other
 * way: createAssetProperties flattens the item properties, and the special fields are written back
 * under the same keys, with groups joined by combineGroupNames. The public static strings are the
 * keys that both directions must agree on.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.assets.AssetTypeProperty;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * All members are static, so callers use the class without making an instance.
 */
public class AssetManagementRUCUtils {

	// error messages
	public static String ASSETMGMTRUCBEAN_NOT_FOUND = "Fail to load AssetManagementRUC Bean.";
	public static String ASSETMGMTRUCBEAN_FAIL_FIND_ALL_TYPES = "Fail to get all AssetTypes.";
	/**
	 * Message of the AtlasDBException that findAssetTypeById throws when the remote getAssetType
	 * call fails.
	 */
	public static String ASSETMGMTRUCBEAN_FAIL_FIND_TYPE = "Fail to get AssetType.";
	public static String ASSETMGMTRUCBEAN_FAIL_CREATE_TYPE = "Fail to create AssetType.";
	public static String ASSETMGMTRUCBEAN_FAIL_UPDATE_TYPE = "Fail to update AssetType.";
	public static String ASSETMGMTRUCBEAN_FAIL_DELETE_TYPE = "Fail to delete AssetType.";

	// Asset category names
	public static String CATEGORY_ICONLABEL = "ICONLABEL";
	public static String CATEGORY_ICONLINK = "ICONLINK";
	public static String CATEGORY_UPDATEINTERVAL = "UPDATEINTERVAL";
	public static String CATEGORY_CREDAT = "CREDAT";
	/**
	 * Name of the asset type class property whose default value holds the XML that attributeOrder
	 * reads.
	 */
	public static String CATEGORY_ATTRIBUTE_SCHEMA = "ATTRIBUTE_SCHEMA";
	public static String CATEGORY_STATIONARY = "STATIONARY";
	public static String CATEGORY_CONTAINER = "CONTAINER";
	public static String CATEGORY_EDGELENGTH = "EDGELENGTH";
	public static String CATEGORY_SMOOTHING_CLASS = "SMOOTHING_CLASS";
	public static String CATEGORY_SMOOTHING_PARAMETERS = "SMOOTHING_PARAMETERS";
	public static String CATEGORY_SMOOTHING_INHERITED = "SMOOTHING_INHERITED";

	// TItem property attribute names
	public static String ITEM_ICONLABEL = "ICONLABEL";
	/**
	 * The ITEM_ keys are written as asset properties by convertTItemToAsset and, when read back by
	 * createItemPropertiesWithGroup, are routed into TItem fields instead of becoming item
	 * properties.
	 */
	public static String ITEM_ICONLINK = "ICONLINK";
	public static String ITEM_STATUS = "STATUS";
	public static String ITEM_EDGELENGTH = "EDGELENGTH";
	public static String ITEM_CONTAINER = "CONTAINER";

	/**
	 * createItemPropertiesWithGroup has no special branch for this key, so on reading back an "ID"
	 * entry becomes an ordinary TItemProperty.
	 */
	public static String ITEM_ID = "ID";
	
	// LAS group name
	public static String LAS_GROUP_NAME = "WSEGROUP";
	/**
	 * Both parseGroupNames and combineGroupNames use this delimiter, so a group name that itself
	 * contains ";" comes back split into two names.
	 */
	public static String LAS_GROUP_NAMES_DELIMITER = ";";

	/**
	 * getAssetManagementRUCBean
	 * 
	 * @exception ReusableComponentException
	 */
	public static AssetManagementRemote getAssetManagementRUCBean()
			throws ReusableComponentException {

		// The bean is looked up by its JNDI name on every call; nothing is cached between calls.
		Object amBean = null;
		Class localHomeClass = AssetManagementRemote.class;
		try {
			amBean = WSEResourceLocator.singleton()
					.getEJBRemoteInterface("ejb/ruc/AssetManagement",
							localHomeClass);
		} catch (Exception ex) {
			// Any lookup exception is replaced by a ReusableComponentException built without
			// arguments; findAssetTypeById turns that into an AtlasDBException.
			throw new ReusableComponentException();
		}

		// If the locator returns null, null is returned, and findAssetTypeById checks for that
		// case.
		return (AssetManagementRemote) amBean;
	}

	/**
	 * Convert Asset object to TItem object.
	 * 
	 * @param asset
	 * @return
	 */
	public static TItem convertAssetToTItem(Asset asset)
			throws AtlasDBException {
		String method = "convertAssetToTItem";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(AssetManagementRemote.class,
					method);
		}

		if (asset != null) {
			TItem tItem = new TItem();
			tItem.setItemId(asset.getAssetId());
			tItem.setParentItemId(asset.getParentAssetId());
			// The creation date is taken from the asset's last update time, the same value given
			// to setLastUpdateTime below.
			tItem.setCredat(asset.getLastUpdateTime());
			tItem.setClassId(asset.getAssetTypeId());
			tItem.setLastUpdateTime(asset.getLastUpdateTime());
			List<String> tagIds = asset.getTagIds();
			// Only the first tag id is kept; with a null or empty tag list the item's tag stays
			// unset.
			if (tagIds != null && tagIds.size() > 0) {
				tItem.setTagId(tagIds.get(0));
			}

			// This makes a remote asset type lookup for each converted asset, and its
			// AtlasDBException passes straight out of this method.
			createItemPropertiesWithGroup(tItem, asset);
			// as an item read from the database: stored, and not changed
			tItem.clearFlagVars();

			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(
						AssetManagementRemote.class, method);
			}
			return tItem;
		} else {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(
						AssetManagementRemote.class, method, "Asset is null");
				RuntimeLogger.singleton().traceExit(
						AssetManagementRemote.class, method);
			}
			// A null asset gives a null item.
			return null;
		}
	}

	/**
	 * Convert TItem object to Asset object.
	 * 
	 * @param tItem
	 * @return
	 */
	public static Asset convertTItemToAsset(TItem tItem) {
		String method = "convertTItemToAsset";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(AssetManagementRemote.class,
					method);
		}

		if (tItem != null) {
			Asset asset = new Asset();
			asset.setAssetId(tItem.getItemId());
			asset.setParentAssetId(tItem.getParentItemId());
			asset.setAssetTypeId(tItem.getClassId());
			asset.setLastUpdateTime(tItem.getLastUpdateTime());
			// The list always has exactly one element, even when the item has no tag id, in which
			// case it holds a single null; convertAssetToTItem reads back only element 0.
			List<String> tagIds = new ArrayList<String>();
			tagIds.add(tItem.getTagId());
			asset.setTagIds(tagIds);
			// The result is a Hashtable, so every put below needs a non-null value, or Hashtable
			// throws NullPointerException.
			Map<String, Object> assetProperties = createAssetProperties(tItem
					.getItemProperties());

			// add asset item id to the asset properties, unless the item has a property of that name
			assetProperties.putIfAbsent(ITEM_ID, String.valueOf(tItem.getItemId()));

			// The raw map's values must be Group objects, because combineGroupNames casts them.
			Map itemGroups = tItem.getGroups();
			if (itemGroups != null) {
				// combine the group names using ";" as delimiter
				String groupName = combineGroupNames(itemGroups);

				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(
							AssetManagementRemote.class, method,
							"Group name: " + groupName);
				}
				// With an empty group map this stores "", which parseGroupNames later reads as
				// zero names, so no groups are set on the way back.
				assetProperties.put(LAS_GROUP_NAME, groupName.toString());
			}

			// add icon label
			String iconLabel = tItem.getIconLabel();
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(AssetManagementRemote.class,
						method, "IconLabel: " + iconLabel);
			}

			// These null checks are needed because the Hashtable rejects null values.
			if(iconLabel != null)
				assetProperties.put(ITEM_ICONLABEL, iconLabel);

			String iconLink = tItem.getIconLink();
			if(iconLink != null)
				assetProperties.put(ITEM_ICONLINK, iconLink);

			String status = tItem.getStatus();
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(AssetManagementRemote.class,
						method, "Status: " + status);
			}
			if(status != null)
				assetProperties.put(ITEM_STATUS, status);

			// Edge length is always written, as text: for example 2.5 becomes "2.5", which the
			// reading side passes to setEdgeLength.
			double edgeLength = tItem.getEdgeLength();
			assetProperties.put(ITEM_EDGELENGTH, String.valueOf(edgeLength));

			// The container value is stored as returned, not as a string; the reading side
			// compares its toString with "true", ignoring case.
			assetProperties.put(ITEM_CONTAINER, tItem.isContainer());

			asset.setAssetProperties(assetProperties);

			return asset;
		} else {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(AssetManagementRemote.class, method);
			}
			return null;
		}
	}

	/**
	 * Reconstruct properties by populating hashtable with all the attributes
	 * and values.
	 * 
	 * @param itmProps
	 * @return
	 */
	public static Map<String, Object> createAssetProperties(List<TItemProperty> itmProps) {
		String method = "createAssetProperties";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(AssetManagementRemote.class,
					method);
		}

		// Hashtable keeps one value per key, so when two properties share an attribute name the
		// later one wins; a null attribute or value makes put throw NullPointerException.
		Map<String, Object> assetProperties = new Hashtable<String, Object>();
		if (itmProps != null) {
			Iterator<TItemProperty> propIter = itmProps.iterator();
			while (propIter.hasNext()) {

				TItemProperty itmProp = propIter.next();
				String attribute = itmProp.getAttribute();
				String value = itmProp.getValue();

				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(AssetManagementRemote.class,
							method,
							"Attribute: " + attribute + ", value: " + value);
				}

				assetProperties.put(attribute, value);
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(AssetManagementRemote.class,
					method);
		}

		return assetProperties;
	}

	/**
	 * Create TItemProperties
	 * 
	 * @param ass
	 * @return
	 */
	public static List<TItemProperty> createItemProperties(Asset ass) {
		// Unlike createItemPropertiesWithGroup, this drops the group entry and null values, sets
		// no key flag or attribute order, and routes no special keys into fields.
		String method = "createItemProperties";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(AssetManagementRemote.class,
					method);
			// The asset must not be null; it is dereferenced below even when tracing is off.
			RuntimeLogger.singleton().trace(AssetManagementRemote.class, method, "asset: " + ass);

		}

		Map<String, Object> assetProperties = ass.getAssetProperties();
		if (assetProperties != null) {
			List<TItemProperty> tItemProperties = new ArrayList<TItemProperty>();
			Iterator<Map.Entry<String, Object>> iter = assetProperties
					.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Object> entry = iter.next();
				String attribute = entry.getKey();
				Object value = entry.getValue();

				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(
							AssetManagementRemote.class,
							method,
							"Attribute: " + attribute + ", value: " + value);
				}

				if (!LAS_GROUP_NAME.equals(attribute) && value != null) {
					TItemProperty tItemProp = new TItemProperty();
					tItemProp.setItemId(ass.getAssetId());
					tItemProp.setAttribute(attribute);
					tItemProp.setValue(value.toString());
					tItemProperties.add(tItemProp);
				}
			}
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(
						AssetManagementRemote.class, method);
			}

			return tItemProperties;
		} else {
			// An asset with no property map gives null, not an empty list.
			return null;
		}
	}

	/**
	 * Fill the given TItem with the groups, special attributes and item
	 * properties taken from the asset properties.
	 * 
	 * @param tItem
	 * @param ass
	 * @throws AtlasDBException
	 */
	public static void createItemPropertiesWithGroup(TItem tItem, Asset ass)
			throws AtlasDBException {
		String method = "createItemPropertiesWithGroup";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(AssetManagementRemote.class,
					method);
		}

		// get key property from respective asset type
		int assid = ass.getAssetTypeId();
		// The type lookup happens before the property map is checked, so even an asset without
		// properties needs the remote bean; a null type gives an empty attribute order.
		AssetType at = findAssetTypeById(assid);
		List<String> attributeOrder = attributeOrder(at);

		Map<String, Object> assetProperties = ass.getAssetProperties();
		if (assetProperties != null) {
			List<TItemProperty> tItemProperties = new ArrayList<TItemProperty>();
			// The list is attached to the item before it is filled, so the entries added and the
			// sort below act on the item's own list; with a null property map the item's
			// properties are left as they were.
			tItem.setItemProperties(tItemProperties);

			Iterator<Map.Entry<String, Object>> iter = assetProperties
					.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Object> entry = iter.next();
				String attribute = entry.getKey();
				Object value = entry.getValue();

				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(
							AssetManagementRemote.class,
							method,
							"Attribute: " + attribute + ", value: " + value);
				}

				if (LAS_GROUP_NAME.equals(attribute)) {
					// parse the group names
					String[] groupNames = parseGroupNames((String) value);
					// A value that is empty or holds only delimiters gives no names, and the
					// item's groups are then left unset.
					if (groupNames.length > 0) {
						DBGroup dbGroup = null;
						try {
							dbGroup = new DBGroup();
						} catch (AtlasDBException ade) {
							StackTraceElement[] ste = ade.getStackTrace();
							String DBGROUP_NOT_FOUND = "Fail to create DBGroup";
							AtlasDBException amde = new AtlasDBException(
									DBGROUP_NOT_FOUND);
							// The new exception takes the original's stack trace, so logs point to
							// where the failure was first thrown, though the original is not kept
							// as the cause.
							amde.setStackTrace(ste);
							throw amde;
						}
						Map<Integer, Group> itemGroups = new Hashtable<Integer, Group>();
						for (String groupName : groupNames) {
							try {
								Group group = dbGroup
										.findByGroupName(groupName);
								// Unknown group names are skipped; groups are keyed by id, so two
								// names that resolve to the same id give one entry.
								if (group != null) {
									itemGroups.put(new Integer(group
											.getGroupId()), group);
								}
							} catch (AtlasDBException ade) {
								StackTraceElement[] ste = ade.getStackTrace();
								String DBGROUP_NOT_FOUND = "Fail to find group by name";
								AtlasDBException amde = new AtlasDBException(
										DBGROUP_NOT_FOUND);
								amde.setStackTrace(ste);
								throw amde;
							}
						}

						tItem.setGroups(itemGroups);
					}
					// Group names never become item properties.
					continue;
				} else if (ITEM_ICONLABEL.equals(attribute)) {
					tItem.setIconLabel((String) value);
					continue;
				} else if (ITEM_ICONLINK.equals(attribute)) {
					tItem.setIconLink((String) value);
					continue;
				} else if (ITEM_STATUS.equals(attribute)) {
					// Status, too, goes only into the TItem field.
					tItem.setStatus((String) value);
					continue;
				} else if (ITEM_EDGELENGTH.equals(attribute)) {
					try {
						tItem.setEdgeLength((String) value);
					} catch (AtlasTypeException ate) {
						StackTraceElement[] ste = ate.getStackTrace();
						String DBGROUP_NOT_FOUND = "Fail to calculate edgelength";
						AtlasDBException amde = new AtlasDBException(
								DBGROUP_NOT_FOUND);
						amde.setStackTrace(ste);
						throw amde;
					}
					continue;
				} else if (ITEM_CONTAINER.equals(attribute)) {
					if (value != null) {
						// Any text other than "true" in any case gives false; a null value leaves
						// the flag unchanged.
						tItem.setContainer(value.toString().equalsIgnoreCase(
								"true") ? true : false);
					}
					continue;
				} else {
					TItemProperty tItemProp = new TItemProperty();
					tItemProp.setItemId(ass.getAssetId());
					tItemProp.setAttribute(attribute);
					// A null value becomes an empty string here, whereas createItemProperties
					// drops it.
					tItemProp.setValue(value != null ? value.toString() : "");

					// figure out if this is a primary key prop
					if (at != null) {
						List<AssetTypeProperty> atpList = at
								.getAssetTypeProperties();
						if (atpList != null) {
							// The first asset type property whose name matches supplies the key
							// flag and data type; properties with no match keep their defaults.
							for (int a = 0; a < atpList.size(); a++) {
								// check if any attribute is identifier
								AssetTypeProperty atp = atpList
										.get(a);
								String propName = atp.getPropertyName();

								if (propName != null
										&& propName.equals(attribute)) {
									if (RuntimeLogger.singleton()
											.isTraceEnabled()) {
										RuntimeLogger.singleton().trace(
												AssetManagementRemote.class,
												method,
												"Property " + attribute
														+ " is key property.");
									}
									tItemProp.setKeyProp(atp
											.getPrimaryIdentifier());
									tItemProp.setType(atp.getPropertyDataTypeName());
									break;
								}
							}
						}
					}
					// For example, with schema key property serial and properties color and
					// weight, the order is serial 0, color 1, weight 2; a name not in the schema
					// gets null and is sorted after all of these.
					int attOrder = attributeOrder.indexOf(attribute);
					tItemProp.setAttOrder(attOrder < 0 ? null : Integer.valueOf(attOrder));
					tItemProperties.add(tItemProp);
				}
			}
			// in attribute order, as the item properties are read from the database
			tItemProperties.sort(Comparator.comparing(TItemProperty::getAttOrder, Comparator.nullsLast(Comparator.naturalOrder())));
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(
					AssetManagementRemote.class, method);

		}
	}

	/**
	 * The names of the key properties and then of the properties in the attribute schema of the
	 * asset type's class: the attribute order of the item properties.
	 */
	private static List<String> attributeOrder(AssetType at) throws AtlasDBException {
		// Every class property named ATTRIBUTE_SCHEMA adds its names in turn, and indexOf in the
		// caller uses the first position of a repeated name.
		List<String> names = new ArrayList<String>();
		List<AssetTypeProperty> classProperties = at != null ? at.getAssetTypeClassProperties() : null;
		for (int i = 0; classProperties != null && i < classProperties.size(); i++) {
			Object schema = classProperties.get(i).getDefaultValue();
			if (CATEGORY_ATTRIBUTE_SCHEMA.equals(classProperties.get(i).getPropertyName()) && schema != null) {
				try {
					// The default value is parsed as an XML document; only its root's
					// KeyProperties and Properties children are read.
					Element root = new SAXBuilder().build(new StringReader(schema.toString())).getRootElement();
					// Key properties come first, so they sort ahead of ordinary properties; a
					// missing child is treated as an empty list.
					for (Element list : new Element[] { root.getChild("KeyProperties"), root.getChild("Properties") }) {
						for (Object property : list != null ? list.getChildren() : new ArrayList()) {
							// A child without a name attribute adds null to the list.
							names.add(((Element) property).getAttributeValue("name"));
						}
					}
				} catch (JDOMException e) {
					// Both parse failures give the same message, and the original exception is not
					// passed on.
					throw new AtlasDBException("Fail to read the attribute schema");
				} catch (IOException e) {
					throw new AtlasDBException("Fail to read the attribute schema");
				}
			}
		}
		return names;
	}

	public static AssetType findAssetTypeById(int id) throws AtlasDBException {
		String method = "findAssetTypeById";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(AssetManagementRemote.class,
					method);
		}

		AssetManagementRemote amrb = null;
		try {
			amrb = AssetManagementRUCUtils.getAssetManagementRUCBean();
		} catch (ReusableComponentException rce) {
			StackTraceElement[] ste = rce.getStackTrace();
			AtlasDBException amde = new AtlasDBException(
					ASSETMGMTRUCBEAN_NOT_FOUND);
			amde.setStackTrace(ste);
			throw amde;
		}

		// A null bean gives a null type rather than an exception.
		if (amrb != null) {
			try {
				AssetType at = amrb.getAssetType(id);

				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(
							AssetManagementRemote.class, method,
							"Found asset type: " + at);
				}

				return at;
			} catch (ReusableComponentException rce) {

				StackTraceElement[] ste = rce.getStackTrace();
				AtlasDBException amde = new AtlasDBException(
						ASSETMGMTRUCBEAN_FAIL_FIND_TYPE);
				amde.setStackTrace(ste);
				throw amde;
			}
		} else {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(
						AssetManagementRemote.class, method);
			}
		}

		return null;
	}
	
	/**
	 * A null string gives an empty array.
	 */
	public static String[] parseGroupNames(String str) {
		if (str == null)
			return new String[0];

		// StringTokenizer merges adjacent delimiters and drops empty tokens, and it does not trim:
		// "a;;b;" gives ["a","b"], while "a; b" gives ["a"," b"].
		StringTokenizer st = new StringTokenizer(str,
				LAS_GROUP_NAMES_DELIMITER);
		// The array is sized from countTokens before any token is read, so it is filled exactly.
		String[] groupNames = new String[st.countTokens()];

		int i = 0;
		while (st.hasMoreTokens())
			groupNames[i++] = st.nextToken();

		return groupNames;
	}

	/**
	 * The names follow the map's iteration order, which for a Hashtable is not insertion order;
	 * the map must not be null, and an empty map gives "".
	 */
	public static String combineGroupNames(Map itemGroups) {
		StringBuffer groupName = new StringBuffer();
		Iterator groupIter = itemGroups.entrySet().iterator();
		while (groupIter.hasNext()) {
			Map.Entry entry = (Map.Entry) groupIter.next();
			Group group = (Group) entry.getValue();

			if (groupName.length() > 0) {
				groupName.append(LAS_GROUP_NAMES_DELIMITER);
			}
			groupName.append(group.getGroupName());
		}

		return groupName.toString();
	}
	
	/**
	 * Joins two sample groups and prints them as "groupnames:" followed by both names separated by
	 * ";", in the Hashtable's iteration order.
	 */
	public static void main(String[] args) {
		Map itemGroups = new Hashtable();
		Group group = new Group();
		group.setGroupId(1);
		group.setGroupName("group1");
		Group group2 = new Group();
		group2.setGroupId(2);
		group2.setGroupName("group2");
		itemGroups.put(1, group);
		itemGroups.put(2, group2);
		String s = combineGroupNames(itemGroups);
		System.out.println("groupnames:"+s);
		
	}
}
