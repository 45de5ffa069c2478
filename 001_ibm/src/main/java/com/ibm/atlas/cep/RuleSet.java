package com.ibm.atlas.cep;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.rfid.premises.db.rules.DBRuleBaseDefinitions;
import com.ibm.rfid.premises.db.rules.DBRules;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleBaseDefinitions;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * JDOM manipulation of a collection of XML definitions to generate a rule set.
 */
public class RuleSet 
{
	/**
	 * Null until initialize() runs. export() and the navigate methods depend on it, so
	 * loadFromDatabase or initialize must be called first.
	 */
	private Document	doc = null;
	private Element		root = null;
	/**
	 * The base document's root namespace. Rule instance documents are searched by child names in
	 * this namespace, so they must use the same namespace to be found.
	 */
	private Namespace	namespace = null;
		
	// XML pretty printing utilities
	private static final Format		XML_FORMAT = Format.getPrettyFormat();
	private static final String		CHARSET = "UTF-8";
	/**
	 * Shared by every instance. Its format is set once in the static block below, before any
	 * output.
	 */
	private static final XMLOutputter	OUTPUTTER = new XMLOutputter();
	
	static 
	{
		OUTPUTTER.setFormat(XML_FORMAT);
	}
	
	// XML ruleset definitions:
	private static final String EVENT_TYPE_PATH			= "domain/eventTypes";
	private static final String LIFESPAN_PATH			= "rules/lifespans";
	private static final String SITUATION_PATH			= "rules/situations";
	private static final String TEMPLATE_INSTANCE_PATH	= "rules/templateInstances";	
		
	public RuleSet()
	{
		
	}

	
	/**
	 * Load a rule set definition from the database, to initialize the XML model. 
	 */
	public void loadFromDatabase() throws AtlasException
	{
		// retrieve the latest rulebase definitions
		DBRuleBaseDefinitions dbRuleBaseDefinitions	= new DBRuleBaseDefinitions();
		// Expects findLatest to return a definition; a null result would fail on the next line.
		RuleBaseDefinitions	ruleBaseDefinitions 	= dbRuleBaseDefinitions.findLatest();
		
		// initialize XML model from rulebase definition
		initialize( ruleBaseDefinitions.getDefinitions() );
		
		// retrieve existing CEP rules
		DBRules dbRules = new DBRules();
		List ruleList	= dbRules.findAll();
		
		// append each rule instance to the XML model
		int size = ruleList.size();
		for ( int i = 0; i < size; i++ )
		{
			Rule rule	= (Rule)ruleList.get( i );
			
			// Rules are added in the order findAll returns them, which sets the order of children
			// in the exported XML.
			addRuleInstance( rule.getRuleDefinition() );
		}
	}
	
	
	/**
	 * Export in-memory XML model to a string buffer.
	 */	
	public String export() throws AtlasException
	{
		try
		{
			// write XML model to a byte array
			ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
			OUTPUTTER.output( doc, outBuffer );
			
			// return XML model in a string buffer
			return outBuffer.toString( CHARSET );
		}
		
		// catch exceptions
		catch( IOException ioEx )
		{
			ioEx.printStackTrace();
			
			throw new AtlasException( "I/O error while exporting CEP ruleset definitions", ioEx );
		}
	}
	
	
	/**
	 * Create a SAX builder that does not resolve external entities or external DTDs.
	 */
	private static SAXBuilder createBuilder()
	{
		// Turning off external entities and external DTD loading means parsing never fetches
		// outside files or URLs. Every parser in this class is built through this method.
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return builder;
	}
	
	
	/** 
	 * Initialize the RuleSet with base definitions (domain model, templates, ARL, BOM, etc).
	 * @param xmlBaseDefinitions	Base definitions expressed in XML
	 */
	public void initialize(String xmlBaseDefinitions) throws AtlasException
	{
		SAXBuilder builder = createBuilder();
		
		try 
		{
			// Replaces any earlier model, so rule instances added before this call are discarded.
			doc = builder.build(new StringReader(xmlBaseDefinitions));
			root = doc.getRootElement();
			namespace = root.getNamespace();
		}
		catch (JDOMException jdomEx) 
		{
			jdomEx.printStackTrace();
			
			throw new AtlasException("Error while parsing CEP base definitions", jdomEx);
		}
		catch (IOException ioEx)
		{
			ioEx.printStackTrace();
			
			throw new AtlasException("I/O error while accessing CEP base definitions", ioEx);
		}
	}
	
	
	/**
	 *  Add one rule instance (domain model knowledge and rule definitions).
	 * @param xmlRuleInstance	Rule instance expressed in XML.
	 * @throws AtlasException
	 */
	public void addRuleInstance(String xmlRuleInstance) throws AtlasException
	{
		SAXBuilder builder = createBuilder();
		
		try
		{
			Document doc = builder.build(new StringReader(xmlRuleInstance));
			
			Element root = doc.getRootElement();
			
			// A section missing from the instance gives null and is skipped by addChildren. A
			// partial path match instead returns the last element found, whose children would be
			// copied under the wrong model path.
			addChildren( EVENT_TYPE_PATH,
					navigateToElement( root, EVENT_TYPE_PATH ) );
			addChildren( LIFESPAN_PATH,
					navigateToElement( root, LIFESPAN_PATH ) );
			addChildren( SITUATION_PATH,
					navigateToElement( root, SITUATION_PATH ) );
			addChildren( TEMPLATE_INSTANCE_PATH,
					navigateToElement( root, TEMPLATE_INSTANCE_PATH ) );
		}
		catch (JDOMException jdomEx) 
		{
			jdomEx.printStackTrace();
			
			throw new AtlasException("Error while parsing a rule instance definition", jdomEx);
		}
		catch (IOException ioEx)
		{
			ioEx.printStackTrace();
			
			throw new AtlasException("I/O error while accessing a rule instance definition", ioEx);
		}
	}
	
	
	/**
	 * Append an element to the passed root element.
	 */
	private void addElement(Element root, Element newElement)
	{
		root.addContent(newElement);
	}
	
	
	/**
	 * Add all children of passed rule parent element to the corresponding parent element
	 * in the in-memory XML model.
	 */
	private void addChildren( String rootPath, Element parentElement )
	{
		if ( parentElement != null )
		{
			List childElements = parentElement.getChildren();
			
			// getChildren never returns null in JDOM, so an empty section only logs and adds
			// nothing.
			if ( childElements != null )
			{
				System.out.println( "Adding all children of parent " 
					+ parentElement.getName() + parentElement.toString() );
			
				// navigate to appropriate element in model
				Element newParentElement	= navigateToElement( rootPath );
				
				System.out.println( "   Adding to new parent "
					+ newParentElement.getName() );
					
				// find the tree-level of the model that corresponds to the rule input element
				// THIS ASSUMES THE MODEL "dual" of the RULE DEFINITION
							
				int size = childElements.size();
				
				for ( int i = 0; i < size; i++ )
				{
					// Children are cloned because a JDOM element can have only one parent; the
					// instance document keeps its originals.
					newParentElement.addContent( (Element)( (Element)childElements.get( i ) ).clone() );
					System.out.println( "   Adding child "
						+ ( (Element)childElements.get( i ) ).getName() );
				}
			}
		}
	}
	
	
	/**
	 * Append a new event type definition. This is very similar to addElement().
	 * @param xmlEventType	Event type definition expressed in XML.
	 */
	private void addEventType(String xmlEventType) throws AtlasException
	{
		navigateToElement(EVENT_TYPE_PATH).addContent(convertToXML(xmlEventType));
	}
	
	/**
	 * Append a new lifespan definition. This is very similar to addElement().
	 * @param xmlLifespan	Lifespan definition expressed in XML.
	 */
	private void addLifespan(String xmlLifespan) throws AtlasException
	{
		navigateToElement(LIFESPAN_PATH).addContent(convertToXML(xmlLifespan));
	}
	
	/**
	 * Append a new situation definition. This is very similar to addElement().
	 * @param xmlSituation	Situation definition expressed in XML.
	 */
	private void addSituation(String xmlSituation) throws AtlasException
	{
		navigateToElement(SITUATION_PATH).addContent(convertToXML(xmlSituation));
	}
	
	/**
	 * Append a new template instance definition. This is very similar to addElement().
	 * @param xmlTemplateInstance	Template instance definition expressed in XML.
	 */
	private void addTemplateInstance(String xmlTemplateInstance) throws AtlasException
	{
		navigateToElement(TEMPLATE_INSTANCE_PATH).addContent(convertToXML(xmlTemplateInstance));
	}
	
	
	/**
	 * Convert a XML definition, expressed as a string, into an embedded XML element.
	 * @param xmlString
	 * @return the root element of the parsed string, detached from its document
	 */
	private Element convertToXML(String xmlString) throws AtlasException
	{
		SAXBuilder builder = createBuilder();
		try 
		{
			Document parsed = builder.build(new StringReader(xmlString));
			// Detaching lets the root element be added to another document without a
			// parent-conflict error.
			return parsed.detachRootElement();
		}
		catch (JDOMException jdomEx) 
		{
			jdomEx.printStackTrace();
			
			throw new AtlasException("Error while parsing an XML string", jdomEx);
		}
		catch (IOException ioEx)
		{
			ioEx.printStackTrace();
			
			throw new AtlasException("I/O error while accessing an XML string", ioEx);
		}
	}
	
	
	/**
	 * Find an element given a path starting from the root element using the class node root 
	 */
	private Element navigateToElement(String path)
	{
		// Missing path segments are created in the root namespace, so a later lookup in the root
		// namespace finds them again.
		Element cursor = root, next = null;
		StringTokenizer tok = new StringTokenizer(path, "/");
		String pathElement;

		while(tok.hasMoreTokens())
		{
			pathElement = tok.nextToken();
			next = cursor.getChild(pathElement, namespace);
			if (next == null)
			{
				next = new Element(pathElement, namespace);
				cursor.addContent(next);
			}
			cursor = next;
		}
		
		// An empty path skips the loop and returns null.
		return next;
	}
	
	
	/**
	 * Find an element given a path starting from a root element.
	 */
	private Element navigateToElement( Element root, String path )
	{
		Element cursor = root, next = null;
		
		StringTokenizer tok = new StringTokenizer( path, "/" );
		String pathElement;

		while( tok.hasMoreTokens() )
		{
			pathElement = tok.nextToken();
			// Looks up children by name within the base model's namespace, not the instance's, so
			// initialize must have run before this.
			next = cursor.getChild( pathElement, namespace );
			
			if ( next == null )
            {
                System.out.println( "WARNING: Did not find element '" + pathElement
                    + "' as child of " + namespace.getURI() + cursor.getQualifiedName() );
				// Stops at the first missing segment and returns null, except that the loop has
				// already moved past any earlier matches.
				break;
            }
			
			cursor = next;
		}
		
		return next;
	}
	

	/**
	 * Get the in-memory JDOM model.
	 * @return the in-memory document
	 */
	private Document getDocument()
	{
		return doc;
	}
	
	
	/**
	 * Recursively print an element and its children, following a pre-order DF traverse.
	 */
	private void print(Element root, int indentation)
	{
		StringBuffer buffer = new StringBuffer();
		for (int i=0; i<indentation; i++)
			buffer.append(" ");
		System.out.println(buffer.toString() + root.getName());
		
		List children = root.getChildren();
		for(int i=0; i<children.size(); i++)
		{
			// Each nesting level adds three spaces of indent.
			print((Element)children.get(i), indentation + 3);
		}
		System.out.println();
	}
	
	
	/**
	 * Print information about an element relative to XML namespaces.
	 */
    private void printNamespaceInfo( Element el )
    {
        Namespace ns;
        Iterator nsIter;
        Attribute attr;

        // print namespace for element
        if ( el.getNamespaceURI().length() > 0 )
        {
            System.out.println( "\nElement " + el.getQualifiedName() );
            System.out.println( "\tLocal name = " + el.getName() );
            System.out.println( "\tNamespace prefix = " + el.getNamespacePrefix() );
            System.out.println( "\tNamespace URI = " + el.getNamespaceURI() );
        }

        // print additional namespace declarations
        nsIter = el.getAdditionalNamespaces().listIterator();
        while ( nsIter.hasNext() )
        {
            ns = ( Namespace )nsIter.next();
            System.out.println( "\nNamespace declaration:" );
            System.out.println( "\tNamespace prefix = " + ns.getPrefix() );
            System.out.println( "\tNamespace URI = " + ns.getURI() );
        }

        // print namespaces for attributes
        nsIter = el.getAttributes().listIterator();
        while ( nsIter.hasNext() )
        {
            attr = ( Attribute )nsIter.next();
            if ( attr.getNamespaceURI().length() > 0 )
                System.out.println( "\nAttribute " + attr.getQualifiedName()
                    + "=" + attr.getValue() );
        }

        // recurse on children of passed element
        nsIter = el.getChildren().listIterator();
        while ( nsIter.hasNext() )
        {
            printNamespaceInfo( ( Element )nsIter.next() );
        }
    }	
	
	
	/**
	 * Test
	 */
	public static void main( String args[] )
	{
		// the folder of the definitions: the first argument, else the developer's own
		String folder			= (args.length > 0) ? args[0] : "D:/AMIT_2.0";
		String baseDefFileName	= folder + "/BaseDefs.def";
		String newRuleFileName	= folder + "/Lifespan.def";
		
		try
		{	
			// read in base definitions
			BufferedReader reader = new BufferedReader(new FileReader(baseDefFileName));
			String str;
			StringBuffer buffer = new StringBuffer();
			while ((str = reader.readLine()) != null)
			{
				buffer.append(str);
			}
			reader.close();
			
			// instantiate ruleset
			RuleSet rs = new RuleSet();
			rs.initialize(buffer.toString());
			
			ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
			OUTPUTTER.output(rs.getDocument(), outBuffer);
			System.out.println(outBuffer.toString());	
			
			// add lifespan definition
		    reader = new BufferedReader(new FileReader(newRuleFileName));
			buffer = new StringBuffer();
			while ((str = reader.readLine()) != null)
			{
				buffer.append(str);
			}
			reader.close();
			rs.addRuleInstance(buffer.toString());
			
			// add situation definition
			reader = new BufferedReader(new FileReader(folder + "/Situation.def"));
			buffer = new StringBuffer();
			while ((str = reader.readLine()) != null)
			{
				buffer.append(str);
			}
			reader.close();
			rs.addRuleInstance(buffer.toString());
			
			// add template instance
			reader = new BufferedReader(new FileReader(folder + "/TemplateInstance.def"));
			buffer = new StringBuffer();
			while ((str = reader.readLine()) != null)
			{
				buffer.append(str);
			}
			reader.close();
			rs.addRuleInstance(buffer.toString());
			
			// print out updated ruleset
			outBuffer = new ByteArrayOutputStream();
			OUTPUTTER.output(rs.getDocument(), outBuffer);
			System.out.println(outBuffer.toString());	
		}
		catch (IOException ioEx)
		{
			ioEx.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
