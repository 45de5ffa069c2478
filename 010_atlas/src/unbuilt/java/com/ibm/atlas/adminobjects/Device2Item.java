/*
 * Holds one association record tying a hub, a device and an item ID together with a name,
 * description, type and status. Each setter passes a real change to the CommonObject base through
 * setChanged. The three key setters also remember the key value seen before their first change in
 * a matching old field, where -1 means nothing is recorded. isPKChanged and restore read those
 * remembered values to tell whether the key moved and to rebuild a copy with the former key.
 * clearFlagVars resets them so the next edits start from a fresh baseline.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class Device2Item extends com.ibm.atlas.adminobjects.CommonObject implements Serializable {
    static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n" + "(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Acme Works.\r\n";
    private static final long serialVersionUID = 4375465692083920467L;
    public static final char IN_GATE                          = 'I';
    public static final char OUT_GATE                         = 'O';
    private int d2iID;
    private String name;
    private String description;
    private int hubID;
    private int deviceID;
    /**
     * Old key values stay -1 until a key first changes after construction or after the last
     * clearFlagVars call.
     */
    private int hubIDOld;
    private int deviceIDOld;
    private int itemID;
    private int itemIDOld;
    private String type;
    private String status;
    public static final String ROLE_ASSOCIATE  = "Associate";
    public static final String ROLE_DISASSOCIATE = "Disassociate";

    public Device2Item() {
        super();
        name = null;
        description = null;
        // Starting at -1 lets the first key setter capture the current value, which is 0 for a new
        // object.
        hubIDOld = -1;
        deviceIDOld = -1;
        itemIDOld = -1;
        type = null;
        // Status starts as "A"; setStatus also handles a null status.
        status = "A";
    }

    /**
     * @return Returns the d2iID.
     */
    public int getD2iID() {
        return d2iID;
    }

    /**
     * @param pmd2iid The d2iID to set.
     */
    public void setD2iID(int pmd2iid) {
        d2iID = pmd2iid;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return Returns the deviceID.
     */
    public int getDeviceID() {
        return deviceID;
    }

    /**
     * @return Returns the hubID.
     */
    public int getHubID() {
        return hubID;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @return Returns the status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return Returns the type.
     */
    public String getType() {
        return type;
    }

    /**
     * @return Returns the itemID.
     */
    public int getItemID() {
        return itemID;
    }

    /**
     * @param pmDescription The description to set.
     */
    public void setDescription(String pmDescription) {
        // A null current description always counts as a change, even when the new value is also
        // null.
        if (description == null || !description.equals(pmDescription)) {
            description = pmDescription;
            setChanged(true);
        }
    }

    /**
     * @param pmDeviceID The deviceID to set.
     */
    public void setDeviceID(int pmDeviceID) {
        if (deviceID != pmDeviceID) {
            // Only the first change is remembered: with deviceID 5, setDeviceID(7) then
            // setDeviceID(9) leaves deviceIDOld at 5.
            if (deviceIDOld == -1)
                deviceIDOld = deviceID;
            deviceID = pmDeviceID;
            setChanged(true);
        }
    }

    /**
     * @param pmHubID The hubID to set.
     */
    public void setHubID(int pmHubID) {
        if (hubID != pmHubID) {
            if (hubIDOld == -1)
                hubIDOld = hubID;
            hubID = pmHubID;
            setChanged(true);
        }
    }

    /**
     * @param pmItemID The itemID to set.
     */
    public void setItemID(int pmItemID) {
        if (itemID != pmItemID) {
            if (itemIDOld == -1)
                itemIDOld = itemID;
            itemID = pmItemID;
            setChanged(true);
        }
    }

    /**
     * @param pmName The name to set.
     */
    public void setName(String pmName) {
        if (name == null || !name.equals(pmName)) {
            name = pmName;
            setChanged(true);
        }
    }

    /**
     * @param pmStatus The status to set.
     */
    public void setStatus(String pmStatus) {
        if (status == null ? pmStatus != null : !status.equals(pmStatus)) {
            status = pmStatus;
            setChanged(true);
        }
    }

    /**
     * @param pmType The type to set.
     */
    public void setType(String pmType) {
        // The check compares references, so an equal string held in a distinct object still marks
        // the item changed.
        if (type != pmType) {
            type = pmType;
            setChanged(true);
        }
    }

    public void clearFlagVars() {
        // Base flags are cleared first, and resetting the old keys then makes the current keys the
        // baseline for later edits.
        super.clearFlagVars();
        hubIDOld = -1;
        deviceIDOld = -1;
        itemIDOld = -1;
    }

    /**
     * toString method
     *  
     * @return java.lang.String
     */
    public String toString() {
        // Keys, old keys and the other fields come before the base class text, and an old key
        // shows -1 when none is recorded.
        StringBuffer buf = new StringBuffer();
        buf.append("hubiD=");
        buf.append(hubID);
        buf.append(", itemID=");
        buf.append(itemID);
        buf.append(", itemIDOld=");
        buf.append(itemIDOld);
        buf.append(", deviceID=");
        buf.append(deviceID);
        buf.append(", hubIDOld=");
        buf.append(hubIDOld);
        buf.append(", deviceIDOld=");
        buf.append(deviceIDOld);
        buf.append(", itemID=");
        buf.append(itemID);
        buf.append(", name=");
        buf.append(name);
        buf.append(", type=");
        buf.append(type);
        buf.append(", status=");
        buf.append(status);
        buf.append(", description=");
        buf.append(description);
        buf.append(", ");
        buf.append(super.toString());
        return buf.toString();
    }
    // ____________________________________________________________________

    public boolean isPKChanged() {
        boolean ret = false;
        // A key counts only if an old value was recorded and differs from it, so a hub set from 5
        // to 7 and back to 5 yields false here.
        if (((hubIDOld != -1) && (hubID != hubIDOld)) ||
            ((itemIDOld != -1) && (itemID != itemIDOld)) || 
            ((deviceIDOld != -1) && (deviceID != deviceIDOld)))
            ret = true;
        return ret;
    }
    // ____________________________________________________________________

    /**
     * Returns a copy holding the original key values if this item has been
     * changed, otherwise this item itself.
     */
    public Device2Item restore() {
        Device2Item ret;
        if (this.isChanged()) {
            // The copy is filled through its own setters, so it is itself marked changed and
            // records 0 as the old value of any key other than 0.
            Device2Item d2z = new Device2Item();
            d2z.setName(name);
            d2z.setStatus(status);
            d2z.setType(type);
            d2z.setItemID((itemIDOld!= -1)?itemIDOld:itemID);
            // Each key takes its recorded old value when there is one: hubID 7 with hubIDOld 5
            // gives the copy hubID 5, while hubIDOld -1 leaves it 7.
            d2z.setHubID((hubIDOld != -1)?hubIDOld:hubID);
            d2z.setDeviceID((deviceIDOld != -1)?deviceIDOld:deviceID);
            d2z.setDescription(description);
            // The getCredat value is carried over unchanged as well.
            d2z.setCredat(this.getCredat());
            ret = d2z;
        }
        else
            ret = this;
        // An unchanged item is returned as is rather than copied, so callers share the same
        // object.
        return ret;
    }
    // ____________________________________________________________________
}
