/*
 * A session bean class that offers the same twelve operation names as AssetManagementBean_SEI
 * without declaring that interface. The container hands it a SessionContext through
 * setSessionContext; the bean stores it, and getSessionContext returns it unchanged. The four
 * lifecycle callbacks do nothing. Each business method ignores its arguments and returns a fixed
 * value: null for map, list and string results, -3 for the asset type ID, and false for the
 * boolean operations.
 */
package com.ibm.se.ruc.assetmgmt.ejb.slsb;

public class AssetManagementSoapBindingImpl
	implements javax.ejb.SessionBean 
{
    /**
     * Stays null until the container calls setSessionContext, which the EJB 2 lifecycle does
     * before ejbCreate. Any call to getSessionContext before that returns null.
     */
    private javax.ejb.SessionContext sessionContext = null;
    /**
     * Empty callbacks: the bean holds nothing to acquire on activation or to release on
     * passivation or removal.
     */
    public void ejbActivate() {}
    public void ejbCreate() {}
    public void ejbPassivate() {}
    public void ejbRemove() {}

    public javax.ejb.SessionContext getSessionContext()
    {
        return sessionContext;
    }
    public void setSessionContext( javax.ejb.SessionContext sc )
    {
        sessionContext = sc;
    }

    public java.util.Map getAllDataTypes()
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return null;
    }

    /**
     * Returns -3 for every name, including null, so a caller gets the same value whether or not
     * the type exists.
     */
    public int getAssetTypeId( String assetTypeName )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return -3;
    }

    public java.util.List findAssetsByParentId( Integer parentAssetId )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return null;
    }

    public java.util.List findAssetsByProperties( java.util.Map assetProperties )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return null;
    }

    /**
     * Returns false for any asset, property or value and changes nothing.
     */
    public boolean updateAssetProperty( int assetId,
                                        String propName, 
                                        java.lang.Object propValue )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return false;
    }

    public java.util.List getPrimaryKeyName( String assetTypeName )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return null;
    }

    public java.util.List findAssetsByAssetTypeName( String assetTypeName,
                                                     boolean allAssetTypeDescendants )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return null;
    }

    public java.lang.String getAssetTypeName( int assetTypeId )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return null;
    }

    public java.util.List findAssetsByTagId( java.util.List tagId )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return null;
    }

    public boolean assignTag( int assetId, String tagId )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return false;
    }

    public java.util.List getAllAssetTypeNames()
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return null;
    }

    public boolean unassignTag( int assetId, String tagId )
      throws java.rmi.RemoteException, 
             com.ibm.se.ruc.utils.exceptions.ReusableComponentException
    {
        return false;
    }

}
