/*
 * Declares the asset management operations as a service endpoint interface. Extending
 * java.rmi.Remote marks it for remote calls, and every method can fail with
 * ReusableComponentException. Results and parameters use raw Map and List types, so this interface
 * fixes no element types and callers must cast what they read.
 */
package com.ibm.se.ruc.assetmgmt.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;
import java.util.List;
import java.util.Map;

public interface AssetManagementBean_SEI 
   extends Remote 
{
    public Map getAllDataTypes() 
      throws ReusableComponentException;

    public int getAssetTypeId( String assetTypeName ) 
      throws ReusableComponentException;

    public List findAssetsByParentId( Integer parentAssetId ) 
      throws ReusableComponentException;

    public List findAssetsByProperties( Map assetProperties ) 
      throws ReusableComponentException;

    /**
     * propValue is typed Object, so the interface puts no restriction on the type of value that
     * can be passed for a property.
     */
    public boolean updateAssetProperty( int assetId,
                                        String propName,
                                        java.lang.Object propValue ) 
      throws ReusableComponentException;

    public List getPrimaryKeyName( String assetTypeName ) 
      throws ReusableComponentException;

    public List findAssetsByAssetTypeName( String assetTypeName,
                                           boolean allAssetTypeDescendants ) 
      throws ReusableComponentException;

    public java.lang.String getAssetTypeName( int assetTypeId ) 
      throws ReusableComponentException;

    /**
     * Takes a raw list of tag IDs and returns a raw list, and this interface fixes the element
     * type of neither.
     */
    public List findAssetsByTagId( java.util.List tagId ) 
      throws ReusableComponentException;

    public boolean assignTag( int assetId,
                              String tagId ) 
      throws ReusableComponentException;

    public List getAllAssetTypeNames() 
      throws ReusableComponentException;

    public boolean unassignTag( int assetId,
                                String tagId ) 
      throws ReusableComponentException;
}
