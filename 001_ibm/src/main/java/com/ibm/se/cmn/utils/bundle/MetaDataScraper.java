package com.ibm.se.cmn.utils.bundle;

import com.ibm.se.cmn.utils.bundle.metatype.AttributeDefinition;
import com.ibm.se.cmn.utils.bundle.metatype.Designate;
import com.ibm.se.cmn.utils.bundle.metatype.Icon;
import com.ibm.se.cmn.utils.bundle.metatype.MetaData;
import com.ibm.se.cmn.utils.bundle.metatype.MetaObject;
import com.ibm.se.cmn.utils.bundle.metatype.ObjectClassDefinition;
import com.ibm.se.cmn.utils.bundle.metatype.Option;
import com.ibm.se.cmn.utils.xml.XmlUtility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParseException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Scrapes metadata from an OSGi bundle.
 *
 */
public class MetaDataScraper {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 " + 
	"WebSphere Sensor Events (c) Copyright Example Corp. 2003, 2009  All rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Corp."; 

	public static final String MANIFEST_PATH = "META-INF/MANIFEST.MF";
    public static final String METADATA_PATH = "OSGI-INF/metatype/Metadata.xml";
    
    
    public static final String BUNDLE_PATH = "OSGI-INF/l10n/bundle";
        
    
    protected Properties localizedProps = null;
    
    /**
     * Root element
     */
    public static final String METADATA = "MetaData";
    
    /**
     * Attribute on root element
     */
    public static final String LOCALIZATION = "localization";
    
    /**
     * Part of value for the namespace xmlnsmetatype.
     */
    public static final String NAMESPACE = "http://www.osgi.org/xmlns/metatype/v1.0.0";
    
    /**
     * Attribute on MetaData tag but the 'metatype' is used at the namespace prefix AND part 
     * of the value. Looks something like '<metatype:MetaData xmlns:metatype="http://www.osgi.org/xmlns/metatype/v1.0.0">'.
     * The NAMESPACE constant contains the URI stuff that goes in the value to the right of the 'metatype' text.
     * See validateNameSpace for how this is used.
     */
    public static final String XMLNSMETATYPE = "xmlns:metatype";
    
    /**
     * Root element tag
     */
    public static final String METATYPEMETADATA = "metatype:MetaData";

    /**
     * ObjectClassDefinition tag
     */
    public static final String OCD = "OCD";
    
    /**
     * Attribute for OCD 
     */
    public static final String ID = "id";
    
    /**
     * Attribute for OCD 
     */
    public static final String NAME = "name";
    
    /**
     * Attribute for OCD 
     */
    public static final String DESCRIPTION = "description";
    
    /**
     * AttributeDefinition tag
     */
    public static final String AD = "AD";
    
    /**
     * Attribute for AD
     */
    public static final String TYPE = "type";
    
    /**
     * Attribute for AD
     */
    public static final String CARDINALITY = "cardinality";
    
    /**
     * Attribute for AD
     */
    public static final String MIN = "min";
    
    /**
     * Attribute for AD
     */
    public static final String MAX = "max";
    
    /**
     * Attribute for AD
     */
    public static final String DEFAULT = "default";
    
    /**
     * Attribute for AD
     */
    public static final String REQUIRED = "required";
    
    /**
     * Item of 'choice' under the OCD tag.
     */
    public static final String ICON = "ICON";
    
    /**
     * Attribute for ICON
     */
    public static final String RESOURCE = "resource";
    
    /**
     * Attribute for ICON
     */
    public static final String SIZE = "size";
    
    /**
     * Item of 'choice' under the AD tag.
     */
    public static final String OPTION = "Option";
    
    /**
     * Attribute for the Option tag
     */
    public static final String LABEL = "label";
    
    /**
     * Attribute for the Option tag
     */
    public static final String VALUE = "value";
    
    /**
     * Child tag of the MetaData tag.
     */
    public static final String DESIGNATE = "Designate";
    
    /**
     * Attribute for the Designate tag
     */
    public static final String PID = "pid";
    
    /**
     * Attribute for Designate
     */
    public static final String FACTORYPID = "factoryPid";
    
    /**
     * Attribute for Designate
     */
    public static final String BUNDLE = "bundle";

    /**
     * Attribute for Designate
     */
    public static final String OPTIONAL = "optional";
    
    /**
     * Attribute for Designate
     */
    public static final String MERGE = "merge";
    
    /**
     * Child tag for Designate
     */
    public static final String OBJECT = "Object";
    
    /**
     * Attribute for Object
     */
    public static final String OCDREF = "ocdref";
    
    
    
    /**
     * Constructor. Not much going on.
     */
    public MetaDataScraper() {    	
    }
    
    /**
     * Scrapes the metadata from the Metadata.xml. If it exists of course. Returns null 
     * if the Metadata.xml does not exist or cannot be parsed.
     * 
     * @param jarPath
     * @return MetaData: The parsed metadata from the /Metadata.xml
     */
    public MetaData scrape(String jarPath) {
    	
    	// null for exception situations, until otherwise specified.
    	MetaData metaData = null;
        
    	// If getMetadataXmlDoc throws anything at all, scrape returns null, just as when
    	// Metadata.xml is missing.
    	Document doc = null;    
    	
    	// Create the document. split to check for file not found. If we do not find/open the file
    	// it simply means that the metadata for the bundle does not exist.
    	try {
    		// Create the document.
            doc = getMetadataXmlDoc(jarPath);
    	}
    	catch( FileNotFoundException e) {
    		// the bundle does not have metadata
    		return null;
    	}
    	catch( Exception e ) {
    		// treated the same as the file not found exception.
    		return null;
    	}
    	

    	try {
    		// Check that the declaration on the root element matches
    		// xmlns:metatype="http://www.osgi.org/xmlns/metatype/v1.0.0"
    		// If it does NOT match, we will not parse the MetaData and return null;
    		metaData = validateNameSpace( doc );
    		// A null here means the root element or its namespace did not match, so nothing is
    		// parsed.
    		if ( metaData == null ) {
    			// document does not conform to namespace requirement.
    			return null;
    		}
    		
    		// Get the localized-message based properties - these are in the bundle or fragment
    		localizedProps = getProperties(jarPath, metaData);

    		// The parsing of all the properties is contained within the MetaData tag AKA the root element.
        	parseOCD( doc,  metaData);
        	parseDesignate(doc, metaData);
	} catch (XMLParseException e) {
		// The existing Metadata.xml file has a problem.
		return null;
	} catch (Exception e1) {
    	// Any failure during parsing makes the whole scrape return null. Partial results are
    	// dropped.
    	return null;
	}

    return metaData; 
    }
    
    
    protected MetaData validateNameSpace( Document doc ) {
    	
    	MetaData metaData = null;
    	
    	// We must have a metatype tag -- 'metatype:MetaData' AND it must have in its namespace
    	// declaration the OSGi metatype namespace.
    	NodeList nodes = doc.getElementsByTagName(METATYPEMETADATA);    
    	// The tag is matched by its literal prefixed name, so a document that uses a different
    	// namespace prefix is rejected.
    	if ( nodes.getLength() < 1 ) {
    		// Need at least one node -- the MetaData tag.
    		return null;
    	}
    	// We assume there is only one root node; only the first is checked.
    	Node node = nodes.item(0);  
    	// get the list of the item's attributes and check them
    	NamedNodeMap map = node.getAttributes();        	
    	// If the root element has no xmlns:metatype attribute, attNode is null and getNodeValue
    	// throws a NullPointerException. scrape catches it and returns null.
    	Node attNode = map.getNamedItem(XMLNSMETATYPE);
    	 
   		// The attribute value MUST equal http://www.osgi.org/xmlns/metatype/v1.0.0
    	if ( !NAMESPACE.equalsIgnoreCase(attNode.getNodeValue()) )
    		// Thats the rule. we are done.
    		return null;
    	
    	// OK -- we can instantiate the metaData instance.. our return value.
    	metaData = new MetaData();
    	
    	// Now see if we get a list of MetaData elements.
    	nodes = doc.getElementsByTagName(METADATA); 
    	// There should only be one but check anyway
    	if ( nodes.getLength() > 0 ) {
    		// We have at least one of the MetaData tag items - get the attributes
    		node = nodes.item(0);  
        	// METADATA is the unprefixed name "MetaData", which may not match the prefixed root
        	// element. In that case the localization is not read.
        	map = node.getAttributes();
        	// Check the LOCALIZATION attribute ..  not going to object if we do not have it.
        	attNode = map.getNamedItem(LOCALIZATION);
        	// set the value given to us in the metadata object.
        	if ( attNode != null )
        		metaData.setLocalization(attNode.getNodeValue());
    	}  	
    	
    	
    	// The node, maybe the localization string, is within the metadata object 
    	return metaData;
    	    	    
    }
   
    
    protected void parseOCD( Document doc, MetaData metadata ) {
    	
    	// The getElementsByTagName will get ALL occurrances of the OCD tag at whatever level they exist.
    	// We accept this even though the schema allows only one group of ocd/ad.
    	// Whether the order is as defined in the metatype schema isnt checked either.
    	NodeList nodes = doc.getElementsByTagName(OCD);
    	
    	// Holds the attributes of each OCD.
    	ObjectClassDefinition ocd = null;
    	
    	// and we need the attributes for each element.
    	NamedNodeMap map = null;
    	 
    	// the attribute nodes can be used to get the values
    	Node attNode;
    	
    	for (int i=0; i < nodes.getLength();i++ ) {
    		// get the ocd
    		ocd = new ObjectClassDefinition();
    		// And the attributes
    		Node node = nodes.item(i);            	    		
        	map = node.getAttributes();
        	// The id is stored as written. Name and description go through localization.
        	attNode = map.getNamedItem(ID);
        	// id - optional: <attribute name="id" type="string" use="optional"/>
        	if ( attNode != null ) 
        	    ocd.setId( attNode.getNodeValue() );
        	// name - optional: <attribute name="name" type="string" use="optional"/>
        	//
        	// A leading % means the value is a key into the localized properties.
        	attNode = map.getNamedItem(NAME);        	
        	if ( attNode != null ) 
        	    ocd.setName( this.getLocalized(attNode.getNodeValue()) );
        	// description - optional:  <attribute name="description" type="string" use="optional"/>
        	attNode = map.getNamedItem(DESCRIPTION);
        	if ( attNode != null ) 
        	    ocd.setDescription( this.getLocalized(attNode.getNodeValue()) );
      	        	        	
        	// the child AD and ICON tags
        	this.parseADs(node, ocd );
        	// This runs after parseADs, but it scans the same child list separately, so the order
        	// of ADs and ICONs in the file does not matter.
        	this.parseIcons(node, ocd);
        	
        	metadata.addOcd(ocd);        
    	}
    	
    }
    
    protected void parseADs( Node ocdNode, ObjectClassDefinition ocd) {
    	
    	// we are already in the OCD node -- getting its children and cycling them
    	NodeList nodes = ocdNode.getChildNodes();
    	
    	AttributeDefinition ad = null;
    	
    	// In order to get specific values we will use the map and node 
    	NamedNodeMap map = null;
    	
    	Node node;
    	Node attNode;
    	
    	for (int i = 0; i <  nodes.getLength(); i++ ) {
    		   		
    		// get the node
    		node = nodes.item(i);
        	// and see if we have an AD tag
        	if ( AD.equalsIgnoreCase(node.getLocalName()) ) {
        		// Only direct children whose local name is AD are read, ignoring case. Text and
        		// comment nodes are skipped.
        		ad = new AttributeDefinition();
        		// Get the attributes and properties from the AD tag
        		map = node.getAttributes();
        		
        		// Id and type are required by the schema.
        		// The values are passed through XmlUtility.encode(...).
        		attNode = map.getNamedItem(ID);
        		if ( attNode != null )
        		   ad.setId(XmlUtility.encode(attNode.getNodeValue()));
        		// type is required
        		attNode = map.getNamedItem(TYPE);
        		if ( attNode != null )
        		    ad.setType(XmlUtility.encode(attNode.getNodeValue()));
        		// name is optional ... if not there, we wont set it
        		attNode = map.getNamedItem(NAME);
        		// we may have to get the localized value
        		if ( attNode != null )
        		    ad.setName(XmlUtility.encode(this.getLocalized(attNode.getNodeValue())));
        		// description is optional
        		attNode = map.getNamedItem(DESCRIPTION);
        		if ( attNode != null )
        		    ad.setDescription(XmlUtility.encode(this.getLocalized(attNode.getNodeValue())));
        		// min
        		attNode = map.getNamedItem(MIN);
        		if ( attNode != null ) 
        		    ad.setMin(XmlUtility.encode(attNode.getNodeValue()));
        		// max
        		attNode = map.getNamedItem(MAX);
        		if ( attNode != null )
        		    ad.setMax(XmlUtility.encode(attNode.getNodeValue()));
        		// deflt - called default in the xml
        		attNode = map.getNamedItem(DEFAULT);       		
        		if ( attNode != null ) {        			        			
                    ad.setDefaultValue(XmlUtility.encode(attNode.getNodeValue()));        			
        		}
        			        		
        		// required has default true --        		
        		attNode = map.getNamedItem(REQUIRED);
        		if ( attNode != null ) {
        			// only the text "true" counts as true
        			ad.setRequired(attNode.getNodeValue().equals("true"));
        		}
        		else {
        			// ok -- TRUE is the DEFAULT
        			ad.setRequired(true);
        		}
         		
        		// cardinality type is a integer and may not be there.
        		attNode = map.getNamedItem(CARDINALITY);
        		if ( attNode != null )
        		    // need to make this a type integer
        		    ad.setCardinality ( new Integer(attNode.getNodeValue()) );
        			        	 
        		// the Option elements nested in this AD
        		this.parseOptions( node, ad );
        		   
        		// Now add this AD into the OCD
        		ocd.addAttribute(ad);
        	}      	
    	}	
    }
    
    // Parses the ICON child elements of an OCD element.
    protected void parseIcons( Node ocdNode, ObjectClassDefinition ocd) {
    	// we are already in the OCD node -- getting its children and cycling them
    	NodeList nodes = ocdNode.getChildNodes();
    	
    	Icon icon = null;
    	
    	// In order to get specific values we will use the map and node 
    	NamedNodeMap map = null;
    	
    	// From the map we may get values
    	Node attNode;
    	
    	for (int i = 0; i <  nodes.getLength(); i++ ) {
    		   		
    		// get the node
    		Node node = nodes.item(i);
        	// and see if we have an ICON tag
        	if ( ICON.equalsIgnoreCase(node.getLocalName()) ) {
				// An icon is added even if it has neither a resource nor a size.
				icon = new Icon();
        		// Get the attributes and properties from the ICON tag
        		map = node.getAttributes();
        		
        		// resource, an attribute on the ICON tag, is a required field. Size is optional.
        		attNode = map.getNamedItem(RESOURCE);
        		if ( attNode != null )
        			icon.setResource(attNode.getNodeValue());
        		
        		// optional 
        		attNode = map.getNamedItem(SIZE);
        		if ( attNode != null )
        			icon.setSize(attNode.getNodeValue());
        		// add it to the ocd
            	ocd.addIcon(icon);
        	}      	
    	}	
    }
    
    
    protected void parseOptions( Node adNode, AttributeDefinition ad) {
    	// we are already in the adNode -- getting its children and cycling them
    	NodeList nodes = adNode.getChildNodes();
    	   	
    	Option option = null;
    	
    	// In order to get specific values we will use the map and node 
    	NamedNodeMap map = null;
    	
    	// From the map we may get values
    	Node attNode;
    	
    	for (int i = 0; i <  nodes.getLength(); i++ ) {
    		   		
    		// get the node
    		Node node = nodes.item(i);
        	// and see if we have an option tag
        	if ( OPTION.equalsIgnoreCase(node.getLocalName()) ) {
				// An option is added even when its label or value is missing; those fields are
				// just left unset.
				option = new Option();
        		// Get the attributes and properties from the Option tag
        		map = node.getAttributes();
        		
        		// Label and value are required by the schema; missing ones are skipped.
        		attNode = map.getNamedItem(LABEL);
        		if ( attNode != null )
        			option.setLabel(attNode.getNodeValue());
        		
        		attNode = map.getNamedItem(VALUE);
        		if ( attNode != null )
        			option.setValue(attNode.getNodeValue());
        		
        		// add it to the ad
            	ad.addOption(option);
        	}      	
    	}	
    }
    
    protected void parseDesignate( Document doc, MetaData metadata ) {
    	
    	// The getElementsByTagName will get ALL occurrances of the Designate tag at whatever level they exist.
    	NodeList nodes = doc.getElementsByTagName(DESIGNATE);
    	
    	// Holds the attributes of each Designate.
    	Designate designate = null;
    	
    	// and we need the attributes for each element.
    	NamedNodeMap map = null;
       	 
    	// the attribute nodes can be used to get the values
    	Node attNode;
    	
    	for (int i=0; i < nodes.getLength();i++ ) {
    		// create the designate
    		designate = new Designate();
    		// And the attributes
    		Node node = nodes.item(i);            	    		
        	map = node.getAttributes();
        	// pid is optional.
        	attNode = map.getNamedItem(PID);
        	if ( attNode != null )
        	    designate.setPid( attNode.getNodeValue() );
        	// the factorypid is optional as pid may have been set instead, we need to check both
        	attNode = map.getNamedItem(FACTORYPID);
        	if ( attNode != null )
        	    designate.setFactoryPid( attNode.getNodeValue() );
        	
        	attNode = map.getNamedItem(BUNDLE);
        	if ( attNode != null )
        	    designate.setBundle( attNode.getNodeValue() );
        	// optional == "1" is true.
        	attNode = map.getNamedItem(OPTIONAL);
        	if ( attNode != null )
        	    designate.setOptional( "1".equals(attNode.getNodeValue()) );
        	// merge is optional too == "1" is true.
        	attNode = map.getNamedItem(MERGE);
        	if ( attNode != null )
        	    designate.setMerge( "1".equals(attNode.getNodeValue()) );
        		
        	// Now -- get the Object embedded as a single reference
        	this.parseObject(node, designate);
            	
        	metadata.addDesignate(designate);
    	}
    }
    
    
    protected void parseObject( Node designatedNode, Designate designate) {
    	// we are already in the Designate node -- getting its children and cycling them
    	NodeList nodes = designatedNode.getChildNodes();
    	   	
    	// single object. If there are zero, we wont create it and just move on.
    	// If we have more than one Object tag, the last one will be in the designate.
    	MetaObject mobj = null;
    	
    	// In order to get specific values we will use the map and node 
    	NamedNodeMap map = null;
    	
    	// From the map we may get values
    	Node attNode;
    	
    	for (int i = 0; i <  nodes.getLength(); i++ ) {
    		   		
    		// get the node
    		Node node = nodes.item(i);
        	// and see if we have an object tag
        	if ( OBJECT.equalsIgnoreCase(node.getLocalName()) ) {
        		// Get the attributes ...
        		map = node.getAttributes();
        		// An Object without an ocdref is skipped. When there are several Objects, the last
        		// one that has an ocdref wins.
        		attNode = map.getNamedItem(OCDREF);
        		if ( attNode != null ) {
        			mobj = new MetaObject();
        			mobj.setOcdref( attNode.getNodeValue());
        			// Set it w/in the designate
        			designate.setObject( mobj );
        		}
				
        	}      	
    	}	
    }
    
    /*
     * Get the metadata/localized properties file. Can be local or in an update site.
     * 
     * @param jarPath
     * @param metaData
     * @return
     * @throws IOException
     */
    protected Properties getProperties( String jarPath, MetaData metaData ) throws IOException {
    	 // Get the base file name for the property files
        String localized = getLocalizationBaseNameWorkaround(jarPath, metaData);
        // get the default values.
        Properties defaultProperties = null;
        try {
            InputStream iProp = UpdateSiteUtil.getJaredFileFromUpdateSite(
                    jarPath, "", localized + ".properties");
            defaultProperties = new Properties();
            // The stream is never closed. Other IOExceptions are passed up to scrape, which
            // returns null.
            defaultProperties.load(iProp);            
        } catch (FileNotFoundException e) {
        	// Just means there are no default properties.
        }
           
        // Get the language of the default locale
        String lang = Locale.getDefault().getLanguage();
        
    	Properties properties = null;
        // Locale entries override the base file through the Properties defaults chain. For
        // example, base "a=x" plus a locale file "a=y" gives "y".
        if ( defaultProperties == null ) {
        	// There are no default properties
        	properties = new Properties( );
        } else {
        	// Use the default properties as the defaults of our return value.
        	properties = new Properties( defaultProperties );
        }
                
        // Now. Get the properties specific to the locale. If they exist they are
        // put into the properties, on top of the non-locale specific properties.
        // A missing localized file leaves the properties as they are.
        try {
        	// Only the language is used, so for a default locale of en_US the file read is
        	// bundle_en.properties.
        	InputStream iProp = UpdateSiteUtil.getJaredFileFromUpdateSite(
            		jarPath, "", localized + "_" + lang + ".properties");
            properties.load(iProp);
        } catch (FileNotFoundException e) {
        	// no localized properties
        }
        
    	return properties;
    }
    
    /**
     *  Returns the default bundle path as the localization base name.
     *  Method does not return null.
     *  
     *  @param jarPath String
     *  @param metaData MetaData :The scraped metadata
     *  @return String :The localization/basename of the properties file in the jar.
     */
    protected String getLocalizationBaseNameWorkaround( String jarPath, MetaData metaData ) {
    	// This always returns the same path, so the method never returns null.
    	return BUNDLE_PATH;
    }
    
    
    /**
     * Get the baseFileName from the metadata if there is one and if there is not
     * then we use the MANIFEST.MF and then BUNDLE_PATH.
     * 
     * @param jarPath
     * @param metaData
     * @return local
     * @throw IOException 
     */
    protected String getLocalizationBaseName( String jarPath, MetaData metaData ) throws IOException {
    	
        String localization = null;

        // Use the localization from the metadata if it was there.
        if( (localization = metaData.getLocalization() ) != null )
        	return localization;
        
        try {
            // Not in metadata .. so we will look at the attribute in the manifest
            InputStream iManifest = UpdateSiteUtil.getJaredFileFromUpdateSite(
                    jarPath, "", MANIFEST_PATH);
            
            Properties manifestProperties = new Properties();
            manifestProperties.load(iManifest);        
        	// If we dont have it, we just default to bundle ... 
            localization = manifestProperties.getProperty("Bundle-Localization");
            // The manifest is read as Properties, so manifest continuation lines are not joined.
            if ( localization == null ) {
            	localization = BUNDLE_PATH;
            }
        } catch (FileNotFoundException e) {
        	// There is no manifest
        	localization = BUNDLE_PATH;
        }
        // done
    	return localization;
    }
    
    
    protected String getLocalized( String value ) {
    	// A value starting with % is a key into the localized properties
    	
    	if ( value == null || value.equals("") ) {
    		return value;
    	}
    	
    	String localized = value;
    	// For example, "%title" looks up the key "title". A key that is not found returns "%title"
    	// unchanged.
    	if( "%".equals(value.substring(0,1)) ) {
    		// strip the %
    		String key = value.substring( 1 );
    		// And get it!
    		localized = this.localizedProps.getProperty(key);
    		if ( localized == null )
    			// not found: return the original value
    			return value;
    	}
    	
    	return localized;
    	
    }
    
    
    /**
     * Parses the Metadata.xml from the jar into a document.
     * 
     * @param jarPath
     * @return
     * @throws IOException
     * @throws Exception
     */
    protected Document getMetadataXmlDoc( String jarPath ) throws IOException, Exception {
    	
    	// Get the input stream for the xml metadata file from the jar.
        InputStream iStream = UpdateSiteUtil.getJaredFileFromUpdateSite(
                jarPath, "", METADATA_PATH);
       
        DOMParser domp = new DOMParser();
        // Do not resolve external entities or DTDs
        domp.setFeature("http://xml.org/sax/features/external-general-entities", false);
        domp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        domp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // No system id is given, so relative references in the document cannot be resolved.
        XMLInputSource featureXMLSource = new XMLInputSource(null, null, null, iStream, null);
         
        domp.parse(featureXMLSource);
        // Get the DOM from the parser
    	return domp.getDocument();
    
    }
   
}
