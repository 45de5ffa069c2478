/*
 * Turns the item elements of a parsed import request into create, update, createUpdate or delete
 * calls on TItemUtils, giving one AtlasImportResponse per item. process walks the item children in
 * document order and hands each one to oneItem. oneItem reads the class, key properties, optional
 * properties, groups, container, icon and locale data, builds keyword/value arrays and then
 * dispatches on the action code. Validation problems and exceptions never leave oneItem; they
 * become a message code and explanation on that item's response. Automatic tag ID state is kept on
 * the instance, so it carries from one item to the next within a request.
 */
package com.ibm.atlas.importer;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.atlas.transactions.TItemUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.Attribute;
import org.jdom.Element;

public class ImportOperation {
	
	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

	/**
	 * Default logger
	 */
	private static AtlasLogger logger = AtlasLogger.getLogger(ImportOperation.class);
	/**
	 * resource bundle resolver object for
	 * retrieving localised messages
	 */
	private ResourceBundleResolver resolver = 
		ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
	
	/**
	 * Each verb's index equals its action constant below (create is 0, deactivate is 4), so a verb
	 * string can be turned into an action by its position in this array.
	 */
	public static final String[] verbs = {
		"create",
		"update",
		"createUpdate",
		"delete",
		"deactivate"
	};
	public static final int CREATE = 0; 
	public static final int UPDATE = 1;
	public static final int CREATEUPDATE = 2; 
	public static final int DELETE = 3;
	public static final int DEACTIVATE = 4;
	
	private Element importRequest = null;
	/**
	 * Message code reported for item validation failures and for exceptions that are not
	 * AtlasException.
	 */
	private MessageCode importMessage = MessageCode.IMPORTEXCEPTION;

	/**
	 * Set by the first item that has a non-empty startTagId attribute, and never cleared
	 * afterwards, so later startTagId attributes are ignored.
	 */
	private boolean assignTagIDs = false;
	/**
	 * Next tag ID to hand out, as a hex string; increment advances it each time an item without
	 * its own tagID takes it.
	 */
	private String currentTagID;

	private static final String ITEM_NAME = "item";
	private static final String CLASS_NAME = "class";
	private static final String GROUP_NAME = "group";
	private static final String DEFAULT_GROUP_NAME = "defaultGroup";
	private static final String GROUP_MODEL = "groupModel";
	private static final String ICON_NAME = "icon";
	private static final String ICONLABEL_NAME = "iconLabel";
	private static final String KEYPROPERTIES_NAME = "KeyProperties";
	private static final String KEYPROPERTY_NAME = "KeyProperty";
	private static final String PROPERTIES_NAME = "Properties";
	private static final String PROPERTY_NAME = "Property";
	private static final String TAGID_NAME = "tagID";
	private static final String STARTTAGID_NAME = "startTagId";
	private static final String EDGELENGTH_NAME = "edgelength"; 
	private static final String CONTAINERTAG_NAME = "containerTagId";
	private static final String REMOVECONT__NAME = "removeFromContainer";
	
	private static final String CLIENT_LOCALE = "locale";
	private static final String LOCALE_COUNTRY = "country";
	private static final String LOCALE_LANGUAGE = "language";
	private static final String LOCALE_VARIANT = "variant";

	/*
	 * Constructor
	 */
	public ImportOperation(AtlasLogger log) {
		this.logger = log;
	}
	
	/**
	 * Processes every item element of the import request with the given action.
	 * @param root the import request element
	 * @param action the action to apply to each item
	 * @return one response per item
	 */
	
	public AtlasImportResponse[] process(Element root, int action) {
		logger.finer("Entering new Import process method!");
		AtlasImportResponse[] responses = null;
		boolean wentBad = false;
		String errMsg = null;
		
		List items = null;
		Element item = null;
		StackTraceElement[] stackTrace = null;
		
		this.importRequest = root;
		//			 Create response array 
		items = this.importRequest.getChildren(ITEM_NAME);
		// One slot per item element, filled in document order; the count matches because the loop
		// walks the same list.
		responses = new AtlasImportResponse[items.size()];
		
		Iterator iter = items.iterator();
		int numItems = 0;
		while (iter.hasNext()) {
			item = (Element)iter.next();
			responses[numItems++] = oneItem(action, item);
		}
				
		return responses;
	}

	/**
	 * @param action this could be be CREATE, UPDATE,  CREATEUPDATE,  DELETE, or DEACTIVATE
	 * @param item the item element to process
	 * @return the response for this item
	 */
	private AtlasImportResponse oneItem(int action, Element item) {
		int itemID = -1;
		DBTItem dbItem = null;
		int classID = 1;
		String iconLink = null;
		String iconLabel = null;
		double edgeLength = 0;
		
		List<KeywordValuePair> optionalPairsList = new ArrayList<KeywordValuePair>();
		List groupsList = null;
		List<KeywordValuePair> keyPropertiesList = new ArrayList<KeywordValuePair>();
		String errMsg = null;
		String defaultGroup = null;
		String msgCode = "0";
		boolean wentBad = false;
		String  startTagID = null;
		boolean removeFromContainer = false;
		boolean isHierarchicalGroupModel = true;
		AtlasImportResponse response = new AtlasImportResponse();
		StackTraceElement[] stackTrace = null;
		
		logger.fine("-----=== oneItem ===-----");
		
		// getChildTextNormalize returns null for an absent child, so missing icon, iconLabel and
		// edgelength elements are later added to the optional pairs with null values.
		iconLink = item.getChildTextNormalize(ICON_NAME);
		iconLabel = item.getChildTextNormalize(ICONLABEL_NAME);
		
		String edgeLen = item.getChildTextNormalize(EDGELENGTH_NAME);
		if (edgeLen != null) {
			try {
				// A value such as "abc" fails parsing, but the item is not stopped; only its
				// message code, text and this stack trace are recorded for the response.
				edgeLength = Double.parseDouble(edgeLen);
			} catch (NumberFormatException e) {
				msgCode = this.importMessage.getMsgCode();
				errMsg = "Edgelength is not valid: " + edgeLen;
				if (logger.isFineEnabled())
					logger.fine(errMsg);

				wentBad = true;
				stackTrace = e.getStackTrace();
			}
		}

		String removeFlag = "";
		removeFlag = item.getChildTextNormalize(REMOVECONT__NAME);
		// Only "yes", in any letter case, sets the flag.
		if (removeFlag != null && removeFlag.equalsIgnoreCase("yes"))
			removeFromContainer = true;
		
		String containerTag = item.getChildTextNormalize(CONTAINERTAG_NAME);
		
		
		String groupModel = item.getChildTextNormalize(GROUP_MODEL); 
		// An absent or empty groupModel keeps the hierarchical default; any value other than
		// HIERARCHICAL (any case) turns it off, which skips reading defaultGroup below.
		if (groupModel != null && groupModel.length() > 0)
			isHierarchicalGroupModel = groupModel.equalsIgnoreCase("HIERARCHICAL");
		
		Attribute atr = item.getAttribute(TAGID_NAME);
		String tagID;
		if (atr != null)
			tagID = atr.getValue();
		else
			tagID = null;

	    if (!this.assignTagIDs) {
	    	atr = item.getAttribute(STARTTAGID_NAME);
	    	if (atr != null) {
		    	startTagID = atr.getValue();
		    	if (startTagID.length() > 0) {
		    		this.assignTagIDs = true;
		    		this.currentTagID = startTagID;
		    	}
	        }
	    }

	    // Example: with startTagId "00ff", the first item without a tagID gets "00ff" and the next
	    // gets "0100". An item that carries its own tagID keeps it and does not advance the
	    // counter.
	    if (tagID == null && this.assignTagIDs) {
	    	tagID = this.currentTagID;
	    	this.currentTagID = increment(this.currentTagID);
	    }
		String className = item.getChildTextNormalize(CLASS_NAME);
		// Validation failures only record a message; processing still goes on to the action step,
		// where a thrown exception replaces errMsg with its own text.
		if (className == null) {
			// flag the missing class name
			wentBad = true;
			msgCode = this.importMessage.getMsgCode();
			errMsg = "ClassName attribute not given for item";			
			logger.fine(errMsg);
		}
				
		// populate the list of keyproperties
		Element keyProps = item.getChild(KEYPROPERTIES_NAME);
		if (keyProps != null) {
			// getProperties reads the name and value attributes of each KeyProperty child, in
			// document order.
			keyPropertiesList.addAll(getProperties(keyProps, KEYPROPERTY_NAME));
		} else {
			msgCode = this.importMessage.getMsgCode();
			errMsg = "No KeyProperties given for item";
			logger.fine(errMsg);
			wentBad = true;
		}
 
		// populate the optional properties parameters
		Element props = item.getChild(PROPERTIES_NAME);
		if (props != null) {
			optionalPairsList.addAll(getProperties(props, PROPERTY_NAME));
		}
		if (isHierarchicalGroupModel)
			defaultGroup = item.getChildTextNormalize(DEFAULT_GROUP_NAME);
		
		// store variables into the arrays
		optionalPairsList.add(new KeywordValuePair("tagID", tagID));
		optionalPairsList.add(new KeywordValuePair("iconLabel", iconLabel));
		optionalPairsList.add(new KeywordValuePair("iconLink", iconLink));

		if (containerTag != null && containerTag != "") {
			if (removeFromContainer)
				containerTag = null;
			// With removeFromContainer set, the pair is still sent, but with a null parentTagID.
			optionalPairsList.add(new KeywordValuePair("parentTagID", containerTag));
		}
		// The raw text is passed on, not the parsed double, so a value that failed parsing is
		// still added here.
		optionalPairsList.add(new KeywordValuePair("edgeLength", edgeLen));

		groupsList = getGroups(item.getChildren(GROUP_NAME));
		if (defaultGroup != null && defaultGroup.length() > 0) {
			optionalPairsList.add(new KeywordValuePair("defaultGroup", defaultGroup));
			// The default group is both reported as a pair and appended to the group list, after
			// the groups taken from the group elements.
			groupsList.add(defaultGroup);
		}
	   
				
		// transfer KeywordValuePairs to arrays
		KeywordValuePair[] keyProperties = keyPropertiesList.toArray(new KeywordValuePair[0]);
		KeywordValuePair[] optionalPairs = optionalPairsList.toArray(new KeywordValuePair[0]);
		
		printAllParameters(groupsList, className, keyProperties, optionalPairs);
		// Null when there is no locale element or no language attribute; the catch block then
		// falls back to the JVM default locale.
		Locale clientLocale = extractLocale(item.getChild(CLIENT_LOCALE));
		
		TItemUtils itemUtils = null;
		try {
			// Created inside the try so that a constructor failure is answered on this item's
			// response like any action failure.
			itemUtils = new TItemUtils();			

			if (action == CREATE) {
				// create uses its own TItemUtils instance and releases it itself.
				create(className, keyProperties, optionalPairs, groupsList, clientLocale);
				logger.fine("Created item.");
			} else if (action == DELETE) {
				
				boolean deleted = itemUtils.deleteTItem(className, keyProperties, clientLocale);


				logger.fine("Delete was " + (deleted ? "successful." : "not successful."));
				if (!deleted) {
					logger.error("Item to be deleted could not be found.");
					// Thrown inside the try, so it is caught below and turned into this item's
					// message code and localized text instead of leaving oneItem.
					throw new AtlasException(MessageCode.ATL04012E, new Object[] {Arrays.asList(keyProperties)}, null, "");
				}
			} else if (action == CREATEUPDATE) {

				// The lookup by class and key properties decides between update and create; the
				// update is addressed by the ID of the item found.
				TItem viewedItem = itemUtils.viewTItem(className, keyProperties, true, clientLocale, null);
				if (viewedItem != null) {
					// Item exists, update it
					itemUtils.updateTitem(null, Integer.valueOf(viewedItem.getItemId()), keyProperties, optionalPairs, groupsList, clientLocale);
					logger.fine("Updated item.");
				} else {
					// Item doesn't exist, create it
					create(className, keyProperties, optionalPairs, groupsList, clientLocale);
					logger.fine("Created item.");
				}
			} else if (action == UPDATE) {
				
				// first of all get the item object from viewtitem
				TItem viewedItem = itemUtils.viewTItem(className, keyProperties, true, clientLocale, null);
				if (viewedItem != null) {
					// Item exists, update it
					TItem updatedItem = itemUtils.updateTitem(null, Integer.valueOf(viewedItem.getItemId()), 
							keyProperties, optionalPairs, groupsList, clientLocale);
					if (updatedItem != null) {
						logger.fine("Updated item.");
					} else {
						// TItemUtils returned null
						logger.error("Error updating item. TItemUtils.updateItem returned null.");
						throw new AtlasException(MessageCode.ATL05002E, new Object[] {Arrays.asList(keyProperties)}, null, "");
					}
				} else {
					// Item doesn't exist
					
					throw new AtlasException(MessageCode.ATL04012E, new Object[] {Arrays.asList(keyProperties)}, null, "");
				}
			} else {
				// DEACTIVATE and any unknown code land here; nothing is changed and no error is
				// set on the response.
				logger.fine("Action " + action + " not supported.");
				
			}
			logger.fine("Operation successful.");
		} catch (Exception e) {
			logger.error(e);

			// If this exception wraps (or is) an AtlasException, extract the message to return in the response;
			// any other failure is answered as an import exception with its own message
			Throwable cause = e.getCause();
			// Only one level is unwrapped: a wrapper whose direct cause is an AtlasException is
			// reported with that AtlasException's code and text, while any other cause gives the
			// import message code and the cause's message.
			if (e instanceof AtlasException || cause == null)
				cause = e;
			if (cause != null) {
				String debugInfo = null;
				String messageText = null;
				if (cause instanceof AtlasException) {
					AtlasException atlasCause = (AtlasException)cause;
					if (clientLocale == null)  // try to ensure non-null locale
						clientLocale = Locale.getDefault();
					msgCode = atlasCause.getMessageCode().getMsgCode();
					// The exception bean supplies both the localized text for the explanation and
					// the debug detail put on the response.
					messageText = atlasCause.getExceptionBean(clientLocale).getText();
					debugInfo = atlasCause.getExceptionBean(clientLocale).getDebug();
				} else {
					msgCode = this.importMessage.getMsgCode();
					messageText = cause.getMessage() != null ? cause.getMessage() : cause.toString();
				}
				response.setDebug(debugInfo);
				errMsg = messageText;
				logger.fine("Exception caught: " + errMsg);
				logger.fine("Debug info:" + debugInfo);
				logger.fine("Exception cause while trying to process import message: " + errMsg);
			}
	    } finally {
	       	// If the TItemUtils constructor throws, itemUtils is still null here and there is
	       	// nothing to release.
	       	if (itemUtils != null)
	       		itemUtils.release();
		}
		    	
	    // errMsg is set only by validation and by the catch block, so a response without an
	    // explanation means no problem was recorded for the item. stackTrace is set only by the
	    // edge length parse failure.
	    if (errMsg != null) {  // something happened...
			response.setMsgCode(msgCode);
			response.setExplanation(errMsg);
			response.addStackTrace(stackTrace);
		}
	    	
		
		return response;
	}
	
	private void create(String className, KeywordValuePair[] keyProperties, KeywordValuePair[] optionalPairs, List groupsList, Locale clientLocale) throws Exception {
		TItemUtils itemUtils = new TItemUtils();

		try {
			// Exceptions are rethrown after logging so that oneItem's catch builds the response;
			// the finally block releases this instance either way.
			itemUtils.createTItem(className, keyProperties, optionalPairs, groupsList, clientLocale);
			logger.fine("ImportEJB: CREATE successful.");
		} catch (Exception e) {
			logger.fine("ImportEJB: CREATE FAILED - caught Exception.");
			throw e;
		} finally {
			itemUtils.release();
		}
		

	}
	
	/**
	 * A locale element without a language attribute yields null. A missing country or variant is
	 * taken as empty.
	 */
	private Locale extractLocale(Element child) 	{
		// No locale element at all also yields null, leaving the choice of locale to the caller.
		if (child == null)
			return null;
		
		String country = child.getAttributeValue(LOCALE_COUNTRY);
		String language = child.getAttributeValue(LOCALE_LANGUAGE);
		String variant = child.getAttributeValue(LOCALE_VARIANT);

		if (language == null)  { 
			// We couldn't parse it properly - return null
			logger.fine("No locale_language attribute found.");
			return null;
		}

		logger.fine("Found locale: " + language + "_" + country + "_" + variant);
		// Example: language "de", country "CH" and no variant give Locale("de", "CH", "").
		return new Locale(language, country == null ? "" : country, variant == null ? "" : variant);
	}

	/**
	 * Logs all parameters of an item.
	 * @param groupsList
	 * @param className
	 * @param keyProperties
	 * @param optionalPairs
	 */
	private void printAllParameters (List groupsList, String className, KeywordValuePair[] keyProperties, KeywordValuePair[] optionalPairs)
	{
		// Writes at fine level only; nothing is returned or changed.
		logger.fine(">>>> ITEM ");
		logger.fine("ClassName: " + className);
	    for (int i = 0; i< keyProperties.length; i++) {
	    	logger.fine("KeyProp: " + keyProperties[i].getKeyword() + " - " + keyProperties[i].getValue());
	    }
	    for (int i = 0; i < optionalPairs.length; i++) {
	    	logger.fine("OptProp: " + optionalPairs[i].getKeyword() + " - " + optionalPairs[i].getValue());
	    }
	    for (int i = 0; i < groupsList.size(); i++) {
	    	logger.fine("Groups: " + groupsList.get(i));
	    }
	}
	
	/**
	 * Collects the normalized text of each group element.
	 * @param groupNames
	 * @return
	 */
	private List getGroups(List groupNames) 
	{
		Element groupname = null;
		List result = new ArrayList();
		
		Iterator iter = groupNames.iterator();
		while (iter.hasNext()) {
			groupname = (Element)iter.next();
			// Text is whitespace-normalized, so an empty group element adds an empty string to the
			// list.
			result.add(groupname.getTextNormalize());
		}
		
		return result;
	}
	
	/**
	 * Reads the name/value attributes of the child elements of the given type.
	 * @param prop
	 * @param type Key or Property
	 * @return
	 */
	private List<KeywordValuePair> getProperties(Element prop, String type) {
		Element userProperty = null;
		Attribute keyword = null;
		Attribute value = null;
		KeywordValuePair pair;
		List<KeywordValuePair> result = new ArrayList<KeywordValuePair>();

		// Each matching child is expected to carry both a name and a value attribute; the pairs
		// keep document order.
		List props = prop.getChildren(type);
		
		Iterator iter = props.iterator();
		while (iter.hasNext()) {
			userProperty = (Element)iter.next();
			pair = new KeywordValuePair();
			keyword = userProperty.getAttribute("name");
			pair.setKeyword(keyword.getValue());
			value = userProperty.getAttribute("value");
			pair.setValue(value.getValue());
			result.add(pair);
		}
		return result;		
	}
	
	private String increment(String id) {

		int i = 16;
		String newID = null;


		if (id != null) {

			BigInteger num = null;
			int oldLen = id.length();
			
			try {
				// The ID is read as hexadecimal, for example "00ff" is 255, and 1 is added.
				num = new BigInteger(id, 16);

				num = num.add(BigInteger.ONE);

				newID = num.toString(16);
				// The left-padding restores leading zeros: "0a9" becomes 0xaa, printed as "aa",
				// padded to "0aa". A carry that adds a digit, as "ff" to "100", keeps the longer
				// form.
				while (newID.length() < oldLen) {
					newID = "0" + newID;
				}
				return newID;
				

			} catch (NumberFormatException e) {
				// Non-hex input returns null; increment(null) then keeps returning null, so later
				// auto-assigned items get a null tagID.
				logger.fine("DBOperation.increment: tagID is not hex: " + id);
				e.printStackTrace();
			}
		}
		return newID;
	}

	
}
