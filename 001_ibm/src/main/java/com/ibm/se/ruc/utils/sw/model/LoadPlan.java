/*
 * LoadPlan models a load plan (id, name, description, status, unexpected tag ids, packing lists
 * and free-form properties) and converts it to and from a nested java Map and an IGenericGroup.
 * newInstance(Map) reads the same keys that toMap writes, with tag ids and packing lists stored as
 * maps keyed by id, so a plan can pass through toMap and back. Both field-setting constructors
 * route the id through setId, so any plan built by them has a non-empty id; the no-arg constructor
 * leaves every field null. Most getters replace null or empty fields with defaults, while toMap
 * and toGroup mostly read the raw fields.
 */
package com.ibm.se.ruc.utils.sw.model;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.ruc.utils.sw.constants.Constants;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class LoadPlan implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String description;
	private String status;
	/**
	 * Kept non-null by setUnexpectedTagIds, except after the no-arg constructor. toMap stores each
	 * id as both key and value, so duplicate ids collapse to one entry on a round trip.
	 */
	private String[] unexpectedTagIds;
	/**
	 * toMap keys these by their ids, so two packing lists with the same id leave only one entry in
	 * the resulting map.
	 */
	private PackingList[] packs;
	/**
	 * Assigned through setProperties, which stores an unmodifiable copy, so writes through
	 * getProperties() throw UnsupportedOperationException.
	 */
	private Map properties;
	
	// Keys to the java Object Map
	public final static String ID_KEY = "id";
	public final static String NAME_KEY = "name";
	public final static String DESCRIPTION_KEY = "description";
	public final static String STATUS_KEY = "status";
	public final static String UNEXPECTED_TAG_IDS_KEY = "unexpectedTagIds";
	public final static String PACKING_LISTS_KEY = "packingLists";
	public final static String PROPERTIES_KEY = "properties";
	
	/*
	 * <p>This is a static factory method for instantiating the LoadPlan object</p>
	 * @return LoadPlan object
	 */
	public static LoadPlan newInstance() {
		return new LoadPlan();
	}
	
	/*
	 * <p>This is a static factory method for instantiating a LoadPlan from the Map</p>
	 * @param LoadPlanMap
	 * @return LoadPlan object
	 */
	public static LoadPlan newInstance(Map loadPlanMap) {
		LoadPlan loadPlan = null;
		
		String id = (String)loadPlanMap.get(LoadPlan.ID_KEY);
		
		// A missing or empty id makes this factory return null rather than letting setId throw, so
		// callers must check the result.
		if ((id == null) || (id.length() == 0)) {
			return null;
		}
		
		String name = (String)loadPlanMap.get(LoadPlan.NAME_KEY);
		String description = (String)loadPlanMap.get(LoadPlan.DESCRIPTION_KEY);
		String status = (String)loadPlanMap.get(LoadPlan.STATUS_KEY);
		String[] unexpectedTagIds = null;
		PackingList[] packs = null;
		Map props = null;
		List list = null;
		List packingLists = null;

		Map unexpectedTagIdsMap = (Map)loadPlanMap.get(LoadPlan.UNEXPECTED_TAG_IDS_KEY);
		list = new ArrayList();
		if (unexpectedTagIdsMap != null){
			// Only the values of the tag-id map are kept and the keys are ignored; order follows
			// the map's iteration order.
			for(Iterator itr = unexpectedTagIdsMap.keySet().iterator(); itr.hasNext();){
				String key = (String)itr.next();
				String value = (String)unexpectedTagIdsMap.get(key);
				list.add(value);
			}
		} 
		
		unexpectedTagIds = (String[])list.toArray(new String[list.size()]);
		
		Map packingListMap = (Map)loadPlanMap.get(LoadPlan.PACKING_LISTS_KEY);
		packingLists = new ArrayList();
		if (packingListMap != null){
			for(Iterator itr = packingListMap.keySet().iterator(); itr.hasNext();){
				String key = (String)itr.next();
				// Each value must itself be a Map in the shape PackingList.newInstance reads, or
				// the cast fails with ClassCastException.
				Map mapValue = (Map)packingListMap.get(key);
				PackingList packList = PackingList.newInstance(mapValue);
				packingLists.add(packList);
			}
		} 
		
		packs = (PackingList[])packingLists.toArray(new PackingList[packingLists.size()]);

		Map propsMap = (Map)loadPlanMap.get(LoadPlan.PROPERTIES_KEY);
		// Properties extends Hashtable, so a null value in the source map makes put throw
		// NullPointerException.
		props = new Properties();
		if (propsMap != null){
			for(Iterator itr = propsMap.keySet().iterator(); itr.hasNext();){
				String key = (String)itr.next();
				String value = (String)propsMap.get(key);
				props.put(key, value);
			}
		}
		
		// props was created as a Properties just above, so this cast holds; the constructor then
		// copies it into an unmodifiable HashMap.
		loadPlan = new LoadPlan(id, name, description, status, unexpectedTagIds, packs, (Properties)props);
		return loadPlan;
	}
	
	/**
	 * Constructs a new empty LoadPlan.
	 */
	public LoadPlan() {
		
	}
	
	/**
	 * Constructs a new LoadPlan.
	 * @param id unique id of the load plan.
	 */
	public LoadPlan(String id, String name, String description, String status) {
		// Starts with empty arrays and an empty map, so a plan built this way can take
		// addUnexpectedTagId and addPackingList calls at once.
		this(id, name, description, status, new String[0], new PackingList[0], new HashMap());
	}
	
	/**
	 * Constructs a new LoadPlan.
	 * @param id unique id of the load plan.
	 * @param unexpectedTagIds unexpected tag ids of the load plan.
	 * @param packs packing lists of the load plan.
	 */
	public LoadPlan(String id, String name, String description, String status, String[] unexpectedTagIds, PackingList[] packs, Map properties) {
		this.setId(id);
		this.name = name;
		this.description = description;
		this.status = status;
		this.setUnexpectedTagIds(unexpectedTagIds);
		this.setPackingLists(packs);
		this.setProperties(properties);
	}

	/**
	 * @return the id
	 */
	public String getId() {
		// Returns "" instead of null; an unset id occurs only after the no-arg constructor.
		return ((id == null) || (id.length() == 0) ? "" : id); //$NON-NLS-1$
	}
	/**
	 * @param id the id to set
	 * @throws NullPointerException if ID is null
	 * @throws IllegalArgumentException if ID is zero length
	 */
	public void setId(String id) {
		if(id == null) {
			throw new NullPointerException(Constants.NULL_PARAMETER_ERROR);
		} else if(id.length() == 0) {
			throw new IllegalArgumentException(Constants.ZERO_LENGTH_PARAMETER_ERROR);
		} else {
			this.id = id;
		}
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return ((name == null) || (name.length() == 0) ? "" : name); //$NON-NLS-1$
	}
	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return ((description == null) || (description.length() == 0) ? "" : description); //$NON-NLS-1$
	}
	/**
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * @return the status of this loadplan
	 */
	public String getStatus() {
		// An unset or empty status reads as "PENDING", but toMap and toGroup write the raw field,
		// so they can carry null where this getter shows "PENDING".
		return ((status == null) || (status.length() == 0) ? "PENDING" : status); //$NON-NLS-1$
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * @return the unexpectedTagIds
	 */
	public String[] getUnexpectedTagIds() {
		return (unexpectedTagIds == null ? new String[0] : unexpectedTagIds); 
	}
	/**
	 * @param tags the unexpectedTagIds to set
	 */
	public void setUnexpectedTagIds(String[] tags) {
		this.unexpectedTagIds = (tags == null ? new String[0] : tags);
	}
	
	/**
	 * Matches ids ignoring case and returns the first hit, or null when nothing matches or the id
	 * is null or empty.
	 */
	public PackingList getPackingList(String id) {
		if(id == null || id.length() == 0){
			return null;
		}
		PackingList pack = null;
		PackingList[] packingLists = this.getPackingLists();
		for (PackingList p : packingLists) {
			if(p.getId().equalsIgnoreCase(id)) {
				pack = p;
				break;
			}
		}
		return pack;
	}
	
	/**
	 * @return the packing lists
	 */
	public PackingList[] getPackingLists() {
		return (packs == null ? new PackingList[0] : packs); 
	}
	
	/**
	 * @param packs the packing lists to set
	 */
	public void setPackingLists(PackingList[] packs) {
		this.packs = (packs == null ? new PackingList[0] : packs);
	}
	
	/**
	 * @return the properties
	 */
	public Map getProperties() {
		// The fallback HashMap is not stored, so anything a caller puts into it is lost.
		return (properties == null ? new HashMap() : properties);
	}
	
	/**
	 * @param map the properties to set
	 */
	public void setProperties(Map map) {
		if (map == null) {
			this.properties = Collections.unmodifiableMap(new HashMap());
		} else {
			this.properties = Collections.unmodifiableMap(new HashMap(map));
		}
	}
	
	/** 
	 * Add an unexpected tagId.
	 * @param id
	 */
	public void addUnexpectedTagId(String id) {
		if(id == null || id.length() == 0){
			return;
		}
		// Each call copies the whole array into one a slot larger; duplicates are not checked, so
		// adding "A" twice stores it twice.
		if ((this.unexpectedTagIds == null) || (this.unexpectedTagIds.length == 0)) {
			this.unexpectedTagIds = new String[] { id };
		} else {
			int len = this.unexpectedTagIds.length;
			String[] newItems = new String[len + 1];
			System.arraycopy(this.unexpectedTagIds, 0, newItems, 0, len);
			newItems[len] = id;
			this.setUnexpectedTagIds(newItems);
		}
		
	}
	
	/** 
	 * Add a packing list.
	 * @param list
	 */
	public void addPackingList(PackingList list) {
		if(list == null){
			return;
		}
		// Same copy-and-grow pattern as addUnexpectedTagId; a null list is ignored.
		if ((this.packs == null) || (this.packs.length == 0)) {
			this.packs = new PackingList[] { list };
		} else {
			int len = this.packs.length;
			PackingList[] newItems = new PackingList[len + 1];
			System.arraycopy(this.packs, 0, newItems, 0, len);
			newItems[len] = list;
			this.setPackingLists(newItems);
		}
		
	}
	
	
	/**
	 * Drops every packing list whose id matches ignoring case, not just the first; removing "pl1"
	 * drops both "PL1" and "pl1". A null or empty id leaves the array untouched.
	 */
	public void removePackingList(String id){
		if(id == null || id.equals("")){
			return;
		}
		ArrayList<PackingList> list = new ArrayList<PackingList>();
		
		// Keep every packing list whose id does not match.
		for (PackingList item : this.getPackingLists()) {
			if(!item.getId().equalsIgnoreCase(id)) {
				list.add(item);
			}
		}
		
		PackingList[] newItems = list.toArray(new PackingList[list.size()]);
		this.setPackingLists(newItems);
	}
	
	/**
	 * @return this LoadPlan as a Java Map
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> loadPlanMap = new HashMap<String, Object>();
		
		loadPlanMap.put(LoadPlan.ID_KEY, this.id);
		loadPlanMap.put(LoadPlan.NAME_KEY, name);
		loadPlanMap.put(LoadPlan.DESCRIPTION_KEY, description);
		loadPlanMap.put(LoadPlan.STATUS_KEY, status);
		
		Map<String, Object> map= new HashMap<String, Object>(); 
		// Both branches store the same map; an empty or null array yields an empty map, which
		// newInstance reads back as an empty array.
		if((this.unexpectedTagIds == null) || (this.unexpectedTagIds.length == 0)){
			loadPlanMap.put(LoadPlan.UNEXPECTED_TAG_IDS_KEY, map);
		} else {
			for(String id : this.unexpectedTagIds){
				map.put(id, id);
			}
			loadPlanMap.put(LoadPlan.UNEXPECTED_TAG_IDS_KEY, map);
		}
		
		map = new HashMap<String, Object>();
		// Goes through getPackingLists so a null field after the no-arg constructor gives an empty
		// map instead of a NullPointerException.
		for(PackingList pl : this.getPackingLists()){
			map.put(pl.getId(), pl.toMap());
		}
		loadPlanMap.put(LoadPlan.PACKING_LISTS_KEY, map);
		// The stored properties map is put in as is, not copied, and is null after the no-arg
		// constructor.
		loadPlanMap.put(LoadPlan.PROPERTIES_KEY, properties);
		return loadPlanMap;
	} 

	public void toGroup(IGenericGroup group) throws SensorEventException {
		IGenericAttribute abtId = GenericAttribute.getInstance(ID_KEY);
		abtId.setStringValue(id);
		IGenericAttribute abtName = GenericAttribute.getInstance(NAME_KEY);
		abtName.setStringValue(name);
		IGenericAttribute abtDesc = GenericAttribute.getInstance(DESCRIPTION_KEY);
		abtDesc.setStringValue(description);
		IGenericAttribute abtStatus = GenericAttribute.getInstance(STATUS_KEY);
		abtStatus.setStringValue(status);

		group.addAttribute(abtId);
		group.addAttribute(abtName);
		group.addAttribute(abtDesc);
		group.addAttribute(abtStatus);

		IGenericGroup pGroup = GenericGroup.getInstance(PROPERTIES_KEY);
		IGenericAttribute pAttribute = null;
		// Uses the getter so an unset properties field yields an empty properties group.
		Map props = this.getProperties();
		for (Iterator itr = props.keySet().iterator(); itr.hasNext();) {
			String pKey = (String) itr.next();
			pAttribute = GenericAttribute.getInstance(pKey);
			pAttribute.setStringValue((String) props.get(pKey));
			pGroup.addAttribute(pAttribute);
		}

		group.addGroup(pGroup);
		
		// Passes the raw field, which is null after the no-arg constructor, unlike
		// getUnexpectedTagIds.
		group.addStringArrayAttribute(UNEXPECTED_TAG_IDS_KEY, unexpectedTagIds);
		
		IGenericGroup packsGroup = GenericGroup.getInstance(PACKING_LISTS_KEY);
		PackingList[] packingLists = this.getPackingLists();
		for (int i=0; i< packingLists.length; i++) {
			// Each packing list gets its own subgroup named by its id and filled by its own
			// toGroup, nested under the packingLists group.
			IGenericGroup packGroup = GenericGroup.getInstance(packingLists[i].getId());
			packingLists[i].toGroup(packGroup);
			packsGroup.addGroup(packGroup);
		}
		group.addGroup(packsGroup);
	}

	@Override
	public String toString() {
		// Built from toMap, so the text shows raw fields such as a null status rather than the
		// getter defaults.
		return this.toMap().toString();
	}
}
