/*
 * Static helpers for null-or-empty checks, filtering an Iterable through an IFilter, set-based
 * deduplication, and Java object serialization to and from byte arrays. It also stores an IPayload
 * in a SensorEvents UserData field as sensor-event XML and reads it back. The two payload methods
 * pair up: the setter writes under the event type it is given, while the getter reads the field
 * named by the event's own getEventType, so they round-trip only when those match. In both, a
 * SensorEventException is logged and rethrown as a ReusableComponentException with the original
 * stack trace.
 */
package com.ibm.se.ruc.utils.sw;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.se.ruc.utils.sw.constants.Constants;
import com.ibm.se.ruc.utils.sw.filter.FilterableCollection;
import com.ibm.se.ruc.utils.sw.filter.IFilter;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * This utility class has various routines for common needs
 * For e.g. array & collection helpers, payload and serialization utilities.
 */
public class Utils {

    public static final String COPYRIGHT = Constants.COPYRIGHT;
    
    /**
     * Filter a collection to get the results that match the given IFilter.
     */
    public static <E> Iterable<E> filter(Iterable<E> c, final IFilter<E> filter) {
        // A null source returns null, not an empty Iterable; otherwise the matching is delegated
        // to FilterableCollection.
        if (c == null)
            return c;
        return new FilterableCollection<E>(c, filter);
    }

    /**
     * Check if an array is empty
     */
    public static boolean emptyArray(Object[] array) {
        // Null and zero length are treated the same, as are null and empty in emptyCollection.
        if (array == null || array.length == 0)
            return true;
        return false;
    }
    
    /**
     * Check if a collection is empty
     */
    public static boolean emptyCollection(Collection<?> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the distinct items of a collection as a set.
     */
    public static <T> Set<T> removeDuplicate(Collection<T> collection) {
        // Null or empty input yields a new empty set rather than null. Duplicates are collapsed by
        // equals and hashCode, and the source order is not kept.
        Set<T> filtered = new HashSet<T>();
        if (emptyCollection(collection)) {
            return filtered;
        }
        filtered.addAll(collection);
        return filtered;
    }

    /**
     * Demonstrates filter on three strings; only "12312" parses as an Integer, so it alone is
     * printed to standard error.
     */
    public static void main(String[] args) {

        List<String> list = new LinkedList<String>();
        list.add("12312");
        list.add("sdvsdfgs");
        list.add("123afadsf");

        IFilter<String> isNumeric = new IFilter<String>() {

            public boolean apply(String input) {
                try {
                    // Any exception counts as non-numeric, so values outside int range, for
                    // example "99999999999", are rejected too.
                    Integer.valueOf(input);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

        };

        for (String after : Utils.filter(list, isNumeric)) {
            System.err.println(after);
        }

    }

    /**
     * Sets the given payload, as sensor event XML, into the UserData field of SensorEvents.
     * @throws ReusableComponentException
     */
    public static void setPayloadIntoUserDataField(String eventType, IPayload payload,
            SensorEvents event) throws ReusableComponentException {
        
        final String methodName = "setPayloadIntoUserDataField(String eventType, IPayload payload, SensorEvents event)";
        try {
            UserData ud = event.getUserDataElement(true);
            ISensorEvent ise = IBMSensorEvent.getInstance(eventType, payload);
            XMLConverter xconv = XMLConverter.getInstance();
            // The field is named after eventType; getPayloadFromUserDataField looks it up by the
            // event's own event type.
            ud.setField(eventType, xconv.toXMLString(ise));

        } catch (SensorEventException see) {
            RUCLogger.singleton().exception(null, methodName, see);
            // Copy the stacktrace
            StackTraceElement[] ste = see.getStackTrace();
            // Keeps the original trace so the logged and rethrown errors point to the failing
            // library call.
            ReusableComponentException dbe = new ReusableComponentException(see);
            dbe.setStackTrace(ste);
            throw dbe;
        }
    }

    /**
     * This helper method tries to get a general IPayload from any SensorEvents.
     * @throws ReusableComponentException
     */
    public static IPayload getPayloadFromUserDataField(SensorEvents event)
            throws ReusableComponentException {

        final String methodName = "getPayloadFromUserDataField(SensorEvents event)";
        IPayload payload = null;
        String eventType;
        try {
            eventType = event.getEventType();
            UserData ud = event.getUserDataElement(true);
            // The stored field value is turned into a String and parsed back into a sensor event,
            // whose payload is returned.
            String xml = String.valueOf(ud.getField(eventType).value);
            XMLConverter xconv = XMLConverter.getInstance();
            ISensorEvent ise = xconv.toIBMSensorEvent(xml);
            payload = ise.getPayload();

        } catch (SensorEventException see) {
            RUCLogger.singleton().exception(null, methodName, see);
            // Copy the stacktrace
            StackTraceElement[] ste = see.getStackTrace();
            ReusableComponentException dbe = new ReusableComponentException(see);
            dbe.setStackTrace(ste);
            throw dbe;
        }

        return payload;
    }

    /**
     * Deserializes the given object from an array of bytes.
     * @throws ClassNotFoundException
     * @throws IOException
     */
    public static Object deserialize(byte[] bytes) throws ClassNotFoundException,
            IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = null;
        try {
            // If this constructor throws, for example on a bad stream header, ois stays null and
            // the finally block closes nothing.
            ois = new ObjectInputStream(bais);
            return ois.readObject();
        } finally {
            if (ois != null) {
                try {
                    // A close failure is swallowed, so it cannot replace the read result or an
                    // exception already in flight.
                    ois.close();
                } catch (IOException noop) {
                }
            }
        }
    }

    /**
     * Serializes an object to an array of bytes.
     * @throws IOException
     */
    public static byte[] serialize(Object object) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // The object stream buffers data internally, so flushing before toByteArray is needed
            // for the array to hold the complete serialized form.
            oos.flush();

            // The array is captured before the finally block closes the stream, so closing cannot
            // change the returned bytes.
            return baos.toByteArray();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException noop) {
                }
            }
        }
    }

}
