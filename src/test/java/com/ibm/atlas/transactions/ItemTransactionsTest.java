/*
 * Saves and deletes classes, items, containers and groups the way their callers do: through the
 * registration bean's createItem, registerItem and deleteItemById, and through transaction objects
 * run directly in the test's thread. Afterwards it reads the tables back through the DB classes
 * and the managers' caches. Classes are written directly to the database, and the category manager
 * is synchronized so it knows a class before items are made of it. The tests use their own class
 * names, tag ids and serials because the database and managers are shared with other test classes.
 */
package com.ibm.atlas.transactions;

import static com.ibm.atlas.transactions.AdminTransactionsTest.synchronize;
import static com.ibm.atlas.transactions.AdminTransactionsTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.constant.RGBConstants;
import com.ibm.atlas.datamanager.CategoryManager;
import com.ibm.atlas.datamanager.GroupManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.soa.ItemIDWithTimeStamp;
import com.ibm.atlas.soa.LasItemRegistrationBean;
import com.ibm.atlas.testdb.TestDatabase;

import host.Server;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Classes, items, containers and groups, saved as their callers save them: the item registration
 * bean (007) and the classes/items portlet (022) run the transactions in their own thread, the
 * asset management bean keeps the classes and items.
 */
public class ItemTransactionsTest {

	/**
	 * One key property, serial, and one optional single property, owner; newItem fills them by
	 * these names.
	 */
	private static final String SCHEMA = "<Class><KeyProperties><KeyProperty name='serial' type='String' upropid='1'/></KeyProperties>"
			+ "<Properties><Property name='owner' type='String' upropid='2' minOccurs='0' maxOccurs='1'/></Properties></Class>";

	private static Server server;

	/**
	 * JUnit makes one test instance per test method, so each test gets its own bean.
	 */
	private final LasItemRegistrationBean registration = new LasItemRegistrationBean();

	@BeforeClass
	public static void startServer() throws Exception {
		TestDatabase.start();
		server = Server.start(0, TestDatabase.NAME);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** A container class made as the portlet makes a new class, known to the category manager. */
	private static Category newClass(final String name, Integer parentId) throws Exception {
		Category category = new Category();
		category.setCategoryName(name);
		category.setParentId(parentId);
		category.setAttributeSchema(SCHEMA);
		category.setContainer(true);
		// Written straight to the database, so the category manager learns of it only through
		// synchronize.
		new DBCategory(true).create(category);
		final CategoryManager categories = CategoryManager.getInstance();
		// Waits until the cache knows the class by name; the category returned is the object given
		// to create.
		synchronize(categories, () -> categories.getCategoryByName(name) != null);
		return category;
	}

	private ItemIDWithTimeStamp newItem(String className, String serial, String owner, String... groups) throws Exception {
		return registration.createItem(className, new KeywordValuePair[] {new KeywordValuePair("serial", serial)},
				owner == null ? null : new KeywordValuePair[] {new KeywordValuePair("owner", owner)}, groups, null);
	}

	private static String lastUpdate(int itemId) throws Exception {
		// The item's creation timestamp as text, which deleteItemById is given as the time of the
		// last update.
		return new DBTItem().findByItemID(itemId).getCredat().toString();
	}

	@Test
	public void classItemsContainerAndGroupAreSavedAndDeleted() throws Exception {
		final CategoryManager categories = CategoryManager.getInstance();
		final GroupManager groups = GroupManager.getInstance();
		newClass("Pallet", null);
		final Group dock = new Group("Dock", 0, "at the dock");
		dock.setStatus("A");
		dock.setRgb(RGBConstants.INHERITED);
		// SaveGroup runs directly; the group id it leaves on the object is used by everything
		// below.
		new SaveGroup(dock, null).run();
		assertEquals("Dock", value("SELECT GROUPNAME FROM IBMATLAS.GROUPS WHERE GRPID = ?", dock.getGroupId()));
		synchronize(groups, () -> groups.getGroupById(dock.getGroupId()) != null);

		// The crate belongs to the Dock group from the start; the box has no owner and no group.
		int crate = newItem("Pallet", "1", "ACME", "Dock").getItemID();
		ItemIDWithTimeStamp created = newItem("Pallet", "2", null);
		final int box = created.getItemID();
		assertEquals("ACME", new DBTItem().findByItemIDAll(crate).getPropertyValues("owner"));
		assertTrue(new DBTItem().findByItemIDAll(crate).isMemberOfGroup(dock.getGroupId()));

		// the box's tag was read before the box is registered with it
		CurrentTag seen = new CurrentTag();
		seen.setTagId("urn:epc:box");
		seen.setTagType('R');
		new DBCurrentTag().create(seen);
		// registerItem takes the box's last update time from createItem; the tag row was made
		// first, so registering fills its ITEMID.
		registration.registerItem(box, "urn:epc:box", created.getLastUpdateTime(), null);
		assertEquals(box, new DBTItem().findByTagId("urn:epc:box").getItemId());
		assertEquals(box, value("SELECT ITEMID FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'urn:epc:box'"));

		// the portlet changes the class's update interval: the current tags of its items follow
		Category pallet = new DBCategory().findByClassName("Pallet");
		pallet.setUpdateInterval(30);
		// The transaction pushes the interval to the current tags of the class's items; release
		// follows run, and the class row itself is written by updateOrCreate before the cache is
		// checked.
		SaveCategory save = new SaveCategory(pallet);
		save.run();
		save.release();
		new DBCategory().updateOrCreate(pallet);
		assertEquals(30, value("SELECT UPDATEINTERVAL FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'urn:epc:box'"));
		assertEquals(30, new DBCurrentTag().findByTagId("urn:epc:box").getUpdateInterval());
		// Integer.valueOf(30).equals keeps the check false, not throwing, while the cache still
		// has no interval.
		synchronize(categories, () -> Integer.valueOf(30).equals(categories.getCategoryByName("Pallet").getUpdateInterval()));

		// the box goes into the crate, and into the group instead of the crate
		new UpdateContainer(crate, new ArrayList<Integer>(Arrays.asList(box))).run();
		assertEquals(box, ((TItem) new DBTItem().findChildrenByParentId(crate).get(0)).getItemId());
		// Transaction 30 with the group id and the box puts the box in the group; the crate, which
		// was in it, is out afterwards.
		new TransactionHandler().processTransactionSync(30, new Object[] {dock.getGroupId(), new ArrayList<TItem>(Arrays.asList(new DBTItem().findByItemID(box)))});
		assertTrue(new DBTItem().findByItemIDAll(box).isMemberOfGroup(dock.getGroupId()));
		assertFalse(new DBTItem().findByItemIDAll(crate).isMemberOfGroup(dock.getGroupId()));

		// Deleting the group also removes it from its members, which leaves the box with no
		// groups.
		new DeleteGroup(new DBGroup().findByGrpID(dock.getGroupId())).run();
		assertNull(new DBGroup().findByGrpID(dock.getGroupId()));
		assertTrue(new DBTItem().findByItemIDAll(box).getGroups().isEmpty());
		synchronize(groups, () -> groups.getGroupById(dock.getGroupId()) == null);

		// the portlet deletes the checked box, the service the crate, then the portlet the class
		TItem checked = new DBTItem().findByItemIDAll(box);
		checked.setDeleted(true);
		// SaveTItems with 31 and the flagged box deletes it, after which the tag's item id reads
		// as null.
		new SaveTItems(new ArrayList<TItem>(Arrays.asList(checked)), 31).run();
		assertNull(new DBTItem().findByItemID(box));
		assertNull(value("SELECT ITEMID FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'urn:epc:box'"));
		// deleteItemById needs the crate's timestamp as stored, read just before.
		registration.deleteItemById(crate, lastUpdate(crate), null);
		assertNull(new DBTItem().findByItemID(crate));
		new DeleteCategory(new DBCategory().findByClassName("Pallet")).run();
		assertNull(new DBCategory().findByClassName("Pallet"));
	}

	@Test
	public void anItemKeepsItsOwnIconWhenItsClassChanges() throws Exception {
		newClass("Bin", null);
		CurrentTag seen = new CurrentTag();
		seen.setTagId("urn:epc:bin");
		seen.setTagType('R');
		new DBCurrentTag().create(seen);
		// The item is made with tagID and iconLink as properties, which link it to the tag read
		// before and give that tag its own icon.
		registration.createItem("Bin", new KeywordValuePair[] {new KeywordValuePair("serial", "20")}, new KeywordValuePair[] {
				new KeywordValuePair("tagID", "urn:epc:bin"), new KeywordValuePair("iconLink", "bin.png")}, null, null);
		Category bin = new DBCategory().findByClassName("Bin");
		bin.setUpdateInterval(20);
		// Changing the class's update interval reaches the tag's interval but leaves its icon as
		// the item set it.
		new SaveCategory(bin).run();
		assertEquals(20, value("SELECT UPDATEINTERVAL FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'urn:epc:bin'"));
		assertEquals("bin.png", value("SELECT ICONLINK FROM IBMATLAS.CURRENTTAGS WHERE TAGID = 'urn:epc:bin'"));
	}

	@Test
	public void changesToWhatIsStaleAreRefusedAndDeletesTakeWhatTheyHold() throws Exception {
		Category crate = newClass("Crate", null);
		// Small crate becomes a subclass of Crate through the parent id.
		newClass("Small crate", crate.getCategoryId());

		int container = newItem("Crate", "10", null).getItemID();
		int content = newItem("Small crate", "11", null).getItemID();
		// two editors read the item, the second one saves after the first one did
		TItem first = new DBTItem().findByItemIDAll(content);
		TItem second = new DBTItem().findByItemIDAll(content);
		first.setIconLabel("first");
		// Both saves use SaveTItems with 24; the second editor's copy predates the first save, so
		// it is refused without an exception and the first label stays.
		new SaveTItems(first, 24).run();
		second.setIconLabel("second");
		new SaveTItems(second, 24).run();
		assertEquals("first", new DBTItem().findByItemIDAll(content).getIconLabel());

		// a container holding an item is deleted, the item stays without container
		new UpdateContainer(container, new ArrayList<Integer>(Arrays.asList(content))).run();
		// Deleting the container leaves its child in place with a null parent id.
		registration.deleteItemById(container, lastUpdate(container), null);
		assertNull(new DBTItem().findByItemID(container));
		assertNull(new DBTItem().findByItemID(content).getParentItemId());

		// the class goes with its subclass and the items of both
		int item = newItem("Crate", "12", null).getItemID();
		// Deleting the class removes the subclass and the items of both, including content, which
		// was of Small crate.
		new DeleteCategory(new DBCategory().findByClassName("Crate")).run();
		assertNull(new DBCategory().findByClassName("Crate"));
		assertNull(new DBCategory().findByClassName("Small crate"));
		assertNull(new DBTItem().findByItemID(item));
		assertNull(new DBTItem().findByItemID(content));
	}
}
