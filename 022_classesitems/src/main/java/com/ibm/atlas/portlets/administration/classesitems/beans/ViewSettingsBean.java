package com.ibm.atlas.portlets.administration.classesitems.beans;

public class ViewSettingsBean
{
    /**
     * -1 means no transaction is pending, so a real transaction id must never be -1.
     */
    private static final int NO_TRANSACT_ID = -1;
    private boolean showClassTree = true;
    private boolean showClassDetailsView = true;
    private int runTransactionId = NO_TRANSACT_ID;

    public ViewSettingsBean()
    {
    }
    
    /**
     * Sets whether to show the class tree view
     * @param showClassTree
     */
    public void setShowClassTree(boolean showClassTree)
    {
        this.showClassTree = showClassTree;
    }
    
    /**
     * Indicates whether to show the class tree view
     */
    public boolean isShowClassTree()
    {
        return this.showClassTree;
    }

    /**
     * Sets whether to show the class details view
     * @param showClassDetailsView
     */
    public void setShowClassDetailsView(boolean showClassDetailsView)
    {
        this.showClassDetailsView = showClassDetailsView;
    }
    
    /**
     * Indicates whether to show the class details view
     */
    public boolean isShowClassDetailsView()
    {
        return this.showClassDetailsView;
    }

    /**
     * Sets the transaction id that needs to be run. 
     * Before using this method the caller should check if ViewSettingsBean object exists.
     * @param runTransactionId
     */
    public void setRunTransactionId(int runTransactionId)
    {
        // Setting -1 has the same effect as clearRunTransactionId.
        this.runTransactionId = runTransactionId;
    }
    
    /**
     * Returns the transaction id that needs to be run.
     * Before using this method caller should check if a transaction Id exists by calling isRunTransaction()
     * @return the runTransactionId
     */
    public int getRunTransactionId()
    {
        return runTransactionId;
    }
    
    /**
     * @return true if there is a transaction id available for execution.
     * Before using this method the caller should check if ViewSettingsBean object exists.
     */
    public boolean isRunTransaction()
    {
        if (runTransactionId != NO_TRANSACT_ID)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Clears the transaction id stored in the object.
     * Before using this method the caller should check if ViewSettingsBean exists.
     */
    public final void clearRunTransactionId()
    {
        this.runTransactionId = NO_TRANSACT_ID;
    }

}
