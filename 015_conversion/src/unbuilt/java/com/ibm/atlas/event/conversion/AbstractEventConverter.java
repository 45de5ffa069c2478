package com.ibm.atlas.event.conversion;

import com.ibm.atlas.constant.IEventProvider;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Converts events of a provider from its internal format into Atlas format based events.
 *
 */
public abstract class AbstractEventConverter implements IEventConverter, IEventProvider {

    static final String cpr =
        "Licensed Materials - Property of Acme\r\n"
            + "\r\n"
            + "(C) Copyright Acme 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Acme\r\n";

    public static final String LAS_COMMAND_ROOT_TAG = "LASCommands";
    public static final String LAS_COMMAND_COMMAND_TAG = "LASCommand";
    public static final String LAS_COMMAND_TARGET_TAG = "Target";
    public static final String LAS_COMMAND_CONTROLLER_TAG = "Controller";
    public static final String LAS_COMMAND_DEVICE_TAG = "Device";
    public static final String LAS_COMMAND_TAG_TAG = "Tag";
    public static final String LAS_COMMAND_RTLSCOMMAND_TAG = "Command";
    public static final String LAS_COMMAND_RTLSCOMMAND_TAG_NAME_ATTR = "name";
    public static final String LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR = "reply";
    public static final String LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_TRUE = "true";
    public static final String LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_FALSE = "false";
    public static final String LAS_COMMAND_RTLSCOMMANDPARM_TAG = "Parameter";
    public static final String LAS_COMMAND_RTLSCOMMANDPARM_TAG_NAME_ATTR = "name";

	/**
	 * This has the XML format print options that specify the rendering
	 * output characteristics of the XMLOutputter, such as indentation,
	 * newlines, and encoding attributes.
	 */
	private static final org.jdom.output.Format XML_FORMAT = org.jdom.output.Format.getPrettyFormat();

    private static final String CHARSET = "UTF-8";

	/**
	 * Logger of this class.
	 */
	private static AtlasLogger logger = AtlasLogger.getLogger(AbstractEventConverter.class);

	/**
	 * Converts an event, given as XML string, into Atlas events.
	 *
	 * @param providerEvent Provider event as string.
	 *
	 * @return Atlas-format event list (may be null).
	 */
	public abstract AtlasEventList convert(String providerEvent);

	/**
	 * Converts an event, given as message string, into Atlas events.
	 *
	 * @param providerEvent Provider event as object.
	 *
	 * @return Atlas-format event list (may be null).
	 */
	public abstract AtlasEventList convert(Object providerEvent);

	/**
	 * Converts a command into an sequence of RTLS commands.
	 *
     * @param controllerName The full qualified name of the controller
         * @param deviceID The device ID of the target object
         * @param tagID The ID of the RFID tag of the target object
         * @param commandName Name of the command
     * @param parameters Command parameter(s) (may be null)
         * @param reply Boolean, if true, a command response is expected
	 *
	 * @return RTLS commands; null if no command is to deliver.
         *
         * @throws AtlasException Conversion cannot be accomplished.
	 */
    public String[] convertCommand(String controllerName, String deviceID, String tagID, String commandName, HashMap parameters, boolean reply)
        throws AtlasException {


        // Stays null only if XML output fails, and that path throws instead, so a caller always
        // gets exactly one element back on return.
        String[] rtlsCommands = null;
        Element root = new Element(LAS_COMMAND_ROOT_TAG);
        Element lasCommand = new Element(LAS_COMMAND_COMMAND_TAG);

        // The Target element is always added, even with no children when controllerName, deviceID
        // and tagID are all null.
        Element target = new Element(LAS_COMMAND_TARGET_TAG);

        // Child order under Target is fixed: Controller, then Device, then Tag; a null argument
        // just omits its element.
        if(controllerName!=null) {
            Element controller = new Element(LAS_COMMAND_CONTROLLER_TAG);
            controller.setText(controllerName);
            target.addContent(controller);
        }
        if(deviceID!=null) {
            Element device = new Element(LAS_COMMAND_DEVICE_TAG);
            device.setText(deviceID);
            target.addContent(device);
        }

        if(tagID!=null) {
            Element tag = new Element(LAS_COMMAND_TAG_TAG);
            tag.setText(tagID);
            target.addContent(tag);
        }

        lasCommand.addContent(target);

        Element command = new Element(LAS_COMMAND_RTLSCOMMAND_TAG);
        // commandName is set as an attribute as given; nothing here checks it for null.
        command.setAttribute(LAS_COMMAND_RTLSCOMMAND_TAG_NAME_ATTR, commandName);
        // The reply flag becomes the literal text "true" or "false" so a receiver reads it as a
        // string attribute.
        command.setAttribute(LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR, reply ? LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_TRUE : LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_FALSE);

        // A null or empty map yields a Command element with no Parameter children.
        if(parameters!=null && parameters.size() > 0) {
            Iterator iter = parameters.keySet().iterator();
            while(iter.hasNext()) {
                // Keys must be Strings, or this cast throws ClassCastException; Parameter order
                // follows the HashMap's iteration order, which is not stable.
                String key = (String) iter.next();
                Element parameter = new Element(LAS_COMMAND_RTLSCOMMANDPARM_TAG);
                parameter.setAttribute(LAS_COMMAND_RTLSCOMMANDPARM_TAG_NAME_ATTR, key);
                // A null map value throws NullPointerException here, so every key needs a non-null
                // value.
                parameter.setText(parameters.get(key).toString());
                command.addContent(parameter);
            }
        }

        lasCommand.addContent(command);

        root.addContent(lasCommand);
        Document document = new Document(root);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // A fresh outputter per call means the shared static format is the only state reused
        // between calls.
        XMLOutputter xmlOutputter = new XMLOutputter();

        xmlOutputter.setFormat(XML_FORMAT);

        try {
            xmlOutputter.output(document, buffer);

            rtlsCommands = new String[1];
            // Bytes are decoded with the same UTF-8 charset used when writing them, so non-ASCII
            // ids and values come back unchanged.
            rtlsCommands[0] = buffer.toString(CHARSET);
        } catch(IOException ioEx) {
            logger.error("XML generation for command '" + commandName + "' for controller " + controllerName + " failed: " +
                ioEx.getLocalizedMessage());

            // The IOException is logged, then wrapped with its cause kept, so callers see a single
            // AtlasException type.
            throw new AtlasException(
                MessageCode.ATL08015E,
                null,
                ioEx,
                "XML generation for command '" + commandName + "' for controller " + controllerName + " failed: ");
        }

        return rtlsCommands;
    }


	/**
	 * Stores the Identifier of the (Atlas) Controller, which is responsible for this converter.
	 * 
	 * @param controllerId The Controller Identifier.
	 */
	public abstract void setControllerId(int controllerId);

	/**
	 * Sets the parameters for the conversion to be used.
	 *
	 * @param parameters Parameters as string.
	 *
	 * @throws AtlasException Parameters are invalid.
	 */
	public abstract void setParameters(String parameters) throws AtlasException;

	/**
	 * Shows the parameters.
	 *
	 * @return Parameters as string.
	 */
	public abstract String showParameters();

	/**
	 * Default for subclasses: no initialization commands; null rather than an empty array, so
	 * callers must check for null.
	 */
	public String[] getInitializationCommands() {
		return null;
	}

	/**
	 * Default for subclasses: no termination commands; null as with the initialization commands.
	 */
	public String[] getTerminationCommands() {
		return null;
	}

}
