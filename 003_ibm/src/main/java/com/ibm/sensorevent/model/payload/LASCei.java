/*
 * Converts between a LASCeiEvent's hash of values and a group named "cei" by default. The instance
 * setCei copies String and Integer values, and ArrayLists of them, into typed attributes, and
 * turns each ItemAttribute in a list into a numbered child group. The static setCei and
 * getLasAttributes go the other way: they flatten the group to a map, drop the numbered item
 * entries and AGGCOUNT, and put back a list of ItemAttribute objects under "attributes". The
 * AGGCOUNT attribute on the group counts the item groups added and supplies their numbers, and the
 * count field mirrors it.
 */
package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LASCei extends Group implements IGenericGroup {
    private static final long serialVersionUID = 1838695839821259487L;

    private static final String COPYRIGHT
        = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved "
            + "* Licensed Materials - Property of IBM US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "IBM Corp.";
    
    public static final String DIAGNOSTIC = "diagnostic";
    public static final String SEVERITY = "severity";
    public static final String COMPONENTID = "componentID";
    public static final String ERRORID = "errorID";
    public static final String CEI = "cei";
    /**
     * Joins the item prefix and the counter, giving names such as "ItemAttribute_1".
     */
    public static final String SEPERATOR = "_";
    public static final String AGGCOUNT = "AGGCOUNT"; //Aggregation count

    protected LASCei() throws SensorEventException {
        super(CEI);
    }
    
    protected LASCei(String newname ) throws SensorEventException {
        super(newname);
    }
    
    public static IGenericGroup getInstance() throws SensorEventException {
        return new LASCei();
    }
    
    /**
     * Accepts any name that starts with "cei", but the copy is always named "cei": a group "ceiX"
     * comes back as "cei" with the same attributes and child groups.
     */
    public static IGenericGroup getInstance(Group group) throws SensorEventException{
        String grpname = group.getName();
        if (grpname != null && grpname.startsWith(CEI)) {
            LASCei diag = new LASCei();
            diag.setAttributes(group.getAttributes());
            diag.setGroups(group.getGroups());
            
            return diag;
        }
        else
            throw new IBMSensorEventException("Group Name "+ grpname +
                                              " is not compatible with " + CEI);
    }
    
    /**
     * Uses a case-insensitive equality test, so "CEI" is accepted while "cei_1" is refused, unlike
     * the prefix test in getInstance. The group's whole map goes into the event unfiltered; the
     * static setCei is the one that removes item entries and AGGCOUNT.
     */
    public static LASCeiEvent getCei(Group group) throws SensorEventException {
        
        String grpname = group.getName();
        if (grpname != null && grpname.equalsIgnoreCase(CEI)) {
            
            LASCeiEvent event  = new LASCeiEvent();
            HashMap ceiHash    = (HashMap)group.toMap();
            event.setCeiHash(ceiHash);
            return event;
        }
        else
            throw new IBMSensorEventException("Group Name "+ grpname +
                                              " is not compatible with " + CEI);
    }
    /**
     * Picks the attribute type by the runtime class's simple name, so only exact String, Integer
     * and ArrayList values are copied; null values and every other type are skipped. Example:
     * {"severity": Integer 3, "tags": ArrayList ["a","b"]} gives an int attribute severity=3 and a
     * string array attribute tags.
     */
    public void setCei(LASCeiEvent event) throws SensorEventException {
        Map ceiHash= event.getCeiHash();
        if (ceiHash!=null)
        {
            Iterator it = ceiHash.keySet().iterator();
            String keyHm;
            Object obj;
            while(it.hasNext())
            {
                keyHm = it.next().toString();
                obj = ceiHash.get(keyHm);
                if (obj != null)
                {
                    if (obj.getClass().getSimpleName().equalsIgnoreCase("string"))
                      addStringAttribute(keyHm, obj.toString());
                    if (obj.getClass().getSimpleName().equalsIgnoreCase("integer"))
                        addIntAttribute(keyHm, Integer.valueOf(obj.toString()));
                // All elements of the arraylist are assumed to have the type of the first one
                    if (obj.getClass().getSimpleName().equalsIgnoreCase("arraylist"))
                    {
                        ArrayList al = (ArrayList)obj;
                        int arraySize = al.size();
                        // An empty list adds nothing, because the element type is taken from the
                        // first element.
                        if (arraySize > 0)
                        {
                            String oName = al.get(0).getClass().getSimpleName();
                            if (oName.equalsIgnoreCase("string"))
                            {
                              String[] s = new String[arraySize];
                              for (int i = 0; i < arraySize; i++)
                                s[i] = (String)al.get(i);
                              
                              addStringArrayAttribute(keyHm, s);
                            }
                            if (oName.equalsIgnoreCase("integer"))
                            {
                              int[] s = new int[arraySize];
                              for (int i = 0; i < arraySize; i++)
                                s[i] = ((Integer)al.get(i)).intValue();
                              
                              addIntArrayAttribute(keyHm, s);
                            }
                            // Each ItemAttribute becomes its own child group, numbered through
                            // addLasAttribute; the list's key in the hash is not stored.
                            if (oName.equalsIgnoreCase("itemattribute"))
                            {
                              for (int i = 0; i < arraySize; i++)
                              {
                                LASAttribute attr = (LASAttribute)LASAttribute.getInstance("ItemAttribute");
                                attr.setLasAttribute((ItemAttribute)al.get(i));
                                addLasAttribute(attr);
                              }
                          }    
                        }
                    }
                }               
            }
         } 
    }    
    
    /**
     * Keys starting with ItemAttribute, such as "ItemAttribute_1", and the AGGCOUNT key are
     * removed from the map that goes to the event. The items come back as ItemAttribute objects in
     * a list under "attributes", which is null when the group has no child groups. The group's
     * name is not checked here.
     */
    public static void setCei(Group group, LASCeiEvent event) throws SensorEventException {
        HashMap map = (HashMap)group.toMap();
        HashMap ceiHash = (HashMap)group.toMap();
        Iterator it = map.keySet().iterator();
        while (it.hasNext())
        {
            String t = (String)it.next();
            if(t.startsWith(LASAttribute.ITEMATTRIBUTE)){
                ceiHash.remove(t);
            }
        }
        ceiHash.remove(AGGCOUNT);
        // Add all the LAS attributes
        ceiHash.put("attributes", getLasAttributes(group));
        // Runs before setCeiHash so the event receives the map with AlertType already filled in.
        checkAlertType(ceiHash);
        event.setCeiHash(ceiHash);
        
    } 
    
    /**
     * Copies the "Type" value to "AlertType" only when "AlertType" is absent; an existing
     * "AlertType" is kept as it is.
     */
    public static void checkAlertType(HashMap map) {
        if ((!map.containsKey("AlertType"))
            && (map.containsKey("Type"))) {
            map.put("AlertType", map.get("Type"));
        }
    }
    /**
     * Returns null, not an empty list, when the group has no child groups. Every child must carry
     * the ItemAttribute prefix; a single child with any other name makes LASAttribute.getInstance
     * throw and aborts the whole conversion.
     */
    public static ArrayList getLasAttributes(Group group) throws SensorEventException {

        ArrayList attributeList = null;
        
        Collection list = group.getGroups();
        if (list != null && list.size() > 0) {
            //Set ItemAttribute Group.
            attributeList = new ArrayList();
            Iterator itr = list.iterator();
            LASAttribute attribute = null;
            ItemAttribute lasAttribute = null;
            int i = 0;
            while (itr.hasNext()) {
                attribute = (LASAttribute) LASAttribute.getInstance( (Group)itr.next() );
                lasAttribute = LASAttribute.getLasAttribute(attribute);
                attributeList.add(lasAttribute);
                i++;
            }
            return attributeList;
        }
        
        return attributeList;
    }
    
    public static IGenericGroup fromMap(Map map, String eventType) 
        throws SensorEventException {
        
        // The new group is named by the event type rather than "cei", and setCei reads a HashMap
        // copy of the caller's map.
        LASCei cei = new LASCei(eventType);
        // The map's values are copied as attributes by type, in the same way as setCei.
        LASCeiEvent event = new LASCeiEvent();
        event.setCeiHash(new HashMap(map));
        cei.setCei(event);
        return cei;
    }

    /**
     * Renames the attribute before adding it. addCount raises AGGCOUNT first, so on a group
     * without AGGCOUNT the first item becomes "ItemAttribute_1".
     */
    public void addLasAttribute (LASAttribute attribute) 
        throws SensorEventException {
        
        attribute.setName(LASAttribute.ITEMATTRIBUTE+SEPERATOR + addCount());
        addGroup( attribute );
    }
    
    protected int count = 0;
    /**
     * Writes the count as the AGGCOUNT int attribute and keeps the same value in the field.
     */
    public void setCount(int count) {
        try {
            addIntAttribute(AGGCOUNT, count);
        } catch (SensorEventException see) {
            count = 0;
        }
        this.count = count;
    }
    
    /**
     * Reloads the field from the AGGCOUNT attribute; when that read throws SensorEventException,
     * as on a group without AGGCOUNT, the count starts from 0.
     */
    public int getCount() {
        try {
            count = getIntAttributeValue(AGGCOUNT);
        } catch (SensorEventException see) {
            count = 0;
        }
        return count;
    }
    
    /**
     * Example: with AGGCOUNT at 2, this calls setCount(3) and returns 3, the number the next item
     * group is named with.
     */
    public int addCount() {
        setCount(getCount()+1);
        return count;
    }
}
