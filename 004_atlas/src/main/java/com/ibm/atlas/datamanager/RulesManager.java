package com.ibm.atlas.datamanager;

import com.ibm.atlas.adminobjects.ZoneBusinessRule;
import com.ibm.atlas.dbaccess.DBZoneBusinessRules;
import com.ibm.atlas.engine.AtlasBusinessRulesEngine;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.engine.businessrules.BusinessRuleInstance;
import com.ibm.atlas.engine.businessrules.BusinessRuleInstanceList;
import com.ibm.atlas.engine.businessrules.IsStationaryRuleInstance;
import com.ibm.atlas.engine.businessrules.ZoneBusinessRuleInstance;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.List;

/**
 * 
 * The RulesManager is an implementation of the singleton pattern. It caches
 * the business rule instances defined in the persistence layer and a
 * business rules engine built from them, and rebuilds both when the cache
 * is synchronized.
 * 
 */
public class RulesManager extends DataManager {
	final static String cpr = "Licensed Materials - Property of Acme Corp.\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

	private static RulesManager rulesManager = null;
	private static DBZoneBusinessRules dbZoneBusinessRules = null;
	private BusinessRuleInstanceList ruleInstanceList = 
		new BusinessRuleInstanceList();
	private AtlasBusinessRulesEngine businessRulesEngine = 
		new AtlasBusinessRulesEngine();

	/**
	 * RulesManager is an implementation of the singleton pattern. Its
	 * default constructor is made private to prevent direct instantiation. The
	 * RulesManager's cache is initialized with the business rules
	 * after synchronization of the cache.
	 * @throws AtlasDBException 
	 */
	private RulesManager() throws AtlasDBException {
		// The DB accessor must exist before synchronizeCache() runs, since loading and update
		// checks both go through it.
		dbZoneBusinessRules = new DBZoneBusinessRules();
		// The cache is filled at construction, so the first getInstance() caller pays for the
		// database read and sees its failure.
		synchronizeCache();
	}

	/**
	 * Retrieves the singleton instance of the RulesManager.
	 * 
	 * @return a reference to the singleton instance of the
	 *         RulesManager
	 * @throws AtlasDBException
	 */
	public static synchronized RulesManager getInstance() 
	throws AtlasDBException {
		// Creation happens inside the synchronized method, so concurrent first callers build only
		// one instance.
		if (rulesManager == null) {
			rulesManager = new RulesManager();
		}
		return rulesManager;
	}


	/**
	 * Retrieves all defined zone business rules from the persistence layer
	 * and rebuilds the list of rule instances from them, preceded by an
	 * IsStationaryRuleInstance.
	 * 
	 * @throws AtlasDBException
	 *             Error when trying to create the rule instances.
	 */
	private void loadRulesFromDatabase() throws AtlasDBException {
		try {
			List<ZoneBusinessRule> zoneBusinessRuleList = 
				dbZoneBusinessRules.findAll();

			// ===========================
			// Add all rules to the list
			ruleInstanceList = new BusinessRuleInstanceList();
			// Every rebuilt list starts with one IsStationaryRuleInstance, so stationary checks
			// apply even when the table holds no zone rules.
			ruleInstanceList.addRuleInstance(new IsStationaryRuleInstance());
			for (int i = 0; i < zoneBusinessRuleList.size(); i++) {
				ZoneBusinessRule zoneBusinessRule = zoneBusinessRuleList.get(i);
				System.out.println("Adding Business Rule"
						+ " for zone "
						+ zoneBusinessRule.getZoneId()
						+ ", tag ID = '"
						+ zoneBusinessRule.getTagId()
						+ "', class ID = "
						+ zoneBusinessRule.getClassId()
						+ ", group ID = "
						+ zoneBusinessRule.getGroupId()
						);
				// A null class or group ID becomes -1 in the rule instance.
				int classId = -1;
				if (zoneBusinessRule.getClassId() != null) {
					classId = zoneBusinessRule.getClassId().intValue();
				}
				int groupId = -1;
				if (zoneBusinessRule.getGroupId() != null) {
					groupId = zoneBusinessRule.getGroupId().intValue();
				}
				ZoneBusinessRuleInstance bri = 
					new ZoneBusinessRuleInstance(
					zoneBusinessRule.getZoneId(),
						zoneBusinessRule.getTagId(), 
						classId,
						groupId,
						"????",
						zoneBusinessRule.getRuleMnemonic(), 
						zoneBusinessRule.getAction());
				ruleInstanceList.addRuleInstance(bri);
			}
		}
		catch (AtlasEngineException engEx) {
			// Engine errors raised while building rule instances reach callers as
			// AtlasDBException, the only checked type this class declares.
			throw new AtlasDBException(null, null, engEx,
					"Could not retrieve rules from the database.");
		}
	}

	/**
	 * Creates a new business rules engine and registers all cached rule
	 * instances with it.
	 * 
	 * @return the newly created business rules engine
	 * 
	 * @throws AtlasDBException 
	 */
	private AtlasBusinessRulesEngine initializeBusinessRulesEngine() 
	throws AtlasDBException {
		AtlasBusinessRulesEngine rulesEngine = 
			new AtlasBusinessRulesEngine();
		// The list is iterated through size()/get(), which read the delegate list where
		// addRuleInstance stores elements.
		if (ruleInstanceList != null) {
			for (int i = 0; i < ruleInstanceList.size(); i++) {
				rulesEngine.addRuleInstance(
            (BusinessRuleInstance) ruleInstanceList.get(i));
			}
		}
		return rulesEngine;
	}
	
	public BusinessRuleInstanceList getRulesInstanceList() {
		// The lock only guards reading the reference; callers get the shared list without holding
		// any lock afterwards.
		synchronized(this) {
			return ruleInstanceList;
		}
	}
	
	public AtlasBusinessRulesEngine getBusinessRulesEngine() {
		synchronized(this) {
			return businessRulesEngine;
		}
	}
	
	/**
	 * Checks for update to the zone business rules in the persistence layer.
	 * 
	 * @return <i>true</i> if an update to the zone business rules is found in
	 *         the persistence layer, <i>false</i> otherwise.
	 */
	protected boolean isUpdateAvailable() throws AtlasDBException {
		// isNewTimestamp comes from DataManager; true means the stored rules changed since the
		// last check.
		return isNewTimestamp(dbZoneBusinessRules.getLatestTimestamp());
	}

	/**
	 * Synchronizes the business rules between the RulesManager's cache and
	 * the persistence layer and rebuilds the business rules engine.
	 * 
	 * @throws AtlasDBException 
	 */
	protected void synchronizeCache() throws AtlasDBException {
		// The outer lock is on this manager, which the getters also take, so a sync in progress
		// blocks other syncs and readers until the list and engine are fully rebuilt.
		synchronized(this) {
			loadRulesFromDatabase();
			synchronized(businessRulesEngine) {
				this.businessRulesEngine = initializeBusinessRulesEngine();
			}
		}
	}
}
