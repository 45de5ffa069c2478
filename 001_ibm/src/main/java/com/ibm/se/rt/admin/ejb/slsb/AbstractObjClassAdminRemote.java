/*
 * Declares the remote contract for abstract object classes, their categories and entity meta data,
 * keyed by name or type strings. Calls on a remote EJB interface pass arguments and results by
 * value. A caller that edits a returned AbstractObjClassDTO or CategoryDTO must send it back
 * through an update method for the change to reach the server. Every method throws Exception, and
 * the Collection results are raw.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.AbstractObjClassDTO;
import com.ibm.se.cmn.utils.dto.CategoryDTO;

import java.util.Collection;

import javax.ejb.Remote;

/**
 * Remote interface for session bean: AbstractObjClass
 */
@Remote
public interface AbstractObjClassAdminRemote {

    AbstractObjClassDTO findByAbstractObjClassName(	String name ) throws Exception;
    Collection getAllEnityMetaDataforType(String type) throws Exception;
	Collection getAllCategorisForType(String type) throws Exception;
	CategoryDTO getCategory( String categoryName ) throws Exception;
	void updateAbstractObjClassCategory( String objClassName, CategoryDTO category ) throws Exception;
	void updateAbstractObjClass( AbstractObjClassDTO abstractObjClassDTO ) throws Exception;
	void deleteCategory( String category, String targetObjectClass ) throws Exception;
	void createAbstractObjClassCategory( String targetObjectClass, CategoryDTO categoryDTO ) throws Exception;
	void deleteCategoryMetaData(String category, String name, String type) throws Exception;
	void deleteEntityMetaData( String objClass, String name ) throws Exception;
	void createEntityMetaData( String entityType, String name, String type, String description ) throws Exception;
	void updateEntityMetaData( String category, String name, String description, String type) throws Exception;
}
