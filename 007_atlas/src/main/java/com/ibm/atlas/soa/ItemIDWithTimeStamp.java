/*
 * Serializable pair of an item id and a last-update time string, returned by the item registration
 * operations; the no-argument constructor and setters let a bean deserializer fill it field by
 * field.
 */
package com.ibm.atlas.soa;

import java.io.Serializable;

public class ItemIDWithTimeStamp
  implements  Serializable
{
    private int itemID;
    private String lastUpdateTime;
    
	public ItemIDWithTimeStamp(){		
	}
	public int getItemID() {
		return itemID;
	}

	public void setItemID(int itemID) {
		this.itemID = itemID;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTimeStamp) {
		this.lastUpdateTime = lastUpdateTimeStamp;
	}

	public ItemIDWithTimeStamp(int itemID, String lastUpdateTimeStamp) {
		this.itemID = itemID;
		this.lastUpdateTime = lastUpdateTimeStamp;
	}
}
