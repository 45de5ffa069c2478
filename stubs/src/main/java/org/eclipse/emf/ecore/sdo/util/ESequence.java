/*
 * Stand-in for EMF's SDO sequence type (org.eclipse.emf.ecore.sdo, not served with EMF 2.2.3):
 * an SDO sequence that wraps an EMF feature map.
 */
package org.eclipse.emf.ecore.sdo.util;

import commonj.sdo.Sequence;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface ESequence extends Sequence, FeatureMap.Internal.Wrapper {
}
