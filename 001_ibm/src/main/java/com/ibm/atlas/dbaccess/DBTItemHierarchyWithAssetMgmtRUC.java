/*
 * Stores item parent-child links and answers hierarchy lookups through the remote asset-management
 * bean instead of SQL, keeping each link as the child asset's parent asset id. Every method first
 * gets the bean from AssetManagementRUCUtils, then reads assets by id, and create and delete write
 * them back with editAsset. An asset holds a single parent id, so create replaces any earlier
 * parent, and delete clears the parent only when it matches the one given. The lookups turn assets
 * into TItem objects with AssetManagementRUCUtils.convertAssetToTItem.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.exceptions.AssetParentCycleException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.ArrayList;
import java.util.List;

public class DBTItemHierarchyWithAssetMgmtRUC {
	
	public DBTItemHierarchyWithAssetMgmtRUC() {}
	
	/**
	 * Links childId under parentId by setting the child asset's parent id and saving the asset
	 * with editAsset. With a null parentId the asset is saved unchanged, so any existing parent
	 * stays. Example: create(7, 12) loads asset 12, sets its parent to 7 and saves it.
	 */
	public void create(Integer parentId, Integer childId) throws AtlasDBException {

		String method = "create";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method); 
		}
		
		// A null child leaves nothing to link, so the call returns before the bean is fetched.
		if (childId == null) return;
		
		AssetManagementRemote assetMgmtBean = null;
		try{
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
			
			Asset childAsset = assetMgmtBean.getAssetById(childId);
			// This overwrites any earlier parent: a child moved from item 3 to item 7 is no longer
			// under 3.
			if(childAsset != null && parentId != null) {				
				childAsset.setParentAssetId(parentId);
			}

			assetMgmtBean.editAsset( childAsset, 1 );
	    }catch(ReusableComponentException e){
	        // A cycle refusal gets a message naming both ids, so create(5, 9) reports "item 5 is
	        // in item 9". Any other bean error is reported with the bean-not-found message.
	        final StackTraceElement[] ste = e.getStackTrace();
	        // the bean refuses a cycle: a container that is in the item already
	        AtlasDBException exception = new AtlasDBException(e instanceof AssetParentCycleException
	        		? "Error in create: item " + parentId + " is in item " + childId : AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);   
	        // The bean exception's stack trace is copied so that logs point at the failing bean
	        // call, not at this rethrow.
	        exception.setStackTrace(ste);
	        throw exception;
	    }

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method); 
		}

	}
	
	/**
	 * Unlinks childId by clearing its parent id, but only when parentId equals the stored parent.
	 * Otherwise the asset is saved unchanged. Example: a child under 7 is unlinked by delete(7,
	 * 12) but left alone by delete(3, 12).
	 */
	public void delete(Integer parentId, Integer childId) throws AtlasDBException {
		
		String method = "delete";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method); 
		}

		if (childId == null) return;
		
		AssetManagementRemote assetMgmtBean = null;
		try {
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
			
			Asset childAsset = assetMgmtBean.getAssetById(childId);
			if(childAsset != null && 
						parentId != null && 
						parentId.equals(childAsset.getParentAssetId())) {								
				childAsset.setParentAssetId(null);
			}
			
			assetMgmtBean.editAsset( childAsset, 1 );
        }catch(ReusableComponentException e){
            final StackTraceElement[] ste = e.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);   
            exception.setStackTrace(ste);
            throw exception;
        }

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method); 
		}
	}

	/**
	 * Returns the parent of childId as a list of at most one TItem, because an asset stores one
	 * parent id. Example: asset 12 with parent 7 gives a list holding asset 7 converted to a
	 * TItem.
	 */
	public List findByChildId(Integer childId) throws AtlasDBException {
		
		String method = "findByChildId";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method); 
		}

		List<TItem> parentItems = new ArrayList<TItem>();
		AssetManagementRemote assetMgmtBean = null;
		try{
			assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        }catch(ReusableComponentException e){
            final StackTraceElement[] ste = e.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);   
            exception.setStackTrace(ste);
        }
		if (assetMgmtBean != null){
			try{
				
				Asset asset = assetMgmtBean.getAssetById(childId);
				
				// A child that is not found is treated like one without a parent, and the result
				// is an empty list.
				Integer parentId = asset != null ? asset.getParentAssetId() : null;
				if(parentId != null) {
					Asset parentAsset = assetMgmtBean.getAssetById(parentId);
					TItem parentItem = AssetManagementRUCUtils.convertAssetToTItem(parentAsset);
					
					parentItems.add(parentItem);
				}
				
	        }catch(ReusableComponentException e){
	            final StackTraceElement[] ste = e.getStackTrace();
	            AtlasDBException exception = new AtlasDBException("Error in findByChildId");   
	            exception.setStackTrace(ste);
   		        throw exception;
	        }
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method); 
		}
				
		return parentItems;
	}
	
	/**
	 * Lists only the direct children of parentId: the bean returns their ids, and each one is
	 * loaded and converted in the order the bean gave.
	 */
	public List findByParentId(int parentId) throws AtlasDBException {
		
		String method = "findByParentId";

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
        }
		if (assetMgmtBean != null){
			try{
				
				List<Integer> assetIds = assetMgmtBean.findAssetsByParentId(parentId);

				List<TItem> tItems = new ArrayList<TItem>();
				// There is one getAssetById call per child, so a parent with 3 children costs 4
				// remote calls in all.
				for(Integer assetId: assetIds) {
					Asset asset = assetMgmtBean.getAssetById(assetId);
					TItem item = AssetManagementRUCUtils.convertAssetToTItem(asset);
					tItems.add(item);
				}
				
				return tItems;
				
	        }catch(ReusableComponentException e){
	            final StackTraceElement[] ste = e.getStackTrace();
	            AtlasDBException exception = new AtlasDBException("Error in findByParentId");   
	            exception.setStackTrace(ste);
	        }
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method); 
		}

		return null;
	}

	/**
	 * Unboxes parentId and delegates to the int version, so parentId must not be null.
	 */
	public List findByParentId(Integer parentId) throws AtlasDBException {
		return findByParentId(parentId.intValue());
	}
}
