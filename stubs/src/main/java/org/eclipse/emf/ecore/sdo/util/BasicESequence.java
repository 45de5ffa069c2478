/*
 * Stand-in for EMF's SDO sequence (org.eclipse.emf.ecore.sdo, not served with EMF 2.2.3), handed on
 * to tuscany-sdo-impl's sequence over an EMF feature map.
 */
package org.eclipse.emf.ecore.sdo.util;

import org.apache.tuscany.sdo.util.BasicSequence;
import org.eclipse.emf.ecore.util.FeatureMap;

public class BasicESequence extends BasicSequence implements ESequence {

	public BasicESequence(FeatureMap.Internal featureMap) {
		super(featureMap);
	}
}
