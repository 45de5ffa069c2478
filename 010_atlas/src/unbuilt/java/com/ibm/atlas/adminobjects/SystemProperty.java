package com.ibm.atlas.adminobjects;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.types.AtlasType;
import com.ibm.atlas.types.AtlasTypeFactory;
import com.ibm.icu.util.ULocale;

import java.util.Locale;

/**
 * Holds a system property: its name, its value typed by the proptype, and
 * whether it is changeable. The proptype selects the type used to parse and
 * normalize the value.
 */
public class SystemProperty extends CommonObject implements java.io.Serializable, Cloneable, AtlasTypeName {
	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n"
						     + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"+
							"US Government Users Restricted Rights - Use, duplication or\r\n"+
							"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
							"IBM Corp.\r\n";
	
	private static final long serialVersionUID = -1080260139753832726L;
	private String property;
	private String value;
	private String proptype;
	private boolean changeable;
	private String propertyOld;
	private AtlasType typedValue;
    private static final AtlasLogger logger = AtlasLogger
        .getLogger(SystemProperty.class);

	public SystemProperty() {
		property = null;
		value = null;
		// The default proptype is "text", used when a value is set before any proptype.
		proptype = "text";
		changeable = true;
		propertyOld = null;
		typedValue = null;

	}

	/**
	 * Is the system property for this object changeable (rather than read-only)
	 * 
	 * @return boolean Is the system property for this object changeable (rather
	 *         than read-only)
	 */
	public boolean isChangeable() {
		return changeable;
	}

	/**
	 * Set whether the system property for this object is changeable (rather than
	 * read-only)
	 * 
	 * @param changeable
	 *            Is the system property for this object changeable (rather than
	 *            read-only)
	 */
	public void setChangeable(boolean changeable) {
		this.changeable = changeable;
	}

	/**
	 * Getter for the property name
	 * 
	 * @return String The property name
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * Setter for the property
	 * 
	 * @param property
	 *            The new value for the property name
	 */
	public void setProperty(String property) {
		// The first name set is not a change. A later rename marks the object changed and keeps
		// the name from before the first rename in propertyOld until clearFlagVars.
		if (this.property == null) {
			this.property = property;
		} else if (!this.property.equals(property)) {
			if(propertyOld==null)
			{
				this.propertyOld=this.property;
			}
			this.property = property;
			setChanged(true);
		}
	}

	/**
	 * Getter for the proptype
	 * 
	 * @return String The proptype
	 */
	public String getProptype() {
		return proptype;
	}

	/**
	 * Setter for the proptype
	 * 
	 * @param newProptype
	 *            New value for the proptype
	 */
	public void setProptype(String newProptype) {
		// Setting the first proptype is not a change. The proptype is read only when the typed
		// value is first created, so changing it later does not retype an existing value.
		if (proptype == null) {
			proptype = newProptype;
		} else if (!proptype.equals(newProptype)) {
			proptype = newProptype;
			setChanged(true);
		}
	}

    /**
	 * get the normalized value
     * 
     * @return The value
     */
	public String getValue() {
		// Returns null until a value has been set.
		return typedValue != null ? typedValue.getNormalizedValueAsString()
				: null;
	}

	/**
	 * Setter for the value. This method will update the typedValue attribute is
	 * needed.
	 * 
	 * @param value
	 *            The value for the property.
	 */
	public void setValue(String value) {
		try {
			if (typedValue == null) {
				// The first value creates the typed value and does not mark the object changed.
				typedValue = AtlasTypeFactory.getInstance(proptype, value, null,
						false, true);
			} else {
				// apply the value in the default locale, then restore the current one
				Locale currentLocale = typedValue.getLocale()
						.toLocale();
				typedValue
						.setLocale(Locale.getDefault());
				if (typedValue.setStringValueCheckChanged(value)) {
					setChanged(true);
				}
				typedValue.setLocale(currentLocale);
		     }
		} catch (AtlasTypeException e) {
			// report the exception without rethrowing
			StringBuffer buf = new StringBuffer();
			buf.append("Exception occured when setting value ");
			buf.append(value);
			buf.append(" for ");
			buf.append(property);
			buf.append(" with type ");
			buf.append(proptype);
			System.err.println(buf.toString());
			AtlasLogger.getLogger(getClass()).error(buf.toString(), e);
		}
	}
	 /**
     * getLocalizedValue for typedValue. 
     * @return displayed Value
     */
	public String getLocalizedValue() {
		// Returns an empty string, not null, when no value has been set.
		return typedValue != null ? typedValue.getStringValueNotNull()
				: "";
	}

	/**
	 * setLocalizedValue. This method will update the typedValue attribute is
	 * needed.
	 * 
	 * @param value
	 *            The display value for property.
	 * @throws AtlasTypeException
	 */
	public void setLocalizedValue(String value) throws AtlasTypeException {
		if (typedValue == null) {
			// The first display value is parsed in this object's locale. Unlike setValue, parse
			// failures reach the caller.
			typedValue = AtlasTypeFactory.getInstance(proptype, value,
					getLocale().toLocale(), false, false);
		} else if (typedValue.setStringValueCheckChanged(value)) {
			setChanged(true);
		}
	}
	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append("property=");
		buf.append(property);
		buf.append(", value=");
		buf.append(value);
		buf.append(", changeable=");
		buf.append(changeable);
		buf.append(", propertyOld=");
		buf.append(propertyOld);
		buf.append(", ");
		buf.append(", propType=");
		buf.append(proptype);
		buf.append(super.toString());
		return buf.toString();
	}

	public String getPropertyOld() {
		return propertyOld;
	}

	
	public void clearFlagVars() {
		super.clearFlagVars();
		// Clearing propertyOld lets the next rename record a new original name.
		propertyOld=null;
	}
	
	public AtlasType getAtlasType() throws AtlasTypeException {
		return typedValue;
	}

	public void setLocale(Locale locale) {
		// Keep the typed value in the same locale as this object so later parsing and display use
		// it.
		if (typedValue != null) {
			typedValue.setLocale(locale);
		}
		super.setLocale(locale);
	}

	public void setLocale(ULocale locale) {
		if (typedValue != null) {
			typedValue.setLocale(locale);
		}
		super.setLocale(locale);
	}

	public Object clone() throws CloneNotSupportedException {
        SystemProperty superClone = (SystemProperty) super.clone();

        superClone.property = (property != null) ? property : null;

        superClone.value = (value != null) ? value : null;

        superClone.proptype = (proptype != null) ? proptype : null;

        superClone.changeable = changeable;

        superClone.propertyOld = (propertyOld != null) ? propertyOld : null;

        if (typedValue != null) {
            try {
                superClone.typedValue = AtlasTypeFactory.getInstance(proptype,
                        typedValue.getNormalizedValueAsString(), null, false, true);
                superClone.typedValue.setLocale(typedValue.getLocale());
            } catch (AtlasTypeException e) {
                throw new CloneNotSupportedException(e.getMessage());
            }
        }

        return superClone;
    }
}
