package com.ibm.atlas.soa.lasquery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.exception.webservices.lasquery.AtlasSOAException;
import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.atlas.util.soa.lasquery.LocaleDescriptor;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.websphere.cache.InMemoryDistributedMap;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.apache.axis.MessageContext;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tag query client (002) calls the tag query service bean (006) published on an Apache Axis
 * endpoint of this machine; the bean reads the test database, and its answer comes back through the
 * client's generated deserializers.
 */
public class LasQueryClientTest {

    private static DataSource database;
    private static final Map<String, Object> BOUND = new HashMap<String, Object>();
    private static SimpleAxisServer server;
    private static String endpoint;

    /** The naming the bean looks its data source and caches up in. */
    public static class Naming implements InitialContextFactory {
        public Context getInitialContext(Hashtable environment) {
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                    (proxy, method, args) -> {
                        if (!"lookup".equals(method.getName())) {
                            return null;
                        }
                        Object bound = BOUND.get(String.valueOf(args[0]));
                        if (bound == null) {
                            throw new NameNotFoundException(String.valueOf(args[0]));
                        }
                        return bound;
                    });
        }
    }

    /** Makes the session bean as its container does: made, then created. */
    public static class BeanProvider extends RPCProvider {
        private static final long serialVersionUID = 1L;

        protected Object makeNewServiceObject(MessageContext context, String className) throws Exception {
            Object bean = super.makeNewServiceObject(context, className);
            bean.getClass().getMethod("ejbCreate").invoke(bean);
            return bean;
        }
    }

    @BeforeClass
    public static void publish() throws Exception {
        database = TestDatabase.start();
        BOUND.put("jdbc/ibmse", database);
        // the system properties as the start leaves them in the premises cache: current tags are read
        // from the database
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("rtls.use.cache", "false");
        InMemoryDistributedMap premises = new InMemoryDistributedMap();
        premises.put(PropertiesUtility.SYSTEMAGENTMAP, properties);
        BOUND.put("cache/ibmseMaps", premises);
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Naming.class.getName());
        server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider(LasQueryClientTest.class.getResourceAsStream("LasQuery.wsdd")));
        ServerSocket socket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        server.setServerSocket(socket);
        server.start(true);
        endpoint = "http://127.0.0.1:" + socket.getLocalPort() + "/axis/services/LasQuery";
    }

    @AfterClass
    public static void unpublish() {
        server.stop();
    }

    private static LasQuery client() {
        LasQueryProxy proxy = new LasQueryProxy();
        proxy.useJNDI(false);
        proxy.setEndpoint(endpoint);
        return proxy;
    }

    @Test
    public void tagDetailOfACurrentTag() throws Exception {
        try (Connection connection = database.getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("INSERT INTO IBMATLAS.CURRENTTAGS (TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME, ICONLINK, ICONLABEL)"
                    + " VALUES ('T1', 'T', 1.5, 2.5, 3.0, 80, TIMESTAMP('2024-05-06 07:08:09'), 'tag.gif', 'Pallet 1')");
            statement.execute("INSERT INTO IBMATLAS.ZONES (ZONEID, ZONENAME) VALUES (1, 'Dock')");
            statement.execute("INSERT INTO IBMATLAS.TAG2ZONES (TAGID, ZONEID, CREDAT) VALUES ('T1', 1, TIMESTAMP('2024-05-06 07:00:00'))");
        }
        LocaleDescriptor locale = new LocaleDescriptor();
        locale.setLanguage("en");
        TagDetail detail = client().getTagDetail("T1", null, locale);
        assertEquals("T1", detail.getTagID());
        assertEquals(80, detail.getBattery());
        assertEquals("Pallet 1", detail.getItemLabel());
        assertEquals("tag.gif", detail.getIconLink());
        assertEquals("2024-05-06 07:08:09.0", detail.getLastSeenTime());
        assertArrayEquals(new double[] {1.5, 2.5, 3.0}, detail.getCoordinates(), 0);
        // one zone visit: the visit time (ms, on the server's clock) and the zone's name
        assertEquals(1, detail.getZoneTimes().length);
        assertEquals("Dock", detail.getZoneTimes()[0].getValue());
        long visited = Timestamp.valueOf("2024-05-06 07:00:00").getTime();
        assertTrue(Math.abs(Long.parseLong(detail.getZoneTimes()[0].getKeyword()) - visited) < 60000);
        assertEquals(0, detail.getEventList().length);
    }

    @Test
    public void unknownTagIsTheServiceFault() throws Exception {
        try {
            client().getTagDetail("nowhere", null, null);
            fail("an unknown tag has no detail");
        } catch (AtlasSOAException e) {
            assertEquals("ATL02009E", e.getCode());
            assertTrue(e.getText(), e.getText().contains("nowhere"));
        }
    }
}
