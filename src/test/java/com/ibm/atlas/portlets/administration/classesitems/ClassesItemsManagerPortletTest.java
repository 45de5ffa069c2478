/*
 * Drives the classes/items manager portlet over HTTP against a server started on the test
 * database, then checks both the returned HTML and the rows that the actions leave in the SAGE
 * tables. Each test installs a fresh cookie manager so all its requests share one session, starts
 * the server inside the database connection's try block and stops it in a finally block. Pages
 * come from request, which sends a GET when no form is given and a POST otherwise; table state is
 * read back through strings and classes. Order of requests matters: each POST acts on the class or
 * item that earlier requests of the same session selected.
 */
package com.ibm.atlas.portlets.administration.classesitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.testdb.TestDatabase;

import host.Server;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The classes/items manager portlet from the server start, through the portal stand-in: a GET
 * renders its item view, whose JSP draws the class tree; a POST runs an action (here: a new class,
 * then a save with a bad update interval; an item's new values) and renders the view that the
 * action chose.
 */
public class ClassesItemsManagerPortletTest {

	@Test
	public void rendersTheClassTreeAndCreatesAClass() throws Exception {
		CookieHandler.setDefault(new CookieManager()); // the browser's session cookie: one portlet session
		try (Connection db = TestDatabase.start().getConnection()) {
			// Port 0 is passed and the real port is read back from server.port() to build the URL.
			Server server = Server.start(0, TestDatabase.NAME);
			try {
				String url = "http://127.0.0.1:" + server.port() + "/classesitems/";
				String view = request(url, null);
				assertTrue(view, view.contains("<title>Classes and Items Manager</title>"));
				assertTrue(view, view.contains("<table  width=\"175\">") && view.contains("\nRoot</td>"));
				assertTrue(view, view.contains("<form name=\"portlet_form1\" method=\"post\" action=\"/classesitems/\">"));
				// Class names before any action, so the new classes are found by difference
				// instead of by assuming an empty table.
				List<String> before = classes(db);

				// The metaView command comes first in the session; addClassChild then adds exactly
				// one class named New Class..., whose details page it returns.
				request(url, "command=metaView");
				String details = request(url, "command=addClassChild");
				List<String> classes = classes(db);
				classes.removeAll(before);
				assertEquals(1, classes.size());
				String name = classes.get(0);
				assertTrue(name, name.startsWith("New Class"));
				assertTrue(details, details.contains("<td>- " + name + "</td>"));
				assertTrue(details, details.contains("<input type=\"text\" name=\"name\" value=\"" + name + "\"/>"));

				// a second new class at once gets a name of its own
				String form = "&changed=false&defaultEdgeLength=0&KEY0%24NAME=ID&KEY0%24TYPE=text&name=";
				// Selects root again, posting the shown class's unchanged form, with spaces in its
				// name encoded as '+', so that the next addClassChild starts from there.
				request(url, "command=selectClass&classId=root" + form + name.replace(' ', '+'));
				request(url, "command=addClassChild&changed=false");
				classes = classes(db);
				classes.removeAll(before);
				assertEquals(2, classes.size());
				// The second new class must not reuse the first one's name.
				assertTrue(classes.toString(), classes.get(1).startsWith("New Class") && !classes.get(1).equals(name));
				request(url, "command=selectClass&classId=" + new DBCategory().findByClassName(name).getCategoryId() + form + classes.get(1).replace(' ', '+'));

				// the portlet's error view: the message of the refused input, and nothing saved
				String refused = request(url, "command=saveClassToDb&name=Forklift&updateInterval=often&KEY0%24NAME=ID&KEY0%24TYPE=text");
				// "often" is no valid update interval, so the page shows the ATL09023E error span.
				assertTrue(refused, refused.contains("<span class=\"portlet-msg-error\">ATL09023E"));
				// Expected list: the old names, then the two new classes; any Forklift row would
				// break the equality.
				classes.addAll(0, before);
				assertEquals(classes, classes(db));
			} finally {
				// Stopping in finally keeps a failed assertion from leaving the server running.
				server.stop();
			}
		}
	}

	@Test
	public void savesTheNewValuesOfAnItem() throws Exception {
		CookieHandler.setDefault(new CookieManager());
		try (Connection db = TestDatabase.start().getConnection()) {
			Category pallet = new Category();
			pallet.setCategoryName("Pallet");
			// Key property ID and optional owner match the form fields ATT$0$ID and ATT$1$owner.
			pallet.setAttributeSchema("<Class name='Pallet'><KeyProperties><KeyProperty name='ID' type='text' upropid='1'/></KeyProperties>"
					+ "<Properties><Property name='owner' type='text' minOccurs='0' maxOccurs='1' upropid='2'/></Properties></Class>");
			new DBCategory().create(pallet);
			Server server = Server.start(0, TestDatabase.NAME);
			try {
				String url = "http://127.0.0.1:" + server.port() + "/classesitems/";
				request(url, null);
				request(url, "command=selectClass&classId=" + pallet.getCategoryId());
				request(url, "command=addItem");
				// Shared tail of the item form (%24 is '$'); each save appends its owner value.
				String item = "&iconLink=&iconLabel=&edgelength=1&ATT%240%24ID=4711&ATT%241%24owner=";
				request(url, "command=saveItemProps&tagId=00aa" + item + "ACME");
				// Joins each value to its property name and orders by name, so ID comes before
				// owner.
				String values = "SELECT T.ASSETTYPEPROPERTYNAME || '=' || P.ASSETPROPERTYVALUE FROM SAGE.ASSETPROPERTIES P, SAGE.ASSETTYPEPROPERTIES T"
						+ " WHERE P.ASSETTYPEPROPERTYID = T.ASSETTYPEPROPERTYID AND T.ASSETTYPEPROPERTYNAME IN ('ID', 'owner') ORDER BY T.ASSETTYPEPROPERTYNAME";
				assertEquals(Arrays.asList("ID=4711", "owner=ACME"), strings(db, values));
				List<String> ids = strings(db, "SELECT CHAR(ASSETID) FROM SAGE.ASSETS WHERE ASSETTYPEID = " + pallet.getCategoryId());

				String edit = request(url, "command=editItemProps&itemId=" + ids.get(0).trim());
				assertTrue(edit, edit.contains("name=\"ATT$1$owner\" value=\"ACME\""));
				// Saving after editItemProps updates the same asset: the id list stays, owner
				// becomes Other and the tag is replaced by 00bb.
				request(url, "command=saveItemProps&tagId=00bb" + item + "Other");
				assertEquals(ids, strings(db, "SELECT CHAR(ASSETID) FROM SAGE.ASSETS WHERE ASSETTYPEID = " + pallet.getCategoryId()));
				assertEquals(Arrays.asList("ID=4711", "owner=Other"), strings(db, values));
				assertEquals(Arrays.asList("00bb"), strings(db, "SELECT RFIDTAGID FROM SAGE.ASSETRFIDTAGIDS WHERE ASSETID = " + ids.get(0)));

				// and its groups
				Group dock = new Group("Dock", 0, "at the dock");
				dock.setStatus("A");
				new DBGroup().create(dock);
				request(url, "command=editItemGroups&itemId=" + ids.get(0).trim());
				request(url, "command=saveItemGroups&group=" + dock.getGroupId());
				// Membership is read back through DBTItem, not the page.
				assertTrue(new DBTItem().findByItemIDAll(Integer.parseInt(ids.get(0).trim())).isMemberOfGroup(dock.getGroupId()));
			} finally {
				server.stop();
			}
		}
	}

	@Test
	public void keepsKeysContainersAndGroupsOfItems() throws Exception {
		CookieHandler.setDefault(new CookieManager());
		try (Connection db = TestDatabase.start().getConnection()) {
			Category crate = new Category();
			crate.setCategoryName("Crate");
			crate.setContainer(true);
			crate.setAttributeSchema("<Class name='Crate'><KeyProperties><KeyProperty name='serial' type='text' upropid='1'/></KeyProperties><Properties/></Class>");
			new DBCategory().create(crate);
			Group yard = new Group("Yard", 0, "in the yard");
			yard.setStatus("A");
			new DBGroup().create(yard);
			Server server = Server.start(0, TestDatabase.NAME);
			try {
				String url = "http://127.0.0.1:" + server.port() + "/classesitems/";
				request(url, null);
				request(url, "command=selectClass&classId=" + crate.getCategoryId());
				// TRIM and ORDER BY ASSETID let ids compare as plain strings in creation order.
				String assets = "SELECT TRIM(CHAR(ASSETID)) FROM SAGE.ASSETS WHERE ASSETTYPEID = " + crate.getCategoryId() + " ORDER BY ASSETID";
				for (String key : Arrays.asList("1", "2", "3")) {
					request(url, "command=addItem");
					// Items get tags 01, 02, 03 and serial keys 1, 2, 3.
					request(url, "command=saveItemProps&tagId=0" + key + "&iconLink=&iconLabel=&edgelength=1&ATT%240%24serial=" + key);
					if (key.equals("1")) {
						// a refused item leaves nothing behind, the corrected one is saved
						request(url, "command=addItem");
						// A second item with key serial 1 is refused with ATL08012E while one
						// asset remains; the loop then saves keys 2 and 3.
						String refused = request(url, "command=saveItemProps&tagId=0a&iconLink=&iconLabel=&edgelength=1&ATT%240%24serial=1");
						assertTrue(refused, refused.contains("ATL08012E"));
						assertEquals(1, strings(db, assets).size());
					}
				}
				List<String> ids = strings(db, assets);
				assertEquals(3, ids.size());
				// a, b and c are the assets in creation order.
				String a = ids.get(0), b = ids.get(1), c = ids.get(2);

				// b goes into a: a offers c, b offers c (not its container a)
				request(url, "command=editItemContainer&itemId=" + a);
				// The checkbox is named 1_itemid:<id> (%3A is ':'); checking b while editing a
				// puts b into a.
				request(url, "command=saveItemContainers&1_itemid%3A" + b + "=on");
				String ofA = request(url, "command=editItemContainer&itemId=" + a);
				assertTrue(ofA, ofA.contains("_itemid:" + b + "\" checked") && ofA.contains("_itemid:" + c + "\"  />"));
				// Exactly two candidates are listed for a (b checked, c not); a never offers
				// itself.
				assertEquals(ofA, 2, ofA.split("_itemid:").length - 1);
				String ofB = request(url, "command=editItemContainer&itemId=" + b);
				// b is offered c but not a, the item that holds it.
				assertTrue(ofB, ofB.contains("_itemid:" + c + "\"") && !ofB.contains("_itemid:" + a + "\""));
				// Putting a into b, while b is being edited, would close a cycle and is refused
				// with a database error.
				String cycle = request(url, "command=saveItemContainers&1_itemid%3A" + a + "=on");
				assertTrue(cycle, cycle.contains("portlet-msg-error\">GENERALDBEXCEPTION: A database error occurred: Error in create: item " + b + " is in item " + a));

				// a, with a group, is deleted: b stays, out of it
				request(url, "command=editItemGroups&itemId=" + a);
				String list = request(url, "command=saveItemGroups&group=" + yard.getGroupId());
				// Saving groups returns the item list; the regex takes the checkbox name of a's
				// row from its editItemProps link.
				Matcher row = Pattern.compile("name=\"(item\\d+)\"/></td>\\s*<td><a href=\"javascript:portlet_itemCommand\\('editItemProps', '" + a + "'").matcher(list);
				assertTrue(list, row.find());
				// Deleting a leaves b and c, and b's parent column reads as SQL NULL, which
				// strings returns as null.
				request(url, "command=deleteItems&" + row.group(1) + "=on");
				assertEquals(Arrays.asList(b, c), strings(db, assets));
				assertEquals(Arrays.asList((String) null), strings(db, "SELECT CHAR(PARENTASSETID) FROM SAGE.ASSETS WHERE ASSETID = " + b));
			} finally {
				server.stop();
			}
		}
	}

	/** a class picked in the item view, then its details: a new default edge length is saved */
	@Test
	public void savesTheDefaultEdgeLengthOfAClass() throws Exception {
		CookieHandler.setDefault(new CookieManager());
		try (Connection db = TestDatabase.start().getConnection()) {
			Category bin = new Category();
			bin.setCategoryName("Bin");
			bin.setAttributeSchema("<Class name='Bin'><KeyProperties><KeyProperty name='ID' type='text' upropid='1'/></KeyProperties><Properties/></Class>");
			new DBCategory().create(bin);
			Server server = Server.start(0, TestDatabase.NAME);
			try {
				String url = "http://127.0.0.1:" + server.port() + "/classesitems/";
				request(url, null);
				request(url, "command=selectClass&classId=" + bin.getCategoryId());
				// Switches to the class details before saving the class form with an edge length
				// of 2.5.
				request(url, "command=toMetaView");
				String saved = request(url, "command=saveClassToDb&name=Bin&defaultEdgeLength=2.5&KEY0%24NAME=ID&KEY0%24TYPE=text");
				assertTrue(saved, !saved.contains("portlet-msg-error"));
				assertEquals(2.5, new DBCategory().findByClassName("Bin").getDefaultEdgeLength(), 0);
				// a blank one clears it (a class without one reads as 0)
				saved = request(url, "command=saveClassToDb&name=Bin&defaultEdgeLength=&KEY0%24NAME=ID&KEY0%24TYPE=text");
				assertTrue(saved, !saved.contains("portlet-msg-error"));
				// Delta 0: the blank value must read back as exactly 0.
				assertEquals(0, new DBCategory().findByClassName("Bin").getDefaultEdgeLength(), 0);
			} finally {
				server.stop();
			}
		}
	}

	/** The page of a GET (no form) or of a POST of the form. */
	private static String request(String url, String form) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		// Writing a body makes HttpURLConnection send a POST; without a form it stays a GET.
		if (form != null) {
			http.setDoOutput(true);
			try (OutputStream out = http.getOutputStream()) {
				// The form arrives already URL-encoded, so it is written as raw UTF-8 bytes.
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Any status other than 200 fails the test before the body is read.
		assertEquals(200, http.getResponseCode());
		try (InputStream in = http.getInputStream(); Scanner text = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes the whole body one token; an empty body would make next()
			// throw.
			return text.useDelimiter("\\A").next();
		}
	}

	private static List<String> classes(Connection db) throws Exception {
		return strings(db, "SELECT ASSETTYPENAME FROM SAGE.ASSETTYPES");
	}

	/** The first column of the rows of a query. */
	private static List<String> strings(Connection db, String sql) throws Exception {
		List<String> names = new ArrayList<String>();
		// Rows are read through the caller's open connection; the statement and result set close
		// here, the connection does not.
		try (Statement query = db.createStatement(); ResultSet rows = query.executeQuery(sql)) {
			while (rows.next()) {
				// getString returns null for SQL NULL, so a null column shows up as a null entry.
				names.add(rows.getString(1));
			}
		}
		return names;
	}
}
