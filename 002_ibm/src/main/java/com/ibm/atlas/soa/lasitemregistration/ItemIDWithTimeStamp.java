package com.ibm.atlas.soa.lasitemregistration;

/**
 * Bean zum Stützen des Rückgabeobjekts von registerItem
 */
public class ItemIDWithTimeStamp
{

	 
	/**
	 * Primitive int, so an item that was never set reads as 0 rather than null.
	 */
	private int itemID;
	
	/**
	 * Get method for itemID
	 * @return int
	 */
	public int getItemID() {
		return itemID;
	}

	/**
	 * Set method for itemID
	 * @param itemID
	 */
	public void setItemID(int itemID) {
		this.itemID = itemID;
	}
 
	/**
	 * Get method for lastUpdateTime
	 * @return String
	 */
	public String getLastUpdateTime() 
	{
		return lastUpdateTime;
	}


	/**
	 * Set method for lastUpdateTime
	 * @param lastUpdateTime
	 */
	public void setLastUpdateTime(String lastUpdateTime) 
	{
		this.lastUpdateTime = lastUpdateTime;
	}


	/**
	 * Timestamp kept as an opaque string; it is passed back unchanged as the lastUpdateTime
	 * argument of deleteItemById, registerItem and updateItemById for optimistic concurrency.
	 */
	private String lastUpdateTime;


}
