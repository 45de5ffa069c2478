/*
 * Parses a rule type's XML parameter descriptor and uses it to check or build lists of
 * RuleParameter objects. The setter stores the text and rebuilds the JDOM document. Both list
 * methods walk the Parameter children of the Parameters element under the root in document order.
 * They match supplied values by the name attribute and check each one against the type attribute
 * through RuleParameter.verifyObjectType. validateParameterList throws on a declared parameter
 * that has no value, while createParameterList only prints it and skips it.
 */
package com.ibm.rfid.premises.rule.utils;

import com.ibm.rfid.premises.exceptions.RuleParameterMissingException;
import com.ibm.rfid.premises.exceptions.RuleValidationException;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class RuleTypeParameterDescriptor {
	static final String cpr = "Licensed Materials - Property of Contoso\r\n\r\n"
			+ "(C) Copyright Contoso Ltd. 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Contoso Ltd.\r\n";

	
	
	private static final String ROOT_XML_TAG = "RuleType";
	
	
	private static final String PARAMETERS_XML_TAG = "Parameters";
	private static final String PARAMETER_XML_TAG = "Parameter";
	
	private static final String PARAMETER_ATTR_NAME = "name";
	private static final String PARAMETER_ATTR_TYPE = "type";
	private static final String PARAMETER_ATTR_DIM = "dimension";
	private String parameterDescriptor = null;

	/**
	 * Parsed form of parameterDescriptor; both list methods read it and call into a Parameters
	 * child of the root without checking for it.
	 */
	private Document parameterDescriptorDocument = null;

	/**
	 * Parses at once, so a constructed instance always holds a descriptor that was well-formed
	 * XML.
	 */
	public RuleTypeParameterDescriptor(final String parameterDescriptor)
			throws RuleValidationException {
		this.setParameterDescriptor(parameterDescriptor);
	}

	public String getParameterDescriptor() {
		return this.parameterDescriptor;
	}

	public void setParameterDescriptor(final String parameterDescriptor)
			throws RuleValidationException {
		// The text is assigned before parsing, so after a failed parse this field no longer
		// matches the document kept from the earlier call.
		this.parameterDescriptor = parameterDescriptor;

		try {
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities in the descriptor
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Any parse failure, whether I/O or malformed XML, becomes a RuleValidationException
			// and the original cause is not attached.
			parameterDescriptorDocument = builder.build(new StringReader(
					parameterDescriptor));
		} catch (IOException ioEx) {
			throw new RuleValidationException(); // failed to parse descriptor
		} catch (JDOMException jdomEx) {
			throw new RuleValidationException();
		}

	}

	/**
	 * Checks supplied parameters against the descriptor, throwing when a declared parameter is
	 * missing or a matched parameter fails its type check; extra names are just printed.
	 */
	public void validateParameterList(final List inputParameterList)
			throws RuleValidationException, RuleParameterMissingException {
		Element rootElement = parameterDescriptorDocument.getRootElement();
		Element parametersElement = rootElement
				.getChild(RuleTypeParameterDescriptor.PARAMETERS_XML_TAG);

		List parameterList = parametersElement
				.getChildren(RuleTypeParameterDescriptor.PARAMETER_XML_TAG);
		RuleParameter ruleParameter = null;
		if (parameterList != null) // then process provided rule parameters
		{
			// first flatten the list of rule parameters into a map
			HashMap inputParameterMap = new HashMap();
			// The map is keyed by name, so when two inputs share a name the later one replaces the
			// earlier.
			if (inputParameterList != null) {
				int size = inputParameterList.size();
				for (int index = 0; index < size; ++index) {
					ruleParameter = (RuleParameter) inputParameterList
							.get(index);

					inputParameterMap.put(ruleParameter.getName(),
							ruleParameter);

				}
			}

			Iterator iter = parameterList.iterator();
			while (iter.hasNext()) {
				Element parameterElement = (Element) iter.next();
				// Removing rather than reading leaves only undeclared names in the map for the
				// final report; with a and b declared and inputs a, b and x, only x remains.
				ruleParameter = (RuleParameter) inputParameterMap
						.remove(parameterElement.getAttribute(
								RuleTypeParameterDescriptor.PARAMETER_ATTR_NAME)
								.getValue());

				if (ruleParameter != null) {
					try {
						ruleParameter.verifyObjectType(parameterElement
								.getAttribute(
										RuleTypeParameterDescriptor.PARAMETER_ATTR_TYPE)
								.getValue());
					} catch (Exception ex) {
						// A type check failure of any exception class becomes a
						// RuleValidationException and ends validation at this parameter.
						throw new RuleValidationException(); // failed to create
																// param type
					}

				} else {
					System.out
							.println("Parameter NOT found: "
									+ parameterElement
											.getAttribute(RuleTypeParameterDescriptor.PARAMETER_ATTR_NAME)
											.getValue());
					// The first declared parameter without an input stops the walk, so
					// declarations after it are not checked.
					throw new RuleParameterMissingException();

				}

			}

			// Leftover names come from inputs the descriptor does not declare; they are printed
			// but never cause a failure.
			if (!inputParameterMap.isEmpty()) {
				System.out.print("Unknown parameters: ");
				Iterator keyIter = inputParameterMap.keySet().iterator();
				while (keyIter.hasNext()) {
					System.out.print(keyIter.next() + " ");
				}
				System.out.println();
			}
		} // end-if (parameterList != null)
	}
	
	/**
	 * Builds RuleParameter objects in descriptor order from a name-to-value map, turning each
	 * value into text with toString. Declared names that are absent from the map or map to null
	 * are printed and skipped, and extra keys in the map are ignored. A null map gives an empty
	 * list, and this body itself throws neither declared exception.
	 */
	public List createParameterList(final HashMap inputParameterMap) throws RuleValidationException, RuleParameterMissingException
	{
		List inputParameterList = new ArrayList();
		if(inputParameterMap != null)
		{
			
			Element rootElement = parameterDescriptorDocument.getRootElement();
			Element parametersElement = rootElement
					.getChild(RuleTypeParameterDescriptor.PARAMETERS_XML_TAG);

			List parameterList = parametersElement
					.getChildren(RuleTypeParameterDescriptor.PARAMETER_XML_TAG);
			if (parameterList != null) {
				Iterator iter = parameterList.iterator();
				// The counter advances only for added parameters, so order numbers stay
				// consecutive; with a, b and c declared and only a and c supplied, a gets 1 and c
				// gets 2.
				int orderNo = 1;
				while (iter.hasNext()) {
					Element parameterElement = (Element) iter.next();
					String parameterName = parameterElement.getAttribute(
							RuleTypeParameterDescriptor.PARAMETER_ATTR_NAME)
							.getValue();

					Object parameterValue = inputParameterMap
							.get(parameterName);

					String parameterType = parameterElement.getAttribute(
							RuleTypeParameterDescriptor.PARAMETER_ATTR_TYPE)
							.getValue();
					RuleParameter ruleParameter = null;
					if (parameterValue != null) {
						ruleParameter = new RuleParameter();
						ruleParameter.setName(parameterName);
						ruleParameter.setValue(parameterValue.toString());
						ruleParameter.setType(parameterType);
						ruleParameter.setOrderNo(orderNo);
						orderNo++;

						// A failed type check is only printed, and the parameter is still added to
						// the result.
						try {
							ruleParameter.verifyObjectType(parameterType);
						} catch (Exception ex) {
							ex.printStackTrace(System.out);
						}

						inputParameterList.add(ruleParameter);

					} else {
						System.out
								.println("Parameter NOT found: "
										+ parameterElement
												.getAttribute(RuleTypeParameterDescriptor.PARAMETER_ATTR_NAME)
												.getValue());

					}

				}

			} // end-if (parameterList != null)
		}
		return inputParameterList;
	}

	/**
	 * An empty string is not well-formed XML, so the constructor throws and main prints the stack
	 * trace to standard output.
	 */
	public static void main(String[] args) {
		try {
			new RuleTypeParameterDescriptor("");
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}

	}
}
