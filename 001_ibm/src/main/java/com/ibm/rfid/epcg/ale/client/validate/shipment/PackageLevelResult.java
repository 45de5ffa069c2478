package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains the result of validation of a single package level.
 * <p>
 * Supports {@link Serializable}.
 */
public class PackageLevelResult implements Serializable {

    /**
     * The package level result builder.
     */
    public static class Builder {

        // Constructor.
        /**
         * Creates an instance of this class.
         */
        public Builder() {
        }

        // Public Methods.
        /**
         * Builds a new instance of this class based on the specified characteristics.
         * @return A new instance of this class based on the specified characteristics.
         */
        public PackageLevelResult build() {
            // The constructor validates the values held by this builder; a missing package level
            // throws NullPointerException here.
            return new PackageLevelResult(this);
        }
        public Builder packageLevel(PackageLevel packageLevel) {
            // Required; build throws NullPointerException if this is never set.
            this.packageLevel = packageLevel;
            return this;
        }
        public Builder tags(String[] tags) {
            // Null is allowed and becomes an empty array in the built result.
            this.tags = tags;
            return this;
        }
        public Builder unexpectedTags(String[] unexpectedTags) {
            this.unexpectedTags = unexpectedTags;
            return this;
        }
        public Builder unexpectedTagsAreRelevant(boolean unexpectedTagsAreRelevant) {
            // Defaults to false when not set, so unexpected tags then have no effect on isValid.
            this.unexpectedTagsAreRelevant = unexpectedTagsAreRelevant;
            return this;
        }

        // Fields.
        private PackageLevel packageLevel;
        private String[] tags;
        private String[] unexpectedTags;
        private boolean unexpectedTagsAreRelevant;
    }

    /**
     * The serial version UID.
     * <p>Used when serializing instances of this class.
     */
    private static final long serialVersionUID = -6848826724502800608L;

    /**
     * Retrieves a new instance for the specified generic group.
     * @param group The generic group.
     * @return The resulting instance.
     * @throws SensorEventException
     * @throws NullPointerException Thrown if <code>group</code> is <code>null</code>.
     */
    public static PackageLevelResult newInstance(IGenericGroup group) throws SensorEventException {
        // Read under the name "reportedTags", which toGroup writes from the tags field.
        String[] tags = group.getAttribute("reportedTags").getStringArrayValue();
        PackageLevel packageLevel = PackageLevel.newInstance(group.getGroup("packageLevel"));
        String[] unexpectedTags = group.getAttribute("unexpectedTags").getStringArrayValue();
        // Boolean.valueOf yields true only for "true" ignoring case; any other text gives false.
        boolean unexpectedTagsAreRelevant = Boolean.valueOf(group.getAttribute("unexpectedTagsAreRelevant").getStringValue()).booleanValue();
        return new Builder().packageLevel(packageLevel).
                               tags(tags).
                               unexpectedTags(unexpectedTags).
                               unexpectedTagsAreRelevant(unexpectedTagsAreRelevant).
                               build();
    }

    // Constructor.
    /**
     * Creates an instance of this class from the specified builder.
     * @param builder Contains the characteristics of the instance to create.
     * @throws NullPointerException Thrown if the package level is <code>null</code>.
     */
    private PackageLevelResult(Builder builder) {
        // The package level is checked before the arrays, so a missing one fails first.
        this.packageLevel = builder.packageLevel;
        if (this.packageLevel == null) {
            throw new NullPointerException(Constants.NullParameterError + "packageLevel");
        }
        String[] tags = builder.tags;
        // Never null afterwards; isValid compares its length directly.
        if (tags == null) {
            this.tags = new String[0];
        }
        else {
            this.tags = tags;
        }
        String[] unexpectedTags = builder.unexpectedTags;
        // Never null afterwards, so isValid can read its length safely.
        if (unexpectedTags == null) {
            this.unexpectedTags = new String[0];
        }
        else {
            this.unexpectedTags = unexpectedTags;
        }
        this.unexpectedTagsAreRelevant = builder.unexpectedTagsAreRelevant;
    }

    public boolean areUnexpectedTagsRelevant() {
        return this.unexpectedTagsAreRelevant;
    }

    /**
     * Retrieves the package level this result pertains to.
     * @return The package level this result pertains to.
     */
    public PackageLevel getPackageLevel() {
        return this.packageLevel;
    }

    public String[] getTags() {
        return this.tags;
    }

    public String[] getUnexpectedTags() {
        return this.unexpectedTags;
    }

    /**
     * Determines if this result is valid or not.
     * Means that the package level has the correct number of tags at this level
     * and, if unexpected tags are relevant, that there are none.
     * @return <code>true</code> if this result is valid; false otherwise.
     */
    public boolean isValid() {
        // Any unexpected tag fails the result, but only when they are marked relevant.
        if (this.unexpectedTagsAreRelevant && this.unexpectedTags.length > 0)
            return false;
        // Expected count is this level's own tags plus those directly in each child; grandchildren
        // are not counted. For example, 2 own tags and children with 3 and 4 tags give 9.
        int count = this.packageLevel.getCount();
        PackageLevel[] packageLevels = this.packageLevel.getPackageLevels();
        for (int i = 0; i < packageLevels.length; i++) {
            PackageLevel packageLevel = packageLevels[i];
            count += packageLevel.getCount();
        }
        // Only the number of reported tags is compared, not which tags they are.
        if (this.tags.length == count)
            return true;
        else
            return false;
    }

    /**
     * Populates the specified group with data from this class.
     * @param group The generic group to populate.
     * @throws NullPointerException Thrown if <code>group</code> is <code>null</code>.
     * @throws SensorEventException
     */
    public void toGroup(IGenericGroup group) throws SensorEventException {
        // Names written here must match those read by newInstance(IGenericGroup).
        IGenericAttribute attribute = GenericAttribute.getInstance("reportedTags");
        attribute.setStringArrayValue(this.tags);
        group.addAttribute(attribute);
        attribute = GenericAttribute.getInstance("unexpectedTags");
        attribute.setStringArrayValue(this.unexpectedTags);
        group.addAttribute(attribute);
        attribute = GenericAttribute.getInstance("unexpectedTagsAreRelevant");
        attribute.setStringValue(String.valueOf(this.unexpectedTagsAreRelevant));
        group.addAttribute(attribute);
        IGenericGroup packageLevelGroup = GenericGroup.getInstance("packageLevel");
        this.packageLevel.toGroup(packageLevelGroup);
        group.addGroup(packageLevelGroup);
    }

    /**
     * Retrieves a map with the data from this class.
     * @return A map with the data from this class.
     */
    public Map toMap() {
        Map map = new HashMap();
        map.put("packageLevel", this.packageLevel.toMap());
        map.put("reportedTags", this.tags);
        map.put("unexpectedTags", this.unexpectedTags);
        // Stored as a string, in the same form toGroup writes.
        map.put("unexpectedTagsAreRelevant", String.valueOf(this.unexpectedTagsAreRelevant));
        return map;
    }

    /**
     * Returns this object as a string.
     * @return This object as a string.
     */
    @Override
    public String toString() {
        // Calls isValid, so the printed validity reflects the current state of the arrays, which
        // callers can still change.
        return new StringBuffer().
            append('[').append("PackageLevelResult: ").
                append("valid=").append(this.isValid()).append(", ").
                append("unexpectedTags=").append(Utility.toString(this.unexpectedTags)).append(", ").
                append("reportedTags=").append(Utility.toString(this.tags)).append(", ").
                append("packageLevel=").append(this.packageLevel).
            append(']').toString();
    }

    // Fields.
    private final PackageLevel packageLevel;
    private final String[] tags;
    private final String[] unexpectedTags;
    private final boolean unexpectedTagsAreRelevant;
}
