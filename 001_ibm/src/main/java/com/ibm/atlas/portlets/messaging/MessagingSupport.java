/*
 * Lets a portlet start a transaction in another portlet by adding that portlet to the page through
 * the portal's dynamic UI service, passing it a MessageMap that carries the transaction id and
 * String key/value pairs. init looks up three portal services once and stores them in static
 * fields, so every subclass instance shares them. On the sending side, startTransaction picks a
 * target portlet definition and buildProps serializes a MessageMap into one broker property named
 * LAUNCHED. On the receiving side, receiveMsg reads the request parameter of that name and
 * deserializes it back into a MessageMap.
 */
package com.ibm.atlas.portlets.messaging;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.portlets.AtlasGenericPortlet;
import com.ibm.portal.ObjectID;
import com.ibm.portal.dynamicui.DynamicUICtrl;
import com.ibm.portal.jndi.Constants;
import com.ibm.portal.portlet.service.DynamicUIManagerFactoryService;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.URLGeneratorFactoryService;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.service.AccessFailedException;
import com.ibm.portal.propertybroker.service.CreateFailedException;
import com.ibm.portal.propertybroker.service.PropertyBrokerService;
import com.ibm.portal.propertybroker.service.PropertyFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;

/**
 * AtlasPortlets with the capability to start transactions in other portlets extend this class
 */
public abstract class MessagingSupport extends AtlasGenericPortlet {
    static final String cpr = "Licensed Materials - Property of Acme Holdings\r\n" +
            "\r\n" +
            "(C) Copyright Acme Holdings 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Acme Holdings.\r\n";

    private static Logger logger = Logger.getLogger(PortletContext.class.getName());
    /**
     * Static, so each subclass instance's init overwrites these and the values are shared by all
     * instances; they stay null until a successful lookup.
     */
    private static PortletServiceHome propertyFactoryServiceHome = null;
    private static PropertyFactory propertyFactoryService;

    private static PortletServiceHome dynamicUIManagerFactoryServiceHome = null;
    private static DynamicUIManagerFactoryService dynamicUIManagerFactoryService;

    private static PortletServiceHome urlGeneratorFactoryServiceHome = null;
    private static URLGeneratorFactoryService urlGeneratorFactoryService;

    /**
     * Serves two purposes: it is the broker property name set in buildProps and the request
     * parameter name read in receiveMsg.
     */
    public static final String LAUNCH_INDICATOR = "LAUNCHED";
    /**
     * Only 100 and 101 have a case in startTransaction; any other id is rejected there.
     */
    public static final int TRANSACT_SELECT_VISITOR = 100;
    public static final int TRANSACT_VISITOR_SELECTED = 101;

    @Override
    public void init() throws PortletException {
        super.init();

        // One try covers all three lookups, so a NamingException on the first one leaves the later
        // services unset.
        try {
            Context ctx = new InitialContext();
            propertyFactoryServiceHome = (PortletServiceHome) ctx
                    .lookup("portletservice/com.ibm.portal.propertybroker.service.PropertyBrokerService");
            if (propertyFactoryServiceHome == null) {
                logger.log(Level.FINE, "no PropertyBrokerService Home");
            } else {
                propertyFactoryService = (PropertyFactory) propertyFactoryServiceHome
                        .getPortletService(PropertyBrokerService.class);
            }
            logger.log(Level.FINE, "propertyBrokerService=" + propertyFactoryService);

            // Support for getting DynamicUIManagerFactoryService

            dynamicUIManagerFactoryServiceHome = (PortletServiceHome) ctx
                    .lookup("portletservice/com.ibm.portal.portlet.service.DynamicUIManagerFactoryService");
            if (dynamicUIManagerFactoryServiceHome == null) {
                logger.log(Level.FINE, "no dynamicUIManagerFactoryService Home");
            } else {
                dynamicUIManagerFactoryService = (DynamicUIManagerFactoryService) dynamicUIManagerFactoryServiceHome
                        .getPortletService(DynamicUIManagerFactoryService.class);
            }
            logger.log(Level.FINE, "dynamicUIManagerFactoryService=" + dynamicUIManagerFactoryService);

            // Support for getting URLGeneratorFactoryService

            urlGeneratorFactoryServiceHome = (PortletServiceHome) ctx
                    .lookup("portletservice/com.ibm.portal.portlet.service.URLGeneratorFactoryService");
            if (urlGeneratorFactoryServiceHome == null) {
                logger.log(Level.FINE, "no urlGeneratorFactoryService Home");
            } else {
                urlGeneratorFactoryService = (URLGeneratorFactoryService) urlGeneratorFactoryServiceHome
                        .getPortletService(URLGeneratorFactoryService.class);
            }
            logger.log(Level.FINE, "urlGeneratorFactoryService=" + urlGeneratorFactoryService);
        } catch (Exception e) {
            // Failures are only logged at FINE and init still completes, so a missing service
            // shows up later as a NullPointerException inside the launch methods' catch blocks.
            logger.log(Level.FINE, "Exception failure: " + e);
        }
    }

    protected void startTransaction(int transactionId, Map properties, ActionRequest request, ActionResponse response)
            throws AtlasException {
        // For example, id 100 looks up
        // "portal:config/portletdefinition/com.ibm.las.portlets.visitor.VisitorApp/ItemPropertiesPortlet",
        // while id 101 uses the fixed PortletSetServer definition.
        switch (transactionId) {
            case TRANSACT_SELECT_VISITOR:
                launchPortlet(request, response, properties, transactionId, "com.ibm.las.portlets.visitor.VisitorApp",
                        "ItemPropertiesPortlet");
                break;
            case TRANSACT_VISITOR_SELECTED:
                launchPortlet2(request, response, properties, transactionId);
                break;
            default:
                // Only this branch reports failure to the caller; lookup or launch errors in the
                // two launch methods are traced and swallowed.
                throw new AtlasException("Transaction with id " + transactionId + " not supported");
        }
    }

    /**
     * Returns null when the request has no LAUNCHED parameter, an empty MessageMap with id -1 when
     * it is "", and otherwise whatever deserialize yields, which may be null.
     */
    protected MessageMap receiveMsg(ActionRequest req, ActionResponse resp) {
        String msgs = req.getParameter(LAUNCH_INDICATOR);
        if (msgs != null) {
            if (msgs.length() > 0) {
                MessageMap map = deserialize(msgs);
                trace("Received " + map);
                return map;
            } else {
                trace("Received empty map");
                // An empty value is what serialize produces after an IOException, so the sender's
                // failure arrives as an empty map rather than null.
                return new MessageMap();
            }
        } else {
            return null;
        }
    }

    /**
     * Same flow as launchPortlet with a fixed definition name, except that it also traces the OID
     * of the portlet it creates.
     */
    private final void launchPortlet2(ActionRequest request, ActionResponse response, Map map, int transactionId) {
        Context ctx = null;
        ObjectID portletDefinitionID1 = null;
        try {
            ctx = new InitialContext(Constants.ENV);
            portletDefinitionID1 = (ObjectID) ctx
                    .lookup("portal:config/portletdefinition/com.ibm.las.portlets.visitor.VisitorApp/PortletSetServer");
        } catch (NamingException ne) {
            trace("portletdefinitionID not found - Naming exception:" + ne.getMessage());
            // Returns without adding any portlet, so startTransaction still completes normally.
            return;
        }

        trace("portletdefinitionID=" + portletDefinitionID1.toString());
        try {
            // The DynamicUICtrl is tied to this request and response and to the "isc.tasklaunch"
            // identifier passed here.
            DynamicUICtrl dmanagerCtrl = dynamicUIManagerFactoryService.getDynamicUICtrl(request, response,
                    "isc.tasklaunch");

            PropertyValue[] propertyValues = buildProps(request, transactionId, map);
            // Any failure here, including a null service from init or a null map, is caught below
            // and traced only.
            ObjectID newPortletID1 = dmanagerCtrl.addSharedPortlet(portletDefinitionID1, null, propertyValues);
            trace("portlet ID created:" + newPortletID1.getOID());

        } catch (Exception e) {
            trace("Exception:" + e.getMessage());
        }

    }

    /**
     * Looks up two definitions and returns early if either lookup fails, but adds only the first
     * one.
     */
    private final void launchPortlet1(ActionRequest request, ActionResponse response, Map map, int transactionId) {
        Context ctx = null;
        ObjectID portletDefinitionID1 = null;
        ObjectID portletDefinitionID2 = null;
        String portletname2 = "com.ibm.las.portlets.visitor.VisitorApp/PortletGetApps";
        try {
            ctx = new InitialContext(Constants.ENV);
            portletDefinitionID1 = (ObjectID) ctx
                    .lookup("portal:config/portletdefinition/com.ibm.las.portlets.visitor.VisitorApp/ItemPropertiesPortlet");
            portletDefinitionID2 = (ObjectID) ctx.lookup("portal:config/portletdefinition/" + portletname2);
        } catch (NamingException ne) {
            trace("portletdefinitionID not found - Naming exception:" + ne.getMessage());
            return;
        }

        trace("portletdefinitionID=" + portletDefinitionID1.toString());
        try {
            DynamicUICtrl dmanagerCtrl = dynamicUIManagerFactoryService.getDynamicUICtrl(request, response,
                    "isc.tasklaunch");
            PropertyValue[] propertyValues = buildProps(request, transactionId, map);
            dmanagerCtrl.addSharedPortlet(portletDefinitionID1, null, propertyValues);

        } catch (Exception e) {
            // Unlike the other launch methods, logs through the logger at FINE instead of trace.
            logger.log(Level.FINE, "Exception:" + e.getMessage());
        }

    }

    private final void launchPortlet(ActionRequest request, ActionResponse response, Map map, int transactionId,
            String portletAppId, String portletName) {
        Context ctx = null;
        ObjectID portletDefinitionID1 = null;
        try {
            ctx = new InitialContext(Constants.ENV);
            // The JNDI name is "portal:config/portletdefinition/" + portletAppId + "/" +
            // portletName.
            portletDefinitionID1 = (ObjectID) ctx.lookup("portal:config/portletdefinition/" + portletAppId + "/"
                    + portletName);
        } catch (NamingException ne) {
            trace("portletdefinitionID not found - Naming exception:" + ne.getMessage());
            return;
        }

        trace("portletdefinitionID=" + portletDefinitionID1.toString());
        try {
            DynamicUICtrl dmanagerCtrl = dynamicUIManagerFactoryService.getDynamicUICtrl(request, response,
                    "isc.tasklaunch");
            PropertyValue[] propertyValues = buildProps(request, transactionId, map);
            dmanagerCtrl.addSharedPortlet(portletDefinitionID1, null, propertyValues);

        } catch (Exception e) {
            trace("Exception:" + e.getMessage());
        }

    }

    /**
     * Builds an array with one value, so the launched portlet receives a single LAUNCHED property
     * of type String.
     */
    private final PropertyValue[] buildProps(ActionRequest request, int transactionId, Map map)
            throws CreateFailedException, AccessFailedException {

        PropertyController cproperty = propertyFactoryService.createProperty(request);

        cproperty.setName(LAUNCH_INDICATOR);
        cproperty.setType("String");

        // A single property value carrying the serialized message map
        PropertyValue[] propertyValues = new PropertyValue[1];
        // The constructor copies the caller's map into a new HashMap, so later changes to map are
        // not reflected in the message.
        MessageMap msgMap = new MessageMap(transactionId, map);
        trace("sending " + msgMap);
        // The value is the ISO-8859-1 text of the serialized MessageMap, which receiveMsg decodes
        // with deserialize.
        propertyValues[0] = propertyFactoryService.createPropertyValue(request, cproperty, serialize(msgMap));

        return propertyValues;

    }

    /**
     * For transactionId 100 and map {id=7} this yields "100,id=7,"; keys and values must be
     * Strings, and a null value is written as "null".
     */
    private final String buildKeyValString(int transactionId, Map map) {
        StringBuffer buf = new StringBuffer();

        buf.append(transactionId);
        buf.append(",");
        // Pair order follows the map's key iteration order.
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String value = (String) map.get(key);
            buf.append(key);
            buf.append("=");
            buf.append(value);
            buf.append(",");
        }

        return buf.toString();
    }

    /**
     * Reverses buildKeyValString and returns null for a string with no tokens.
     */
    private final MessageMap parseKeyValString(String str) {
        boolean isFirstToken = true;
        MessageMap map = null;
        System.out.println("trying to parse " + str);
        // StringTokenizer skips empty tokens, so the trailing comma from buildKeyValString adds no
        // extra pair; keys and values therefore must not contain ',' or '='.
        StringTokenizer tok = new StringTokenizer(str, ",");
        while (tok.hasMoreTokens()) {
            if (isFirstToken) {
                // A non-numeric first token throws NumberFormatException.
                map = new MessageMap(Integer.parseInt(tok.nextToken()));
                isFirstToken = false;
            } else {
                // A pair with no '=' makes the second nextToken throw NoSuchElementException; text
                // after a second '=' is dropped.
                StringTokenizer tok2 = new StringTokenizer(tok.nextToken(), "=");
                map.put(tok2.nextToken(), tok2.nextToken());
            }

        }

        return map;
    }

    /**
     * Encodes the Java-serialized bytes as a String using the ISO-8859-1 charset. Returns ""
     * on IOException, which receiveMsg then treats as an empty map.
     */
    private final String serialize(MessageMap map) {
        ByteArrayOutputStream byteStr = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oStr = new ObjectOutputStream(byteStr);
            oStr.writeObject(map);
            oStr.flush();

            // ISO-8859-1 maps each byte 0-255 to exactly one char, which is why arbitrary
            // serialized bytes survive conversion to a String.
            return byteStr.toString("ISO-8859-1");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Decodes with getBytes() in the ISO-8859-1 charset, which has to match serialize for the bytes
     * to round-trip. Returns null on any read or class failure.
     */
    private final MessageMap deserialize(String str) {
        try {
            // The anonymous subclass checks each class descriptor as the stream reads it, before
            // the class is loaded.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(str.getBytes("ISO-8859-1"))) {
                @Override
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    // Only MessageMap, HashMap and String may appear; anything else raises
                    // InvalidClassException, which is an IOException and is caught below.
                    if (!MessageMap.class.getName().equals(name) && !HashMap.class.getName().equals(name)
                            && !String.class.getName().equals(name)) {
                        throw new InvalidClassException(name, "Unexpected class in message map");
                    }
                    return super.resolveClass(desc);
                }
            };
            // If the top-level object is an allowed class other than MessageMap, such as a bare
            // HashMap, this cast throws ClassCastException, which is not caught here.
            return (MessageMap) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached after either caught exception, so receiveMsg passes null on to its caller.
        return null;
    }
}
