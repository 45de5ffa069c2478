package com.ibm.se.ruc.utils.assets;

import com.ibm.se.ruc.utils.constants.DBConstants;
import com.ibm.se.ruc.utils.exceptions.AssetRUCException;
import com.ibm.se.ruc.utils.exceptions.AssetTypeParentCycleException;
import com.ibm.se.ruc.utils.exceptions.ConcurrentException;
import com.ibm.se.ruc.utils.exceptions.DuplicateException;
import com.ibm.se.ruc.utils.exceptions.IllegalAssetTypeDeletionException;
import com.ibm.se.ruc.utils.exceptions.IllegalAssetTypeParentModification;
import com.ibm.se.ruc.utils.exceptions.IllegalInstanceAttributeModificationException;
import com.ibm.se.ruc.utils.exceptions.IllegalKeyAttributeModificationException;
import com.ibm.se.ruc.utils.exceptions.IllegalNewMandatoryInstanceAttributeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class AssetTypeApi {
	
	public static final String COPYRIGHT = "(c) Copyright Example Corp. All rights reserved.";
	
	private Connection connection;
	
	public AssetTypeApi(Connection connection) {
		this.connection = connection;
	}
	
	/**
	 * Add an asset type to the database. Add properties of it.
	 * 
	 * @param assetType asset type object
	 * @return Id in the database (AssetTypes table), 0 if the asset type name is null or empty
	 */
	public int addAssetType(AssetType assetType, Integer userId) throws AssetRUCException {
		// does asset name exist in database ?
		if (getAssetType(assetType.getAssetTypeName()) != null) {
			throw new DuplicateException();
		}
		
		final String methodName = "addAssetType(AssetType, Integer)";
		
		boolean added = false;
		
		// This check runs after the duplicate lookup, so a null or empty name is still looked up
		// before the method returns 0.
		if ((assetType.getAssetTypeName() == null) || (assetType.getAssetTypeName().length() == 0)) {
			// asset type name is null or empty string
			DBConstants.logException(this, "addAssetType", new AssetRUCException("Asset type name is null or empty"));
			return 0;
		}
		
		try {
			// add asset type name to database
			StringBuilder typeQuery = new StringBuilder("INSERT INTO SAGE.AssetTypes (AssetTypeId, AssetTypeName, ParentTypeId, Description, UpdatedOn, UpdatedBy) VALUES (");
			typeQuery.append(DBConstants.nextValInSequence(connection, "SAGE.AssetTypes_sequence"));
			typeQuery.append(",?,?,?,?,?)");
			DBConstants.log(this, "addAssetType", typeQuery.toString());
			PreparedStatement stmt = connection.prepareStatement(typeQuery.toString());
			stmt.setString(1, assetType.getAssetTypeName());
			if (assetType.getParentAssetTypeId() == null) {
				stmt.setNull(2, Types.INTEGER);
			} else {
				stmt.setInt(2, assetType.getParentAssetTypeId());
			}
			if (assetType.getAssetTypeDescription() == null) {
				stmt.setNull(3, Types.VARCHAR);
			} else {
				stmt.setString(3, assetType.getAssetTypeDescription());
			}
			stmt.setTimestamp(4, new Timestamp((new java.util.Date())
					.getTime()));
			if (userId == null) { 
				stmt.setNull(5, Types.INTEGER);
			} else {
				stmt.setInt(5, userId);
			}
			int numRowsUpdated = stmt.executeUpdate();
			if (numRowsUpdated > 0) {
				added = true; // asset type name has been added to database
			}
			
			
			// add properties for the asset type
			if ((added) && (assetType.getAssetTypeProperties() != null)) {
				// add all the properties
				int assetTypeId = getAssetTypeId(assetType.getAssetTypeName());
				for (AssetTypeProperty prop : assetType.getAssetTypeProperties()) {
					DBConstants.log(this, "addAssetTypeProp", "AssetTypeId:" + assetTypeId + ", prop: " + prop);
					addAssetTypeProp(assetTypeId, prop, userId);
				}
			}
			
			
			// add class properties for the asset type
			if ((added) && (assetType.getAssetTypeClassProperties() != null)) {
				// add all the properties
				int assetTypeId = getAssetTypeId(assetType.getAssetTypeName());
				for (AssetTypeProperty prop : assetType.getAssetTypeClassProperties()) {
					DBConstants.log(this, "addAssetTypeClassProp", "AssetTypeId:" + assetTypeId + ", prop: " + prop);
					addAssetTypeClassProp(assetTypeId, prop, userId);
				}
			}
			
			DBConstants.closeConnections(null, stmt);
			
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return getAssetTypeId(assetType.getAssetTypeName());
	}
	
	/**
	 * Add a property to an existent asset type.
	 * 
	 * @param assetTypeId Id of asset type to which property will be added.
	 * @param prop object containing fields (at least name and datatype)
	 * @throws AssetRUCException
	 */
	private boolean addAssetTypeProp(int assetTypeId, AssetTypeProperty prop, Integer userId) throws AssetRUCException {
		
		final String methodName = "addAssetTypeProp(int, AssetTypeProperty)";
		
		boolean result = false;
		
		// Calls with an id below 1, an empty name or a data type id below 1 are skipped without an
		// error and return false.
		if ((assetTypeId < 1) || (prop.getPropertyName() == null) || (prop.getPropertyName().length() < 1) || (prop.getPropertyDataTypeId()< 1)) {
			return result;
		}
		
		try {
			// add properties first
			StringBuilder propQuery = new StringBuilder("INSERT INTO SAGE.AssetTypeProperties (AssetTypePropertyId, AssetTypeId, AssetTypePropertyName, AssetTypePropTypeId, MinLength, MaxLength, IsMandatory, IsPrimaryIdentifier, UpdatedOn, UpdatedBy) VALUES (");
			propQuery.append(DBConstants.nextValInSequence(connection, "SAGE.AssetTypeProps_sequence"));
			propQuery.append(", ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			DBConstants.log(this, "addAssetTypeProp", propQuery.toString());
			PreparedStatement pstmt = connection.prepareStatement(propQuery.toString());
			pstmt.setInt(1, assetTypeId); // asset type id
			DBConstants.log(this, "addAssetTypeProp", "1: " + assetTypeId);
			pstmt.setString(2, prop.getPropertyName());
			DBConstants.log(this, "addAssetTypeProp", "2: " + prop.getPropertyName());
			pstmt.setInt(3, prop.getPropertyDataTypeId());
			DBConstants.log(this, "addAssetTypeProp", "3: " + prop.getPropertyDataTypeId());
			Integer minLength = prop.getMinLength();
			if (minLength == null) {
				pstmt.setNull(4, Types.INTEGER);
				DBConstants.log(this, "addAssetTypeProp", "4: " + Types.INTEGER);
			} else {
				pstmt.setInt(4, minLength);
				DBConstants.log(this, "addAssetTypeProp", "4: " + minLength);
			}
			Integer maxLength = prop.getMaxLength();
			if (maxLength == null) {
				pstmt.setNull(5, Types.INTEGER);
				DBConstants.log(this, "addAssetTypeProp", "5: " + Types.INTEGER);
			} else {
				pstmt.setInt(5, maxLength);
				DBConstants.log(this, "addAssetTypeProp", "5: " + maxLength);
			}
			pstmt.setInt(6, (prop.getMandatory()) ? 1 : 0);
			DBConstants.log(this, "addAssetTypeProp", "6: " + ((prop.getMandatory()) ? 1 : 0));
			pstmt.setInt(7, (prop.getPrimaryIdentifier()) ? 1 : 0);
			DBConstants.log(this, "addAssetTypeProp", "7: " + ((prop.getPrimaryIdentifier()) ? 1 : 0));
			Timestamp timestamp = new Timestamp((new java.util.Date()).getTime());
			pstmt.setTimestamp(8, timestamp);
			DBConstants.log(this, "addAssetTypeProp", "8: " + timestamp);
			if (userId == null) {
				pstmt.setNull(9, Types.INTEGER);
				DBConstants.log(this, "addAssetTypeProp", "9: " + Types.INTEGER);
			} else {
				pstmt.setInt(9, userId);
				DBConstants.log(this, "addAssetTypeProp", "9: " + userId);
			}
			int rowCount = pstmt.executeUpdate();
			if (rowCount > 0) {
				result = true;
			}
			DBConstants.closeConnections(null, pstmt);
			
			StringBuilder propDefaultQuery = new StringBuilder("INSERT INTO SAGE.AssetTypePropertiesDefaults (AssetTypePropertyId, AssetTypeId, DefaultValue, UpdatedOn, UpdatedBy) VALUES (");
			String defaultSequenceName = "SAGE.AssetTypeProps_sequence";
			// The default row reuses the id just drawn from SAGE.AssetTypeProps_sequence for the
			// property insert above, so the two inserts must stay in this order on the same
			// connection. Any other draw from that sequence in between would attach the default to
			// the wrong property.
			propDefaultQuery.append(DBConstants.lastValInSequence(connection, defaultSequenceName));
			propDefaultQuery.append(", ?, ?, ?, ?)");
			PreparedStatement pstmtForDefaults = connection.prepareStatement(propDefaultQuery.toString()); 
			pstmtForDefaults.setInt(1, assetTypeId); 
			Object defValue = prop.getDefaultValue(); 
			if (defValue == null) {
				pstmtForDefaults.setNull(2, Types.VARCHAR);
			} else {
				pstmtForDefaults.setString(2, defValue.toString());
			}
			pstmtForDefaults.setTimestamp(3, new Timestamp((new Date()).getTime()));
			if (userId == null) {
				pstmtForDefaults.setNull(4, Types.INTEGER);
			} else {
				pstmtForDefaults.setInt(4, userId);
			}
			pstmtForDefaults.executeUpdate();
			DBConstants.closeConnections(null, pstmtForDefaults);
	
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	/**
	 * Add a class property to an existing asset type.
	 * Note: id isn't used - generated
	 * @param assetTypeId Id of asset type to which property will be added.
	 * @param prop object containing fields (at least name and datatype)
	 * @throws AssetRUCException
	 */
	private boolean addAssetTypeClassProp(int assetTypeId, AssetTypeProperty prop, Integer userId) throws AssetRUCException {
		
		final String methodName = "addAssetTypeClassProp(int AssetTypeProperty)";
		
		boolean result = false;
		
		if ((assetTypeId < 1) || (prop.getPropertyName() == null) || (prop.getPropertyName().length() < 1) || (prop.getPropertyDataTypeId()< 1)) {
			return result;
		}
			
		try {
			// add properties first
			StringBuilder propQuery = new StringBuilder("INSERT INTO SAGE.AssetTypeProperties (AssetTypePropertyId, AssetTypeId, AssetTypePropertyName, AssetTypePropTypeId, IsInstanceProperty, UpdatedOn, UpdatedBy) VALUES (");
			propQuery.append(DBConstants.nextValInSequence(connection, "SAGE.AssetTypeProps_sequence"));
			propQuery.append(", ?, ?, ?, ?, ?, ?)");
			DBConstants.log(this, "addAssetTypeClassProp", propQuery.toString());
			PreparedStatement pstmt = connection.prepareStatement(propQuery.toString());
			pstmt.setInt(1, assetTypeId); // asset type id
			pstmt.setString(2, prop.getPropertyName());
			pstmt.setInt(3, prop.getPropertyDataTypeId());
			pstmt.setInt(4, 0);
			pstmt.setTimestamp(5, new Timestamp((new java.util.Date()).getTime()));
			if (userId == null) {
				pstmt.setNull(6, Types.INTEGER);
			} else {
				pstmt.setInt(6, userId);
			}
			int rowCount = pstmt.executeUpdate();
			if (rowCount > 0) {
				result = true;
			}
			DBConstants.closeConnections(null, pstmt);
			
			StringBuilder propDefaultQuery = new StringBuilder("INSERT INTO SAGE.AssetTypePropertiesDefaults (AssetTypePropertyId, AssetTypeId, DefaultValue, UpdatedOn, UpdatedBy) VALUES (");	
			String defaultSequenceName = "SAGE.AssetTypeProps_sequence";
			// As in addAssetTypeProp, this takes the last value of the sequence advanced by the
			// property insert just above. The default row therefore shares the new property's id
			// only while nothing else draws from the sequence between the two inserts.
			propDefaultQuery.append(DBConstants.lastValInSequence(connection, defaultSequenceName));
			propDefaultQuery.append(", ?, ?, ?, ?)");
			PreparedStatement pstmtForDefaults = connection.prepareStatement(propDefaultQuery.toString()); 
			pstmtForDefaults.setInt(1, assetTypeId); 
			Object defValue = prop.getDefaultValue(); 
			if (defValue == null) {
				pstmtForDefaults.setNull(2, Types.VARCHAR);
			} else {
				pstmtForDefaults.setString(2, defValue.toString());
			}
			pstmtForDefaults.setTimestamp(3, new Timestamp((new Date()).getTime()));
			if (userId == null) {
				pstmtForDefaults.setNull(4, Types.INTEGER);
			} else {
				pstmtForDefaults.setInt(4, userId);
			}
			pstmtForDefaults.executeUpdate();
			DBConstants.closeConnections(null, pstmtForDefaults);
	
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	
	/**
	 * Edit an asset type property.
	 * @param prop property of an asset type
	 * @param assetTypeId asset type id
	 * @throws AssetRUCException
	 */
	private boolean  editAssetTypeProp(AssetTypeProperty prop, int assetTypeId, Integer userId) throws AssetRUCException {
		
		final String methodName = "editAssetTypeProp(int, AssetTypeProperty)";
		
		boolean result = false;
		
		if ((prop.getPropertyId() < 1) || (prop.getPropertyName() == null) || (prop.getPropertyName().length() < 1) || (prop.getPropertyDataTypeId()< 1)) {
			return result;
		}
		
		try {
			// edit properties first
			PreparedStatement pstmt = connection.prepareStatement("UPDATE SAGE.AssetTypeProperties SET AssetTypePropertyName=?, AssetTypePropTypeId=?, MinLength=?, MaxLength=?, IsMandatory=?, IsPrimaryIdentifier=?, UpdatedOn=? WHERE AssetTypePropertyId=?");
			pstmt.setString(1, prop.getPropertyName());
			pstmt.setInt(2, prop.getPropertyDataTypeId());
			Integer minLength = prop.getMinLength();
			if (minLength == null) {
				pstmt.setNull(3, Types.INTEGER);
			} else {
				pstmt.setInt(3, minLength);
			}
			Integer maxLength = prop.getMaxLength();
			if (maxLength == null) {
				pstmt.setNull(4, Types.INTEGER);
			} else {
				pstmt.setInt(4, maxLength);
			}
			pstmt.setInt(5, (prop.getMandatory()) ? 1 : 0);
			pstmt.setInt(6, (prop.getPrimaryIdentifier()) ? 1 : 0);
			pstmt.setTimestamp(7, new Timestamp((new java.util.Date()).getTime()));
			pstmt.setInt(8, prop.getPropertyId());
			int rowCount = pstmt.executeUpdate();
			if (rowCount > 0) {
				result = true;
			}
			DBConstants.closeConnections(null, pstmt);
			// default value is handled in another method
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	/**
	 * Edit an asset type class property.
	 * @param prop property
	 * @param assetTypeId asset type id
	 * @param userId user id
	 * @throws AssetRUCException
	 */
	private boolean  editAssetTypeClassProp(AssetTypeProperty prop, int assetTypeId, Integer userId) throws AssetRUCException {
		
		final String methodName = "editAssetTypeClassProp(int, AssetTypeProperty)";
		
		boolean result = false;
		
		if ((prop.getPropertyId() < 1) || (prop.getPropertyName() == null) || (prop.getPropertyName().length() < 1) || (prop.getPropertyDataTypeId()< 1)) {
			return result;
		}
		
		try {
			// edit properties first
			PreparedStatement pstmt = connection.prepareStatement("UPDATE SAGE.AssetTypeProperties SET AssetTypePropertyName=?, AssetTypePropTypeId=?, UpdatedOn=? WHERE AssetTypePropertyId=?");
			pstmt.setString(1, prop.getPropertyName());
			pstmt.setInt(2, prop.getPropertyDataTypeId());
			pstmt.setTimestamp(3, new Timestamp((new java.util.Date()).getTime()));
			pstmt.setInt(4, prop.getPropertyId());
			int rowCount = pstmt.executeUpdate();
			if (rowCount > 0) {
				result = true;
			}
			DBConstants.closeConnections(null, pstmt);
			// edit the default value
			addDefaultValue(prop.getPropertyId(), assetTypeId, prop.getDefaultValue(), userId);
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	
	/**
	 * Delete an asset type property by property id.
	 * @param assetTypePropId id of property
	 * @throws AssetRUCException
	 */
	private boolean deleteAssetTypeProp(int assetTypePropId) throws AssetRUCException {
		
		final String methodName = "deleteAssetTypeProp(int)";
		
		boolean result = false;
		
		if (assetTypePropId < 1) {
			return result;
		}
		
		try {
			PreparedStatement pstmt = connection.prepareStatement("DELETE FROM SAGE.AssetTypeProperties WHERE AssetTypePropertyId=?");
			pstmt.setInt(1, assetTypePropId);
			int rowsUpdated = pstmt.executeUpdate();
			if (rowsUpdated > 0) {
				// deleted asset type property associated with asset type id and name
				result = true;
			}
			DBConstants.closeConnections(null, pstmt);
			
			// This returns true even when no row matched the id.
			return true;
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
	}
	
	private boolean  deleteAssetTypeClassProp(int assetTypePropId) throws AssetRUCException {
		return deleteAssetTypeProp(assetTypePropId);
	}
	
	/**
	 * Edits an asset type (including regular and class properties) to the database. The asset type will be determined based on the asset type Id
	 * within the asset type object.
	 * 
	 * @param assetType asset type
	 * @throws AssetRUCException
	 * @return true or false
	 */
	public boolean editAssetType(AssetType assetType, Integer userId) throws AssetRUCException {
		
		final String methodName = "editAssetType";
		
		// asset type id is need to edit properties, get this first
		int assetTypeId = assetType.getAssetTypeId();
		if (assetTypeId == 0) {
			// asset type id for given asset type is 0
			DBConstants.log(this, methodName, "asset type id for given asset type is 0");
			return false;
		}
		
		// get asset type object from the database to compare
		AssetType existingAssetType = getAssetType(assetTypeId);
		
		/** CHECK FOR OPTIMISTIC LOCKING */
		if (!assetType.getLastUpdateTime().equals(existingAssetType.getLastUpdateTime())) {
			// asset type is being modified by others
			throw new ConcurrentException(assetType.getAssetTypeId(), assetType.getLastUpdateTime(), existingAssetType.getLastUpdateTime());
		}
		
		// check if there are assets for the given asset type - we will need this when checking parent asset type
		AssetApi assetApi = new AssetApi(this.connection);
		// Whether any asset of this type exists decides the rules applied below. With assets
		// present, owned instance properties may not change, new key properties are refused, and
		// new mandatory properties need a non-empty default.
		boolean assetsExist = assetApi.findAssetsByAssetTypeName(existingAssetType.getAssetTypeName(), true).size() > 0;
		DBConstants.log(this, methodName, "assets exist for given asset type"); 
			
		/**
		 * Process properties
		 */
		List<AssetTypeProperty> addedInstanceProps = new ArrayList<AssetTypeProperty>();
		List<AssetTypeProperty> editedInstanceProps = new ArrayList<AssetTypeProperty>();
		List<AssetTypeProperty> deletedInstanceProps = new ArrayList<AssetTypeProperty>();
		List<AssetTypeProperty> addedClassProps = new ArrayList<AssetTypeProperty>();
		List<AssetTypeProperty> editedClassProps = new ArrayList<AssetTypeProperty>();
		List<AssetTypeProperty> deletedClassProps = new ArrayList<AssetTypeProperty>();
		
		// get properties
		List<AssetTypeProperty> existingInstanceProps = existingAssetType.getAssetTypeProperties();
		List<AssetTypeProperty> newInstanceProps = assetType.getAssetTypeProperties();
		
		// see if any existing props have been modified, or deleted, or any new props have been added
		for (AssetTypeProperty newProp : newInstanceProps) {
			// the logic here essentially just compares the two lists of properties
			// and determines if any of the naive changes are unlawful changes
			
			if (newProp.getPropertyId() > 0) { // there's a property id, so this is not a new property
				DBConstants.log(this, methodName, "processing asset type property: " + newProp);
				for (AssetTypeProperty existingProp : existingInstanceProps) {
					// The id match only counts as an owned property when the property's row
					// belongs to this type. An inherited property falls to the else branch, where
					// only its default value may be overridden for this type.
					if ((newProp.getPropertyId() == existingProp.getPropertyId()) &&
						(getAssetTypeIdOfAssetTypeProp(newProp.getPropertyId()) == assetType.getAssetTypeId())) {
						// property id is the same, now check other attributes (to see if modified)
						boolean modified = propertyIsModified(newProp, existingProp);
						DBConstants.log(this, methodName, "property has been modified");
						if (modified) {
							if (assetsExist) {
								// modified instance property - illegal so far as existing assets are concerned
								throw new IllegalInstanceAttributeModificationException(assetType.getAssetTypeId(), newProp.getPropertyName());
							} else {
								// simply edit property name and save to database
								editedInstanceProps.add(newProp);
							}
						} else {
							// just property name could have changed
							if (notEquals(newProp.getPropertyName(), existingProp.getPropertyName())) {
								// add to list for saving in database
								editedInstanceProps.add(newProp);
							}
						}
						
						// compare default values separately
						if (notEquals(newProp.getDefaultValue(), existingProp.getDefaultValue())) {
							// there's a different default value
							DBConstants.log(this, methodName, "only default value of property has been modified");
							// Default values are written straight away, while the checks further
							// down can still throw. A later exception therefore leaves these
							// default rows already written.
							addDefaultValue(newProp.getPropertyId(), assetTypeId, newProp.getDefaultValue(), userId);
						}
						
					} else if ((newProp.getPropertyId() == existingProp.getPropertyId()) && (notEquals(newProp.getDefaultValue(), existingProp.getDefaultValue()))) {
						
						// inherited property: only its default value is stored for this asset type
						DBConstants.log(this, methodName, "only default value of property has been modified"); 
						addDefaultValue(newProp.getPropertyId(), assetTypeId, newProp.getDefaultValue(), userId);
					}
				}
			}
			else { // this is a new property
				if (assetsExist) {
					// assets exist
					
					// 1. primary key cannot be added
					if (newProp.getPrimaryIdentifier()) {
						throw new IllegalKeyAttributeModificationException(assetType.getAssetTypeId(), newProp.getPropertyName());
					}
					
					// 2. mandatory property without default values cannot be added
					if (newProp.getMandatory()) {
						// A mandatory property added while assets exist needs a non-empty default,
						// because the assets already stored have no value for it. A default whose
						// toString() is empty counts as missing.
						if ((newProp.getDefaultValue() == null) || (newProp.getDefaultValue().toString().length() == 0)) {
							throw new IllegalNewMandatoryInstanceAttributeException(assetType.getAssetTypeId(), newProp.getPropertyName());
						}
					}
				}
				
				addedInstanceProps.add(newProp);
			}
		}
		
		// check if properties are being deleted
		for (AssetTypeProperty existingProp : existingInstanceProps) {
			
			boolean isDeleted = true;
			
			for (AssetTypeProperty newProp : newInstanceProps) {
				if (newProp.getPropertyId() == existingProp.getPropertyId()) {
					isDeleted = false;
					break;
				}
			}
			
			if (isDeleted) {
				// is an instance property being deleted, and is it being deleted in the correct asset type
				if (assetType.getAssetTypeId() == getAssetTypeIdOfAssetTypeProp(existingProp.getPropertyId())) {
					if (assetsExist) {
						// Deletion is refused only when some asset holds a non-null, non-empty
						// value for the property. Properties that no asset has filled in may still
						// be dropped.
						if (assetsHaveProperty(existingProp.getPropertyId())) {
							// property is being deleted
							throw new IllegalInstanceAttributeModificationException(assetType.getAssetTypeId(), existingProp.getPropertyName());
						} else {
							deletedInstanceProps.add(existingProp);
						}
					} else {
						deletedInstanceProps.add(existingProp);
					}
				}
			}
		}
		
		// check if class properties have been modified
		List<AssetTypeProperty> existingClassProps = existingAssetType.getAssetTypeClassProperties();
		List<AssetTypeProperty> newClassProps = assetType.getAssetTypeClassProperties();
		
		// see if class properties have been modified, added or deleted
		for (AssetTypeProperty newClassProp : newClassProps) {
			boolean isNew = true;
			for (AssetTypeProperty existingClassProp : existingClassProps) {
				if (newClassProp.getPropertyId() == existingClassProp.getPropertyId()) {
					isNew = false;
					// property ids are the same; check if property is being modified
					boolean modified = classPropertyIsModified(newClassProp, existingClassProp);
					if (modified) {
						// A changed inherited class property is not edited in place. A copy is
						// added under this type, and because the nearer type wins by name, the
						// copy hides the ancestor's version.
						if (getAssetTypeIdOfAssetTypeProp(newClassProp.getPropertyId()) != assetType.getAssetTypeId()) {
							// inherited class property is being modified - it is added as a new property of this asset type
							addedClassProps.add(newClassProp);
						} else {
							// modified owned class property, save values to database
							editedClassProps.add(newClassProp);
						}
					}
					break;
				}
			}
			if (isNew) {
				addedClassProps.add(newClassProp);
			}
		}
		// see if class properties have been deleted
		for (AssetTypeProperty existingClassProp : existingClassProps) {
			boolean isDeleted = true;
			for (AssetTypeProperty newClassProp : newClassProps) {
				if (newClassProp.getPropertyId() == existingClassProp.getPropertyId()) {
					isDeleted = false;
					break;
				}
			}
			if (isDeleted) {
				if (getAssetTypeIdOfAssetTypeProp(existingClassProp.getPropertyId()) == assetType.getAssetTypeId()) {
					// can only delete properties if they are being deleted from the correct asset type
					deletedClassProps.add(existingClassProp);
				}
			}
		}

		
		/**
		 * Process asset type fields change, name, parent asset type, description
		 */
		// check first if the modification of parent asset type or asset type change
		boolean cycle = cycleExists(assetTypeId, assetType.getParentAssetTypeId());
		if (cycle) {
			// cycle exists
			throw new AssetTypeParentCycleException();
		}
		// a parent may not be set or changed while assets exist; an existing parent may not be changed
		if (((assetsExist) && ((assetType.getParentAssetTypeId() != null)
				&& (!assetType.getParentAssetTypeId().equals(existingAssetType.getParentAssetTypeId())))) || (existingAssetType.getParentAssetTypeId() != null && !existingAssetType.getParentAssetTypeId().equals(assetType.getParentAssetTypeId()))) {
			throw new IllegalAssetTypeParentModification();
		}
		// ensure that the duplicate asset type name doesn't occur in the database, if it is being modified
		if (!assetType.getAssetTypeName().equals(existingAssetType.getAssetTypeName())) {
			if (getAssetType(assetType.getAssetTypeName()) != null) {
				throw new DuplicateException();
			}
		}
		
		// those properties that were processed in the previous steps are saved to the
		// database in this step
		// to be added to the database
		for (AssetTypeProperty prop : addedInstanceProps) {
			addAssetTypeProp(assetTypeId, prop, userId);
		}
		// to be modified
		for (AssetTypeProperty prop : editedInstanceProps) {
			editAssetTypeProp(prop, assetTypeId, userId);
		}
		// to be deleted
		for (AssetTypeProperty prop : deletedInstanceProps) {
			deleteAssetTypeProp(prop.getPropertyId());
		}
		
		// class properties
		// to be added to the database
		for (AssetTypeProperty prop : addedClassProps) {
			addAssetTypeClassProp(assetTypeId, prop, userId);
		}
		// to be modified (including default values)
		for (AssetTypeProperty prop : editedClassProps) {
			editAssetTypeClassProp(prop, assetTypeId, userId);
		}
		// to be deleted
		for (AssetTypeProperty prop : deletedClassProps) {
			deleteAssetTypeClassProp(prop.getPropertyId());
		}	
		
		// make the changes to the database
		updateAssetType(assetTypeId, assetType.getAssetTypeName(), assetType.getParentAssetTypeId(), assetType.getAssetTypeDescription(), userId);
		
		return true;
		
	}
	
	private boolean assetsHaveProperty(int propertyId) throws AssetRUCException {
		
		final String methodName = "assetsHaveProperty(int)";
		
		boolean result = false;
		
		try {
			PreparedStatement pstmt = connection.prepareStatement("SELECT AssetId FROM SAGE.AssetProperties WHERE AssetTypePropertyId=? AND AssetPropertyValue IS NOT NULL AND AssetPropertyValue <> ''");
			pstmt.setInt(1, propertyId);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next()) {
				result = true;
			}
			DBConstants.closeConnections(rs, pstmt);
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	/**
	 * Checks two objects if they are equal, where the first object is assumed to be the property being set and
	 * the second object is assumed to be the already-existing object to which the property is being compared.
	 * @param obj1 first object
	 * @param obj2 second object
	 * @return true if <code>obj1</code> is different to <code>obj2</code>, false if they are the same
	 */
	private boolean notEquals(Object obj1, Object obj2) {
		
		// Two nulls count as equal. Otherwise the first object's equals decides.
		if ((obj1 != null) && (obj2 == null)) {
			return true;
		} else if ((obj1 == null) && (obj2 != null)) {
			return true;
		} else if ((obj1 == null) && (obj2 == null)) {
			return false;
		} else {
			return !obj1.equals(obj2);
		}
	}
	
	/**
	 * Returns the asset type to which the property belongs.
	 * @param assetTypePropId property
	 * @return asset type id that has assetTypePropId
	 * @throws AssetRUCException
	 */
	private int getAssetTypeIdOfAssetTypeProp(int assetTypePropId) throws AssetRUCException {
		
		final String methodName = "getAssetTypeIdOfAssetTypeProp";
		
		int result = 0;
		
		try {
			PreparedStatement pstmt = connection.prepareStatement("SELECT AssetTypeId FROM SAGE.AssetTypeProperties WHERE AssetTypePropertyId=?");
			pstmt.setInt(1, assetTypePropId);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next()) {
				result = rs.getInt(1);
			}
			DBConstants.closeConnections(rs, pstmt);
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	/**
	 * Checks to see if this the new parent asset type creates a cycle
	 * Returns true if creates a cycle. Returns false if it does not create a cycle or if parent asset type id is
	 * null or 0
	 */
	private boolean cycleExists(int assetTypeId, Integer parentAssetTypeId) throws AssetRUCException {
		
		boolean result = false; 
		
		// Zero and null both mean that no parent is set. The walk keeps the ids already visited
		// and reports a cycle as soon as one of them comes back. Example: editing 5 with parent 9,
		// where 9's parent is 5, returns true.
		if ((parentAssetTypeId != null) && (parentAssetTypeId != 0)) {
			if (parentAssetTypeId.equals(assetTypeId)) {
				return true;
			}
			List<Integer> ids = new ArrayList<Integer>();
			ids.add(assetTypeId);
			ids.add(parentAssetTypeId);
			
			while (true) {
				// This assumes every parent id points to an existing type. A dangling id makes
				// getAssetType return null here.
				AssetType assetType = getAssetType(parentAssetTypeId);
				parentAssetTypeId = assetType.getParentAssetTypeId();
				
				if ((parentAssetTypeId == null) || (parentAssetTypeId == 0)) {
					break;
				}
				if (ids.contains(parentAssetTypeId)) {
					return true;
				}
				ids.add(parentAssetTypeId);
			}
			
		}
		
		
		return result;
	}
	
	/**
	 * Determines whether property has been modified with regards to all attributes except for its name.
	 */
	private boolean propertyIsModified(AssetTypeProperty newProp, AssetTypeProperty existingProp) {
		
		boolean result = false;
		
		// check max length
		if ((existingProp.getMaxLength() == null) && (newProp.getMaxLength() != null)) {
			return true;
		}
		if ((existingProp.getMaxLength() != null) && (!existingProp.getMaxLength().equals(newProp.getMaxLength()))) {
			return true;
		}
		
		// check min length
		if ((existingProp.getMinLength() == null) && (newProp.getMinLength() != null)) {
			return true;
		}
		if ((existingProp.getMinLength() != null) && (!existingProp.getMinLength().equals(newProp.getMinLength()))) {
			return true;
		}
		
		// check mandatory
		if ((existingProp.getMandatory() == null) && (newProp.getMandatory() != null)) {
			return true;
		}
		if ((existingProp.getMandatory() != null) && (!existingProp.getMandatory().equals(newProp.getMandatory()))) {
			return true;
		}
		
		// check primary key identifier
		if ((existingProp.getPrimaryIdentifier() == null) && (newProp.getPrimaryIdentifier() != null)) {
			return true;
		}
		if ((existingProp.getPrimaryIdentifier() != null) && (!existingProp.getPrimaryIdentifier().equals(newProp.getPrimaryIdentifier()))) {
			return true;
		}
		
		// check data type being modified
		if (existingProp.getPropertyDataTypeId() != newProp.getPropertyDataTypeId()) {
			return true;
		}
		
		return result;
	}
	
	/**
	 * Determines if class property has been modified.
	 */
	private boolean classPropertyIsModified(AssetTypeProperty newProp, AssetTypeProperty existingProp) {
		
		boolean result = false;
		
		// check name
		if (!existingProp.getPropertyName().equals(newProp.getPropertyName())) {
			return true;
		}
		
		// check default value
		if ((existingProp.getDefaultValue() == null) && (newProp.getDefaultValue() != null)) {
			return true;
		}
		if ((existingProp.getDefaultValue() != null) && (!existingProp.getDefaultValue().equals(newProp.getDefaultValue()))) {
			return true;
		}
		
		return result;
	}
	
	/**
	 * Change the name of an asset type or parent asset type. May change description.
	 * @param assetTypeId asset type id to be modified
	 * @param assetTypeName name
	 * @param parentAssetTypeId asset type id of parent
	 * @param assetTypeDescription description of asset type
	 * @return true if asset type changed, false otherwise
	 * @throws AssetRUCException
	 */
	private boolean updateAssetType(int assetTypeId, String assetTypeName, Integer parentAssetTypeId, String assetTypeDescription, Integer userId) throws AssetRUCException {
		
		final String methodName = "updateAssetType(int, String, int, String, Integer)";
		
		boolean result = false;
		
		if (assetTypeId < 1) {
			return result;
		}
		
		try {
			PreparedStatement pstmt = connection.prepareStatement("UPDATE SAGE.AssetTypes SET AssetTypeName=?, ParentTypeId=?, UpdatedBy=?, UpdatedOn=?, Description=? WHERE AssetTypeId=?");
			pstmt.setString(1, assetTypeName);
			// An id below 1 is stored as NULL, so 0 and null both clear the parent.
			if ((parentAssetTypeId == null) || (parentAssetTypeId < 1)) {
				pstmt.setNull(2, Types.INTEGER);
			} else {
				pstmt.setInt(2, parentAssetTypeId);
			}
			if (userId == null) {
				pstmt.setNull(3, Types.INTEGER);
			} else {
				pstmt.setInt(3, userId);
			}
			pstmt.setTimestamp(4, new Timestamp((new java.util.Date()).getTime()));
			if (assetTypeDescription == null) {
				pstmt.setNull(5, Types.VARCHAR);
			} else {
				pstmt.setString(5, assetTypeDescription);
			}
			pstmt.setInt(6, assetTypeId);
			int rowCount = pstmt.executeUpdate();
			if (rowCount > 0) {
				result = true;
			}
			DBConstants.closeConnections(null, pstmt);
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	/**
	 * Deletes an asset type from the database.
	 * 
	 * @param assetTypeName name of asset type
	 * @throws AssetRUCException
	 * @return true, if asset type exists, false otherwise
	 */
	public boolean deleteAssetType(String assetTypeName, Timestamp updateTime) throws AssetRUCException {
		
		final String methodName = "deleteAssetType(String)";
		
		if (assetTypeName == null) {
			return false;
		}
		
		// check first if asset type exists
		AssetType assetType = getAssetType(assetTypeName); 
		if (assetType == null) {
			return false;
		}
		
		// check if asset type has subtypes
		if (assetTypeHasSubtype(assetType.getAssetTypeId())) {
			throw new IllegalAssetTypeDeletionException(true, false);
		}
		
		// determine if assets with the asset type exist
		AssetApi assetApi = new AssetApi(this.connection);
		List<Integer> assetIds = assetApi.findAssetsByAssetTypeName(assetTypeName, false);
		if (assetIds != null) {
			if (assetIds.size() > 0) {
				throw new IllegalAssetTypeDeletionException(false, true);
			}
		} 
		
		/** CHECK FOR OPTIMISTIC LOCKING */
		if (!updateTime.equals(assetType.getLastUpdateTime())) {
			throw new ConcurrentException(assetType.getAssetTypeId(), updateTime, assetType.getLastUpdateTime());
		}
		
		try {
			// delete from the database
			PreparedStatement pstmt = connection.prepareStatement("DELETE FROM SAGE.AssetTypes WHERE AssetTypeName=?");
			pstmt.setString(1, assetTypeName);
			pstmt.executeUpdate();
			DBConstants.closeConnections(null, pstmt);
			return true;
			
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
	}
	
	/**
	 * Gets an asset type from the database. The asset type includes all properties it owns, including the properties that it inherits from
	 * its ancestors. The properties are sorted by property name.
	 * 
	 * @param assetTypeName type name
	 * @return AssetType object if found, null otherwise
	 */
	public AssetType getAssetType(String assetTypeName) throws AssetRUCException {
		
		final String methodName = "getAssetType(String)";
		
		AssetType result = null;
		
		try {
			// get properties from table for asset type associated with assetTypeId
			List<AssetTypeProperty> props = getPropertiesForAssetType(assetTypeName);
			// get class properties
			List<AssetTypeProperty> classProps = getClassPropertiesForAssetType(assetTypeName);
			// The instance property list is sorted here and also inside getPropertiesForAssetType.
			// Sorting it again does no harm.
			Collections.sort(props);
			
			PreparedStatement stmt;
			// get asset type
			stmt = connection.prepareStatement("SELECT * FROM SAGE.AssetTypes WHERE AssetTypeName=?");
			stmt.setString(1, assetTypeName);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				String description = rs.getString("Description");
				// getInt returns 0 for SQL NULL, so wasNull() is used to turn a missing parent
				// back into null.
				Integer parentTypeId = rs.getInt("ParentTypeId");
				if (rs.wasNull()) {
					parentTypeId = null;
				}
				Timestamp timestamp = rs.getTimestamp("UpdatedOn");
				result = new AssetType(assetTypeName, parentTypeId, description,
						classProps, props);
				result.setAssetTypeId(rs.getInt("AssetTypeId"));
				result.setLastUpdateTime(timestamp);
			}
			
			DBConstants.closeConnections(rs, stmt);
			
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	/**
	 * Gets an asset type from the database. The asset type includes all properties it owns, including the properties that it inherits from
	 * its ancestors. The properties are sorted by property name.
	 * 
	 * @param assetTypeId id of asset type in the database
	 * @return AssetType object if found, null otherwise
	 */
	public AssetType getAssetType(int assetTypeId) throws AssetRUCException {
		
		String assetTypeName = getAssetTypeName(assetTypeId);
		if (assetTypeName == null) {
			return null;
		}
		
		return getAssetType(assetTypeName);
	}
	
	/**
	 * Returns the id of the asset type with the given name, 0 if not found or the name is null or empty.
	 */
	public int getAssetTypeId(String assetTypeName) throws AssetRUCException {
		
		final String methodName = "getAssetTypeId(String)";
		
		int result = 0;
		
		if ((assetTypeName == null) || (assetTypeName.length() == 0)) {
			return result;
		}
		
		String query = "SELECT AssetTypeId FROM SAGE.AssetTypes WHERE AssetTypeName = ?";
		try {
			PreparedStatement stmt = this.connection.prepareStatement(query);
			stmt.setString(1, assetTypeName);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				result = rs.getInt("AssetTypeId");
			}
			DBConstants.closeConnections(rs, stmt);
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	public String getAssetTypeName(int assetTypeId) throws AssetRUCException {
		
		final String methodName = "getAssetTypeName(int)";
		
		String result = null;
		
		if (assetTypeId < 1) {
			return result;
		}
		
		// The id is an int above 0, so building it straight into the SQL text limits the query to
		// a number.
		String query = "SELECT AssetTypeName FROM SAGE.AssetTypes WHERE AssetTypeId = " + assetTypeId;
		
		try {
			Statement stmt = this.connection.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			if (rs.next()) {
				result = rs.getString("AssetTypeName");
			}
			DBConstants.closeConnections(rs, stmt);
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	/**
	 * Returns all asset types in the database.
	 */
	public List<AssetType> getAllAssetTypes() throws AssetRUCException {
		
		List<AssetType> result = new ArrayList<AssetType>();
		
		List<String> assetNames = getAllAssetTypeNames();
		
		for (String name : assetNames) {
			AssetType type = getAssetType(name);
			result.add(type);
		}
		
		return result;
	}
	
	public List<String> getAllAssetTypeNames() throws AssetRUCException {
		
		final String methodName = "getAllAssetTypeNames()";
		
		List<String> result = new ArrayList<String>();
		
		try {
			ResultSet rs;
			Statement stmt = connection.createStatement();
			rs = stmt.executeQuery("SELECT AssetTypeName FROM SAGE.AssetTypes ORDER BY AssetTypeName");
			while (rs.next()) {
				String s = rs.getString("AssetTypeName");
				result.add(s);
			}
			DBConstants.closeConnections(rs, stmt);
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	/**
	 * Returns the instance properties of the asset type, including those inherited from its ancestors.
	 */
	private List<AssetTypeProperty> getPropertiesForAssetType(String assetTypeName) throws AssetRUCException {
		
		final String methodName = "getPropertiesForAssetType(String)";
		
		List<AssetTypeProperty> props = new ArrayList<AssetTypeProperty>();
		
		try {
			int assetTypeId = getAssetTypeId(assetTypeName);
			int originalAssetTypeId = assetTypeId;
			
			Map<String, Boolean> seenProps = new HashMap<String, Boolean>();
			
			// Each pass moves to the parent, and the walk ends when getAssetTypeParentId returns
			// 0, which covers a NULL parent, an unknown id and an id below 1. The walk has no
			// guard of its own against a parent cycle; editAssetType checks for cycles before it
			// writes a new parent.
			while (assetTypeId > 0) {
			
				String propQuery = "SELECT * FROM SAGE.AssetTypeProperties ATP, SAGE.AssetTypePropertyDataTypes DT "
						+ " WHERE AssetTypeId = " + assetTypeId + " AND IsInstanceProperty=1 "
						+ " AND ATP.AssetTypePropTypeId=DT.AssetTypePropTypeId " 
						+ " ORDER BY AssetTypePropertyName";
			
				Statement stmt = connection.createStatement();
				ResultSet rs = stmt.executeQuery(propQuery);
				
				while (rs.next()) {
					
					String propertyName = rs.getString("AssetTypePropertyName");
					// Types are walked from the requested one up to its ancestors, so the first
					// row seen for a name comes from the nearest type. A same-named property
					// further up the chain is hidden by it.
					if (seenProps.containsKey(propertyName)) {
						// a property with this name was already taken from a nearer asset type
						continue;
					}
					seenProps.put(propertyName, null);
					
					int propertyTypeId = rs.getInt("AssetTypePropTypeId");
					String propertyTypeName = rs.getString("AssetTypePropTypeName");
					Integer minLength = rs.getInt("MinLength");
					if (rs.wasNull()) {
						minLength = null;
					}
					Integer maxLength = rs.getInt("MaxLength");
					if (rs.wasNull()) {
						maxLength = null;
					}
					boolean mandatory = rs.getBoolean("IsMandatory");
					boolean isPrimaryIdentifier = rs.getBoolean("IsPrimaryIdentifier");
					int propertyId = rs.getInt("AssetTypePropertyId");
					// The default is resolved from the type originally asked for, not from the
					// ancestor that owns the property. This way a default stored by a subtype for
					// an inherited property takes precedence over the owner's default.
					Object defaultValue = getDefaultValue(propertyId, originalAssetTypeId);
						
						
					AssetTypeProperty prop = new AssetTypeProperty(propertyName, propertyTypeName, defaultValue, minLength, maxLength, mandatory ,isPrimaryIdentifier);
					prop.setPropertyDataTypeId(propertyTypeId);
					prop.setPropertyId(propertyId);
					props.add(prop);
				}
					
				assetTypeId = getAssetTypeParentId(assetTypeId);
				DBConstants.closeConnections(rs, stmt);
			}
			
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		Collections.sort(props);
		
		return props;
	}

	/**
	 * Gets the default value for whatever asset type Id is closest up the ancestor chain.
	 * If none of the ancestor asset types define the default value, then null is returned.
	 * @param propertyTypeId
	 * @param assetTypeId asset type id to lookup
	 * @return default value
	 * @throws SQLException
	 */
	public Object getDefaultValue(int propertyTypeId, int assetTypeId) throws SQLException, AssetRUCException {

		// climb up the asset type tree until you find one that defines the default value for this property
		// if you don't find one, then leave this null
		while (assetTypeId > 0) {
			// Looks up only this exact asset type; on a miss the loop moves to the parent, so the
			// first ancestor that stores a row for the property wins, even if that row holds NULL.
			// Example: type 7 with parent 3, where 3 stores "10" and 7 stores nothing, yields
			// "10".
			PreparedStatement stmt = connection.prepareStatement("SELECT DefaultValue FROM SAGE.AssetTypePropertiesDefaults WHERE AssetTypePropertyId=? AND AssetTypeId=?");
			stmt.setInt(1, propertyTypeId);
			stmt.setInt(2, assetTypeId);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				Object result = rs.getString("DefaultValue");
				DBConstants.closeConnections(rs, stmt);
				return result;
			} else {
				// maybe the default value is in a supertype that isn't
				// my direct parent (as per the asset type table in
				// the database)
				assetTypeId = getAssetTypeParentId(assetTypeId);
			}
			DBConstants.closeConnections(rs, stmt);
		}
		return null;
	}
	
	/**
	 * Add or update a default value for the given property type and asset type.
	 * @param propertyTypeId property id
	 * @param assetTypeId asset type id
	 * @param defaultValue default value
	 * @param userId user id
	 * @throws AssetRUCException
	 */
	private void addDefaultValue(int propertyTypeId, int assetTypeId, Object defaultValue, Integer userId)
			throws AssetRUCException {
		
		final String methodName = "addDefaultValue(int, int, Object)";
		
		try {
			PreparedStatement stmt = connection.prepareStatement("SELECT DefaultValue FROM SAGE.AssetTypePropertiesDefaults WHERE AssetTypePropertyId=? AND AssetTypeId=?");
			stmt.setInt(1, propertyTypeId);
			stmt.setInt(2, assetTypeId);
			ResultSet rs = stmt.executeQuery();
			// If a row for this property and type already exists, it is updated; otherwise a new
			// one is inserted. Only the insert sets UpdatedOn and UpdatedBy.
			if (rs.next()) {
				DBConstants.closeConnections(rs, stmt);
				// update the default value instead
				PreparedStatement updateStmt = connection.prepareStatement("UPDATE SAGE.AssetTypePropertiesDefaults SET DefaultValue=? WHERE AssetTypePropertyId=? AND AssetTypeId=?");
				if (defaultValue == null) {
					updateStmt.setNull(1, java.sql.Types.VARCHAR);
				} else {
					updateStmt.setString(1, defaultValue.toString());
				}
				updateStmt.setInt(2, propertyTypeId);
				updateStmt.setInt(3,  assetTypeId);
				updateStmt.executeUpdate();
				DBConstants.closeConnections(null, updateStmt);
			} else {
				DBConstants.closeConnections(rs, stmt);
				PreparedStatement insertStmt = connection.prepareStatement("INSERT INTO SAGE.AssetTypePropertiesDefaults (AssetTypePropertyId, AssetTypeId, DefaultValue, UpdatedOn, UpdatedBy) VALUES (?, ?, ?, ?, ?)");
				insertStmt.setInt(1, propertyTypeId);
				insertStmt.setInt(2, assetTypeId);
				if (defaultValue == null) {
					insertStmt.setNull(3, java.sql.Types.VARCHAR);
				} else {
					insertStmt.setString(3, defaultValue.toString());
				}
				insertStmt.setTimestamp(4, new Timestamp(new Date().getTime()));
				if (userId == null) {
					insertStmt.setNull(5, java.sql.Types.INTEGER);
				} else {
					insertStmt.setInt(5, userId);
				}
				insertStmt.executeUpdate();
				DBConstants.closeConnections(null,  insertStmt);
			}
			
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
	}
	
	private List<AssetTypeProperty> getClassPropertiesForAssetType(String assetTypeName) throws AssetRUCException {
		
		final String methodName = "getClassPropertiesForAssetType(String)";
		
		List<AssetTypeProperty> props = new ArrayList<AssetTypeProperty>();

		try {
			int assetTypeId = getAssetTypeId(assetTypeName);
			Map<String, Boolean> seenProps = new HashMap<String, Boolean>();
			
			while (assetTypeId > 0) {
				
				String propQuery = "SELECT * FROM SAGE.AssetTypeProperties WHERE AssetTypeId = " + assetTypeId + " AND IsInstanceProperty=0 "
						+ " ORDER BY AssetTypePropertyName";

				Statement stmt = connection.createStatement();
				ResultSet rs = stmt.executeQuery(propQuery);

				while (rs.next()) {
					
					String propertyName = rs.getString("AssetTypePropertyName");
					if (seenProps.containsKey(propertyName)) {
						// a property with this name was already taken from a nearer asset type
						continue;
					}
					seenProps.put(propertyName, null);
					
					int propertyTypeId = rs.getInt("AssetTypePropTypeId");
					// A data type id that is missing from SAGE.AssetTypePropertyDataTypes leaves
					// the type name null. The data type map is reloaded for every row read here.
					String propertyTypeName = getAllDataTypes().get(propertyTypeId);
					
					int propertyId = rs.getInt("AssetTypePropertyId");
					// Unlike instance properties, class property defaults are resolved from the
					// type that owns the property. A default stored on the requested subtype
					// therefore never overrides one stored higher up.
					Object defaultValue = getDefaultValue(propertyId, assetTypeId);
					
					AssetTypeProperty prop = new AssetTypeProperty(propertyName, propertyTypeName, defaultValue, null, null , false, false);
					prop.setPropertyDataTypeId(propertyTypeId);
					prop.setPropertyId(propertyId);
					props.add(prop);
				}
				
				assetTypeId = getAssetTypeParentId(assetTypeId);
				DBConstants.closeConnections(rs, stmt);
			}

		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}

		Collections.sort(props);

		return props;
	}
	
	private int getAssetTypeParentId(int assetTypeId) throws AssetRUCException {
		
		final String methodName = "getAssetTypeParentId(int)";
		
		if (assetTypeId < 1) {
			return 0;
		}
		
		try {
			PreparedStatement stmt = connection.prepareStatement("SELECT ParentTypeId FROM SAGE.AssetTypes WHERE AssetTypeId=?");
			stmt.setInt(1, assetTypeId);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// A NULL parent comes back as 0, and 0 ends every ancestor walk.
				int parentTypeId = rs.getInt("ParentTypeId");
				DBConstants.closeConnections(rs, stmt);
				return parentTypeId;
			}
			DBConstants.closeConnections(rs, stmt);
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return 0; // ancestors not found
	}

	/**
	 * Returns a map of data type IDs mapped to the data type names.
	 */
	public Map<Integer, String> getAllDataTypes() throws AssetRUCException {
		
		final String methodName = "getAllDataTypes()";
		
		Map<Integer, String> result = new HashMap<Integer, String>();
		
		try {
			ResultSet rs;
			Statement stmt = connection.createStatement();
			rs = stmt.executeQuery("SELECT AssetTypePropTypeId, AssetTypePropTypeName FROM SAGE.AssetTypePropertyDataTypes ORDER BY AssetTypePropTypeName");
			while (rs.next()) {
				String name = rs.getString("AssetTypePropTypeName");
				int key = rs.getInt("AssetTypePropTypeId");
				result.put(key, name);
			}
			DBConstants.closeConnections(rs, stmt);
			
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}

		return result;
	}

	public List<String> getPrimaryKeyName(String assetTypeName) throws AssetRUCException {
		
		List<String> result = new ArrayList<String>();
		
		if (assetTypeName == null) {
			return result;
		}
		
		AssetType assetType = getAssetType(assetTypeName);
		if (assetType == null) {
			return result;
		}
		
		List<AssetTypeProperty> props = assetType.getAssetTypeProperties();
		if (props == null) {
			return result;
		}
		for (AssetTypeProperty prop : props) {
			// A list can have several key properties, since inherited key properties are included
			// as well.
			if (prop.getPrimaryIdentifier()) {
				result.add(prop.getPropertyName());
			}
		}
		
		return result;
	}
	
	/**
	 * Checks if asset type is the parent asset type of another asset type.
	 * @param assetTypeId id of asset type
	 * @return true if another asset type has it as parent, false otherwise
	 * @throws AssetRUCException
	 */
	private boolean assetTypeHasSubtype(int assetTypeId) throws AssetRUCException {
		
		final String methodName = "getAssetTypeTimestamp(String)";
		
		boolean result = false;
		try {
			PreparedStatement stmt = connection.prepareStatement("SELECT AssetTypeId FROM SAGE.AssetTypes WHERE ParentTypeId=?");
			stmt.setInt(1, assetTypeId);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// asset type is used in other asset type's parent asset type column
				result = true;
			}
			DBConstants.closeConnections(rs, stmt);
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
	/**
	 * Does a NULL-sensitive comparison between two objects. Then
	 * uses the first object's equals method to do the comparison.
	 */
	private boolean isEqual(Object first, Object second) {
		if (first == null && second == null) {
			return true;
		} else if (first != null && second != null) {
			return first.equals(second);
		} else {
			return false;
		}
	}
	
	/**
	 * Gets the descending asset type Ids in the asset type hierarchy
	 * under the given node. Note that the node Id is not returned in this list!
	 * @param assetTypeId id of asset type
	 * @return list of descendant asset type Ids
	 */
	public List<Integer> getAssetTypeDescendants(int assetTypeId) throws AssetRUCException {
		
		List<Integer> result = new ArrayList<Integer>();
		
		if (assetTypeId < 1) {
			return result;
		}
		
		Stack<Integer> childrenNodes = new Stack<Integer>();
		List<Integer> children = getSubTypes(assetTypeId);
		for (Integer integer : children) {
			int id = integer;
			childrenNodes.push(id);
		}
		
		// The search is depth-first over the subtypes, and the starting id is left out of the
		// result. A parent cycle would make this loop forever.
		while (!childrenNodes.empty()) {
			Integer currentChild = childrenNodes.pop();
			result.add(currentChild);
			children = getSubTypes(currentChild);
			for (Integer integer : children) {
				int id = integer;
				childrenNodes.push(id);
			}
		}
		
		return result;
	}
	
	private List<Integer> getSubTypes(int assetTypeId) throws AssetRUCException {
		
		final String methodName = "getSubTypes(int)";
		
		List<Integer> result = new ArrayList<Integer>();
		
		try {
			PreparedStatement stmt = connection.prepareStatement("SELECT AssetTypeId FROM SAGE.AssetTypes WHERE ParentTypeId=?");
			stmt.setInt(1, assetTypeId);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				result.add(rs.getInt(1));
			}	
			DBConstants.closeConnections(rs, stmt);
		
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		
		return result;
	}
	
}
