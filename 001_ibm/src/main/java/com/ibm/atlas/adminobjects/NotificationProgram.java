/*
 * Holds a notification program's id, name, call type, call details and description. These default
 * to 0 and null. Setters store values directly without calling setChanged. toString lists each
 * field plus the creation timestamp inherited from the superclass, writing the word Null for any
 * unset string or timestamp.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Class to hold NotificationProgram object
 */

public class NotificationProgram extends CommonObject implements Serializable {
        static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
        /**
         * Zero stays the id until setNotificationProgramId is called, and toString then shows
         * "id=0".
         */
        private int notificationProgramId = 0;
        private String notificationProgramName = null;
        private String callType = null;
        private String callDetails = null;
        private String description=null;
        

       /**
         * Constructor
         */

        public NotificationProgram(){
                super();
        }

        public String getCallDetails()
        {
                return callDetails;
        }

        public void setCallDetails(String details)
        {
            this.callDetails = details;
        }
        
        public String getCallType()
        {
            return callType;
        }

        public void setCallType(String   type)
        {
            this.callType = type;
        }
        
        public int getNotificationProgramId()
        {
            return notificationProgramId;
        }

        public void setNotificationProgramId(int id)
        {
            this.notificationProgramId = id;
        }

        public String getNotificationProgramName()
        {
            return notificationProgramName;
        }

        public void setNotificationProgramName(String name)
        {
            this.notificationProgramName = name;
        }


        public String getDescription()
        {
            return description;
        }

        public void setDescription(String desc)
        {
            this.description = desc;
        }
       

       


        /**
         * @see java.lang.Object#toString()
         */

        public String toString()
        {
            StringBuffer buf = new StringBuffer();
            // Only the id and name labels carry an equals sign. desc, callType, callDetails and
            // credat run straight into their values, so a description "x" prints as "descx" and a
            // missing one as "descNull". getCredat is inherited and is called twice: once for the
            // null test and once for the text.
            buf.append("id=").append(notificationProgramId).append(", ")
               .append("name=").append(notificationProgramName!=null?notificationProgramName:"Null").append(", ")
               .append("desc").append(description!=null?description:"Null").append(", ")
               .append("callType").append(callType!=null?callType:"Null").append(", ")
               .append("callDetails").append(callDetails!=null?callDetails:"Null").append(", ")
               .append("credat").append(getCredat()!=null?getCredat().toString():"Null");
               
                
            return buf.toString();
        }
}
