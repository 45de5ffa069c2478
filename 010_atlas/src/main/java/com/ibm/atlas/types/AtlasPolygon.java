/*
 * Models a polygon as an array of Atlas2DCoordinate vertices written as one string with ';'
 * between vertices. Parsing builds one coordinate per piece, sharing this polygon's null/blank
 * flags and locale; normalized and display text join the vertices' own texts with ';'. Comparison
 * parses the operand into a second polygon and matches vertex by vertex, and null or blank values
 * are pushed into each existing vertex.
 */
package com.ibm.atlas.types;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasTypeOperatorException;
import com.ibm.atlas.message.MessageCode;

import java.util.StringTokenizer;

public class AtlasPolygon extends AtlasSimpleType {
	
	static final String cpr = "Licensed Materials - Property of Acme Software\r\n"
			+ "\r\n" + "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Software.\r\n";

	// -----------------------------------------------------------------------------------------------------------
	// instance variables

	private static final String VERTICES_SEPARATOR = ";";

	public static final String TYPENAME = "polygon";
	private String valuePattern = "polygon";
	/**
	 * Holds at least two elements after parseStringValue, or whatever setVertices was given; both
	 * join methods read the last element, so they need a non-empty array.
	 */
	private Atlas2DCoordinate[] vertices;

	// -----------------------------------------------------------------------------------------------------------
	// getter and setter

	public Atlas2DCoordinate[] getVertices() {
		return this.vertices;
	}

	public void setVertices(Atlas2DCoordinate[] vertices) {
		this.vertices = vertices;
	}

	// -----------------------------------------------------------------------------------------------------------
	// interface and abstract definitions

	@Override
	public Integer getId() {
		return ELEVEN;
	}

	@Override
	protected void parseStringValue(String stringValue)
			throws AtlasTypeException {

		// Splits the inherited normalizedValueAsString field, not the stringValue parameter:
		// "a;b;c" gives three vertices, while "a" gives one token and ends in ATL08001E.
		StringTokenizer tok = new StringTokenizer(normalizedValueAsString,
				VERTICES_SEPARATOR);
		if (tok != null && tok.countTokens() >= 2) {
			Atlas2DCoordinate currentCoordinate;
			vertices = new Atlas2DCoordinate[tok.countTokens()];
			int index = 0;
			while (tok.hasMoreTokens()) {
				currentCoordinate = new Atlas2DCoordinate(allowNullValue,
						allowBlankValue);
				currentCoordinate.setLocale(this.getLocale());
				currentCoordinate.setStringValue(tok.nextToken());
				this.vertices[index++] = currentCoordinate;
			}

			this.validateValue();
		} else {
			// Error since we need at least 2 coordinates for the polygon
			throw new AtlasTypeException(MessageCode.ATL08001E, null, null);
		}
	}

	@Override
	public String getNormalizedValueAsString() {
		if (this.validationState == INVALID)
			throw new IllegalStateException();
		if (this.validationState == VALID_UNTYPED)
			return rawStringValue;

		StringBuffer buf = new StringBuffer();
		// All but the last vertex get a trailing ';', so two vertices give "p0;p1" with no
		// separator at the end.
		for (int i = 0; i < vertices.length - 1; ++i) {
			buf.append(vertices[i].getNormalizedValueAsString());
			buf.append(VERTICES_SEPARATOR);
		}
		buf.append(vertices[vertices.length - 1].getNormalizedValueAsString());
		return buf.toString();

	}

	@Override
	protected String formatValue() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < vertices.length - 1; ++i) {
			// Uses each vertex's getStringValue rather than its normalized text.
			buf.append(vertices[i].getStringValue());
			buf.append(VERTICES_SEPARATOR);
		}
		buf.append(vertices[vertices.length - 1].getStringValue());
		return buf.toString();
	}

	@Override
	public String showValuePattern() {
		return valuePattern;
	}

	@Override
	public String getTypeName() {
		return TYPENAME;
	}

	@Override
	protected void validateValue() throws AtlasTypeException {
	}

	// -----------------------------------------------------------------------------------------------------------
	// predicates

	private static final String[] thisComparisonOperators = { "=", "<>" };

	@Override
	protected boolean compare(int operator, String s)
			throws AtlasTypeException, AtlasTypeOperatorException {
		boolean result = false;

		// The operand polygon forbids null and blank values; a parse error from its setStringValue
		// propagates to the caller.
		AtlasPolygon secondPolygon = new AtlasPolygon(false, false);
		secondPolygon.setStringValue(s);
		// Case indices follow thisComparisonOperators: 0 is "=" and 1 is "<>"; any other index
		// throws AtlasTypeOperatorException.
		switch (operator) {
		case 0:
			result = this.equals(secondPolygon);
			break;
		case 1:
			result = !this.equals(secondPolygon);
			break;
		default:
			throw new AtlasTypeOperatorException(MessageCode.ATL08001E,
					new Object[] { this.getClass().getName(),
							getOperator(operator) }, null);
		}
		return result;
	}

	/**
	 * One null array against a non-null one, or differing lengths, gives false; otherwise each
	 * vertex compares itself with "=" against the other's string value. If both arrays are null,
	 * the loop's length access throws NullPointerException, which the catch turns into false, as
	 * it does for any vertex comparison error.
	 */
	private boolean equals(AtlasPolygon polygon) {
		boolean result = true;
		if ((this.vertices == null && polygon.getVertices() != null)
				|| (this.vertices != null && polygon.getVertices() == null))
			return false;

		if (this.vertices != null && this.vertices.length != polygon.getVertices().length)
			return false;

		// This local shadows the field and holds the other polygon's vertices.
		Atlas2DCoordinate[] vertices = polygon.getVertices();
		boolean errorOccured = false;
		try {
			for (int i = 0; !errorOccured && i < this.vertices.length; ++i) {
				if (!this.vertices[i].compare("=", vertices[i]
						.getStringValue()))
					return false;
			}

		} catch (Exception ex) {
			errorOccured = true;
		}
		if (errorOccured) {
			result = false;
		}
		return result;
	}

	// -----------------------------------------------------------------------------------------------------------
	// constructor

	AtlasPolygon(boolean allowNullValue, boolean allowBlankValue) {
		super(allowNullValue, allowBlankValue);
		comparisonOperators = thisComparisonOperators;
	}

	// -----------------------------------------------------------------------------------------------------------
	// setter

	@Override
	protected void setBlankValue(String stringValue) {
		// Each existing coordinate takes the blank value; the array itself and its length stay
		// unchanged.
		if (this.vertices == null)
			return;
		for (int i = 0; i < vertices.length; ++i) {
			vertices[i].setBlankValue(stringValue);
		}
	}

	@Override
	protected void setNullValue() {
		if (vertices == null)
			return;
		for (int i = 0; i < vertices.length; ++i) {
			vertices[i].setNullValue();
		}
	}
}
