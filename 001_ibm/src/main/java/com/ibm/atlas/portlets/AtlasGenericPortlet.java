package com.ibm.atlas.portlets;

import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasInvalidInputException;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.AtlasViewExceptionBean;
import com.ibm.atlas.exception.AtlasViewExceptionBeanBuilder;
import com.ibm.atlas.exception.dataaccess.AtlasDBCheckConstraintException;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBFKeyException;
import com.ibm.atlas.exception.dataaccess.AtlasDBNotNullException;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.atlas.portlets.beans.DatePickerBean;
import com.ibm.atlas.portlets.beans.SmoothingInputBean;
import com.ibm.atlas.types.AtlasDate;
import com.ibm.atlas.types.AtlasTime;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Base class of the ATLAS portlets.
 * 
 * Logging is controlled by the system property LogJSR168Default. Its default value is true, so per default the portlet
 * logs in a JSR-168 conform way.
 */
public abstract class AtlasGenericPortlet extends AbstractPortletHelper
{

	/**
	 * Contains the custom config portlet mode
	 */
	public final static PortletMode CUSTOM_CONFIG_MODE = new PortletMode("config");

	/**
	 * Null until init(PortletConfig) runs with a non-null config; isTracing() treats null as
	 * tracing on, so init() alone leaves tracing enabled.
	 */
	private Boolean isTracingInDesc;
	protected static final String JNDI_NAME = "jdbc/ibmse";

	/**
	 * System property: Should be used from all subclasses.
	 */
	protected final String LINE_SEPARATOR = System.getProperty("line.separator");
	/**
	 * ResourceBundle: Should be used to get localized relevant strings from resource bundle.
	 */
	private final ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");

	/**
	 * PropertiesManager, should be used for accessing system properties.
	 */
	protected SystemPropertiesManager propsManager;

	/* [Start] controlled Logging to support JSR-168 conform logging */
	private static Boolean USE_JSR168_LOGGING = null;

	/**
	 * Initializes the portlet
	 * @see javax.portlet.GenericPortlet
	 */
	public void init(PortletConfig conf) throws PortletException
	{
		// initRest traces through getPortletContext(), which is only available once the superclass
		// has stored the config.
		super.init(conf); // don't move initRest before this call!
		if (conf != null)
		{
			// A missing isTracing init parameter means tracing stays on; any value other than
			// "true" (ignoring case) switches it off.
			String isTracingString = conf.getInitParameter("isTracing");
			if (isTracingString != null)
			{
				isTracingInDesc = Boolean.valueOf(isTracingString);
			}
			else
			{
				isTracingInDesc = Boolean.TRUE;
			}
		}
		// Runs even when conf is null, so the database and properties setup never depends on the
		// descriptor.
		initRest();
	}

	/**
	 * Initializes the portlet
	 * @see javax.portlet.GenericPortlet
	 */
	public void init() throws PortletException
	{
		super.init(); // don't move initRest before this call!
		initRest();
	}

	/**
	 * The common part of init() and init(PortletConfig).
	 */
	private final void initRest()
	{

		// DB-initialization
		String jndiName = findJNDIName();
		// A failed database initialization is only traced, so the portlet still starts and later
		// data access has to cope with it.
		try
		{
			ConnectionManager.initialize(jndiName);
			trace("Connected to " + jndiName);
		}
		catch (AtlasDBException db)
		{
			trace(db.getDebugInfo() + " " + db.getMessage() + " " + db.getCause() + " ");
			trace("Exception occurred: " + db + ", jndiName=" + jndiName);
		}

		// Must be created before the logging flag is read below, otherwise getSystemPropAsBoolean
		// falls back to its default value.
		propsManager = new SystemPropertiesManager(true);

		// The flag is static, so the first portlet instance to initialize fixes it for every
		// portlet in this class loader.
		if (AtlasGenericPortlet.USE_JSR168_LOGGING == null)
		{
			AtlasGenericPortlet.USE_JSR168_LOGGING = getSystemPropAsBoolean("LogJSR168Default", true);
		}
	}

	/**
	 * @param req
	 * @param resp
	 * @throws PortletException
	 * @throws IOException
	 * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest, javax.portlet.RenderResponse)
	 */
	public void doView(RenderRequest req, RenderResponse resp) throws PortletException, IOException
	{
		trace("Entering doView");

		// Subclasses are expected to call super.doView first so the content type and locales are
		// set before they write output.
		resp.setContentType(req.getResponseContentType());

		// only set the locales of the portlet request if it wasn't set for ATLAS
		if (!resolver.isLocaleSet())
		{
			resolver.setLocales(req.getLocales());
		}
	}

	/**
	 * @param req
	 * @param resp
	 * @throws PortletException
	 * @throws IOException
	 * @see javax.portlet.GenericPortlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)
	 */
	public void processAction(ActionRequest req, ActionResponse resp) throws PortletException, IOException
	{
		// Clears the exception bean and highlighted fields of the previous action so that they are
		// not shown again after this one.
		removeException(req); // remove old exception-beans
		resolver.setLocales(req.getLocales());
	}

	/**
	 * @see javax.portlet.GenericPortlet#doHelp(javax.portlet.RenderRequest, javax.portlet.RenderResponse)
	 */
	public void doHelp(RenderRequest req, RenderResponse resp) throws PortletException, IOException
	{
		if (isPerformingISCHelp())
		{
			doHelpForISC(req, resp);
		}
		else
		{
			doHelpForWebSpherePortal(req, resp);
		}
	}

	/**
	 * This method is intended to be overridden by subclasses that need a special help view.
	 * 
	 * @throws IOException
	 * @throws PortletException
	 */
	protected void doHelpForWebSpherePortal(RenderRequest req, RenderResponse resp) throws PortletException, IOException
	{
		String helpPagePath = "/help/plugins/" + getTopicName();
		trace("helpPagePath=" + helpPagePath);
		// The path is always non-null here because of the concatenation, so the fallback message
		// below is never written.
		if (helpPagePath != null)
		{
			getPortletContext().getRequestDispatcher(helpPagePath).include(req, resp);
		}
		else
		{
			resp.setContentType(req.getResponseContentType());
			resp.getWriter().println("No help page found");
		}

	}

	protected boolean isPerformingISCHelp()
	{
		boolean useISCHelp = propsManager.getSystemProperty(GeneralConstants.USE_ISC_HELP_PROPERTY, false);
		if (useISCHelp)
		{
			trace("Using ISC-help");
		}
		return useISCHelp;
	}

	/**
	 * @return The string contained in the version preference of the portlet
	 */
	protected String getVersionInfo(PortletRequest req)
	{
		// Returns null when the portlet has no "version" preference.
		return req.getPreferences().getValue("version", null);
	}

	/**
	 * Takes a AtlasException and shows the data contained within it on the screen. This method should be called whenever a AtlasException
	 * is the only possible kind of granularity. Otherwise use specific exception-handlers.
	 */
	protected final void showExceptionOnly(PortletRequest req, AtlasException exception)
	{
		PortletSession session = req.getPortletSession();

		AtlasViewExceptionBean exViewBean = AtlasViewExceptionBeanBuilder.getViewExceptionBean(exception, resolver);
		session.setAttribute(GeneralConstants.ATLAS_EXCEPTION_BEAN_ATTRIB, exViewBean);

	}

	/**
	 * The standard handling for an AtlasDBConcurrentException. Sub classes may override this
	 * method for details.
	 * 
	 * @param req the render or action request (PortletRequest)
	 * @param dbEx the exception that needs to be handled.
	 */
	protected void handleConcurrentException(PortletRequest req, AtlasDBConcurrentException dbEx)
	{
		// concurrent exceptions do not require additional highlighting info.
		this.showExceptionOnly(req, dbEx);
	}

	/**
	 * The standard handling for an AtlasDBCheckConstraintException. Sub classes may override this
	 * method for details.
	 * 
	 * @param req the render or action request (PortletRequest)
	 * @param dbEx the exception that needs to be handled.
	 */
	protected void handleCheckConstraintException(PortletRequest req, AtlasDBCheckConstraintException dbEx)
	{
		this.showExceptionOnly(req, dbEx);
		return;
	}

	/**
	 * The standard handling of a AtlasDBFKeyException. The foreign key of the exception is marked as error
	 * in the ErrorHighLighter of the session. Sub classes may overwrite this method.
	 * 
	 * @param req the render or action request (PortletRequest)
	 * @param dbEx the exception that needs to be handled.
	 */
	protected void handleFkkException(PortletRequest req, AtlasDBFKeyException dbEx)
	{
		String foreignKey = dbEx.getForeignKey();
		PortletSession session = req.getPortletSession();

		// Assumes a highlighter is already in the session; without one this throws a
		// NullPointerException before the message is stored.
		ErrorHighLighter hl = (ErrorHighLighter) session.getAttribute(GeneralConstants.ATLAS_ERROR_HIGHLIGHTER);
		hl.setError(foreignKey); // hopefully sets the correct one.

		this.showExceptionOnly(req, dbEx);

		return;
	}

	/**
	 * The standard handling of a NotNullConstraintViolation. If the exception names the column
	 * that isn't filled, that column is highlighted.
	 * In doubt it will only show the message.
	 * 
	 * If you want to handle not null exceptions for a special situation better override this method.
	 * 
	 * @param req the render or action request (PortletRequest)
	 * @param dbEx the exception that needs to be handled.
	 */
	protected void handleNotNullConstraintException(PortletRequest req, AtlasDBNotNullException dbEx)
	{
		PortletSession session = req.getPortletSession();

		// The highlighter must exist in the session, even when the column name is null.
		ErrorHighLighter hl = (ErrorHighLighter) session.getAttribute(GeneralConstants.ATLAS_ERROR_HIGHLIGHTER);
		if (dbEx.getColumnName() != null)
		{
			hl.setError(dbEx.getColumnName());
		}

		this.showExceptionOnly(req, dbEx);
		return;
	}

	/**
	 * The standard handling of a AtlasException.
	 * 
	 * @param request the render or action request (PortletRequest)
	 * @param exception the exception that needs to be handled.
	 */
	protected void handleAtlasException(PortletRequest request, AtlasException exception)
	{
		showExceptionOnly(request, exception);
	}

	/**
	 * @param request The processAction-request
	 * @param exception The runtime-exception that has been thrown.
	 */
	protected void handleRuntimeException(PortletRequest request, RuntimeException exception) throws PortletException
	{

		// a runtime-exception that wraps an AtlasException is handled like the AtlasException itself

		Throwable t = exception.getCause();
		// Only a direct cause is checked; an AtlasException nested deeper is wrapped and rethrown
		// like any other runtime exception.
		if (t != null && t instanceof AtlasException)
		{
			handleAtlasException(request, (AtlasException) t);

		}
		else
		{
			// the exception is not as expected, thus it is wrapped and rethrown
			throw new PortletException(exception);
		}
	}

	/**
	 * Should be called within a processAction to delete a AtlasException-Bean left over from a previous operation.
	 */
	protected void removeException(PortletRequest request)
	{
		request.getPortletSession().setAttribute(GeneralConstants.ATLAS_EXCEPTION_BEAN_ATTRIB, null);

		PortletSession session = request.getPortletSession();

		ErrorHighLighter hl = (ErrorHighLighter) session.getAttribute(GeneralConstants.ATLAS_ERROR_HIGHLIGHTER);
		if (hl != null)
		{
			hl.resetErrors();
		}
		// Writes the highlighter back, even when it is null, so that the session sees the reset on
		// containers that need a setAttribute call.
		session.setAttribute(GeneralConstants.ATLAS_ERROR_HIGHLIGHTER, hl);

	}

	/**
	 * Lists all attributes of the portlet-session, one per line. This is a convenient way to find out what is actually in there.
	 */
	protected String dumpPortletSession(PortletSession session)
	{
		StringBuffer buf = new StringBuffer();

		Enumeration e = session.getAttributeNames();
		while (e.hasMoreElements())
		{
			String attrib = (String) e.nextElement();
			Object value = session.getAttribute(attrib);
			buf.append(attrib);
			buf.append("=");
			// Throws a NullPointerException if an attribute value is null.
			buf.append(value.toString());
			buf.append(this.LINE_SEPARATOR);
		}

		return buf.toString();
	}

	/**
	 * Lists all parameters of the request, one per line.
	 */
	protected String dumpPortletRequestParams(PortletRequest req)
	{
		StringBuffer buf = new StringBuffer();

		Enumeration e = req.getParameterNames();
		while (e.hasMoreElements())
		{
			String attrib = (String) e.nextElement();
			Object value = req.getParameter(attrib);
			buf.append(attrib);
			buf.append("=");
			buf.append(value.toString());
			buf.append(this.LINE_SEPARATOR);
		}

		return buf.toString();
	}

	/**
	 * Finds the JNDI-Name of the connection-pool by reading from the AtlasDBJndi.txt-file.
	 * 
	 * @return jndiName The name of the JNDI data-source.
	 */
	private String findJNDIName()
	{
		String jndiName = JNDI_NAME;

		try {
			// A relative path with a Windows separator is resolved against the server's working
			// directory; only the first line of the file is used.
			File file = new File("..\\PortalServer\\AtlasDBJndi.txt");
			try (LineNumberReader lineRead = new LineNumberReader(new FileReader(file)))
			{
				// An empty file makes readLine return null, and that null replaces the default
				// name.
				jndiName = lineRead.readLine();

				trace("JNDI-Name read from " + file.getAbsolutePath());
			}
		}
		catch (Exception e)
		{
			// the file is optional, the default name is used then
		}

		return jndiName;
	}

	/**
	 * @return the value of the given system property, or the default value if there is no properties manager.
	 */
	protected Boolean getSystemPropAsBoolean(String propName, boolean defaultValue)
	{
		if (this.propsManager == null)
		{
			System.err
					.println("propsManager is null! this means all systemProperties will default to the default value!!!");
			return defaultValue;
		}

		boolean propVal = this.propsManager.getSystemProperty(propName, defaultValue);
		// Returns the cached Boolean constants rather than new instances.
		return (propVal ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Puts a new DatePickerBean into the session if there is none yet.
	 */
	protected void initPickerBean(PortletSession session)
	{
		DatePickerBean pickerBean = (DatePickerBean) session.getAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER);
		if (pickerBean == null)
		{
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, new DatePickerBean());
		}
	}

	/**
	 * Handles the commands of the date picker.
	 * 
	 * @param req the action request
	 * @param urlIn the url of the date picker
	 * @param urlOut the url to return to after the date picker is closed
	 * @return the url to show next
	 */
	protected String handleTimePickerActions(ActionRequest req, String urlIn, String urlOut)
	{
		trace("Entering handleTimePickerActions");
		PortletSession session = req.getPortletSession();
		String command = req.getParameter("command");
		String targetUrl = null;
		DatePickerBean pickerBean = (DatePickerBean) session.getAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER);

		if (GeneralConstants.CMD_OPEN_DATE_PICKER.equals(command))
		{
			if (pickerBean == null)
			{
				pickerBean = new DatePickerBean();
			}
			pickerBean.setFieldName(req.getParameter(GeneralConstants.FIELD_ID));
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			targetUrl = urlIn;
			openingDatePicker(req);
		}
		else if (GeneralConstants.CMD_NEXT_MONTH.equals(command))
		{
			// These branches assume the bean was created by an earlier openDatePicker command and
			// throw a NullPointerException otherwise.
			pickerBean.nextMonth();
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			targetUrl = urlIn;
		}
		else if (GeneralConstants.CMD_PREV_MONTH.equals(command))
		{
			pickerBean.prevMonth();
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			targetUrl = urlIn;
		}
		else if (GeneralConstants.CMD_CHANGE_DATE.equals(command))
		{
			// Parse errors from a missing or non-numeric parameter are not caught and reach the
			// caller as a NumberFormatException.
			int year = Integer.parseInt(req.getParameter("year"));
			pickerBean.setYear(year);
			// This variant resets the month to 0 whenever the year changes; the two-argument
			// variant takes the month from the request.
			pickerBean.setMonth(0);
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			targetUrl = urlIn;
		}
		else if (GeneralConstants.CMD_PICK_DATE.equals(command))
		{
			int date = Integer.parseInt(req.getParameter("date"));
			pickerBean.setCurrentDate(date);
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			targetUrl = urlOut;
			dateSelected(session, pickerBean.getCurrentDate(), pickerBean.getFieldName());
		}
		else if (GeneralConstants.CMD_CANCEL_DATE.equals(command))
		{
			targetUrl = urlOut;
		}

		// Returns null when the command is unknown or missing.
		if (isTracing())
		{
			trace("targetUrl= " + targetUrl);
		}
		return targetUrl;
	}

	/**
	 * Handles the commands of the date picker. The urls of the date picker and of the calling page are kept in the
	 * DatePickerBean.
	 * 
	 * @param req the action request
	 * @param currentUrl the url of the page that opens the date picker
	 * @return the url to show next
	 */
	protected String handleTimePickerActions(ActionRequest req, String currentUrl)
	{
		PortletSession session = req.getPortletSession();
		String command = req.getParameter("command");
		String targetUrl = null;
		DatePickerBean pickerBean = (DatePickerBean) session.getAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER);

		if (GeneralConstants.CMD_OPEN_DATE_PICKER.equals(command))
		{
			if (pickerBean == null)
			{
				pickerBean = new DatePickerBean();
			}
			pickerBean.setFieldName(req.getParameter(GeneralConstants.FIELD_ID));
			pickerBean.setCallingUrl(currentUrl);
			// The hook may replace the picker URL; the default returns the calling URL, so the
			// picker is rendered on the same page.
			String pickerUrl = openingDatePicker(req, currentUrl);
			pickerBean.setPickerUrl(pickerUrl);
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			targetUrl = pickerUrl;
		}
		else if (GeneralConstants.CMD_NEXT_MONTH.equals(command))
		{
			pickerBean.nextMonth();
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			targetUrl = pickerBean.getPickerUrl();
		}
		else if (GeneralConstants.CMD_PREV_MONTH.equals(command))
		{
			pickerBean.prevMonth();
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			targetUrl = pickerBean.getPickerUrl();
		}
		else if (GeneralConstants.CMD_CHANGE_DATE.equals(command))
		{
			trace(dumpPortletRequestParams(req));
			int year = Integer.parseInt(req.getParameter("year"));
			int month = Integer.parseInt(req.getParameter("month"));
			pickerBean.setYear(year);
			pickerBean.setMonth(month);
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			targetUrl = pickerBean.getPickerUrl();
		}
		else if (GeneralConstants.CMD_PICK_DATE.equals(command))
		{
			int date = Integer.parseInt(req.getParameter("date"));
			pickerBean.setCurrentDate(date);
			session.setAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER, pickerBean);
			AtlasDate atlasDate = AtlasTypeFactory.getDate(false, false);
			atlasDate.setLocale(req.getLocale());
			atlasDate.setDateValue(pickerBean.getCurrentDate());
			// The returned URL comes from the overridable hook and defaults to the page that
			// opened the picker.
			targetUrl = dateSelected(session, atlasDate, pickerBean.getFieldName(), pickerBean.getCallingUrl(),
					req.getLocale());
		}
		else if (GeneralConstants.CMD_CANCEL_DATE.equals(command))
		{
			targetUrl = pickerBean.getCallingUrl();
		}

		if (isTracing())
		{
			trace("targetUrl= " + targetUrl);
		}
		return targetUrl;
	}

	/**
	 * Called when a date has been picked. Sub classes may override this method.
	 * 
	 * @return the url to show next, per default the calling url
	 */
	protected String dateSelected(PortletSession session, AtlasDate date, String fieldName, String callingUrl,
			Locale locale)
	{
		return callingUrl;
	}

	/**
	 * Called when a date has been picked. Sub classes may override this method.
	 */
	protected void dateSelected(PortletSession session, Date date, String fieldName)
	{
	}

	/**
	 * Called when the date picker is opened. Sub classes may override this method.
	 */
	protected void openingDatePicker(ActionRequest req)
	{
	}

	/**
	 * Called when the date picker is opened. Sub classes may override this method.
	 * 
	 * @return the url of the date picker, per default the calling url
	 */
	protected String openingDatePicker(ActionRequest req, String callingUrl)
	{
		return callingUrl;
	}

	/**
	 * If the descriptor-entry isTracing is set to false than the portlet will not write its trace to the log-file.
	 * 
	 * @see javax.portlet.GenericPortlet#getPortletContext()
	 */
	public void trace(String msg)
	{
		// Tracing needs both the static JSR-168 flag and the per-portlet descriptor flag to be on.
		if (isTracingJSR168Conform() == false)
		{
			return;
		}

		if (isTracing())
		{
			this.getPortletContext().log(msg);
		}
	}

	/**
	 * Builds up a list of the contents of a list in separate rows (newline concatenated).
	 * The method checks the isTracing-status of the portlet first and returns if there's no
	 * work to do. If the list is null, only a note saying so is traced.
	 * 
	 * @param msg A String to prepend to the list.
	 * @param list A List with the elements
	 */
	public void traceList(String msg, List list)
	{

		// Returns early so that toString is not called on every element when tracing is off.
		if (isTracing() == false)
		{
			return;
		}

		if (list != null)
		{
			// The size only sets the initial capacity; the buffer grows as needed.
			StringBuffer buf = new StringBuffer(list.size());
			for (int i = 0; i < list.size(); i++)
			{
				buf.append(list.get(i).toString());
				buf.append(this.LINE_SEPARATOR);
			}
			trace(msg + " " + buf.toString());
		}
		else
		{
			trace(msg + " list is null");
		}
	}

	/**
	 * @return boolean The is tracing status of the portlet. This is false only if isTracing is set to false in the
	 * deployment descriptor.
	 */
	public boolean isTracing()
	{

		if (this.isTracingInDesc != null)
		{
			if (this.isTracingInDesc.booleanValue() == false)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * @param msgKey the key for the message in the message resource bundle
	 * @return the value of the msgKey will comes from the message resource bundle
	 */
	public String getLocalizedString(String msgKey)
	{
		ResourceBundle bundle = getResourceBundle(getCurrentLocale());
		// Throws MissingResourceException when the key is not in the bundle.
		return bundle.getString(msgKey);
	}

	/**
	 * Returns the current locale used by the resolver.
	 * 
	 * @return the current locale used by the resolver.
	 */
	protected final Locale getCurrentLocale()
	{
		return resolver.getCurrentLocale();
	}

	/**
	 * Updates the provided AtlasTime instance with values from the request parameters.
	 * 
	 * @param req the portlet action request
	 * @param time the AtlasTime instance that should be updated.
	 * @param prefix the prefix for the request parameters: <prefix>Hour, <prefix>Minute and <prefix>Second
	 * @throws AtlasInvalidInputException if one of the parameters contain invalid values.
	 */
	protected final void updateTimeFromRequest(ActionRequest req, AtlasTime time, String prefix)
			throws AtlasInvalidInputException
	{

		String hoursStr = req.getParameter(prefix + "Hour");
		String minutesStr = req.getParameter(prefix + "Minute");
		String secondsStr = req.getParameter(prefix + "Second");

		try
		{
			time.setTime(hoursStr, minutesStr, secondsStr);
		}
		catch (AtlasTypeException e)
		{
			// Keeps the underlying cause where there is one, so the message code and arguments are
			// carried over without an extra wrapping level.
			Throwable cause = (e.getCause() != null ? e.getCause() : e);
			throw new AtlasInvalidInputException(e.getMessageCode(), e.getMessageArguments(), cause);
		}
	}

	/**
	 * @return the default date format, read from the system-properties
	 */
	protected final String getDefaultDateFormat()
	{
		// Note that the default uses "yyyy", the calendar year in SimpleDateFormat patterns, not
		// "YYYY".
		return propsManager.getSystemProperty("DefaultDateFormat", "MM/dd/yyyy");
	}

	/**
	 * @return the date in the default date format
	 */
	protected String formatDate(Date date)
	{
		return new SimpleDateFormat(getDefaultDateFormat()).format(date);
	}

	// [Start] controlled Logging to support JSR-168 conform logging
	/**
	 * @return true if and only if this portlet should use logging that does not break JSR-168 conformance.
	 */
	protected static final boolean isTracingJSR168Conform()
	{
		// Before any portlet has initialized, logging counts as JSR-168 conform.
		if (USE_JSR168_LOGGING != null)
		{
			return USE_JSR168_LOGGING.booleanValue();
		}
		return true;
	}

	// [End] controlled Logging to support JSR-168 conform logging

	/**
	 * Returns a list of checked item IDs (as Integer-Objects) from the portlet request
	 * @param req the action request
	 * @param prefix the prefix of the parameter names that is followed by the item ID
	 * @return the list of item IDs
	 */
	public static List findCheckedItemIds(ActionRequest req, String prefix)
	{
		List<Integer> checkedItems = new ArrayList<Integer>();
		
		int length = prefix.length();
		Enumeration e = req.getParameterNames();

		while (e.hasMoreElements())
		{
			String paramName = (String) e.nextElement();
			// The prefix may appear anywhere in the name; everything after its first occurrence
			// must be an integer, e.g. "_itemid:1234" gives 1234, otherwise a
			// NumberFormatException is thrown.
			int indexOfPrefix = paramName.indexOf(prefix);
			if (indexOfPrefix == -1)
				continue;

			String itemId = paramName.substring(indexOfPrefix + length);
			checkedItems.add(Integer.valueOf(itemId));
		}

		return checkedItems;
	}
	
	/**
	 * @param session - the current portletsession
	 * @param locales - the current locales
	 * @param defaultSmoothingClass - the className of the smoothing algorithm which shall be preselected
	 * @param defaultSmoothingParams - the default smoothing parameters to use for preselecting
	 * @throws AtlasException
	 */
	public void initializeSmoothingInputBean(PortletSession session, Enumeration locales, String defaultSmoothingClass, String defaultSmoothingParams) throws AtlasException
	{
		SmoothingInputBean smoothingBean = (SmoothingInputBean) session.getAttribute(GeneralConstants.SESS_ATTR_SMOOTHINGINPUTBEAN);
		// An existing bean keeps its locales and only has its preselection changed.
		if(smoothingBean == null)
			smoothingBean = new SmoothingInputBean(locales, defaultSmoothingClass, defaultSmoothingParams);
		else
			smoothingBean.preselectSmoothing(defaultSmoothingClass, defaultSmoothingParams);
				
		session.setAttribute(GeneralConstants.SESS_ATTR_SMOOTHINGINPUTBEAN, smoothingBean);
	}

	/**
	 * This method is called when changing the selected AtlasSmoothingInputs
	 * 
	 * @param locales
	 * @param session
	 * @param saParms
	 * @throws AtlasException
	 */
	public void changeSmoothingParams(PortletSession session, String saParms, Enumeration locales) throws AtlasException
	{
		trace("changeSmoothingParams called " + saParms);
		
		SmoothingInputBean bean = (SmoothingInputBean) session.getAttribute(GeneralConstants.SESS_ATTR_SMOOTHINGINPUTBEAN);
		// Requires initializeSmoothingInputBean to have run for this session beforehand.
		bean.setSelectedSmoothingParams(saParms);
		session.setAttribute(GeneralConstants.SESS_ATTR_SMOOTHINGINPUTBEAN, bean);

	}

	/**
	 * @param session
	 * @param selectedIndex
	 * @throws AtlasException
	 */
	protected void changeSelectedIndex(PortletSession session, int selectedIndex) throws AtlasException
	{
		SmoothingInputBean bean = (SmoothingInputBean) session.getAttribute(GeneralConstants.SESS_ATTR_SMOOTHINGINPUTBEAN);
		bean.setSelectedIndex(selectedIndex);
		session.setAttribute(GeneralConstants.SESS_ATTR_SMOOTHINGINPUTBEAN, bean);
	}
}
