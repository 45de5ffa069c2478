package com.ibm.se.rt.profile.packtype.slsb;

import com.ibm.se.cmn.utils.dto.PackTypeDTO;
import com.ibm.se.cmn.utils.dto.ProfileDTO;
import com.ibm.se.cmn.utils.exception.ProfilePackTypeException;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.Remote;

/**
 * Remote interface for managing supply chain profiles and pack types.
 */
@Remote
public interface ProfilePackTypeManagerRemote
{
	/**
	 * These methods mirror the local interface so that remote clients see the same contract.
	 */
	public ArrayList getAllPackTypeNames(String profileName) throws ProfilePackTypeException;
	
	/**
	 * Returns the same pack type names as a map for lookup by name.
	 */
	public HashMap getAllPackTypeNamesMap(String profileName) throws ProfilePackTypeException;
	
	/**
	 * Returns the names of every profile currently defined.
	 */
	public ArrayList getAllProfileNames() throws ProfilePackTypeException;
	

	//----------------Profile CRUD-----------------
	/** Create a new SCProfile
	*
	* @param profile - Profile to add to DB
	* @throws ProfilePackTypeException
	*/
	public void createSCProfile(ProfileDTO profile) throws ProfilePackTypeException;

	/** Delete the SCProfile indicated by profileName
	*
	* @param profileName - Name of the SCProfile to delete
	* @return true, if the SCProfile was successfully deleted or already did not exist.
	*         false, if the profile still exists.
	*
	* @throws ProfilePackTypeException
	*/
	public boolean deleteSCProfile(String profileName) throws ProfilePackTypeException;

	/** Update all fields of the SCProfile
	*
	* @param profile - Profile to update
	* @throws ProfilePackTypeException
	*/
	public void updateSCProfile(ProfileDTO profile) throws ProfilePackTypeException ;

	/** Get the SCProfile for the profile name.
	*
	* @param name - Name of the SCProfile to retrieve
	* @return - Profile for the name, or null if it does not exist
	*
	* @throws ProfilePackTypeException
	*/
	public ProfileDTO getSCProfile(String name) throws ProfilePackTypeException;

	/** Get all SCProfiles currently defined.
	*
	* 
	* @return - List of SCProfiles or an empty list
	*
	* @throws ProfilePackTypeException
	*/
	public ArrayList getAllSCProfiles() throws ProfilePackTypeException;
	
	
	// ---------------- SCPacktype CRUD-----------------
	/** Get the SCPackType for the pack type name within the profile.
	 *
	 * @param profileName - Name of the Profile
	 * @param packTypeName - Name of the SCPackType to retrieve
	 * @return - PackType for the name, or null if it does not exist
	 *
	* @throws ProfilePackTypeException
	 */
	public PackTypeDTO getSCPackType(String profileName, String packTypeName) throws ProfilePackTypeException;

	/** Create a new SCPackType
	*
	* @param pt - PackType to add to DB
	* @throws ProfilePackTypeException
	*/
	public void createSCPackType(PackTypeDTO pt) throws ProfilePackTypeException;

	/** Delete the SCPacktype indicated by packtypeName in the profileName.
	*
	* @param profileName - Name of the Profile
	* @param packTypeName - Name of the Packtype to delete
	* @return true, if the SCPacktype was successfully deleted or already did not exist.
	*         false, if the packtype still exists.
	*
	* @throws ProfilePackTypeException
	*/
	public boolean deleteSCPacktype(String profileName, String packTypeName) throws ProfilePackTypeException;

	/** Update all fields of the SCPacktype
	*
	* @param packtype - Packtype to update
	* @throws ProfilePackTypeException
	*/
	public void updateSCPacktype(PackTypeDTO packtype) throws ProfilePackTypeException;
}
