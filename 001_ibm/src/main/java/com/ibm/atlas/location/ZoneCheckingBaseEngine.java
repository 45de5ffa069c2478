/*
 * Base class for engines that turn beam-boundary observations for one hub into zone presence
 * changes. The constructor gets the ZoneManager instance and a new TagZoneRelationManager. The
 * protected lookups pass straight through to ZoneManager, and removeTag deletes a current-tag row.
 * beamAlgorithms loads the hub's boundaries as lists, and the type of each list's first boundary
 * picks the two-beam or one-beam rule. Both rules read and update tagZoneRelationUpdater, which
 * carries the tag's zone state between calls.
 */
package com.ibm.atlas.location;

import com.ibm.atlas.adminobjects.Boundary;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ZoneCheckingBaseEngine {

   static final String cpr= 
      "Licensed Materials - Property of Acme Works\r\n" +
      "\r\n" +
      "(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n" +
      "\r\n" +
      "US Government Users Restricted Rights - Use, duplication or\r\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
      "Acme Works.\r\n";


   private ZoneManager zoneManager;

   /**
    * Holds the tag's zone state: both beam rules read enteredZone, leftZone, isInZone and
    * wasInZone from it and write their result back through tagInZone, tagEnteredZone or
    * tagLeftZone.
    */
   protected TagZoneRelationManager tagZoneRelationUpdater = null;


   // hub id, for whom this engine process location event reports!
   protected int controllerId;

   /**
    * Static, so every engine shares one lookup of message texts from the nls.MessageCodes bundle;
    * it is used only to build exception messages.
    */
   private static ResourceBundleResolver resolver = ResourceBundleResolverFactory
         .createBundleResolver("nls.MessageCodes");

   /**
    * Any AtlasException while getting the ZoneManager or creating the relation manager is wrapped
    * with message ATL03009E, so construction fails unless both are in place.
    */
   protected ZoneCheckingBaseEngine() throws AtlasEngineException {
      try {
         zoneManager = ZoneManager.getInstance();
         tagZoneRelationUpdater = new TagZoneRelationManager();
      } catch (AtlasException ex) { throw new AtlasEngineException(MessageCode.ATL03009E
            .getMessageText(resolver, null), ex); }
   }

   protected List getZonesForHub(int hubId) throws AtlasDBException {
      return zoneManager.getZonesForHub(hubId);
   }

   protected List getZonesForHubAndVirtualGroup(int hubId, String deviceId,
         boolean exclusive) throws AtlasDBException {
      return zoneManager.getZonesForHubAndVirtualGroup(hubId, deviceId,
            exclusive);
   }

   protected HashMap getBoundariesByHub(int hubId) throws AtlasDBException {
      return zoneManager.getBoundariesByHub(hubId);
   }

   /**
    * Deletes the tag's current record through a new DBCurrentTag; a database error reaches the
    * caller unchanged.
    */
   protected void removeTag(String tagId) throws AtlasDBException {
      try {
         DBCurrentTag dbCurrentTag = new DBCurrentTag(false);
         dbCurrentTag.delete(tagId);
      } catch (AtlasDBException dbEx) {
         throw dbEx;
      }
   }

   protected List getDeviceToZoneAssociations() throws AtlasDBException {
      return zoneManager.getDeviceToZoneAssociations();
   }

   /**
    * The hub is taken from controllerId, so that field must hold the hub id before this runs; any
    * database error is rethrown as an AtlasEngineException with message ATL03008E and the argument
    * "beam".
    */
   protected void beamAlgorithms() throws AtlasEngineException {

      Iterator iter;

      try {
         HashMap boundaryMap = getBoundariesByHub(controllerId);
         iter = boundaryMap.values().iterator();

         while (iter.hasNext()) {
            List boundariesOfZone = (List) iter.next();
            // Each list is expected to hold at least one boundary, and only the first one's type
            // decides which rule runs.
            Boundary firstBoundary = (Boundary) boundariesOfZone.get(0);

            switch (firstBoundary.getBoundaryType()) {

            // Type 'I' lists the inner beam first, so the pair is swapped to pass (outer, inner);
            // a zone with a single boundary is skipped.
            case 'I':
               if (boundariesOfZone.size() > 1) {
                  Boundary secondBoundary = (Boundary) boundariesOfZone
                        .get(1);
                  twoBeamAlgorithm(secondBoundary, firstBoundary);
               }
               break;

            // Type 'O' lists the outer beam first, so the order is kept as is.
            case 'O':
               if (boundariesOfZone.size() > 1) {
                  Boundary secondBoundary = (Boundary) boundariesOfZone
                        .get(1);
                  twoBeamAlgorithm(firstBoundary, secondBoundary);
               }
               break;

            // Any other type code matches no case, and that zone is ignored.
            case 'S':
               oneBeamAlgorithm(firstBoundary);

               break;
            }

         }
      } catch (AtlasDBException dbEx) {
         throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
               resolver, new Object[] { "beam" }), dbEx);
      }
   }

   /**
    * Infers movement into or out of the related zone from the order in which the two beams fire.
    * Entering the inner beam puts the tag in the related zone when the outer beam was just left
    * or the tag was not yet in the zone; tagInZone records that as an entry for a tag not in the
    * zone before. Entering the outer beam counts as leaving when the inner beam was just left or
    * the tag was in the zone. When neither beam was entered, presence on the inner beam alone
    * keeps the tag in the related zone.
    */
   private void twoBeamAlgorithm(Boundary outerBoundary, Boundary innerBoundary)
         throws AtlasEngineException {

      int outerZoneId = outerBoundary.getZoneId();
      int innerZoneId = innerBoundary.getZoneId();
      // Only the inner boundary's related zone is used for the result; the outer boundary's
      // related zone is never read.
      int mainZoneId = innerBoundary.getRelZoneId();

      // The inner beam is tested first, so if both beams report an entry in the same pass, the
      // move counts as going into the related zone.
      if (tagZoneRelationUpdater.enteredZone(innerZoneId)) {

         if (tagZoneRelationUpdater.leftZone(outerZoneId)) {
            tagZoneRelationUpdater.tagInZone(innerBoundary.getRelZoneId());
         } else {
            if (!tagZoneRelationUpdater.wasInZone(mainZoneId))
               tagZoneRelationUpdater.tagInZone(innerBoundary.getRelZoneId());
         }
      } else if (tagZoneRelationUpdater.enteredZone(outerZoneId)) {

         if (tagZoneRelationUpdater.leftZone(innerZoneId)) {
            tagZoneRelationUpdater.tagLeftZone(innerBoundary.getRelZoneId(),
                  false);
         } else {
            if (tagZoneRelationUpdater.wasInZone(mainZoneId))
               tagZoneRelationUpdater.tagLeftZone(innerBoundary.getRelZoneId(),
                     false);
         }
      } else if (tagZoneRelationUpdater.isInZone(innerZoneId))
         tagZoneRelationUpdater.tagInZone(innerBoundary.getRelZoneId());

   }

   private void oneBeamAlgorithm(Boundary singleBoundary)
         throws AtlasEngineException {

      // Presence is tracked on the beam's own zone id, but the result is always reported against
      // the boundary's related zone.
      int zoneId = singleBoundary.getZoneId();

      if (tagZoneRelationUpdater.enteredZone(zoneId)) {

         tagZoneRelationUpdater.tagEnteredZone(singleBoundary.getRelZoneId());
      } else if (tagZoneRelationUpdater.leftZone(zoneId)) {

         // No exit is reported when the tag has just entered the related zone itself, so a step
         // from the beam into that zone yields only the entry.
         if (!tagZoneRelationUpdater.enteredZone(singleBoundary.getRelZoneId())) {
            tagZoneRelationUpdater.tagLeftZone(singleBoundary.getRelZoneId(),
                  false);
         }
      } else if (tagZoneRelationUpdater.isInZone(zoneId)) {

         // Staying on the beam with no entry or exit refreshes presence in the related zone.
         tagZoneRelationUpdater.tagInZone(singleBoundary.getRelZoneId());
      }

   }

}
