/*
 * Checks that a DataManager's cache refresh, run as a CacheSynchronizationThread on a WorkManager,
 * repeats on its own thread and ends on release or after database errors. TestManager moves a
 * simulated database time on at each check and records the refreshing thread. The middle test
 * counts live threads named after the work to see that making a DataManager starts one.
 */
package com.ibm.atlas.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.sql.Timestamp;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The cache refresh of a DataManager, run as a Work by the work manager. */
public class CacheSynchronizationTest {

	/** A cache whose database timestamp moves on at every check. */
	static class TestManager extends DataManager {
		/**
		 * Two counts are awaited so that at least a second refresh cycle runs, showing the work
		 * repeats its check rather than firing once.
		 */
		final CountDownLatch refreshes = new CountDownLatch(2);
		/**
		 * Volatile because the worker thread writes it and the test thread reads it after the
		 * latch.
		 */
		volatile Thread worker;
		private long dbTime = System.currentTimeMillis();

		TestManager() {
			super(10L);
		}

		protected boolean isUpdateAvailable() {
			// Moving the simulated database time on by 1000 ms per check makes each timestamp
			// later than the last, e.g. t+1000 then t+2000, so every check sees a change.
			dbTime += 1000;
			return isNewTimestamp(new Timestamp(dbTime));
		}

		protected void synchronizeCache() {
			worker = Thread.currentThread();
			refreshes.countDown();
		}
	}

	@Test
	public void refreshRunsOnItsOwnThreadUntilReleased() throws Exception {
		TestManager manager = new TestManager();
		CacheSynchronizationThread sync = new CacheSynchronizationThread(manager, 10L);

		new WorkManager("wm/IBMAtlas").startWork(sync);

		assertTrue(manager.refreshes.await(5, TimeUnit.SECONDS));
		assertNotSame(Thread.currentThread(), manager.worker);
		sync.release();
		manager.worker.join(5000);
		assertFalse(manager.worker.isAlive());
	}

	private static long synchronizationWorks() {
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.isAlive() && t.getName().equals("wm/IBMAtlas:" + CacheSynchronizationThread.class.getName())).count();
	}

	@Test
	public void aCachedManagerSynchronizesOnTheServersWorkManager() throws Exception {
		TestDatabase.start();
		WsnInitialContextFactory.bind("wm/IBMAtlas", new WorkManager("wm/IBMAtlas"));
		long before = synchronizationWorks();
		// made as the singletons (system properties, devices, zones, classes, groups) are made
		DataManager manager = new DataManager() {
			protected boolean isUpdateAvailable() {
				return false;
			}

			protected void synchronizeCache() {
			}
		};
		assertEquals(before + 1, synchronizationWorks());
		manager.stopCacheSynchronizationThread();
	}

	@Test
	public void stopsAfterThreeDatabaseErrorsInARow() throws Exception {
		final AtomicInteger checks = new AtomicInteger();
		final Thread[] worker = new Thread[1];
		DataManager unreachable = new DataManager(10L) {
			protected boolean isUpdateAvailable() throws AtlasDBException {
				worker[0] = Thread.currentThread();
				checks.incrementAndGet();
				throw new AtlasDBException("database gone");
			}

			protected void synchronizeCache() {
			}
		};
		new WorkManager("wm/IBMAtlas").startWork(new CacheSynchronizationThread(unreachable, 10L));
		// Polls for up to five seconds until the first check has recorded its thread, since
		// joining before that would dereference null.
		for (long end = System.currentTimeMillis() + 5000; worker[0] == null && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		worker[0].join(5000);
		assertFalse(worker[0].isAlive());
		// Exactly three: the work must not check again after the third failure in a row.
		assertEquals(3, checks.get());
	}
}
