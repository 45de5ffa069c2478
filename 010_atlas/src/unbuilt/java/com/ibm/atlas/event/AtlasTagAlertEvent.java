package com.ibm.atlas.event;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AtlasTagAlertEvent extends AtlasAlertEvent {
    
    static final String cpr =
        "Licensed Materials - Property of Example Corp.\r\n"
        + "\r\n"
        + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n"
        + "\r\n"
        + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Corp.\r\n";
    
    private static final String CLASSNAME  = AtlasTagAlertEvent.class.getName();
    private static final String PACKAGENAME= AtlasTagAlertEvent.class.getPackage().getName();
   
   private String tagID;
   private String tagLabel;
   private String tagCoords;
   private int battery;
   private ArrayList classNames;
   private ArrayList groupNames;
   private String eventTime;
   
   /**
    * Constructor for creating empty alert
    */
   public AtlasTagAlertEvent(String type) {
      super(type);
      
      // A new alert has no tag data, and the battery reads 0 until it is set.
      tagID       = null;
      tagLabel    = null;
      tagCoords   = null;
      battery     = 0;
      classNames  = null;
      groupNames  = null;
      eventTime = null;
   }
   
   public String getTagID() {
      return tagID;
   }

   public void setTagID(String tagID) {
      this.tagID = tagID;
   }

   public int getBattery() {
      return battery;
   }

   public void setBattery(int battery) {
      this.battery = battery;
   }

   /**
    * @return Returns the tagCoords.
    */
   public String getTagCoords() {
      return tagCoords;
   }
   
   /**
    * Stores the coordinates as a comma-separated string with two fraction digits each.
    */
   public void setTagCoords(double x, double y, double z) {
      ArrayList tagCoordsList = new ArrayList(3);
      // The decimal separator is the point whatever the default locale, so no locale writes
      // "1,50" inside the comma-separated string.
      NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
      format.setMaximumFractionDigits(2);
      format.setMinimumFractionDigits(2);
      // This keeps a leading zero, so 0.5 gives "0.50" rather than ".50".
      format.setMinimumIntegerDigits(1);
      // Without grouping, 1234.5 stays "1234.50" and adds no extra commas to the list.
      format.setGroupingUsed(false);
      tagCoordsList.add(0, format.format(x));
      tagCoordsList.add(1, format.format(y));
      tagCoordsList.add(2, format.format(z));
      // ArrayList.toString gives "[a, b, c]", and dropping the first and last characters leaves
      // "a, b, c". For example, (1.5, 0, 3.14159) becomes "1.50, 0.00, 3.14".
      tagCoords = tagCoordsList.toString().substring(1, tagCoordsList.toString().length()-1);
   }
   
   /**
    * @return Returns the tagLabel.
    */
   public String getTagLabel() {
      return tagLabel;
   }
   
   /**
    * @param tagLabel  The tagLabel to set.
    */
   public void setTagLabel(String tagLabel) {
      this.tagLabel = tagLabel;
   }
   
   /**
    * @return Returns the classNames.
    */
   public ArrayList getClassNames() {
      return classNames;
   }
   
   /**
    * @param classNames  The classNames to set.
    */
   public void setClassNames(ArrayList classNames) {
      // The caller's list is stored as given, so later changes to it show up in this alert and in
      // its map.
      this.classNames = classNames;
   }
   
   /**
    * @return Returns the groupNames.
    */
   public ArrayList getGroupNames() {
      return groupNames;
   }
   
   /**
    * @param groupNames  The groupNames to set.
    */
   public void setGroupNames(ArrayList groupNames) {
      this.groupNames = groupNames;
   }
   
   /**
    * @return Returns the HashMap representation of the alert.
    */
   @Override
   public HashMap getHashMap() {
      // Unset fields are still put, with null values.
      HashMap map = new HashMap();
      map.put("AlertType",getType());
      map.put("TagId",getTag());
      map.put("TagCoords",tagCoords);
      map.put("TagCoords",tagCoords);
      map.put("EventTime",eventTime);
      if (!"LasUnknownTag".equals(getType())) {
         map.put("TagLabel",tagLabel);
         map.put("TagClass",classNames);
         map.put("TagGroup",groupNames);
         // The battery level is added as a decimal string, for example 15 becomes "15".
         if ("LasBatteryLow".equals(getType()))
            map.put("BatteryLevel", String.valueOf(battery));
      }
      return map;
   }
   
   /**
    * @return Returns the event time.
    */
   public String getEventTime() {
       return eventTime;
    }

   /**
    * @param eventTime  The event time to set.
    */
   public void setEventTime(String eventTime) {
       this.eventTime = eventTime;
    }
   

}
