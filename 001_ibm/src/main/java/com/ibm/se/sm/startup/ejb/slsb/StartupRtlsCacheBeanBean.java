package com.ibm.se.sm.startup.ejb.slsb;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.constant.Global;
import com.ibm.atlas.datamanager.AreaManager;
import com.ibm.atlas.datamanager.CategoryManager;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.datamanager.GroupManager;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.datamanager.ZoneClassManager;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.util.RtlsCacheMgr;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.CacheLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Start-up bean (the server starts it when the application starts, and stops it when the
 * application stops). It loads the caches the location processing reads: the system properties of
 * the SystemAgent and the properties of each agent (by agent name, which the agents and the location
 * processing read them by) into the premises cache, the current tags (keyed by tag id) and the tag-to-zone
 * relations (keyed "tagId__zoneId") from the database into the RTLS cache, and the reference data
 * of the data managers.
 */
public class StartupRtlsCacheBeanBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Loads the caches.
	 *
	 * @return false when they could not be loaded, so the application does not start
	 */
	public boolean start() {
		String method = "start";
		try {
			PropertiesUtility properties = PropertiesUtility.singleton();
			Map<String, Object> premises = new HashMap<String, Object>();
			premises.put(PropertiesUtility.SYSTEMAGENTMAP, properties.getPropertiesFromDB("SystemAgent"));
			Map<String, Object> agents = new HashMap<String, Object>();
			// The connection is closed as soon as the agent names are read.
			try (Connection c = DBUtils.getDataSource().getConnection()) {
				// DISTINCT, so each agent's properties are loaded once.
				for (Object[] agent : DBUtils.query(c, "SELECT DISTINCT AGENT_NAME FROM SAGE.DCAGENTPROP")) {
					agents.put((String) agent[0], properties.getPropertiesFromDB((String) agent[0]));
				}
			}
			premises.put(PropertiesUtility.AGENTPROPSMAP, agents);
			properties.setPremisesCache(premises);

			// ConcurrentHashMap rejects null keys, so a tag without an id makes start return
			// false.
			Map<String, Object> currentTags = new ConcurrentHashMap<String, Object>();
			for (Object tag : new DBCurrentTag().findAllDB()) {
				currentTags.put(((CurrentTag) tag).getTagId(), tag);
			}
			Map<String, Object> tag2Zones = new ConcurrentHashMap<String, Object>();
			for (Object relation : new DBTag2Zone().findAllDB()) {
				TagZoneRel tz = (TagZoneRel) relation;
				// For example, tag T1 in zone Z2 is keyed "T1__Z2". A repeated pair keeps the last
				// relation.
				tag2Zones.put(tz.getTagId() + "__" + tz.getZoneId(), tz);
			}
			// Both maps are filled before they go into the cache, so the cache never holds a
			// half-filled map.
			RtlsCacheMgr rtlsCache = new RtlsCacheMgr();
			rtlsCache.putMap(Global.RTLS_CACHE_CURRENTTAG_MAP, currentTags);
			rtlsCache.putMap(Global.RTLS_CACHE_TAG2ZONE_MAP, tag2Zones);

			// Called only for their effect: each data manager loads its reference data now rather
			// than on first use.
			SystemPropertiesManager.getInstance();
			AreaManager.getInstance();
			ZoneManager.getInstance();
			ZoneClassManager.getInstance();
			CategoryManager.getInstance();
			GroupManager.getInstance();
			DeviceManager.getInstance();
			return true;
		} catch (Exception e) {
			CacheLogger.singleton().exception(this, method, e);
			return false;
		}
	}

	public void stop() {
	}
}
