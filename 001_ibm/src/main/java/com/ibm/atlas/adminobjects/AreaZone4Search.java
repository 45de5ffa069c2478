/*
 * Holds an area name and a zone name as a plain pair of strings, both null until set, with no
 * checks or derived values; everything else comes from CommonObject.
 */
package com.ibm.atlas.adminobjects;

public class AreaZone4Search extends CommonObject {

        public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor \r\n"
            + "\r\n"
            + "5724-Y62 WebSphere Sensor Events (c) \r\n" + "\r\n"
            + "Copyright Example Vendor 2005, 2010  All rights reserved. \r\n"
            + "\r\n" + "US Government Users Restricted Rights - Use, duplication or \r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with \r\n"
            + "Example Vendor.\r\n";
	private static final long serialVersionUID = 1L;
        	
		/**
		 * Both setters store the given name as it is, including null or an empty string.
		 */
		private String areaName; // this is the area name.
		private String zoneName;
		
		//Accessor Methods
		public String getAreaName() {
			return areaName;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;

		}

		public String getZoneName() {
			return zoneName;
		}
		
		public void setZoneName(String zoneName) {
			this.zoneName = zoneName;

		}
		
}
