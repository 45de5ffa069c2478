/*
 * Stand-in for the application server's asynchronous bean contract (the server is not available
 * here): a unit of work that a WorkManager runs on its own thread, and that release asks to stop.
 */
package com.ibm.websphere.asynchbeans;

public interface Work extends Runnable {

	void release();
}
