/*
 * Stand-in for the application server's work manager (the server is not available here): each
 * started Work runs on a thread of its own until its run method returns; Work.release asks it to
 * stop. The threads are daemons, so running Works do not keep the process alive.
 */
package com.ibm.websphere.asynchbeans;

public class WorkManager {

	private final String name;

	public WorkManager(String name) {
		this.name = name;
	}

	/**
	 * Returns nothing, unlike the server's startWork, which returns a WorkItem for the started
	 * Work.
	 */
	public void startWork(Work work) throws WorkException {
		Thread thread = new Thread(work, name + ":" + work.getClass().getName());
		thread.setDaemon(true);
		try {
			thread.start();
		} catch (Throwable t) {
			throw new WorkException("Could not start " + thread.getName(), t);
		}
	}
}
