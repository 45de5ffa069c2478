package com.ibm.atlas.cei.converter;

import com.ibm.atlas.adminobjects.CeiEventConverter;
import com.ibm.atlas.cei.utils.AtlasCeiConvertException;
import com.ibm.atlas.dbaccess.DBCeiEventConverter;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.util.HashMap;
import java.util.List;

/**
 * Converts alerts into events with the converters configured for their alert type in
 * IBMATLAS.CEI_EVENT_CONVERTER, in their configured order. An alert type without a configured
 * converter, or an alert without an AlertType attribute, gets one AtlasAlertXmlConverter without
 * template, whose message id is the alert type.
 */
public class AtlasAlertXmlConverterManager {

	public static final String ALERT_TYPE_KEY = "AlertType";

	/**
	 * The single instance is created eagerly and has no fields, so concurrent callers share no
	 * state through it.
	 */
	private static final AtlasAlertXmlConverterManager instance = new AtlasAlertXmlConverterManager();

	protected AtlasAlertXmlConverterManager() {
	}

	public static AtlasAlertXmlConverterManager getInstance() {
		return instance;
	}

	/**
	 * Converts the alert with each converter of its alert type.
	 *
	 * @param attributes the alert attributes
	 * @return one converter per event, each holding its converted event
	 * @throws AtlasCeiConvertException the converters cannot be read or created, or the alert
	 *             cannot be converted
	 */
	public ICeiEventConverter[] addEventConverter(HashMap attributes) throws AtlasCeiConvertException {
		// A non-String AlertType value fails this cast with ClassCastException.
		String alertType = (String) attributes.get(ALERT_TYPE_KEY);
		List configured = null;
		if (alertType != null) {
			try {
				configured = new DBCeiEventConverter().findByType(alertType);
			} catch (AtlasDBException dbEx) {
				throw new AtlasCeiConvertException(MessageCode.ATL12003E, new Object[] { alertType }, dbEx);
			}
		}
		// The default converter gets a null template, so its details list every attribute. With no
		// AlertType its message id is null.
		if (configured == null || configured.isEmpty()) {
			ICeiEventConverter converter = new AtlasAlertXmlConverter();
			converter.convert(alertType, null, attributes);
			return new ICeiEventConverter[] { converter };
		}
		ICeiEventConverter[] converters = new ICeiEventConverter[configured.size()];
		for (int i = 0; i < converters.length; i++) {
			CeiEventConverter config = (CeiEventConverter) configured.get(i);
			String className = config.getImplClass();
			try {
				// A blank class name falls back to the built-in converter. A named class needs a
				// public no-argument constructor and must implement ICeiEventConverter; otherwise
				// the error names that class.
				converters[i] = className == null || className.trim().length() == 0 ? new AtlasAlertXmlConverter()
						: (ICeiEventConverter) Class.forName(className.trim()).newInstance();
			} catch (Exception ex) {
				throw new AtlasCeiConvertException(MessageCode.ATL01001E, new Object[] { className }, ex);
			}
			// Conversion runs outside the try, so its own exception passes through unwrapped.
			// Every converter receives the same attribute map.
			converters[i].convert(config.getEventName(), config.getXmlTemplate(), attributes);
		}
		return converters;
	}
}
