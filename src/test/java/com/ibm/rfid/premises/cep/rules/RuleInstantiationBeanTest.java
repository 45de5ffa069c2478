/*
 * Starts a test database and stores three rule types. ZoneRule has a parameter descriptor and a
 * template with $NAME$ placeholders; ZoneExit and ManDown have no descriptor but name a helper
 * class that fills their placeholders. The tests drive RuleInstantiationBean to create, deploy,
 * undeploy, update and delete instances, then read them back through DBRules to check the
 * generated definition, the status ("A" deployed, "I" not) and the exceptions for bad input. All
 * tests share one database, so each uses its own instance names to keep the tests from colliding.
 */
package com.ibm.rfid.premises.cep.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.rfid.premises.db.rules.DBRuleTypes;
import com.ibm.rfid.premises.db.rules.DBRules;
import com.ibm.rfid.premises.exceptions.InvalidRuleTypeException;
import com.ibm.rfid.premises.exceptions.RuleActivationException;
import com.ibm.rfid.premises.exceptions.RuleInstantiationException;
import com.ibm.rfid.premises.exceptions.RuleNotFoundException;
import com.ibm.rfid.premises.exceptions.RuleParameterMissingException;
import com.ibm.rfid.premises.exceptions.RuleValidationException;
import com.ibm.rfid.premises.rule.utils.RuleTypeTemplate;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;
import com.ibm.rfid.premises.rules.RuleType;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rule instances built from the templates of rule types in the database, as the rule instance
 * web service has them built.
 */
public class RuleInstantiationBeanTest {

	/**
	 * ZONE is declared integer, which is why "seven" is refused later. LABEL is declared second,
	 * which is why it is parameter index 1 on a stored rule.
	 */
	private static final String DESCRIPTOR = "<RuleType><Parameters>"
			+ "<Parameter name=\"ZONE\" type=\"integer\"/><Parameter name=\"LABEL\" type=\"String\"/>"
			+ "</Parameters></RuleType>";

	/**
	 * As the assertions show, the rule id replaces RULE_INSTANCE_NAME, and the name with angle
	 * brackets turned into spaces replaces RULE_EXT_INSTANCE_NAME. Values are XML-escaped, and
	 * updateDefinition is rewritten to add, remove or update according to the deploy state.
	 */
	private static final String TEMPLATE = "<templateInstance name=\"$RULE_INSTANCE_NAME$\" "
			+ "text=\"$RULE_EXT_INSTANCE_NAME$\" updateDefinition=\"add\"><zone>$ZONE$</zone><label>$LABEL$</label></templateInstance>";

	/**
	 * JUnit makes a new test object for each test, so each test gets a fresh bean, while the
	 * database contents persist across tests.
	 */
	private final RuleInstantiationBean bean = new RuleInstantiationBean();

	/**
	 * This runs once for the class, so the types are created once and every test relies on them.
	 */
	@BeforeClass
	public static void ruleTypes() throws Exception {
		TestDatabase.start();
		createType("ZoneRule", DESCRIPTOR, TEMPLATE, null);
		// The helper type has a null descriptor. The actors and zones values come from the helper,
		// not from the attributes directly.
		createType("ZoneExit", null, "<exit updateDefinition=\"add\" actors=\"$ACTORS$\" zones=\"$ZONES$\"/>",
				"com.ibm.las.rules.initterm.zonerestrictions.ZoneExitRestrictionHelper");
		createType("ManDown", null, "<manDown updateDefinition=\"add\" timeout=\"$TIMEOUT$\" intervals=\"$INTERVALS$\"/>",
				"com.ibm.las.rules.initterm.zonerestrictions.ManDownDetectionHelper");
	}

	private static void createType(String name, String descriptor, String template, String initTerm) throws Exception {
		RuleType type = new RuleType();
		type.setName(name);
		type.setParameters(descriptor);
		type.setTemplate(template);
		type.setInittermClass(initTerm);
		new DBRuleTypes().create(type);
	}

	private static HashMap attributes(String zone, String label) {
		HashMap attributes = new HashMap();
		attributes.put("ZONE", zone);
		attributes.put("LABEL", label);
		return attributes;
	}

	@Test
	public void instanceIsBuiltFromTheTemplateAndDeployedAndUndeployed() throws Exception {
		// Passing true deploys the instance, giving status "A". The name "Dock <1>" and the label
		// "a<b" exercise the bracket handling and escaping.
		bean.createRuleInstance("ZoneRule", "Dock <1>", "d", attributes("7", "a<b"), true);
		Rule rule = new DBRules().findByRuleTypeAndName("ZoneRule", "Dock <1>");
		// Worked example: the rule id goes into name, "Dock <1>" becomes "Dock  1 " with two
		// spaces, and the label a<b is written as a&lt;b.
		assertEquals("<templateInstance name=\"" + rule.getId() + "\" text=\"Dock  1 \" updateDefinition=\"add\">"
				+ "<zone>7</zone><label>a&lt;b</label></templateInstance>", rule.getRuleDefinition());
		assertEquals("A", rule.getStatus());
		assertEquals(2, rule.getParameters().size());
		assertEquals("LABEL", ((RuleParameter) rule.getParameters().get(1)).getName());

		// Undeploying switches the definition to remove and the status to "I". A second undeploy
		// of an inactive rule must throw RuleActivationException.
		bean.undeployRuleInstance("ZoneRule", "Dock <1>");
		rule = new DBRules().findByRuleTypeAndName("ZoneRule", "Dock <1>");
		assertTrue(rule.getRuleDefinition().contains("updateDefinition=\"remove\""));
		assertEquals("I", rule.getStatus());
		try {
			bean.undeployRuleInstance("ZoneRule", "Dock <1>");
			fail("undeployed twice");
		} catch (RuleActivationException expected) {
		}

		// Updating an inactive rule with deploy true produces add. The next update, of the
		// now-active rule, produces update, with ZONE 9 replacing 8.
		bean.updateRuleInstance("ZoneRule", "Dock <1>", "d2", attributes("8", "c"), true);
		rule = new DBRules().findByRuleTypeAndName("ZoneRule", "Dock <1>");
		assertTrue(rule.getRuleDefinition().contains("updateDefinition=\"add\"><zone>8</zone><label>c</label>"));
		bean.updateRuleInstance("ZoneRule", "Dock <1>", "d3", attributes("9", "c"), true);
		assertTrue(new DBRules().findByRuleTypeAndName("ZoneRule", "Dock <1>").getRuleDefinition()
				.contains("updateDefinition=\"update\"><zone>9</zone>"));

		// After delete, the lookup returns null, and deploying the missing instance throws
		// RuleNotFoundException.
		bean.deleteRuleInstance("ZoneRule", "Dock <1>");
		assertNull(new DBRules().findByRuleTypeAndName("ZoneRule", "Dock <1>"));
		try {
			bean.deployRuleInstance("ZoneRule", "Dock <1>");
			fail("deployed a deleted rule");
		} catch (RuleNotFoundException expected) {
		}
	}

	@Test
	public void ruleWithoutNameHasAnEmptyText() throws Exception {
		// A rule with no name, only an id and an empty parameter list, fills name with 4 and text
		// with an empty string. The template is used directly, with no database involved.
		Rule rule = new Rule();
		rule.setId(4);
		rule.setParameters(new ArrayList());
		assertTrue(new RuleTypeTemplate(TEMPLATE).createInstanceDefinition(rule).startsWith("<templateInstance name=\"4\" text=\"\" "));
	}

	@Test
	public void parametersComeFromTheInitiatorTerminatorOfTheType() throws Exception {
		HashMap attributes = new HashMap();
		// The helper maps class1 5 to "(ArrayContains(ZEX.classes,5))" and zone 3 to "((ZEX.zoneID
		// = 3))". Deploy false gives remove and status "I".
		attributes.put("class1", "5");
		attributes.put("zone", "3");
		bean.createRuleInstance("ZoneExit", "Gate", null, attributes, false);
		Rule rule = new DBRules().findByRuleTypeAndName("ZoneExit", "Gate");
		assertEquals("<exit updateDefinition=\"remove\" actors=\"(ArrayContains(ZEX.classes,5))\" zones=\"((ZEX.zoneID = 3))\"/>",
				rule.getRuleDefinition());
		assertEquals("I", rule.getStatus());
	}

	@Test
	public void manDownTimeoutOfFiveWatchdogDelaysGivesThreeIntervals() throws Exception {
		HashMap attributes = new HashMap();
		// The value 300 becomes timeout 300000, which is 300 multiplied by 1000, and the helper
		// gives intervals 3.
		attributes.put("additionalParameter1", "300");
		bean.createRuleInstance("ManDown", "Lying", null, attributes, false);
		assertEquals("<manDown updateDefinition=\"remove\" timeout=\"300000\" intervals=\"3\"/>",
				new DBRules().findByRuleTypeAndName("ManDown", "Lying").getRuleDefinition());
	}

	@Test
	public void wrongTypeNameOrValuesAreRefused() throws Exception {
		try {
			// An unknown type name throws InvalidRuleTypeException.
			bean.createRuleInstance("NoSuchType", "x", null, attributes("1", "a"), false);
			fail("unknown type");
		} catch (InvalidRuleTypeException expected) {
		}
		try {
			// "seven" fails the integer check with RuleValidationException, and the lookup that
			// follows confirms nothing was stored.
			bean.createRuleInstance("ZoneRule", "Bad", null, attributes("seven", "a"), false);
			fail("a non-number for an integer parameter");
		} catch (RuleValidationException expected) {
		}
		assertNull(new DBRules().findByRuleTypeAndName("ZoneRule", "Bad"));
		HashMap zoneOnly = attributes("1", "a");
		// Dropping the declared LABEL throws RuleParameterMissingException, and again no instance
		// is stored.
		zoneOnly.remove("LABEL");
		try {
			bean.createRuleInstance("ZoneRule", "NoLabel", null, zoneOnly, false);
			fail("a declared parameter missing");
		} catch (RuleParameterMissingException expected) {
		}
		assertNull(new DBRules().findByRuleTypeAndName("ZoneRule", "NoLabel"));
		// A second instance with the same type and name throws RuleInstantiationException, even
		// with different values.
		bean.createRuleInstance("ZoneRule", "Twice", null, attributes("1", "a"), false);
		try {
			bean.createRuleInstance("ZoneRule", "Twice", null, attributes("2", "b"), false);
			fail("same name twice");
		} catch (RuleInstantiationException expected) {
		}
	}
}
