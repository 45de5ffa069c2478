/*
 * Declares the in-process contract for reading and changing abstract object classes, their
 * categories and entity meta data, all keyed by name or type strings. Every method throws
 * Exception, so callers must catch or propagate it on each call. The Collection results are raw
 * types, so callers cast their elements to whatever the implementing bean puts in.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.AbstractObjClassDTO;
import com.ibm.se.cmn.utils.dto.CategoryDTO;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface AbstractObjClassAdminLocal {
    AbstractObjClassDTO findByAbstractObjClassName(String name) throws Exception;
    Collection getAllEnityMetaDataforType(String type) throws Exception;
    Collection getAllCategorisForType(String type) throws Exception;
	CategoryDTO getCategory( String categoryName ) throws Exception;
    /**
     * Category changes take a whole CategoryDTO tied to an object class name, while the meta data
     * deletes pick an entry by separate string keys.
     */
    void updateAbstractObjClassCategory( String objClassName, CategoryDTO category ) throws Exception;
	void updateAbstractObjClass( AbstractObjClassDTO abstractObjClassDTO ) throws Exception;
	void deleteCategory( String category, String targetObjectClass ) throws Exception;
	void createAbstractObjClassCategory( String targetObjectClass, CategoryDTO categoryDTO ) throws Exception;
	void deleteCategoryMetaData(String category, String name, String type) throws Exception;
	void deleteEntityMetaData( String objClass, String name ) throws Exception;
	void createEntityMetaData( String entityType, String name, String type, String description ) throws Exception;
	void updateEntityMetaData( String category, String name, String description, String type) throws Exception;
}
