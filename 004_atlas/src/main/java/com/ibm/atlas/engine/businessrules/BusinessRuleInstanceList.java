/*
 * Holds business rule instances in a separate internal list rather than in the inherited ArrayList
 * storage. addRuleInstance, iterator, size and get all use that internal list, and each add prints
 * the full contents to standard output. Callers should add through addRuleInstance and read
 * through iterator, size or get, because other inherited ArrayList methods act on the superclass
 * storage.
 */
package com.ibm.atlas.engine.businessrules;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BusinessRuleInstanceList extends ArrayList {

  final static String cpr = "Licensed Materials - Property of Acme Corp.\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";

  private List ruleInstanceList = null;

  public BusinessRuleInstanceList() {
    super();
    ruleInstanceList = new ArrayList();
  }

  public void addRuleInstance(BusinessRuleInstance ruleInstance) {
    ruleInstanceList.add(ruleInstance);
    System.out.println("single: " + ruleInstanceList.toString());
  }

  public void addRuleInstance(BusinessRuleInstanceList ruleInstances) {
    // Elements live in the delegate list, so copy them via size()/get()
    for (int i = 0; i < ruleInstances.size(); i++) {
      ruleInstanceList.add(ruleInstances.get(i));
    }
    System.out.println("list: " + ruleInstanceList.toString());
  }

  public Iterator iterator() {
    return this.ruleInstanceList.iterator();
  }

  public int size() {
    return this.ruleInstanceList.size();
  }

  public Object get(int index) {
    return this.ruleInstanceList.get(index);
  }
}
