package com.ibm.atlas.datamanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.asynchbeans.WorkManager;

import java.sql.Timestamp;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The cache refresh of a DataManager, run as a Work by the work manager. */
public class CacheSynchronizationTest {

	/** A cache whose database timestamp moves on at every check. */
	static class TestManager extends DataManager {
		final CountDownLatch refreshes = new CountDownLatch(2);
		volatile Thread worker;
		private long dbTime = System.currentTimeMillis();

		TestManager() {
			super(10L);
		}

		protected boolean isUpdateAvailable() {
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
}
