/*
 * Part of the application-server stand-in (the server is not available here): runs a program's main
 * class inside the server start, for the developer mains that read the server's resources (data
 * sources, caches) through its naming:
 *
 *   java host.Run <main class> [arguments]   (-Dhost.database as for host.Server; it serves on a free port)
 */
package host;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class Run {

	private Run() {
	}

	public static void main(String[] args) throws Exception {
		Server server = Server.start(0, System.getProperty("host.database", "target/derby/ibmse"));
		int status = 0;
		try {
			Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace();
			status = 1;
		} finally {
			server.stop();
		}
		// the server's broker and work threads would keep the JVM up
		System.exit(status);
	}
}
