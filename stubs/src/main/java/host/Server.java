/*
 * The application-server stand-in (the server that hosts this program is not available here): a
 * launcher that does the server's part and no more. It binds the resources and beans under the
 * names the code looks up, starts the start-up bean, the message-driven bean of the item import and
 * the listener of the persistence bus queue, serves the web parts with Jetty on 127.0.0.1 (the
 * portlets through the portal stand-in, Portal) and starts the tag processing as the server's boot does.
 *
 *   java host.Server      (system properties host.port, default 9080; host.database, default
 *                          target/derby/ibmse, a Derby database made with the schema on first start)
 */
package host;

import com.ibm.atlas.alert.handler.AlertHandlerBean;
import com.ibm.atlas.alert.handler.AlertHandlerHome;
import com.ibm.atlas.alert.handler.AlertHandlerLocalHome;
import com.ibm.atlas.importer.AtlasImportBean;
import com.ibm.atlas.importer.BulkImportServlet;
import com.ibm.atlas.outbound.cmdif.CommandInterfaceBean;
import com.ibm.atlas.outbound.cmdif.CommandInterfaceHome;
import com.ibm.atlas.portlets.administration.classesitems.ClassesItemsManagerPortlet;
import com.ibm.atlas.processor.TagProcessingServlet;
import com.ibm.atlas.soa.LasEventHandlingBean;
import com.ibm.atlas.soa.LasEventHandlingHome;
import com.ibm.atlas.soa.LasItemDetailBean;
import com.ibm.atlas.soa.LasItemDetailHome;
import com.ibm.atlas.soa.LasItemMetaDataBean;
import com.ibm.atlas.soa.LasItemMetaDataHome;
import com.ibm.atlas.soa.LasItemRegistrationBean;
import com.ibm.atlas.soa.LasItemRegistrationHome;
import com.ibm.atlas.soa.LasQueryBean;
import com.ibm.atlas.soa.LasQueryHome;
import com.ibm.atlas.soa.LasReportBean;
import com.ibm.atlas.soa.LasReportHome;
import com.ibm.atlas.soa.RuleInstantiationWSBean;
import com.ibm.atlas.soa.RuleInstantiationWSHome;
import com.ibm.mq.jms.MQQueue;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.ibm.rfid.premises.cep.rules.RuleInstantiationBean;
import com.ibm.rfid.premises.cep.rules.RuleInstantiationLocalHome;
import com.ibm.se.rt.admin.ejb.slsb.PrinterAdminBean;
import com.ibm.se.rt.admin.ejb.slsb.PrinterAdminRemote;
import com.ibm.se.rt.admin.ejb.slsb.ServerConfigAdminBean;
import com.ibm.se.rt.admin.ejb.slsb.ServerConfigAdminLocal;
import com.ibm.se.rt.admin.ejb.slsb.ServerConfigAdminRemote;
import com.ibm.se.rt.admin.ejb.slsb.XMLConfigAdminServlet;
import com.ibm.se.rt.admin.ejb.slsb.XMLExportServlet;
import com.ibm.se.rt.epc.commissioning.EPCConfigurationManagerBean;
import com.ibm.se.rt.epc.commissioning.EPCConfigurationManagerRemote;
import com.ibm.se.rt.sc.slsb.PrintEventServiceBean;
import com.ibm.se.rt.sc.slsb.PrintEventServiceRemote;
import com.ibm.se.api.slsb.WSEAPIEJBBean;
import com.ibm.se.api.slsb.WSEAPIEJBLocal;
import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.cmn.utils.constants.LocalServiceConstants;
import com.ibm.se.cmn.utils.constants.RemoteServiceConstants;
import com.ibm.se.rt.eventprocessor.ejb.slsb.WriteToCurrentTagHistBean;
import com.ibm.se.rt.eventprocessor.ejb.slsb.WriteToCurrentTagHistLocal;
import com.ibm.se.rt.profile.packtype.slsb.ProfilePackTypeManagerBean;
import com.ibm.se.rt.profile.packtype.slsb.ProfilePackTypeManagerRemote;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementBean;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementLocal;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.backend.ejb.slsb.DBIntegrationBean;
import com.ibm.se.ruc.backend.ejb.slsb.DBIntegrationLocal;
import com.ibm.se.ruc.backend.ejb.slsb.DBIntegrationRemote;
import com.ibm.se.ruc.backend.ejb.slsb.WSEIntegrationBean;
import com.ibm.se.ruc.backend.ejb.slsb.WSEIntegrationLocal;
import com.ibm.se.ruc.backend.ejb.slsb.WSEIntegrationRemote;
import com.ibm.se.ruc.wbe.ejb.slsb.WBEBean;
import com.ibm.se.ruc.wbe.ejb.slsb.WBELocal;
import com.ibm.se.ruc.wbe.ejb.slsb.WBERemote;
import com.ibm.se.sm.startup.ejb.slsb.StartupRtlsCacheBeanBean;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.cache.InMemoryDistributedMap;
import com.ibm.websphere.naming.WsnInitialContextFactory;
import com.ibm.websphere.sib.api.jms.JmsConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.startupservice.AppStartUpHome;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnection;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.AxisServlet;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Start works in an order that later steps rely on. First come the data source and naming, then
 * the resources and bean bindings that the import bean and the persistence listener look up, then
 * Jetty. Only once Jetty serves does it ask its own tag processing servlet, over HTTP, to start.
 * One queue connection carries both queue listeners, and stop closes it after Jetty.
 */
public final class Server {

	/** The queue the item import takes its requests from (its answers go to AtlasImportResponseQueue). */
	public static final String IMPORT_QUEUE = "AtlasImportQueue";

	/** The web-service routers of the EJB modules and the sensor event gateway's module (ibmse), as the SOAP clients of 002 name them. */
	private static final String[] ROUTERS = {"LasEventHandlingEJBHttpRouter", "LasQueryEJBHttpRouter", "AtlasImportEJBHttpRouter", "ibmse"};

	private final org.eclipse.jetty.server.Server jetty;

	private final StartupRtlsCacheBeanBean startupBean;

	private final QueueConnection imports;

	private Server(org.eclipse.jetty.server.Server jetty, StartupRtlsCacheBeanBean startupBean, QueueConnection imports) {
		this.jetty = jetty;
		this.startupBean = startupBean;
		this.imports = imports;
	}

	public static void main(String[] args) throws Exception {
		Server server = start(Integer.getInteger("host.port", 9080), System.getProperty("host.database", "target/derby/ibmse"));
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		server.jetty.join();
	}

	/** Boots the server on that port of 127.0.0.1 (0: any free one) over that Derby database. */
	public static Server start(int port, String databaseName) throws Exception {
		Database.bind(Database.open(databaseName));
		bindResources();
		bindBeans();

		StartupRtlsCacheBeanBean startupBean = (StartupRtlsCacheBeanBean) Beans.create(StartupRtlsCacheBeanBean.class, "ejbCreate", new Class[0], null);
		if (!startupBean.start()) {
			// as on the server, a failed application start leaves the others (the tag processing) running
			System.err.println("The start-up bean StartupRtlsCacheBeanBean could not load all caches (see above)");
		}

		// the message-driven bean of the item import, on its queue
		AtlasImportBean importer = new AtlasImportBean();
		// An EJB container hands a message-driven bean a MessageDrivenContext before ejbCreate;
		// here the bean gets null.
		importer.setMessageDrivenContext(null);
		importer.ejbCreate();
		QueueConnection imports = ((QueueConnectionFactory) WsnInitialContextFactory.lookup("jms/AtlasImportConnectionFactoryRef")).createQueueConnection();
		((ActiveMQConnection) imports).getPrefetchPolicy().setQueuePrefetch(1); // a listener takes messages ahead
		imports.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(JmsFactoryFactory.getInstance().createQueue(IMPORT_QUEUE))
				.setMessageListener(importer);
		// the current tags' history, which the stores put on the persistence bus queue, to its bean
		imports.createQueueSession(false, Session.AUTO_ACKNOWLEDGE).createReceiver(JmsFactoryFactory.getInstance().createQueue(PersistenceListener.QUEUE))
				.setMessageListener(new PersistenceListener((WriteToCurrentTagHistLocal) WsnInitialContextFactory.lookup(LocalServiceConstants.CURRENT_TAG_HIST_TABLE_Local_Jndi_Name)));
		imports.start();

		org.eclipse.jetty.server.Server jetty = new org.eclipse.jetty.server.Server(new InetSocketAddress("127.0.0.1", port));
		ServletContextHandler web = new ServletContextHandler();
		web.setContextPath("/");
		web.addServlet(TagProcessingServlet.class, "/TagProcessingServlet").setInitOrder(1);
		AxisServer soap = new AxisServer(new FileProvider(Server.class.getResourceAsStream("server-config.wsdd")));
		soap.setName("AxisServlet");
		web.setAttribute("AxisEngine", soap);
		ServletHolder services = new ServletHolder(soap.getName(), AxisServlet.class);
		web.addServlet(services, "/services/*");
		for (String router : ROUTERS) {
			web.addServlet(services, "/" + router + "/services/*");
		}
		web.addServlet(BulkImportServlet.class, "/AssetManagement/BulkImport");
		web.addServlet(XMLConfigAdminServlet.class, "/ibmse/console/XMLConfigAdmin");
		web.addServlet(XMLExportServlet.class, "/ibmse/console/XMLExport");
		jetty.setHandler(new ContextHandlerCollection(web, Portal.application("/classesitems", "/portlets/classesitems",
				new ClassesItemsManagerPortlet(), "ClassesItemsManager", "Classes and Items Manager")));
		jetty.start();
		Server server = new Server(jetty, startupBean, imports);

		String status = server.get("/TagProcessingServlet?cmd=start");
		System.out.println("Server up at http://127.0.0.1:" + server.port() + "/ (tag processing: " + status + ")");
		return server;
	}

	private static void bindResources() throws Exception {
		WsnInitialContextFactory.bind("wm/IBMAtlas", new WorkManager("wm/IBMAtlas"));
		for (String cache : new String[] {"cache/rtls", "cache/ibmseMaps", "cache/assets", "atlas/maps/smoothing"}) {
			WsnInitialContextFactory.bind(cache, new InMemoryDistributedMap());
		}

		JmsFactoryFactory bus = JmsFactoryFactory.getInstance();
		JmsConnectionFactory queues = bus.createQueueConnectionFactory();
		queues.setBusName(SIBusPublisher.IBMSENSOREVENT_BUS_NAME);
		JmsConnectionFactory topics = bus.createTopicConnectionFactory();
		topics.setBusName(SIBusPublisher.IBMSENSOREVENT_BUS_NAME);
		WsnInitialContextFactory.bind("jms/ibmsensoreventQCF", queues);
		WsnInitialContextFactory.bind("jms/ale.report.bus.q", bus.createQueue("ale.report.bus.q"));
		WsnInitialContextFactory.bind("jms/AtlasImportConnectionFactoryRef", queues);
		WsnInitialContextFactory.bind("jms/AtlasImportResponseQueueRef", bus.createQueue("AtlasImportResponseQueue"));
		WsnInitialContextFactory.bind("jms/WbeTopicConnectionFactory", topics);
		WsnInitialContextFactory.bind("jms/eventTopic", bus.createTopic("eventTopic"));
		MQQueueConnectionFactory epcis = new MQQueueConnectionFactory();
		epcis.setQueueManager("its.epc.qm");
		WsnInitialContextFactory.bind("jms/its.epc.qm", epcis);
		WsnInitialContextFactory.bind("jms/its.epcevent.q", new MQQueue("its.epcevent.q"));
	}

	private static void bindBeans() throws Exception {
		WsnInitialContextFactory.bind("ejb/AlertHandler", Beans.home(AlertHandlerHome.class, AlertHandlerBean.class));
		WsnInitialContextFactory.bind("ejblocal:ejb/AlertHandler", Beans.home(AlertHandlerLocalHome.class, AlertHandlerBean.class));
		WsnInitialContextFactory.bind("ejb/RuleInstantiation", Beans.home(RuleInstantiationLocalHome.class, RuleInstantiationBean.class));
		WsnInitialContextFactory.bind("ejb/StartupRtlsCacheBeanBean", Beans.home(AppStartUpHome.class, StartupRtlsCacheBeanBean.class));
		WsnInitialContextFactory.bind("ejb/com/ibm/atlas/outbound/cmdif/CommandInterfaceHome", Beans.home(CommandInterfaceHome.class, CommandInterfaceBean.class));
		// Each business binding makes a single bean instance at bind time, and every caller and
		// thread runs that one instance, so the remote and local names here each hold a bean of
		// their own. An EJB container instead pools stateless instances and never runs one
		// instance on two threads at once.
		WsnInitialContextFactory.bind("ejb/ruc/AssetManagement", Beans.business(AssetManagementRemote.class, AssetManagementBean.class));
		WsnInitialContextFactory.bind("ejblocal:ejb/ruc/AssetManagement", Beans.business(AssetManagementLocal.class, AssetManagementBean.class));
		WsnInitialContextFactory.bind("ejb/ruc/WBE", Beans.business(WBERemote.class, WBEBean.class));
		WsnInitialContextFactory.bind("ejblocal:ejb/ruc/WBE", Beans.business(WBELocal.class, WBEBean.class));
		WsnInitialContextFactory.bind("ejb/WSEAPIEJB", Beans.business(WSEAPIEJBRemote.class, WSEAPIEJBBean.class));
		WsnInitialContextFactory.bind("ejblocal:ejb/WSEAPIEJB", Beans.business(WSEAPIEJBLocal.class, WSEAPIEJBBean.class));
		WsnInitialContextFactory.bind(LocalServiceConstants.CURRENT_TAG_HIST_TABLE_Local_Jndi_Name, Beans.business(WriteToCurrentTagHistLocal.class, WriteToCurrentTagHistBean.class));
		bindHome(LasEventHandlingHome.class, LasEventHandlingBean.class, LasEventHandlingHome.JNDI_NAME, LasEventHandlingHome.COMP_NAME);
		bindHome(LasQueryHome.class, LasQueryBean.class, LasQueryHome.JNDI_NAME, LasQueryHome.COMP_NAME);
		bindHome(LasReportHome.class, LasReportBean.class, LasReportHome.JNDI_NAME, LasReportHome.COMP_NAME);
		bindHome(LasItemDetailHome.class, LasItemDetailBean.class, LasItemDetailHome.JNDI_NAME, LasItemDetailHome.COMP_NAME);
		bindHome(LasItemMetaDataHome.class, LasItemMetaDataBean.class, LasItemMetaDataHome.JNDI_NAME, LasItemMetaDataHome.COMP_NAME);
		bindHome(LasItemRegistrationHome.class, LasItemRegistrationBean.class, LasItemRegistrationHome.JNDI_NAME, LasItemRegistrationHome.COMP_NAME);
		bindHome(RuleInstantiationWSHome.class, RuleInstantiationWSBean.class, RuleInstantiationWSHome.JNDI_NAME, RuleInstantiationWSHome.COMP_NAME);
		WsnInitialContextFactory.bind("ejb/EPCConfigurationManager", Beans.business(EPCConfigurationManagerRemote.class, EPCConfigurationManagerBean.class));
		WsnInitialContextFactory.bind("ejb/PrintEventService", Beans.business(PrintEventServiceRemote.class, PrintEventServiceBean.class));
		WsnInitialContextFactory.bind("ejb/PrinterAdmin", Beans.business(PrinterAdminRemote.class, PrinterAdminBean.class));
		WsnInitialContextFactory.bind(RemoteServiceConstants.ServerConfigAdmin_Remote_Jndi_Name, Beans.business(ServerConfigAdminRemote.class, ServerConfigAdminBean.class));
		WsnInitialContextFactory.bind(LocalServiceConstants.ServerConfigAdmin_Local_Jndi_Name, Beans.business(ServerConfigAdminLocal.class, ServerConfigAdminBean.class));
		WsnInitialContextFactory.bind("ejb/ProfilePackTypeManager", Beans.business(ProfilePackTypeManagerRemote.class, ProfilePackTypeManagerBean.class));
		WsnInitialContextFactory.bind("ejb/ruc/DBIntegration", Beans.business(DBIntegrationRemote.class, DBIntegrationBean.class));
		WsnInitialContextFactory.bind("ejblocal:ejb/ruc/DBIntegration", Beans.business(DBIntegrationLocal.class, DBIntegrationBean.class));
		WsnInitialContextFactory.bind("ejb/ruc/WSEIntegration", Beans.business(WSEIntegrationRemote.class, WSEIntegrationBean.class));
		WsnInitialContextFactory.bind("ejblocal:ejb/ruc/WSEIntegration", Beans.business(WSEIntegrationLocal.class, WSEIntegrationBean.class));
	}

	private static void bindHome(Class<?> homeType, Class<?> beanClass, String... names) {
		Object home = Beans.home(homeType, beanClass);
		for (String name : names) {
			WsnInitialContextFactory.bind(name, home);
		}
	}

	public int port() {
		return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
	}

	/** The answer of this server to a GET of that path. */
	public String get(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + port() + path).openStream(); Scanner text = new Scanner(in, "UTF-8")) {
			return text.useDelimiter("\\A").hasNext() ? text.next() : "";
		}
	}

	/** Stops the web parts (the tag processing servlet stops the receivers), the import, the persistence bus queue's listener and the start-up bean. */
	public void stop() {
		try {
			jetty.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			imports.close();
		} catch (JMSException e) {
			e.printStackTrace();
		}
		startupBean.stop();
	}
}
