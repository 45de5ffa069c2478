/*
 * Reads an item's properties from the remote asset-management bean rather than from a table. The
 * item id is used as the asset id, the asset is loaded, and
 * AssetManagementRUCUtils.createItemProperties turns it into the returned list.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.List;

public class DBTItemPropertyWithAssetMgmtRUC {

	public DBTItemPropertyWithAssetMgmtRUC() {
	}

	/**
	 * Returns null, not an empty list, when no asset exists for the id. Failing to get the bean or
	 * to read the asset is thrown as AtlasDBException carrying the original stack trace.
	 */
	public List findByTItemId(int itemId) throws AtlasDBException  {
		
		String method = "findByTItemId";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		AssetManagementRemote assetMgmtBean = null;
        try{
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        }catch(ReusableComponentException e){
            final StackTraceElement[] ste = e.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);   
            exception.setStackTrace(ste);
            throw exception;
        }

		if(assetMgmtBean != null) {
			try{
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(this, method, "Look for asset, id: " + itemId);
				}
				
				// The int id is passed straight through as the asset id, so item 42 is read as
				// asset 42.
				Asset asset = assetMgmtBean.getAssetById(itemId);

				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(this, method, "Retrieved asset: " + asset);
				}

				if(asset!=null) {
					return AssetManagementRUCUtils.createItemProperties(asset);
				}
			}catch(ReusableComponentException e){

				// The exception is traced before it is replaced, because the new exception's
				// message leaves it out.
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(
						this, 
						method, 
						"Exception: " + e);
				}
				
	            final StackTraceElement[] ste = e.getStackTrace();
	            AtlasDBException exception = new AtlasDBException("Fail to find Asset");   
	            exception.setStackTrace(ste);
			    throw exception;
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return null;
	}
}
