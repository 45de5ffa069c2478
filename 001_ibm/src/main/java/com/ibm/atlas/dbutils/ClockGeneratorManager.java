/*
 * Holds clock generators in a shared distributed map found by JNDI lookup and keyed by generator
 * id, and forwards clock commands to them by id. getInstance builds one shared manager and
 * rebuilds it while the lookup has produced no map. Each read, insert and removal on the map runs
 * inside synchronized(dm), while the forwarded call on a generator runs outside that lock. Command
 * methods throw ATL08018E with the id when no generator is found, while the timestamp getters
 * return null instead.
 */
package com.ibm.atlas.dbutils;

import com.ibm.atlas.dbaccess.DBReplayTables;
import com.ibm.atlas.exception.AtlasClockException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.cache.DistributedMap;

import java.sql.Timestamp;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ClockGeneratorManager {
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
			+ "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor Inc.\r\n";
	/**
	 * Shared instance, replaced by getInstance whenever its map is null.
	 */
	private static ClockGeneratorManager cgm = null;	
	private DistributedMap dm;

	/**
	 * JNDI name of the distributed map that holds the generators.
	 */
	protected static String IBMSEMAPS_CACHE = "cache/ibmseMaps";

	/**
	 * If the JNDI lookup fails, dm stays null and every later method throws NullPointerException
	 * on synchronized (dm); getInstance then tries the lookup again on its next call.
	 */
	private ClockGeneratorManager() {
		dm = null;
		try {
			InitialContext ic = new InitialContext();
			dm = (DistributedMap) ic.lookup(IBMSEMAPS_CACHE);
		} catch (NamingException nEx) {
			nEx.printStackTrace(System.out);
		}
	}

	/**
	 * Synchronized on the class, so concurrent first callers build only one manager; a manager
	 * whose lookup failed is discarded and the lookup retried.
	 */
	public static synchronized ClockGeneratorManager getInstance() {
		if (cgm == null || cgm.dm == null) {
			cgm = new ClockGeneratorManager();
		}
		return cgm;
	}

	public ClockGenerator getClockGenerator(String id) {
		synchronized (dm) {
			ClockGenerator cg = null;
			// A null id returns null without touching the map.
			if (id != null) {
				cg = (ClockGenerator) dm.get(id);
			}
			return cg;
		}
	}

	public ClockGenerator addClockGenerator(Timestamp startTime,
			Timestamp endTime, double playSpeed, String uid,
			DBReplayTables dbReplayTables) throws AtlasClockException {

		ClockGenerator cg;
		synchronized (dm) {
			// If the constructor rejects the arguments, its exception propagates and nothing is
			// stored. With a null uid the clock makes up its own id, which the caller reads from
			// the returned generator.
			cg = new ClockGenerator(startTime, endTime, playSpeed, uid,
					dbReplayTables);
			dm.put(cg.getGeneratorId(), cg);
		}
		return cg;
	}

	public ClockGenerator removeClockGenerator(String id) {
		ClockGenerator generator;
		synchronized (dm) {
			// Returns what the map yields for the id, null when nothing was stored under it.
			generator = (ClockGenerator) dm.remove(id);
		}
		return generator;
	}

	/**
	 * Removes a clock generator from the distributed map without
	 * returning it; the flag is not evaluated.
	 * 
	 * @param id
	 * @param fromPortlet
	 */
	public void removeClockGenerator( String id, boolean fromPortlet ) {

		synchronized (dm) {
			dm.remove(id);
		}
	}

	public Timestamp getSimulationTimestamp(String id)
			throws AtlasClockException {
		Timestamp ts = null;
		// Null for an unknown id; a failure inside the generator is printed and also yields null
		// instead of propagating.
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			try {
				ts = cg.getSimulationTimestamp();
			} catch (AtlasClockException acEx) {

				System.out.println(acEx.getMessage());

			}
		}
		return ts;
	}

	/**
	 * 
	 * @param id
	 * @return - Synchronized timestamp
	 * @throws AtlasClockException
	 */
	public Timestamp getSynchronizedSimulationTimestamp(String id)
			throws AtlasClockException {
		Timestamp ts = null;
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			try {
				// The generator caches its synchronized start, so only the first call per
				// generator performs the synchronization.
				ts = cg.getSynchronizedSimulationTimestamp();
			} catch (AtlasClockException acEx) {

				System.out.println(acEx.getMessage());

			}
		}
		return ts;
	}

	/**
	 * 
	 * @param id
	 * @param now -
	 *            The normal *run* timestamp
	 * @return - the simulation timestamp associated with that run timestamp.
	 * @throws AtlasClockException
	 */
	public Timestamp getSimulationTimestamp(String id, Timestamp now)
			throws AtlasClockException {
		Timestamp ts = null;
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			try {
				ts = cg.getSimulationTimestamp(now);
			} catch (AtlasClockException acEx) {

				System.out.println(acEx.getMessage());

			}
		}
		return ts;
	}

	public void play(String id) throws AtlasClockException {
		// Both a null and an unknown id reach the else branch, since getClockGenerator returns
		// null for either.
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			cg.play();
		} else {
			Object[] args = new Object[1];
			args[0] = id;
			throw new AtlasClockException(MessageCode.ATL08018E, args,
					"CMD: Play");
		}
	}

	public void pause(String id) throws AtlasClockException {
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			cg.pause();
		} else {
			Object[] args = new Object[1];
			args[0] = id;
			throw new AtlasClockException(MessageCode.ATL08018E, args,
					"CMD: Pause");
		}
	}

	public void resume(String id) throws AtlasClockException {
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			cg.resume();
		} else {
			Object[] args = new Object[1];
			args[0] = id;
			throw new AtlasClockException(MessageCode.ATL08018E, args,
					"CMD: Resume");
		}
	}

	public void jumpBackward(String id, long seconds)
			throws AtlasClockException {
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			cg.jumpBackward(seconds);
		} else {
			Object[] args = new Object[1];
			args[0] = id;
			throw new AtlasClockException(MessageCode.ATL08018E, args,
					"CMD: jumpBackward");
		}
	}

	public void jumpForward(String id, long seconds) throws AtlasClockException {
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			cg.jumpForward(seconds);
		} else {
			Object[] args = new Object[1];
			args[0] = id;
			throw new AtlasClockException(MessageCode.ATL08018E, args,
					"CMD: jumpForward");
		}
	}

	/**
	 * Negative speeds are converted by the generator itself, so the value is passed through as
	 * given.
	 */
	public void changeSpeed(String id, double newSpeed)
			throws AtlasClockException {
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			cg.changeSpeed(newSpeed);
		} else {
			Object[] args = new Object[1];
			args[0] = id;
			throw new AtlasClockException(MessageCode.ATL08018E, args,
					"CMD: changeSpeed");
		}
	}

	public void backward(String id) throws AtlasClockException {
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			cg.backward();
		} else {
			Object[] args = new Object[1];
			args[0] = id;
			throw new AtlasClockException(MessageCode.ATL08018E, args,
					"CMD: backward");
		}
	}

	public void forward(String id) throws AtlasClockException {
		ClockGenerator cg = getClockGenerator(id);
		if (cg != null) {
			cg.forward();
		} else {
			Object[] args = new Object[1];
			args[0] = id;
			throw new AtlasClockException(MessageCode.ATL08018E, args, "forward");
		}
	}

    /**
     * Returns the generator's current start, which pause() advances, or null for an unknown id.
     */
    public Timestamp getSimulationStartTimestamp(String id)
            throws AtlasClockException {
        Timestamp ts = null;
        ClockGenerator cg = getClockGenerator(id);
        if (cg != null) {
			ts = cg.getStartTime();
        } 
        return ts;
    }

}
