package com.ibm.atlas.adminobjects;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.types.AtlasType;
import com.ibm.atlas.types.AtlasTypeFactory;
import com.ibm.icu.util.ULocale;

import java.io.Serializable;
import java.util.Locale;

/**
 * this CommonObject is used to store SystemProperty information from table SystemProperty
 */
public class SystemProperty extends CommonObject implements Serializable, Cloneable, AtlasTypeName
{
	private static final long serialVersionUID = -1080260139753832726L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor Inc.\r\n";

	private String						property		= null;
	private String						value			= null;
	private String						proptype		= "text";
	private boolean						changeable		= true;
	private String						propertyOld		= null;
	private AtlasType					typedValue		= null;

	public SystemProperty()
	{
		super();
	}

	public boolean isChangeable()
	{
		return changeable;
	}

	public void setChangeable(boolean changeable)
	{
		this.changeable = changeable;
	}

	public String getProperty()
	{
		return property;
	}

	public void setProperty(String property)
	{
		// The first assignment does not mark the object changed; only a rename of an existing name
		// does.
		if (this.property == null)
			this.property = property;
		else if (!this.property.equals(property))
		{
			// propertyOld keeps the name from before the first rename until clearFlagVars, so
			// several renames still point back to the stored key.
			if (propertyOld == null)
			{
				propertyOld = this.property;

			}

			this.property = property;

			setChanged(true);
		}
	}

	public String getProptype()
	{
		return proptype;
	}

	public void setProptype(String newProptype)
	{
		// A null type is filled without marking changed; replacing a type does not convert an
		// existing typedValue.
		if (proptype == null)
			proptype = newProptype;
		else if (!proptype.equals(newProptype))
		{
			proptype = newProptype;

			setChanged(true);
		}
	}

	/**
	 * Returns the current value of the System Property. This value will be in a locale neutral format, ie. an English
	 * numeric or date field. For example, this would return 1000.1 rather than 1,000.1 in non-English deployments.
	 * 
	 * getLocalizedValue() in contrast will return the value in the current locale
	 * 
	 * @return value locale neutral value
	 */
	public String getValue()
	{
		if (typedValue != null)
			return typedValue.getNormalizedValueAsString();

		return null;
	}

	/**
	 * set of the value of the system property, taking in a value in neutral format (ie. a plain number ie 1000.1). In
	 * non-English deployments, a localized string with for example 1,000.1 would be set with setLocalizedValue()
	 * 
	 * @param newValue locale neutral value
	 */
	public void setValue(String newValue)
	{
		AtlasTypeException excpt = null;

		try
		{
			// The first value builds the typed holder from proptype, so setProptype must come
			// first to take effect.
			if (typedValue == null)
				typedValue = AtlasTypeFactory.getInstance(proptype, newValue,null,false,true);
			else
			{
				Locale currentLocale = typedValue.getLocale().toLocale();
				// Parsing runs under the default locale, then the prior locale is restored so
				// localized output is unchanged.
				typedValue.setLocale(java.util.Locale.getDefault());

				if (typedValue.setStringValueCheckChanged(newValue))
					setChanged(true);

				typedValue.setLocale(currentLocale);
			}

			return;

		}
		catch (AtlasTypeException ate)
		{
			excpt = ate;
		}

		// Reached only on AtlasTypeException; the error is printed and swallowed, and the earlier
		// value stays.
		StringBuffer buf = new StringBuffer();
		buf.append("Exception occured when setting value ");
		buf.append(newValue);
		buf.append(" for ");
		buf.append(property);
		buf.append(" with type ");
		buf.append(proptype);

		System.err.println(buf.toString());
		excpt.printStackTrace();

	}

	/**
	 * Returns the current value of the System Property, localized (for example, German has a comma rather than a
	 * decimal period)
	 * 
	 * @return locale specific value
	 */
	public String getLocalizedValue()
	{
		if (typedValue != null)
			return typedValue.getStringValueNotNull();

		return "";
	}

	public void setLocalizedValue(String newValue) throws AtlasTypeException
	{
		// Unlike setValue, the localized string is parsed in this object's own locale and failures
		// are thrown to the caller.
		if (typedValue == null)
			typedValue = AtlasTypeFactory.getInstance(proptype, newValue, getLocale().toLocale(),false, true);
		else if (typedValue.setStringValueCheckChanged(newValue))
			setChanged(true);
	}

	public String toString()
	{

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

	/**
	 * @return The propertyOld.
	 */
	public String getPropertyOld()
	{
		return propertyOld;
	}

	public void clearFlagVars()
	{
		super.clearFlagVars();
		propertyOld = null;

	}

	/**
	 * @return Returns the typedValue.
	 */
	public AtlasType getAtlasType() throws AtlasTypeException
	{
		return typedValue;
	}

	public void setLocale(Locale locale)
	{
		// Throws NullPointerException if no value has been set yet.
		typedValue.setLocale(locale);
		super.setLocale(locale);
	}
	
	@Override
    public void setLocale(ULocale ulocale)
    {
        typedValue.setLocale(ulocale);
        super.setLocale(ulocale);
    }

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		SystemProperty superClone = (SystemProperty) super.clone();

		// Strings are immutable, so sharing references is enough; typedValue is rebuilt so the
		// clone has its own value and locale.
		superClone.property = (this.property != null) ? this.property : null;
		superClone.value = (this.value != null) ? this.value : null;
		superClone.proptype = (this.proptype != null) ? this.proptype : null;
		superClone.changeable = this.changeable;
		superClone.propertyOld = (this.propertyOld != null) ? this.propertyOld : null;
		if (this.typedValue != null)
		{
			try
			{
				superClone.typedValue = AtlasTypeFactory.getInstance(proptype, this.typedValue.getNormalizedValueAsString(), null, false, true);
				superClone.typedValue.setLocale(this.typedValue.getLocale());
			}
			catch (AtlasTypeException ate)
			{
				throw new CloneNotSupportedException(ate.getMessage());
			}
		}

		return superClone;
	}

}
