package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Represents a package level in a shipment.
 * <p>
 * Supports {@link Serializable}.
 */
public class PackageLevel implements Serializable {

    /**
     * The serial version UID.
     * <p>Used when serializing instances of this class.
     */
    private static final long serialVersionUID = -4771265149895257993L;

    /**
     * Required; the constructor rejects a null or zero-length value, so every instance has a
     * usable key for the child maps and groups built by toMap and toGroup.
     */
    private String id;
    /**
     * Never null after construction: a null argument becomes an empty array, so callers can loop
     * over it without a null check.
     */
    private PackageLevel[] packageLevels;
    /**
     * Always an unmodifiable copy once constructed, so changes to the Properties passed in
     * afterwards are not seen here.
     */
    private Map properties;
    /**
     * Never null after construction; getCount relies on this to return zero for a level without
     * tags.
     */
    private String[] tags;
    private String type;

    /**
     * Retrieves a new instance for the specified generic group.
     * @param group The generic group.
     * @return The resulting instance.
     * @throws SensorEventException
     * @throws NullPointerException Thrown if <code>group</code> is <code>null</code>.
     */
    public static PackageLevel newInstance(IGenericGroup group) throws SensorEventException {

        // Each attribute and group read here is expected to be present; if the group returns null
        // for a missing one, the chained call throws NullPointerException.
        String id = group.getAttribute("id").getStringValue();
        String type = group.getAttribute("type").getStringValue();
        // Properties are read from the attributes of a nested "properties" group, the same layout
        // toGroup writes.
        Properties properties = toProperties(group.getGroup("properties"));
        String[] tags = group.getAttribute("tags").getStringArrayValue();
        // Child levels are read recursively, so the group depth sets the recursion depth.
        PackageLevel[] packageLevels = toPackageLevels(group.getGroup("packageLevels"));

        return new PackageLevel(id, tags, packageLevels, type, properties);
    }

    /**
     * Retrieves a new instance for the specified map.
     * @param map The map containing the package level data.
     * @return The resulting instance.
     * @throws NullPointerException Thrown if <code>map</code> is <code>null</code>.
     */
    public static PackageLevel newInstance(Map map) {

        // Mirrors toMap: the keys "id", "type", "properties", "tags" and "packageLevels" must
        // match those written there.
        String id = (String)map.get("id");
        String type = (String)map.get("type");
        Properties properties = null;
        // Absent properties stay null, and the constructor turns null into an empty unmodifiable
        // map.
        Map propertyMap = (Map)map.get("properties");
        if (propertyMap != null) {
            properties = new Properties();
            for (Iterator i = propertyMap.keySet().iterator(); i.hasNext();) {
                String key = (String)i.next();
                // Every property value must be a String; another type fails this cast with
                // ClassCastException.
                String value = (String)propertyMap.get(key);
                properties.setProperty(key, value);
            }
        }
        // Tags come in as any Collection of Strings, or as the String[] that toMap writes; an
        // array is wrapped as a list so a toMap result can be passed straight back in.
        Object tagsValue = map.get("tags");
        Collection tags = tagsValue instanceof String[] ? Arrays.asList((String[])tagsValue) : (Collection)tagsValue;
        Map packageLevelMap = (Map)map.get("packageLevels");
        Collection packageLevels = null;
        if (packageLevelMap != null) {
            packageLevels = new ArrayList(packageLevelMap.size());
            // The child map's keys are ignored; only its values are turned into levels, and their
            // order follows the map's iteration order.
            for (Iterator i = packageLevelMap.keySet().iterator(); i.hasNext();) {
                String key = (String)i.next();
                packageLevels.add(newInstance((Map)packageLevelMap.get(key)));
            }
        }

        // Null tags and children are passed on as null, so the constructor applies its empty-array
        // defaults.
        return new PackageLevel(id, 
                                tags == null ? null : (String[])tags.toArray(new String[tags.size()]),
                                packageLevels == null ? null : (PackageLevel[])packageLevels.toArray(new PackageLevel[packageLevels.size()]),
                                type,
                                properties);
    }

    /**
     * Builds one level per child group, keeping the order returned by getGroups, and recurses
     * through newInstance.
     */
    private static PackageLevel[] toPackageLevels(IGenericGroup group) throws SensorEventException {
        Collection groups = group.getGroups();
        // Sized to the child count so the list does not need to grow.
        Collection packageLevels = new ArrayList(groups.size());
        for (Iterator i = groups.iterator(); i.hasNext();) {
            IGenericGroup childGroup = (IGenericGroup)i.next();
            packageLevels.add(newInstance(childGroup));
        }
        return (PackageLevel[])packageLevels.toArray(new PackageLevel[packageLevels.size()]);
    }
    /**
     * Each attribute becomes one entry; a repeated attribute name keeps only the last value set.
     */
    private static Properties toProperties(IGenericGroup group) throws SensorEventException {
        Properties properties = new Properties();
        for (Iterator i = group.getAttributes().iterator(); i.hasNext();) {
            IGenericAttribute attribute = (IGenericAttribute)i.next();
            properties.setProperty(attribute.getName(), attribute.getStringValue());
        }
        return properties;
    }

    /**
     * Creates an instance of this class with the specific values.
     * @param id The package level identifier.
     * @param tags The tags at this package level.
     * @param packageLevels The inner package levels.
     * @param type The optional type.
     * @param properties The optional properties.
     * @throws IllegalArgumentException Thrown if <code>id</code> is zero-length.
     * @throws NullPointerException Thrown if <code>id</code> is <code>null</code>.
     */
    public PackageLevel(String id, 
                        String[] tags,
                        PackageLevel[] packageLevels,
                        String type,
                        Properties properties) {
        // setId runs first, so a bad id fails before any other field is assigned.
        setId(id);
        setTags(tags);
        setPackageLevels(packageLevels);
        setType(type);
        setProperties(properties);
    }

    /**
     * Retrieves the number of tags at this package level.
     * @return The number of tags at this package level.
     */
    public int getCount() {
        // Counts only the tags held directly at this level, not those in the inner levels.
        return tags.length;
    }

    /**
     * Retrieves the package level identifier.
     * @return The package level identifier.
     */
    public String getId() {
        return id;
    }

    /**
     * Retrieves the inner package levels.
     * <p>Default: an empty array.
     * @return The inner package levels.
     */
    public PackageLevel[] getPackageLevels() {
        // The internal array itself is returned, not a copy, so writes to it change this instance.
        return packageLevels;
    }

    /**
     * Retrieves the optional properties.
     * <p>Default: an empty unmodifiable map.
     * @return The optional properties.
     */
    public Map getProperties() {
        // Callers get an unmodifiable map; attempts to modify it throw
        // UnsupportedOperationException.
        return properties;
    }

    /**
     * Retrieves the tags at this package level.
     * @return The tags at this package level.
     */
    public String[] getTags() {
        // The internal array itself is returned, not a copy.
        return tags;
    }

    /**
     * Retrieves the optional type.
     * <p>Default: <code>null</code>.
     * @return The optional type.
     */
    public String getType() {
        return type;
    }

    /**
     * Populates the specified group with data from this class.
     * @param group The generic group to populate.
     * @throws NullPointerException Thrown if <code>group</code> is <code>null</code>.
     * @throws SensorEventException
     */
    public void toGroup(IGenericGroup group) throws SensorEventException {
    
        // The attribute and group names written here must match those read by
        // newInstance(IGenericGroup).
        IGenericAttribute attribute = GenericAttribute.getInstance("id");
        attribute.setStringValue(id);
        group.addAttribute(attribute);
        attribute = GenericAttribute.getInstance("type");
        attribute.setStringValue(type);
        group.addAttribute(attribute);
        IGenericGroup propertiesGroup = GenericGroup.getInstance("properties");
        // Each property becomes an attribute named after its key inside the "properties" group.
        for (Iterator i = properties.keySet().iterator(); i.hasNext();) {
            String name = (String)i.next();
            attribute = GenericAttribute.getInstance(name);
            attribute.setStringValue((String)properties.get(name));
            propertiesGroup.addAttribute(attribute);
        }
        group.addGroup(propertiesGroup);
        attribute = GenericAttribute.getInstance("tags");
        attribute.setStringArrayValue(tags);
        group.addAttribute(attribute);
        IGenericGroup packageLevelsGroup = GenericGroup.getInstance("packageLevels");
        // Each child group is named after the child's id; children are written recursively.
        for (int i = 0; i < packageLevels.length; i++) {
            PackageLevel packageLevel = packageLevels[i];
            IGenericGroup packageLevelGroup = GenericGroup.getInstance(packageLevel.getId());
            packageLevel.toGroup(packageLevelGroup);
            packageLevelsGroup.addGroup(packageLevelGroup);
        }
        group.addGroup(packageLevelsGroup);
    }

    /**
     * Retrieves a map with the data from this class.
     * @return A map with the data from this class.
     */
    public Map toMap() {
        // Tags are stored as a String[], and properties as the unmodifiable map itself.
        Map map = new HashMap();
        map.put("id", id);
        map.put("properties", properties);
        map.put("type", type);
        map.put("tags", tags);
        // Children are keyed by id, so two children with the same id leave only the later one in
        // the map.
        Map packageLevelMap = new HashMap();
        for (int i = 0; i < packageLevels.length; i++) {
            PackageLevel packageLevel = packageLevels[i];
            packageLevelMap.put(packageLevel.getId(), packageLevel.toMap());
        }
        map.put("packageLevels", packageLevelMap);
        return map;
    }

    /**
     * Returns this object as a string.
     * @return This object as a string.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        toString("", buffer);
        return buffer.toString();
    }

    /**
     * Returns this object as a string with the specified prefix used for every newline.
     * @param tabs The prefix used for every newline.
     * @param buffer The output is appended to this string buffer.
     */
    public void toString(String tabs, StringBuffer buffer) {
        // Each line starts with the given prefix; nested levels add two tabs per depth.
        buffer.append(tabs).append('[').append("PackageLevel:").append(System.getProperty("line.separator")).
            append(tabs).append('\t').
                append("id=").append(id).append(System.getProperty("line.separator")).
            append(tabs).append('\t').
                append("type=").append(type).append(System.getProperty("line.separator")).
            append(tabs).append('\t').
                append("tags=[");
        // An empty tag list prints as "tags=[]" on one line; otherwise one tag per line, then a
        // closing bracket on its own line.
        if (tags.length > 0) {
            buffer.append(System.getProperty("line.separator")).append(tabs).append("\t\t").append(tags[0]);
            for (int i = 1; i < tags.length; i++) {
                buffer.append(System.getProperty("line.separator")).append(tabs).append("\t\t").append(tags[i]);
            }
            buffer.append(System.getProperty("line.separator")).append(tabs).append('\t').append(']');
        }
        else {
            buffer.append(']');
        }
        buffer.append(System.getProperty("line.separator")).append(tabs).append('\t').
                append("properties=").append(properties).append(System.getProperty("line.separator")).
            append(tabs).append('\t').
                append("packageLevels=[");
        // Children are printed recursively with a deeper prefix; an empty list prints as
        // "packageLevels=[]".
        if (packageLevels.length > 0) {
            for (int i = 0; i < packageLevels.length; i++) {
                buffer.append(System.getProperty("line.separator"));
                packageLevels[i].toString(tabs + "\t\t", buffer);
            }
            buffer.append(System.getProperty("line.separator")).append(tabs).append('\t').append(']');
        }
        else {
            buffer.append(']');
        }
        buffer.append(System.getProperty("line.separator")).append(tabs).append(']');
    }

    private void setId(String id) {
        if (id == null) {
            throw new NullPointerException(Constants.NullParameterError + "id");
        }
        if (id.length() == 0) {
            throw new IllegalArgumentException(Constants.ZeroLengthParameterError + "id");
        }
        this.id = id;
    }

    private void setPackageLevels(PackageLevel[] packageLevels) {
        // Defaulting to an empty array lets toGroup, toMap, toString and
        // PackageLevelResult.isValid loop without null checks.
        if (packageLevels == null) {
            this.packageLevels = new PackageLevel[0];
        }
        else {
            this.packageLevels = packageLevels;
        }
    }
    private void setProperties(Properties properties) {
        if (properties == null) {
            // Both branches copy into a HashMap and wrap it, so the stored map never changes after
            // construction.
            this.properties = Collections.unmodifiableMap(new HashMap(0));
        }
        else {
            this.properties = Collections.unmodifiableMap(new HashMap(properties));
        }
    }
    private void setTags(String[] tags) {
        if (tags == null) {
            // An empty array makes getCount return zero.
            this.tags = new String[0];
        }
        else {
            this.tags = tags;
        }
    }
    private void setType(String type) {
        this.type = type;
    }
}
