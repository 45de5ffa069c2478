/*
 * Part of the application-server stand-in: the portal server that hosts the portlets (not available
 * here, and not rebuilt). It serves one portlet application as a Jetty context: the application's web
 * root (its JSPs, compiled by the JSP engine) and the portlet at the context's root, where a GET
 * renders the portlet's view and a POST runs its action, then renders. The page around the portlet's
 * markup is a plain HTML page with the portlet's title.
 *
 * The javax.portlet objects that the portlet and its JSPs use (config, context, request dispatcher,
 * requests, responses, session, action URL) are views of the servlet request of the call with only the
 * members that they call; any other member throws UnsupportedOperationException. A JSP finds the
 * portlet request and response in the request attributes "javax.portlet.request" and
 * "javax.portlet.response", as the portlet specification defines for an include. There is one
 * portlet window per HTTP session: the portlet session's attributes are the HTTP session's.
 */
package host;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.jsp.JettyJspServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

final class Portal extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private final GenericPortlet portlet;

	private final String name;

	private final String title;

	private Portal(GenericPortlet portlet, String name, String title) {
		this.portlet = portlet;
		this.name = name;
		this.title = title;
	}

	/**
	 * The portlet application at that context path: the web root (a folder on the class path, with
	 * the JSPs and WEB-INF) and the portlet, named and titled as its deployment descriptor would.
	 */
	static ServletContextHandler application(String contextPath, String webRoot, GenericPortlet portlet, String name, String title)
			throws IOException {
		ServletContextHandler web = new ServletContextHandler(ServletContextHandler.SESSIONS);
		web.setContextPath(contextPath);
		web.setResourceBase(Portal.class.getResource(webRoot).toExternalForm());
		// the JSP engine compiles into the context's temporary folder, with a class loader of its own over the class path
		web.setAttribute("javax.servlet.context.tempdir", Files.createTempDirectory("jsp").toFile());
		web.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		web.setClassLoader(new URLClassLoader(new URL[0], Portal.class.getClassLoader()));
		web.addBean(new ServletContextHandler.Initializer(web, new JettyJasperInitializer()));
		web.addServlet(JettyJspServlet.class, "*.jsp").setInitOrder(0);
		ServletHolder holder = new ServletHolder(new Portal(portlet, name, title));
		holder.setInitOrder(1);
		web.addServlet(holder, "/");
		return web;
	}

	@Override
	public void init() throws ServletException {
		try {
			portlet.init(view(PortletConfig.class, new Config()));
		} catch (PortletException e) {
			throw new ServletException(e);
		}
	}

	@Override
	public void destroy() {
		portlet.destroy();
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		render(req, resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
		try {
			portlet.processAction(view(ActionRequest.class, new Request(req)), view(ActionResponse.class, new Response(req, resp)));
		} catch (PortletException e) {
			throw new ServletException(e);
		}
		render(req, resp);
	}

	private void render(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		Response response = new Response(req, resp);
		try {
			portlet.render(view(RenderRequest.class, new Request(req)), view(RenderResponse.class, response));
		} catch (PortletException e) {
			throw new ServletException(e);
		}
		resp.setContentType("text/html;charset=UTF-8");
		PrintWriter page = resp.getWriter();
		page.print("<!DOCTYPE html>\n<html><head><title>" + response.title + "</title></head>\n<body>\n");
		page.print(response.markup);
		page.print("\n</body></html>\n");
	}

	/** The interface as a view of the object: a call runs the object's public method of that name and parameter types. */
	static <T> T view(Class<T> type, Object object) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new View(object)));
	}

	private static final class View implements InvocationHandler {

		final Object object;

		View(Object object) {
			this.object = object;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			Method target;
			try {
				target = object.getClass().getMethod(method.getName(), method.getParameterTypes());
			} catch (NoSuchMethodException e) {
				throw new UnsupportedOperationException(method.getDeclaringClass().getName() + "." + method.getName()
						+ " is not served by the portal stand-in");
			}
			try {
				target.setAccessible(true);
				return target.invoke(object, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T unwrap(Object view) {
		return (T) ((View) Proxy.getInvocationHandler(view)).object;
	}

	/** The portlet's configuration: its name, its context and the title of its portlet information. */
	public final class Config {

		public String getPortletName() {
			return name;
		}

		public PortletContext getPortletContext() {
			return view(PortletContext.class, new Context());
		}

		public String getInitParameter(String parameter) {
			// Always null, whatever the name, unlike a portal, which gives the portlet's init
			// parameters from its deployment descriptor.
			return null;
		}

		public ResourceBundle getResourceBundle(Locale locale) {
			// The locale is ignored: every locale gets this one bundle, holding only the title.
			return new ListResourceBundle() {
				@Override
				protected Object[][] getContents() {
					return new Object[][] {{"javax.portlet.title", title}};
				}
			};
		}
	}

	/** The portlet application's context: dispatching to its JSPs and the servlet context's log. */
	public final class Context {

		public PortletRequestDispatcher getRequestDispatcher(String path) {
			return view(PortletRequestDispatcher.class, new Dispatcher(path));
		}

		public void log(String message) {
			getServletContext().log(message);
		}
	}

	/** Includes a resource of the application, the portlet config, request and response in its request attributes. */
	public final class Dispatcher {

		private final String path;

		Dispatcher(String path) {
			this.path = path;
		}

		public void include(RenderRequest request, RenderResponse response) throws PortletException, IOException {
			HttpServletRequest http = ((Request) unwrap(request)).http;
			http.setAttribute("javax.portlet.config", portlet.getPortletConfig());
			http.setAttribute("javax.portlet.request", request);
			http.setAttribute("javax.portlet.response", response);
			try {
				getServletContext().getRequestDispatcher(path).include(http, ((Response) unwrap(response)).page);
			} catch (ServletException e) {
				throw new PortletException(e);
			}
		}
	}

	/** A render or action request: the servlet request's parameters, locales and session, in view mode and normal state. */
	public static final class Request {

		final HttpServletRequest http;

		Request(HttpServletRequest http) {
			this.http = http;
		}

		public PortletSession getPortletSession() {
			return view(PortletSession.class, new Session(http.getSession()));
		}

		public String getParameter(String parameter) {
			return http.getParameter(parameter);
		}

		public String[] getParameterValues(String parameter) {
			return http.getParameterValues(parameter);
		}

		public Enumeration<String> getParameterNames() {
			return http.getParameterNames();
		}

		public Object getAttribute(String attribute) {
			return http.getAttribute(attribute);
		}

		public Locale getLocale() {
			return http.getLocale();
		}

		public Enumeration<Locale> getLocales() {
			return http.getLocales();
		}

		public String getResponseContentType() {
			return "text/html";
		}

		public String getRemoteUser() {
			return http.getRemoteUser();
		}

		public boolean isUserInRole(String role) {
			return http.isUserInRole(role);
		}

		/**
		 * Fixed: a portal reports the window's current state and mode, but here the portlet always
		 * sees normal state in view mode.
		 */
		public WindowState getWindowState() {
			return WindowState.NORMAL;
		}

		public PortletMode getPortletMode() {
			return PortletMode.VIEW;
		}
	}

	/** The portlet session over the HTTP session. */
	public static final class Session {

		private final HttpSession http;

		Session(HttpSession http) {
			this.http = http;
		}

		public Object getAttribute(String attribute) {
			return http.getAttribute(attribute);
		}

		public void setAttribute(String attribute, Object value) {
			http.setAttribute(attribute, value);
		}

		public void removeAttribute(String attribute) {
			http.removeAttribute(attribute);
		}
	}

	/** A render or action response: the portlet's markup, kept for the page, its title, namespace and URLs. */
	public static final class Response {

		private final HttpServletRequest http;

		final CharArrayWriter markup = new CharArrayWriter();

		/** The HTTP response as an included resource writes to it: into the markup. */
		final HttpServletResponse page;

		String title = "";

		Response(HttpServletRequest http, HttpServletResponse response) {
			this.http = http;
			this.page = new HttpServletResponseWrapper(response) {
				private final PrintWriter writer = new PrintWriter(markup);

				@Override
				public PrintWriter getWriter() {
					return writer;
				}
			};
		}

		/**
		 * The type is ignored, unlike a portal, which sets it on the response; the page is always
		 * sent as text/html in UTF-8.
		 */
		public void setContentType(String type) {
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getNamespace() {
			// The same for every window, unlike a portal, which gives each portlet window a
			// namespace of its own.
			return "portlet_";
		}

		public PortletURL createActionURL() {
			// Only the portlet's path: its toString carries no parameters, mode or state as a
			// portal's action URL would, and setting any of them throws.
			return view(PortletURL.class, new Url(http.getContextPath() + "/"));
		}
	}

	/** The URL of the portlet: a form that posts to it runs an action. */
	public static final class Url {

		private final String path;

		Url(String path) {
			this.path = path;
		}

		@Override
		public String toString() {
			return path;
		}
	}
}
