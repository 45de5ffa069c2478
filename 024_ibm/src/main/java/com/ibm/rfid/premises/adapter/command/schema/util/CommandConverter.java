/*
 * Parses an XML string with a "LASCommands" root into a Vector of LASCommand objects, one for each
 * direct "LASCommand" child, in document order. For each one it reads the optional Target children
 * (Controller, Device, Tag), the required Command element's name and reply attributes, and its
 * Parameter children as a name-to-value map. Any structural error aborts the whole call with
 * InvalidInputException, so callers never receive a partial list.
 */
package com.ibm.rfid.premises.adapter.command.schema.util;

import com.ibm.atlas.command.LASCommand;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class CommandConverter {
	// XML tags
	public static final String LAS_COMMAND_ROOT_TAG = "LASCommands"; //$NON-NLS-1$
	public static final String LAS_COMMAND_COMMAND_TAG = "LASCommand"; //$NON-NLS-1$
	public static final String LAS_COMMAND_TARGET_TAG = "Target"; //$NON-NLS-1$
	public static final String LAS_COMMAND_CONTROLLER_TAG = "Controller"; //$NON-NLS-1$
	public static final String LAS_COMMAND_DEVICE_TAG = "Device"; //$NON-NLS-1$
	public static final String LAS_COMMAND_TAG_TAG = "Tag"; //$NON-NLS-1$
	public static final String LAS_COMMAND_RTLSCOMMAND_TAG = "Command"; //$NON-NLS-1$
	public static final String LAS_COMMAND_RTLSCOMMAND_TAG_NAME_ATTR = "name"; //$NON-NLS-1$
	public static final String LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR = "reply"; //$NON-NLS-1$
	public static final String LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_TRUE = "true"; //$NON-NLS-1$
	public static final String LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_FALSE = "false"; //$NON-NLS-1$
	public static final String LAS_COMMAND_RTLSCOMMANDPARM_TAG = "Parameter"; //$NON-NLS-1$
	public static final String LAS_COMMAND_RTLSCOMMANDPARM_TAG_NAME_ATTR = "name";	 //$NON-NLS-1$
    
    /**
     * Returns an empty Vector when the root is not "LASCommands" or has no LASCommand children.
     * Null input, unparsable XML, a missing Command element, an empty command name, or an empty
     * Parameter name or value throws InvalidInputException.
     */
    public Vector parseCommands(String cmdXML) throws Exception {
        // Verify input, should never be null
		if (cmdXML == null) {
			throw new InvalidInputException();
		}
	
		Vector commands = new Vector();
				
		Document doc = null;
		SAXBuilder builder = new SAXBuilder();
		// Don't resolve external entities or external DTDs
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		// Together with the previous feature, entity references and the external DTD are not
		// loaded, so parsing reads only the given string.
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
		try {
			doc = builder.build(new StringReader(cmdXML));
		}
		catch (JDOMException joe) {
			// Parser and read failures both surface as the same InvalidInputException, with the
			// raw input appended to its message.
			throw new InvalidInputException("XML:" + cmdXML); //$NON-NLS-1$
		} catch (IOException ioe) {
			throw new InvalidInputException("XML:" + cmdXML); //$NON-NLS-1$
		}
		
		Element rootCommandNode = doc.getRootElement();
		if (rootCommandNode == null) return commands;
		// A different root element is not an error; the caller simply gets no commands.
		if (!LAS_COMMAND_ROOT_TAG.equals(rootCommandNode.getName())) {
		    return commands;
		}
		
		// Only direct children are read; LASCommand elements nested deeper are ignored.
		List commList = rootCommandNode.getChildren(LAS_COMMAND_COMMAND_TAG);		
		LASCommand command;
        Element node;
        Element commandNode;        
		for (int i=0, size=commList.size(); i<size; ++i) {
		    command = new LASCommand();
		    // Target is optional; without it the controller, device and tag stay unset on the
		    // command.
		    node = ((Element)commList.get(i)).getChild(LAS_COMMAND_TARGET_TAG);
		    if (node != null) {
		        commandNode = node.getChild(LAS_COMMAND_CONTROLLER_TAG);
	            // getValue concatenates all descendant text, so nested markup inside Controller is
	            // flattened before trimming.
	            if (commandNode != null) command.setControllerName(commandNode.getValue().trim());
	            commandNode = node.getChild(LAS_COMMAND_DEVICE_TAG);
	            if (commandNode != null) command.setDeviceID(commandNode.getValue().trim());
	            commandNode = node.getChild(LAS_COMMAND_TAG_TAG);
	            if (commandNode != null) command.setTagID(commandNode.getValue().trim());
		    }		    
		    // commandNode is reused for the Command element; the reply and parameter steps below
		    // rely on it being non-null, which the else branch ensures.
		    commandNode = ((Element)commList.get(i)).getChild(LAS_COMMAND_RTLSCOMMAND_TAG);
		    if (commandNode != null) {
		        command.setCommandName(commandNode.getAttributeValue(LAS_COMMAND_RTLSCOMMAND_TAG_NAME_ATTR).trim());
		    } else {
		        throw new InvalidInputException();
		    }
		    if (command.getCommandName() == null || command.getCommandName().length() < 1) {
		        throw new InvalidInputException();
		    }
		    // The reply attribute defaults to "false", and only "true" in any case, after
		    // trimming, sets reply. Example: reply=" TRUE " gives true, and reply="yes" gives
		    // false.
		    command.setReply(LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_TRUE.equalsIgnoreCase(commandNode.getAttributeValue(LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR, LAS_COMMAND_RTLSCOMMAND_TAG_REPLY_ATTR_VAL_FALSE).trim()));
		    List parameters = commandNode.getChildren(LAS_COMMAND_RTLSCOMMANDPARM_TAG);
		    if (parameters != null) {
		        Element param;
		        // Parameter names are the keys, so a repeated name keeps the last value; with no
		        // Parameter children the command gets an empty map.
		        HashMap hm = new HashMap();
		        int paramSize = parameters.size();
		        for (int j=0; j<paramSize; ++j) {
		            param = (Element)parameters.get(j);
		            hm.put(param.getAttributeValue(LAS_COMMAND_RTLSCOMMANDPARM_TAG_NAME_ATTR).trim(), param.getValue().trim());
		            if (param.getAttributeValue(LAS_COMMAND_RTLSCOMMANDPARM_TAG_NAME_ATTR) == null || param.getAttributeValue(LAS_COMMAND_RTLSCOMMANDPARM_TAG_NAME_ATTR).length() < 1 ||
		                param.getValue() == null || param.getValue().length() < 1) {
		                throw new InvalidInputException();
		            }		            
		        }
		        command.setParameters(hm);
		    }		    
		    commands.add(command);
		}		
		return commands;
    }
}
