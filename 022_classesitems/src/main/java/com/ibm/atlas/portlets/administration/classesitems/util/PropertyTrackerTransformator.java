package com.ibm.atlas.portlets.administration.classesitems.util;

import com.ibm.atlas.portlets.administration.classesitems.beans.PropertyTracker;
import com.ibm.atlas.util.ItemPropertyStyle;

import java.util.ArrayList;
import java.util.List;

public class PropertyTrackerTransformator {
	
	static final String cpr =	"Licensed Materials - Property of Example Corp\r\n" +
		"\r\n" +
		"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Corp.\r\n";

	
	/**
	 * Composes a new PropertyTracker from the ancestor's styles, marked as inherited,
	 * followed by the additional styles of the descendant.
	 */
    public static PropertyTracker transformTrackerOld(PropertyTracker ancestorTracker, PropertyTracker decendantTracker) {

        // Compose KeyPropsStyles:
        List ancestorKeyProps = ancestorTracker.getKeyPropsStyles();
        int nAncestorKeyProps = ancestorKeyProps.size();
        List transformedKeyProps = new ArrayList(nAncestorKeyProps);
        transformedKeyProps.addAll(ancestorKeyProps);
        int n = transformedKeyProps.size();
        // Mark inherited key props:
        for (int i = 0; i < n; i++) {
            ((ItemPropertyStyle) transformedKeyProps.get(i)).setInherited(true);
        }

        // Add additional decendantKeyProps
        int ancShiftCounterKeyProps = ancestorTracker.getShiftCounterKeyProps();
        List descKeyProps = decendantTracker.getKeyPropsStyles();
        int n1 = descKeyProps.size();
        // Descendant entries below index nAncestorKeyProps - ancShiftCounterKeyProps are treated
        // as the ancestor's own and skipped. Example: 5 ancestor key props with a shift counter of
        // 2 start at index 3. If that start is past n1, nothing is added; if it is negative, get
        // throws.
        for (int i = (nAncestorKeyProps - ancShiftCounterKeyProps); i < n1; i++) {
            ItemPropertyStyle style = (ItemPropertyStyle) descKeyProps.get(i);
            // Change index to get descendantKeyProps behind ancestorKeyProps:
            style.setAttOrder(style.getAttOrder() + ancShiftCounterKeyProps);
            transformedKeyProps.add(style);
        }

        // Compose PropsStyles:
        List ancestorProps = ancestorTracker.getPropsStyles();
        int nAncestorProps = ancestorProps.size();
        List transformedProps = new ArrayList(nAncestorProps);
        // Add ancestor props, but shift index by ancShiftCounterKeyProps -> position behind ancestor keyprops
        int n2 = ancestorProps.size();
        for (int i = 0; i < n2; i++) {
            ItemPropertyStyle style = (ItemPropertyStyle) ancestorProps.get(i);
            // Ancestor styles are shared, not copied, so this shift also changes the order stored
            // in ancestorTracker. The same applies to setInherited in the loops.
            style.setAttOrder(style.getAttOrder() + ancShiftCounterKeyProps);
            transformedProps.add(style);
        }

        int n3 = transformedProps.size();
        // Mark inherited props:
        for (int i = 0; i < n3; i++) {
            ((ItemPropertyStyle) transformedProps.get(i)).setInherited(true);
        }

        // Add additional decendantProps
        int ancShiftCounterProps = ancestorTracker.getShiftCounterProps();
        List descProps = decendantTracker.getPropsStyles();
        int n4 = descProps.size();
        // Same skip rule as for key props, but using the props shift counter. Example: 4 ancestor
        // props with a counter of 1 start at descendant index 3.
        for (int i = (nAncestorProps - ancShiftCounterProps); i < n4; i++) {
            ItemPropertyStyle style = (ItemPropertyStyle) descProps.get(i);
            // Change index to get descendantProps behind ancestorProps:
            style.setAttOrder(style.getAttOrder() + ancShiftCounterProps);
            transformedProps.add(style);
        }
        
        return new PropertyTracker(transformedKeyProps, transformedProps);
    }
    
    
	/**
	 * auf Grundlage der Tracker parent und child wird ein neuer angelegt,
	 * der die keyProps und Props von parent besitzt und mit den nicht geerbten keyprops von child vereinigt
	 *
	 * @param parent
	 * @param child
	 */
	public static PropertyTracker transformTrackerFutureUse(PropertyTracker parent, PropertyTracker child) {
		int diffCounter = 0;
		List parentKeyProps = parent.getKeyPropsStyles();
		int parentKeyPropsSize = parentKeyProps.size();
		List newChildKeyProps = new ArrayList<ItemPropertyStyle>(parentKeyPropsSize);
		// iterate through parent key props:
		for (int i = 0; i < parentKeyPropsSize; i++) {
			ItemPropertyStyle style = (ItemPropertyStyle) parentKeyProps.get(i);
			// The order is taken before this entry's own flag counts. A deleted entry keeps slot i
			// + diffCounter, and each later entry moves down one. A new entry moves each later
			// entry up one.
			style.setAttOrder(i + diffCounter);
			if (style.isDeleted()) {
				// set deleted
				style.setDeleted(true);
				diffCounter--;
			} else {
				if (style.isNew()) {
					diffCounter++;
				}
			}
			newChildKeyProps.add(style);
		}
		// add key props of child, which has never beeen inherited:
		List oldChildKeyProps = child.getKeyPropsStyles();
		int n = oldChildKeyProps.size();
		for (int i = 0; i < n; i++) {
			ItemPropertyStyle style = (ItemPropertyStyle) oldChildKeyProps.get(i);
			if (!style.isInherited()) {
				// The position i in the child list is used, not the count of entries added, so
				// skipped inherited entries leave gaps in the order.
				style.setAttOrder(diffCounter + i);
				newChildKeyProps.add(style);
			}
		}
		int newChildKeyPropsSize = newChildKeyProps.size();
		// The counter starts again because props get their own order, which begins right after all
		// composed key props.
		diffCounter = 0;
		List parentProps = parent.getPropsStyles();
		int parentPropsSize = parentProps.size();
		List newChildProps = new ArrayList<ItemPropertyStyle>(parentPropsSize);
		// iterate through parent props:
		for (int i = 0; i < parentPropsSize; i++) {
			ItemPropertyStyle style = (ItemPropertyStyle) parentProps.get(i);
			// place props behind the new child key props:
			style.setAttOrder(newChildKeyPropsSize + i + diffCounter);
			if (style.isDeleted()) {
				// set deleted
				style.setDeleted(true);
				diffCounter--;
			} else {
				if (style.isNew()) {
					diffCounter++;
				}
			}
			newChildProps.add(style);
		}
        
        return new PropertyTracker(newChildKeyProps, newChildProps);

		
	}
    
   

    
    /**
	 * Holt die KeyProps des besagten Ancestors, setzt sie auf inherit und trägt sie ein,
	 *  falls es sich nicht um gelöschte handelt.
	 *   Holt die KeyProp des eigenen und fügt, sie, falls sie im anderen gefehlt haben, hinzu.
	 * Kummulatives Vorgehen für Props.
	 * 
	 * 
	 * @param ancestorTracker
	 * @param descendantTracker
	 */
    public static PropertyTracker transformTracker(PropertyTracker ancestorTracker, PropertyTracker descendantTracker) {

        // Compose KeyPropsStyles:
        List transformedKeyStyles = new ArrayList<ItemPropertyStyle>();
        List ancestorKeyStyles = ancestorTracker.getKeyPropsStyles();
		int n = ancestorKeyStyles.size();
		// Mark inherited key props:
		for (int i = 0; i < n; i++) {
			ItemPropertyStyle keyStyle = (ItemPropertyStyle) ancestorKeyStyles.get(i);
			keyStyle.setInherited(true);
			// Deleted ancestor entries are still marked inherited in place, but they do not go
			// into the result.
			if (!keyStyle.isDeleted()) {
				transformedKeyStyles.add(keyStyle);
			}
		}
		// Add additional descendantKeyProps
		List thisKeyStyles = descendantTracker.getKeyPropsStyles();
		int n1 = thisKeyStyles.size();
		for (int i = 0; i < n1; i++) {
			ItemPropertyStyle keyStyle = (ItemPropertyStyle) thisKeyStyles.get(i);
			// contains relies on ItemPropertyStyle.equals. A descendant entry equal to a deleted
			// ancestor entry is also dropped, so the deletion carries through. Descendant entries
			// keep their own flags and order.
			if (!ancestorKeyStyles.contains(keyStyle)) {
				transformedKeyStyles.add(keyStyle);
			}
		}
		
		

        // Compose PropsStyles:
        List transformedNonKeyStyles = new ArrayList<ItemPropertyStyle>();
		List ancestorNonKeyStyles = ancestorTracker.getPropsStyles();
		int n2 = ancestorNonKeyStyles.size();
		// Mark inherited props:
		for (int i = 0; i < n2; i++) {
			ItemPropertyStyle nonKeyStyle = (ItemPropertyStyle) ancestorNonKeyStyles.get(i);
			nonKeyStyle.setInherited(true);
			if (!nonKeyStyle.isDeleted()) {
				transformedNonKeyStyles.add(nonKeyStyle);
			}
		}
		// Add additional descendantProps
		List thisNonKeyStyles = descendantTracker.getPropsStyles();
		int n3 = thisNonKeyStyles.size();
		for (int i = 0; i < n3; i++) {
			ItemPropertyStyle nonKeyStyle = (ItemPropertyStyle) thisNonKeyStyles.get(i);
			// Same rule as for key props: only entries the ancestor list lacks are appended, after
			// all inherited entries.
			if (!ancestorNonKeyStyles.contains(nonKeyStyle)) {
				transformedNonKeyStyles.add(nonKeyStyle);
			}
		}
	
		
        // The lists are new, but their elements are the same objects held by both input trackers.
        return new PropertyTracker(transformedKeyStyles, transformedNonKeyStyles);
    }

}
