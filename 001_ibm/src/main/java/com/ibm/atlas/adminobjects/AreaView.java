/*
 * Describes how an area is drawn in one view: the offsets, rotation and scaling that place it, an
 * optional raw map image as bytes, map and navigation-map file names, SVG pixel size and two scale
 * factors. Every field is set and read through plain accessors with no validation or derived
 * values, so a caller must set each one it needs, and numbers left unset read as zero. toString
 * lists only the two identifiers and the X and Y offsets, one per line.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class AreaView extends CommonObject implements Serializable {

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n"
        + "\r\n"
        + "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n"
        + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Vendor.\r\n";
	private static final long serialVersionUID = 3452203909615987545L;

	private int areaId;

	private int viewId;

	private double xOffset;

	private double yOffset;

	private double zOffset;

	/**
	 * Rotation is kept as a float while the offsets and scaling are doubles.
	 */
	private float horizRotation;

	private double scaling;

	/**
	 * Starts at 'N'; nothing in this class gives the letters a meaning, so the char is stored and
	 * returned unchanged.
	 */
	private char xyPermutation = 'N';

	private String description;

	/**
	 * Holds the very array passed to setMap, and getMap returns that same reference, so later
	 * changes the caller makes to the array show up here.
	 */
	private byte[] map;

	private String viewName;
	private String mapName;
	private String mapImportName;

	private String navMapName;
	private String navMapImportName;
	private int svgWidth;
	private int svgHeight;

	private double tagScale;
	private double navContainerScale;
	
	/**
	 * Defaults to the character '0', not the number zero.
	 */
	private char cartesian = '0';

	/**
	 * @return int
	 */
	public int getAreaId() {
		return areaId;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * @return float
	 */
	public float getHorizRotation() {
		return horizRotation;
	}

	/**
	 * @return byte[]
	 */
	public byte[] getMap() {
		return map;
	}

	/**
	 * @return double
	 */
	public double getScaling() {
		return scaling;
	}

	/**
	 * @return int
	 */
	public int getViewId() {
		return viewId;
	}

	/**
	 * @return String
	 */
	public String getViewName() {
		return viewName;
	}

	/**
	 *
	 * @return double
	 */
	public double getXOffset() {
		return xOffset;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHorizRotation(float horizRotation) {
		this.horizRotation = horizRotation;
	}

	public void setMap(byte[] map) {
		this.map = map;
	}

	public void setScaling(double scaling) {
		this.scaling = scaling;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	/**
	 * The three offset setters all name their parameter offset, and each writes only its own axis
	 * field.
	 */
	public void setXOffset(double offset) {
		xOffset = offset;
	}

	/**
	 * @return double
	 */
	public double getZOffset() {
		return zOffset;
	}

	public void setZOffset(double offset) {
		zOffset = offset;
	}

	/**
	 * @return char
	 */
	public char getXyPermutation() {
		return xyPermutation;
	}

	public void setXyPermutation(char xyPermutation) {
		this.xyPermutation = xyPermutation;
	}

	/**
	 * @return double
	 */
	public double getYOffset() {
		return yOffset;
	}

	public void setYOffset(double offset) {
		yOffset = offset;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Builds four lines, each ending in a newline: viewId, areaId, xOffset, yOffset. For
		// viewId 2, areaId 5, xOffset 1.5 and yOffset 0 the result is "2\n5\n1.5\n0.0\n"; zOffset,
		// rotation, scaling and the names are left out.
		StringBuffer buf = new StringBuffer();

		buf.append(this.viewId);
		buf.append("\n");

		buf.append(this.areaId);
		buf.append("\n");

		buf.append(this.xOffset);
		buf.append("\n");

		buf.append(this.yOffset);
		buf.append("\n");

		return buf.toString();
	}


	public char getCartesian() {
		return cartesian;
	}

	public void setCartesian(char cartesian) {
		this.cartesian = cartesian;
	}


	public String getMapImportName() {
		return mapImportName;
	}

	public void setMapImportName(String mapImportName) {
		this.mapImportName = mapImportName;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public double getNavContainerScale() {
		return navContainerScale;
	}

	public void setNavContainerScale(double navContainerScale) {
		this.navContainerScale = navContainerScale;
	}

	public String getNavMapImportName() {
		return navMapImportName;
	}

	public void setNavMapImportName(String navMapImportName) {
		this.navMapImportName = navMapImportName;
	}

	public String getNavMapName() {
		return navMapName;
	}

	public void setNavMapName(String navMapName) {
		this.navMapName = navMapName;
	}

	public int getSvgHeight() {
		return svgHeight;
	}

	public void setSvgHeight(int svgHeight) {
		this.svgHeight = svgHeight;
	}

	public int getSvgWidth() {
		return svgWidth;
	}

	public void setSvgWidth(int svgWidth) {
		this.svgWidth = svgWidth;
	}

	public double getTagScale() {
		return tagScale;
	}

	public void setTagScale(double tagScale) {
		this.tagScale = tagScale;
	}

}
