/*
 * Saves, updates and deletes tracked items and their properties as an asynchronous Work unit. A
 * constructor stores the data and a transaction code, run dispatches on that code to one of three
 * routines, and release follows on every exit. Each routine calls setupConnection only when it has
 * something to write, runs all of its database steps on the shared transactionConnection, and then
 * commits. An AtlasException from any routine makes run roll that connection back and rethrow it
 * inside a RuntimeException. When the caller supplies a connection, the single-item save skips its
 * own commit and release does not hand the connection to the superclass.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBItem2Group;
import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbaccess.DBTItemHierarchy;
import com.ibm.atlas.dbaccess.DBTItemProperty;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.dbaccess.DBTreeHierarchy;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.LASContainerEvent;
import com.ibm.atlas.event.base.LASZoneEvent;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.event.processor.EventProcessor;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class SaveTItems extends BaseTransactionHandler implements Work {
   static final String cpr = "Licensed Materials - Property of Acme Software\r\n\r\n(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Software.\r\n";
   /**
    * The single item for the save and delete codes; only the two item constructors set it.
    */
   private TItem aTItem = null;
   /**
    * Filled only when the list constructor gets TRAN_SAVE_TITEM_PROPERTIES; read only by
    * saveTItemPropertiesToDB.
    */
   private List aTItemPropList = null;
   /**
    * Filled by the list constructor for every code other than TRAN_SAVE_TITEM_PROPERTIES; read
    * only by delTItemsToDB.
    */
   private List aTItemDelList = null;
   /**
    * Fetched at the start of delTItemsToDB to look up each zone's class, and set back to null when
    * it ends.
    */
   private ZoneManager zoneManager = null;

   /**
    * No connection is opened here; the chosen routine calls setupConnection only if it has work.
    */
   public SaveTItems(TItem aTItem, int aTransID) {
      this.aTItem = aTItem;
      this.transActionID = aTransID;
   }

   /**
    * Joins a caller's transaction by marking the connection as already set up and foreign.
    * saveTItemToDB then skips its commit and release skips super.release, so committing and
    * closing stay with the caller.
    */
   public SaveTItems(TItem aTItem, int aTransID, Connection transactionConn) {
      this.aTItem = aTItem;
      this.transActionID = aTransID;
      this.transactionConnection = transactionConn;
      this.connSetupComplete = true;
      this.foreignConnection = true;
   }

   /**
    * The code alone picks the target list. For example, TRAN_DELETE_TITEMS with three items fills
    * aTItemDelList and leaves aTItemPropList null, so run's delete branch sees the items.
    */
   public SaveTItems(List aList, int aTransID) {
      if (aTransID == Transaction.TRAN_SAVE_TITEM_PROPERTIES) {
         this.aTItemPropList = aList;
      } else {
         this.aTItemDelList = aList;
      }

      this.transActionID = aTransID;
   }

   public void run() {
      try {
         switch(this.transActionID) {
         // These three codes share one routine, which picks create, update or delete from the
         // item's flags rather than from the code.
         case Transaction.TRAN_SAVE_TITEM:
         case Transaction.TRAN_DELETE_TITEM:
         case Transaction.TRAN_SAVE_TITEM4IMP:
            this.saveTItemToDB();
            break;
         case Transaction.TRAN_SAVE_TITEM_PROPERTIES:
            this.saveTItemPropertiesToDB();
            break;
         case Transaction.TRAN_DELETE_TITEMS:
            this.delTItemsToDB();
            break;
         // Any other code ends here, including the -1 that release leaves behind, so an instance
         // cannot be run a second time.
         default:
            Object[] args = new Object[1];
            args[0] = new StringBuilder("Transaction: Unknown or not set; Code:").append(this.transActionID).toString();
            throw new AtlasException(MessageCode.INTERNAL, args);
         }
      } catch (AtlasException excp) {
         try {
            // Undoes the routine's uncommitted steps; a failing rollback is only printed so that
            // the original exception still propagates.
            this.transactionConnection.rollback();
         } catch (SQLException sqlExcp) {
            sqlExcp.printStackTrace();
         }

         // Work.run, like Runnable.run, cannot declare checked exceptions, so the failure leaves
         // wrapped.
         throw new RuntimeException(excp);
      } finally {
         // Runs on success and on failure, returning a non-foreign connection and resetting the
         // transaction code.
         this.release();
      }

   }

   /**
    * Deletes every item in the list that is flagged deleted, first emitting container and zone
    * exit events so listeners see the item leave before its rows vanish, then removes properties,
    * current-tag data and the item itself with its groups, and commits once for the whole list.
    */
   private void delTItemsToDB() throws AtlasException {
      DBTItem aDBTItem = null;
      TagZoneRel aTagZoneRel = null;
      EventProcessor eventProcessor = null;
      // Singleton that supplies the zone class for each zone exit event below.
      this.zoneManager = ZoneManager.getInstance();
      Zone zone = null;

      try {
         if (this.aTItemDelList != null && this.aTItemDelList.size() > 0) {
            this.setupConnection();
            DBTItemProperty dbTItemProperty = new DBTItemProperty(this.transactionConnection);
            aDBTItem = new DBTItem(this.transactionConnection);
            int listSize = this.aTItemDelList.size();
            TItem delTItem = null;

            int idx;
            for(idx = 0; idx < listSize; ++idx) {
               delTItem = (TItem)this.aTItemDelList.get(idx);
               // Items in the list without the deleted flag are skipped and left untouched.
               if (delTItem.isDeleted()) {
                  int listIdx = 0;
                  eventProcessor = new EventProcessor();
                  // Exit events are raised only for items with a non-blank tag; an untagged item
                  // is deleted silently.
                  if (delTItem.getTagId() != null && delTItem.getTagId().trim().length() > 0) {
                     TItem aTItem = null;
                     DBTItemHierarchy dbTItemHierarchy = new DBTItemHierarchy(this.transactionConnection);
                     // Rows where the deleted item is the parent: each other item in them gets one
                     // container exit event, with its content tag left null.
                     List itemHierarchyList = dbTItemHierarchy.findByParentId(delTItem.getItemId());
                     int itemHierarchyListSize = itemHierarchyList.size();

                     for(listIdx = 0; listIdx < itemHierarchyListSize; ++listIdx) {
                        aTItem = (TItem)itemHierarchyList.get(listIdx);
                        if (aTItem.getItemId() != delTItem.getItemId()) {
                           LASContainerEvent event = new LASContainerEvent();
                           event.setEventType("LASContainerExitEvent");
                           event.setContainerTagID(delTItem.getTagId());
                           event.setContainerItemID(delTItem.getItemId());
                           event.setContentTagID(null);
                           event.setContentItemID(aTItem.getItemId());
                           eventProcessor.processDerivedEvent(event);
                        }
                     }

                     // Only when the item has no child rows is it looked up as a child. For
                     // example, if item 7 has no children and findByChildId(7) returns items 3 and
                     // 7, one event goes out with container 7 and content 3, carrying item 3's
                     // tag.
                     if (itemHierarchyListSize == 0) {
                        itemHierarchyList = dbTItemHierarchy.findByChildId(delTItem.getItemId());
                        itemHierarchyListSize = itemHierarchyList.size();

                        for(listIdx = 0; listIdx < itemHierarchyListSize; ++listIdx) {
                           aTItem = (TItem)itemHierarchyList.get(listIdx);
                           if (aTItem.getItemId() != delTItem.getItemId()) {
                              LASContainerEvent event = new LASContainerEvent();
                              event.setEventType("LASContainerExitEvent");
                              event.setContainerTagID(delTItem.getTagId());
                              event.setContainerItemID(delTItem.getItemId());
                              event.setContentTagID(aTItem.getTagId());
                              event.setContentItemID(aTItem.getItemId());
                              eventProcessor.processDerivedEvent(event);
                           }
                        }
                     }

                     DBTag2Zone dbTag2Zone = new DBTag2Zone(this.transactionConnection);
                     List tag2Zones = dbTag2Zone.findZoneNameByTagId(delTItem.getTagId());
                     int tag2ZoneListSize = tag2Zones.size();

                     // One zone exit event per tag-to-zone relation, so listeners see the tag
                     // leave each zone it was in; the zone type comes from the ZoneManager lookup.
                     for(listIdx = 0; listIdx < tag2ZoneListSize; ++listIdx) {
                        aTagZoneRel = (TagZoneRel)tag2Zones.get(listIdx);
                        zone = this.zoneManager.get(aTagZoneRel.getZoneId());
                        LASZoneEvent event = new LASZoneEvent();
                        event.setEventType("LASZoneExitEvent");
                        event.setTagID(aTagZoneRel.getTagId());
                        event.setItemID(delTItem.getItemId());
                        event.setZoneID(aTagZoneRel.getZoneId());
                        event.setZoneTypeID(zone.getZoneClassID());
                        event.setZoneName(aTagZoneRel.getZoneName());
                        eventProcessor.processDerivedEvent(event);
                     }
                  }

                  // The item's groups go with it: the asset management keeps them with the item
                  // (stored without them first, it would have a new update time, and the delete of
                  // the version read would be refused).
                  dbTItemProperty.deleteAllProps(delTItem.getItemProperties());
                  // The current-tag rows found by item ID are synchronized with a null item before
                  // the item row is deleted.
                  if (delTItem.getTagId() != null) {
                     DBCurrentTag dbCurrentTag = new DBCurrentTag(this.transactionConnection);
                     dbCurrentTag.synchronize(dbCurrentTag.findByTItemId(delTItem.getItemId()), null);
                  }

                  aDBTItem.delete(delTItem);
                  // Flags are cleared item by item before the single commit.
                  delTItem.clearFlagVars();
               }
            }

            // One commit for the whole list; a failure before it lets run roll back every delete
            // in the batch.
            this.transactionConnection.commit();
         }
      } catch (SensorEventException seEx) {
         // Converted to an INTERNAL AtlasException so that run's rollback applies.
         seEx.printStackTrace(System.out);
         Object[] args = new Object[1];
         args[0] = seEx.getMessage();
         throw new AtlasException(MessageCode.INTERNAL, args);
      } catch (SQLException except) {
         // The SQLExceptionWrapper constructor throws the translated exception, so a failed
         // commit reaches run's rollback.
         aDBTItem = null;
         aTagZoneRel = null;
         eventProcessor = null;
         this.zoneManager = null;
         new SQLExceptionWrapper(except, new StringBuilder("Commit of TItem failed; ").append(this.aTItemDelList).toString());
      }

      // The same references are dropped on the normal path.
      aDBTItem = null;
      aTagZoneRel = null;
      eventProcessor = null;
      this.zoneManager = null;
   }

   private void saveTItemPropertiesToDB() throws AtlasDBException {
      // A null or empty list opens no connection and writes nothing; otherwise a single update
      // call covers every property in the list before the commit.
      if (this.aTItemPropList != null && this.aTItemPropList.size() > 0) {
         this.setupConnection();
         DBTItemProperty aDBTItemProp = new DBTItemProperty(this.transactionConnection);
         aDBTItemProp.update(this.aTItemPropList);

         try {
            this.transactionConnection.commit();
         } catch (SQLException except) {
            new SQLExceptionWrapper(except, new StringBuilder("Commit of TItem_Properties failed; ").append(this.aTItemPropList).toString());
         }

      }
   }

   private void saveTItemToDB() throws AtlasException {
      DBTItem aDBTItem = null;
      int rowCount = 0;
      TItemProperty aTItemProperty = null;
      List updTItemProperties = null;
      // Nothing happens unless a flag is set. When several flags are set, new wins over changed
      // and changed wins over deleted.
      if (this.aTItem.isNew() || this.aTItem.isChanged() || this.aTItem.isDeleted()) {
         this.setupConnection();
         DBTItemProperty dbTItemProperty = new DBTItemProperty(this.transactionConnection);
         DBItem2Group dbItem2Group = new DBItem2Group(this.transactionConnection);
         aDBTItem = new DBTItem(this.transactionConnection);
         if (this.aTItem.isNew()) {
            // the key values are checked before the item is stored (its store commits at once)
            if (this.aTItem.getItemProperties() != null) {
               dbTItemProperty.checkForKeyProperties(this.aTItem, this.aTItem.getItemProperties());
            }
            aDBTItem.create(this.aTItem);
            // The property insert may return a timestamp; if it returns null, the server time is
            // used as the baseline.
            Timestamp newTS = dbTItemProperty.create(this.aTItem, this.aTItem.getItemProperties());
            if (newTS == null) {
               newTS = DBObject.getServerTimestamp();
            }

            Timestamp groupTS = dbItem2Group.create(this.aTItem.getItemId(), this.aTItem.getGroups());
            // The later of the two timestamps becomes the creation time. With properties at T1 and
            // groups at a later T2, credat becomes T2.
            if (groupTS != null && groupTS.after(newTS)) {
               newTS = groupTS;
            }

            // The item is attached to the TITEMSHIERARCHY tree only when it has a parent; no old
            // parent is passed because the item is new.
            if (this.aTItem.getParentItemId() != null) {
               DBTreeHierarchy dBTreeHierarchy = new DBTreeHierarchy("TITEMSHIERARCHY", this.transactionConnection);
               dBTreeHierarchy.modifyTree(this.aTItem.getParentItemId(), new Integer(this.aTItem.getItemId()), null);
            }

            if (this.aTItem.getTagId() != null) {
               DBCurrentTag dbCurrentTag = new DBCurrentTag(this.transactionConnection);
               // The current-tag rows for the new item's tag are synchronized with this item.
               dbCurrentTag.synchronize(dbCurrentTag.findByTagId(this.aTItem.getTagId()), this.aTItem);
            }

            // The final timestamp is written to the row and mirrored on the object so that both
            // agree.
            aDBTItem.updateCredat(this.aTItem, newTS);
            this.aTItem.setCredat(newTS);
         } else if (this.aTItem.isChanged()) {
            // The update returns the affected row count; with zero rows, the hierarchy, tag and
            // credat steps are all skipped.
            rowCount = aDBTItem.update(this.aTItem);
            if (rowCount > 0) {
               // Parent cases: a new parent that differs from the old one moves the item, a new
               // parent with no old one attaches it, no new parent with an old one detaches it,
               // and an unchanged parent ID leaves the tree alone.
               if (this.aTItem.getParentItemId() != null || this.aTItem.getOldParentItemId() != null) {
                  DBTreeHierarchy dBTreeHierarchy;
                  if (this.aTItem.getParentItemId() != null) {
                     if (this.aTItem.getOldParentItemId() != null) {
                        if (this.aTItem.getParentItemId().intValue() != this.aTItem.getOldParentItemId().intValue()) {
                           dBTreeHierarchy = new DBTreeHierarchy("TITEMSHIERARCHY", this.transactionConnection);
                           dBTreeHierarchy.modifyTree(this.aTItem.getParentItemId(), new Integer(this.aTItem.getItemId()), this.aTItem.getOldParentItemId());
                        }
                     } else {
                        dBTreeHierarchy = new DBTreeHierarchy("TITEMSHIERARCHY", this.transactionConnection);
                        dBTreeHierarchy.modifyTree(this.aTItem.getParentItemId(), new Integer(this.aTItem.getItemId()), null);
                     }
                  } else {
                     dBTreeHierarchy = new DBTreeHierarchy("TITEMSHIERARCHY", this.transactionConnection);
                     dBTreeHierarchy.modifyTree(null, new Integer(this.aTItem.getItemId()), this.aTItem.getOldParentItemId());
                  }
               }

               Timestamp newTS = this.aTItem.getCredat();
               Timestamp grpTS = this.aTItem.getCredat();
               if (grpTS.after(newTS)) {
                  newTS = grpTS;
               }

               DBCurrentTag dbCurrentTag = new DBCurrentTag(this.transactionConnection);
               // Tag cases: the same tag (ignoring case) resynchronizes its rows with the item; a
               // changed tag first releases the old tag's rows with null and then binds the new
               // tag; a removed tag only releases the old tag's rows.
               if (this.aTItem.getTagId() != null) {
                  if (this.aTItem.getTagId().equalsIgnoreCase(this.aTItem.getOldTagID())) {
                     dbCurrentTag.synchronize(dbCurrentTag.findByTagId(this.aTItem.getTagId()), this.aTItem);
                  } else {
                     dbCurrentTag.synchronize(dbCurrentTag.findByTagId(this.aTItem.getOldTagID()), null);
                     dbCurrentTag.synchronize(dbCurrentTag.findByTagId(this.aTItem.getTagId()), this.aTItem);
                  }
               } else if (this.aTItem.getOldTagID() != null) {
                  dbCurrentTag.synchronize(dbCurrentTag.findByTagId(this.aTItem.getOldTagID()), null);
               }

               aDBTItem.updateCredat(this.aTItem, newTS);
               this.aTItem.setCredat(newTS);
            }
         } else if (this.aTItem.isDeleted()) {
            // The item's groups go with it (see delTItemsToDB).
            dbTItemProperty.deleteAllProps(this.aTItem.getItemProperties());
            // Current-tag rows are found by item ID rather than by tag, then synchronized with
            // null before the item row is deleted.
            if (this.aTItem.getTagId() != null) {
               DBCurrentTag dbCurrentTag = new DBCurrentTag(this.transactionConnection);
               dbCurrentTag.synchronize(dbCurrentTag.findByTItemId(this.aTItem.getItemId()), null);
            }

            aDBTItem.delete(this.aTItem);
         }

         // Flags are cleared only after a successful commit, so a failed commit leaves the object
         // reporting its pending changes.
         try {
            // A caller-supplied connection is not committed here; the caller's transaction
            // decides.
            if (!this.foreignConnection) {
               this.transactionConnection.commit();
            }
         } catch (SQLException except) {
            new SQLExceptionWrapper(except, new StringBuilder("Commit of TItem failed; ").append(this.aTItem.toString()).toString());
         }

         // Reached after any of the three branches, so a changed item whose update touched no rows
         // still has its flags cleared.
         this.aTItem.clearFlagVars();

      }
   }

   @Override
   public void release() {
      if (!this.foreignConnection) {
         super.release();
      }

      // Resetting both fields marks the instance as used: its connection is no longer treated as
      // foreign, and a later run hits the default case.
      this.foreignConnection = false;
      this.transActionID = -1;
   }

   /**
    * Returns the same object that saveTItemToDB worked on, including its updated creation time and
    * cleared flags.
    */
   public TItem getTItem() {
      return this.aTItem;
   }
}
