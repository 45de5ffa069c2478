/*
 * Reads and writes named attributes on a sensor event held in one of two models, chosen by which
 * constructor runs. For SensorEvents it caches the user-data element once; for ISensorEvent it
 * caches the payload group named after the header's event type, plus the payload metadata. Every
 * accessor then branches on useSE and works only through those cached objects, so a lookup that
 * failed at construction leaves them null and later reads give null or the caller's default.
 * Exceptions inside each accessor are logged through logException and not rethrown.
 */
package com.ibm.se.ruc.utils.events;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.Element;
import com.ibm.se.mdl.sdo.SDOHelper;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserDataFacade {

    /**
     * Read only while caching in initTempPayloadGroup; the accessors use the cached group and
     * metadata instead.
     */
    private ISensorEvent myISensorEvent;
    private SensorEvents mySensorEvents;
    /**
     * True for the SensorEvents model; every accessor tests it first to pick which cached objects
     * to use.
     */
    private boolean useSE = false;

    /**
     * Payload group whose name equals the event type; stays null in SensorEvents mode, for a null
     * event, or when the lookup throws.
     */
    private IGenericGroup myTempPayloadGroup = null;
    /**
     * Fetched separately from the group, so either one can be cached without the other.
     */
    private IPayloadMetaData myTempPayloadMD = null;
    /**
     * User-data element of the SensorEvents model; in that model both the payload and the metadata
     * accessors read and write its fields, so the two share one set of keys.
     */
    private UserData myTempUserData = null;

    /**
     * A null event is accepted: caching is skipped, so reads give null, a default or an empty map,
     * and writes do nothing.
     */
    public UserDataFacade(ISensorEvent event) {
        myISensorEvent = event;
        useSE = false;
        initTempPayloadGroup();
    }

    /**
     * With a null event myTempUserData stays null, with the same effect as in the other
     * constructor.
     */
    public UserDataFacade(SensorEvents event) {
        mySensorEvents = event;
        useSE = true;
        initTempUserData();
    }

    private void initTempPayloadGroup() {
        String methodName = "initTempPayloadGroup";
        if (useSE || myISensorEvent == null)
            return;
        // The group and the metadata are fetched in separate try blocks so that a
        // SensorEventException from one still lets the other be cached.
        try {
            // The header's event type is reused as the group name, so only a payload group named
            // exactly like the event type is found.
            String groupname = myISensorEvent.getHeader().getEventType();
            Payload isepayload = (Payload) myISensorEvent.getPayload();
            myTempPayloadGroup = isepayload.getGroup(groupname);
        } catch (SensorEventException sente) {
            logException(sente, "initTempPayloadGroup");
        }
        try {
            myTempPayloadMD = myISensorEvent.getPayloadMetaData();
        } catch (SensorEventException sente2) {
            logException(sente2, "initTempPayloadGroup");
        }
    }

    private void initTempUserData() {
        String methodName = "initTempUserData";
        if ((!useSE) || (mySensorEvents == null))
            return;
        try {
            // A SensorEventException is logged and leaves myTempUserData null, which turns every
            // later read into a miss.
            myTempUserData = mySensorEvents.getUserDataElement(true);
        } catch (SensorEventException sente2) {
            logException(sente2, "initTempUserData");
        }
    }

    public String getPayloadStringAttributeValue(String key, String defaultValue) {
        String result = getPayloadStringAttributeValue(key);
        // An empty string counts as missing: a stored "" with default "none" returns "none", as do
        // a missing key and a failed read.
        if (result == null || result.length() == 0) {
            result = defaultValue;
        }
        return result;
    }

    public String getPayloadStringAttributeValue(String key) {
        String methodName = "getPayloadStringAttributeValue";
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, "getPayloadStringAttributeValue");
        String result = null;
        // Any exception from the lookups is logged and gives null, the same result as a missing
        // key.
        try {
            if (useSE) {
                if (myTempUserData != null) {
                    Element elmt = myTempUserData.getField(key);
                    if (elmt != null) {
                        // String.valueOf turns whatever object the field holds into text.
                        result = String.valueOf(elmt.value);
                    }
                }
            } else {
                if (myTempPayloadGroup != null) {
                    result = myTempPayloadGroup.getStringAttributeValue(key);
                }
            }
        } catch (Exception ex) {
            logException(ex, "getPayloadStringAttributeValue");
            result = null;
        }
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, "getPayloadStringAttributeValue");
        return result;
    }
    
    public String[] getPayloadStringAttributeArrayValue(String key) {
        String methodName = "getPayloadStringAttributeArrayValue";
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, "getPayloadStringAttributeArrayValue");
        String[] result = null;
        try {
            if (useSE) {
                if (myTempUserData != null) {
                    Element elmt = myTempUserData.getField(key);
                    if (elmt != null) {
                        // The SensorEvents model keeps one value per field, so that value is
                        // returned as a one-element array; the ISensorEvent branch returns the
                        // group's array as it comes.
                        result = new String[1];
                        result[0] = String.valueOf(elmt.value);
                    }
                }

            } else {
                if (myTempPayloadGroup != null) {
                    result = myTempPayloadGroup.getStringAttributeArrayValue(key);
                }
            }
        } catch (Exception ex) {
            logException(ex, "getPayloadStringAttributeArrayValue");
            result = null;
        }
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, "getPayloadStringAttributeArrayValue");
        return result;
    }

    public boolean getPayloadBooleanAttributeValue(String key, boolean defaultValue) {
        String methodName = "getPayloadBooleanAttributeValue";
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, "getPayloadBooleanAttributeValue");
        // The default survives a missing field, a null cache or any exception; only a value that
        // is found replaces it.
        boolean result = defaultValue;
        try {
            if (useSE) {
                if (myTempUserData != null) {
                    Element elmt = myTempUserData.getField(key);
                    if (elmt != null) {
                        String resultStr = String.valueOf(elmt.value);
                        // Boolean.valueOf gives true only for "true" in any letter case, so a
                        // stored "yes" or "1" returns false, not the default.
                        result = Boolean.valueOf(resultStr).booleanValue();
                    }
                }

            } else {
                if (myTempPayloadGroup != null) {
                    // If the typed read throws SensorEventException, the attribute is read again
                    // as text and parsed; a null text value parses as false.
                    try {
                        result = myTempPayloadGroup.getBooleanAttributeValue(key);
                    } catch (SensorEventException newterpe) {
                        String resultStr = myTempPayloadGroup.getStringAttributeValue(key);
                        result = Boolean.valueOf(resultStr).booleanValue();
                    }
                }
            }
        } catch (Exception ex) {
            logException(ex, "getPayloadBooleanAttributeValue");
            result = defaultValue;
        }

        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, "getPayloadBooleanAttributeValue");
        return result;
    }

    public int getPayloadIntAttributeValue(String key, int defaultValue) {
        String methodName = "getPayloadIntAttributeValue";
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, "getPayloadIntAttributeValue");
        int result = defaultValue;
        try {
            if (useSE) {
                if (myTempUserData != null) {
                    Element elmt = myTempUserData.getField(key);
                    if (elmt != null) {
                        String resultStr = String.valueOf(elmt.value);
                        // parseInt accepts only whole decimal numbers: "42" gives 42, while "42.0"
                        // or " 42" throws NumberFormatException, which the outer catch turns into
                        // the default.
                        result = Integer.parseInt(resultStr);
                    }
                }
            } else {
                if (myTempPayloadGroup != null) {
                    // A SensorEventException from the typed read falls back to parsing the string
                    // attribute by the same parseInt rules.
                    try {
                        result = myTempPayloadGroup.getIntAttributeValue(key);
                    } catch (SensorEventException newterpe) {
                        String resultStr = myTempPayloadGroup.getStringAttributeValue(key);
                        result = Integer.parseInt(resultStr);
                    }
                }
            }
        } catch (Exception ex) {
            logException(ex, "getPayloadIntAttributeValue");
            result = defaultValue;
        }
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, "getPayloadIntAttributeValue");
        return result;
    }

    /**
     * Tries each parse in turn and keeps the first that succeeds: the typed date attribute
     * (ISensorEvent model only), then SDOHelper's date-time parser, then a SimpleDateFormat built
     * from dateFormat. A null dateFormat returns defaultValue directly; an invalid pattern or text
     * that fits none of the parsers reaches defaultValue through the outer catch.
     */
    public Date getPayloadDateAttributeValue(String key, Date defaultValue, String dateFormat) {
        String methodName = "getPayloadDateAttributeValue";
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, "getPayloadDateAttributeValue");
        Date result = defaultValue;
        try {
            if (useSE) {
                if (myTempUserData != null) {
                    Element elmt = myTempUserData.getField(key);
                    if (elmt != null) {
                        String resultStr = String.valueOf(elmt.value);
                        try {
                            result = SDOHelper.singleton().parseDateTimeString(resultStr);
                        } catch (SensorEventException ste) {
                            if (dateFormat != null) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
                                result = simpleDateFormat.parse(resultStr);
                            } else {
                                result = defaultValue;
                            }
                        }
                    }
                }
            } else {
                if (myTempPayloadGroup != null) {
                    try {
                        result = myTempPayloadGroup.getDateAttributeValue(key);
                    } catch (SensorEventException sexc_date) {
                        // Reached only when the typed date read throws SensorEventException; the
                        // same two text-parsing steps then run on the string attribute.
                        String resultStr = myTempPayloadGroup.getStringAttributeValue(key);
                        try {
                            result = SDOHelper.singleton().parseDateTimeString(resultStr);
                        } catch (SensorEventException ste) {
                            if (dateFormat != null) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
                                result = simpleDateFormat.parse(resultStr);
                            } else {
                                result = defaultValue;
                            }
                        }

                    }
                }
            }
        } catch (Exception en) {
            logException(en, "getPayloadDateAttributeValue");
            result = defaultValue;
        }
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, "getPayloadDateAttributeValue");
        return result;
    }

    /**
     * In the SensorEvents model this reads the same user-data field as
     * getPayloadStringAttributeValue; only the ISensorEvent model has a separate metadata store.
     */
    public String getMetadataStringAttributeValue(String key) {
        String methodName = "getMetadataStringAttributeValue";
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, "getMetadataStringAttributeValue");
        String result = null;
        try {
            if (useSE) {
                if (myTempUserData != null) {
                    Element elmt = myTempUserData.getField(key);
                    if (elmt != null) {
                        result = String.valueOf(elmt.value);
                    }
                }
            } else {
                if (myTempPayloadMD != null) {
                    result = myTempPayloadMD.getStringAttributeValue(key);
                }
            }
        } catch (Exception ex) {
            logException(ex, "getMetadataStringAttributeValue");
            result = null;
        }
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, "getMetadataStringAttributeValue");
        return result;
    }

    /**
     * Callers must handle two outcomes besides a filled map: an empty map when nothing is cached,
     * and null when any exception occurs while collecting.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getAllMetadata() {
        String methodName = "getAllMetadata";
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, "getAllMetadata");
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            if (useSE) {
                if (myTempUserData != null) {
                    List<Element> elements = myTempUserData.getAllFields();
                    for (Element element : elements) {
                        String key = element.name;
                        Object value = element.value;
                        // Entries with a null name or value are skipped; a repeated name keeps the
                        // value of the later field.
                        if (key != null && value != null) {
                            result.put(key, value);
                        }
                    }
                }
            } else {
                if (myTempPayloadMD != null) {
                    Collection atts = myTempPayloadMD.getAttributes();
                    Iterator itr = atts.iterator();
                    while (itr.hasNext()) {
                        IGenericAttribute attr = (IGenericAttribute) itr.next();
                        // Only null attributes or names are skipped here, so a null value can be
                        // stored, which HashMap permits; a repeated name keeps the later value.
                        if (attr != null && attr.getName() != null) {
                            result.put(attr.getName(), attr.getValue());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            logException(ex, "getAllMetadata");
            result = null;
        }
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, "getAllMetadata");
        return result;
    }

    /**
     * Failures are silent to the caller: a null cache skips the write without logging, and an
     * exception is logged and the write dropped.
     */
    public void setPayloadStringAttributeValue(String key, String value) {
        String methodName = "setPayloadStringAttributeValue";
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, "setPayloadStringAttributeValue");
        try {
            if (useSE) {
                if (myTempUserData != null) {
                    // In this model the field is the same one setMetadataStringAttributeValue
                    // targets for an equal key.
                    myTempUserData.setField(key, value);
                }

            } else {
                if (myTempPayloadGroup != null) {
                    myTempPayloadGroup.addStringAttribute(key, value);
                }
            }
        } catch (Exception e) {
            logException(e, "setPayloadStringAttributeValue");
        }
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, "setPayloadStringAttributeValue");
    }

    public void setMetadataStringAttributeValue(String key, String value) {
        String methodName = "setMetadataStringAttributeValue";
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceEntry(this, "setMetadataStringAttributeValue");
        try {
            if (useSE) {
                if (myTempUserData != null) {
                    myTempUserData.setField(key, value);
                }
            } else {
                // Only the ISensorEvent model writes to the payload metadata; the SensorEvents
                // branch above writes to the shared user-data fields.
                if (myTempPayloadMD != null) {
                    myTempPayloadMD.addStringAttribute(key, value);
                }
            }
        } catch (Exception ex) {
            logException(ex, "setMetadataStringAttributeValue");
        }
        if (RUCLogger.singleton().isTraceEnabled())
            RUCLogger.singleton().traceExit(this, "setMetadataStringAttributeValue");
    }

    // exception logging
    private void logException(Throwable th, String methodName) {

        // call the logger to report the exception
        RUCLogger.singleton().exception(this, methodName, th);
    }
    
}
