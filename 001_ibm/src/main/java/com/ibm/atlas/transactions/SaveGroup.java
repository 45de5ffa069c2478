package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.constant.RGBConstants;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBGroup2Group;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SaveGroup extends BaseTransactionHandler implements Work
{
  static             final String cpr = "Licensed Materials - Property of Acme" + "\r\n\r\n"
                                      + "(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved." + "\r\n\r\n"
                                      + "US Government Users Restricted Rights - Use, duplication or"
                                      + "\r\ndisclosure restricted by GSA ADP Schedule Contract with" + "\r\nAcme Ltd."
                                      + "\r\n";
  private Group                       group = null;
  private List                        memberGroups = null;
  private DBGroup                     dbGroup = null;
  private DBGroup2Group               dbGroup2Group = null;
  private DBCurrentTag                dbCurrentTag = null;
  private DBTItem                     dbTItem = null;

  private List                        newMemberGroups = null;
  private List                        deletedMemberGroups = null;
  private List<Integer>               unchangedMemberGroups = null; 
  
  public SaveGroup(Group group, List memberGroups)
  {
    super();
    this.group = group;
    this.memberGroups = memberGroups;
    // The ID is fixed at construction; release() sets it to -1, so reuse needs a new instance.
    transActionID = Transaction.TRAN_SAVE_GROUP;
  }

  public void run()
  {
    try
    {
      switch (transActionID)
      {
        case Transaction.TRAN_SAVE_GROUP:
          saveGroupToDB();
          break;
        default:
          throw new AtlasException(MessageCode.INTERNAL, new Object[] { "Transaction: Unknown or ID not set; Code: " + transActionID });
      }
    }
    catch (AtlasException ex)
    {
      // exception needs to be caught for rollback and printed for debug, then pass it through as a runtime exception
      ex.printStackTrace();
      try
      {
        transactionConnection.rollback();
      }
      catch (SQLException sqlEx)
      {
        sqlEx.printStackTrace();
      }
      throw new RuntimeException(ex);
    }
    finally
    {
      release();
    }
  }

  private void saveGroupToDB() throws AtlasDBException
  {
    SystemPropertiesManager spManager = new SystemPropertiesManager(true);
    boolean isNew = group.isNew();
    setupConnection();
    dbGroup = new DBGroup(transactionConnection);
    dbGroup2Group = new DBGroup2Group(transactionConnection); 
    // An existing group is updated in place; if it is no longer found in the database, isNew is
    // set and the group is created instead.
    if (!isNew)
    {
      // attempt to update the group
      Group oldGroup = dbGroup.findByGrpID(group.getGroupId());
      if (oldGroup != null)
      {
        // Colors and current tags are only propagated when the HierarchicalGroups property is
        // true, which is also its default.
        boolean isHierarchicalModel = spManager.getSystemProperty("HierarchicalGroups", true);
        // The stored color is worked out before the update so children below inherit the resolved
        // value.
        group.setRgb(determineNewColor(oldGroup, group));
        dbGroup.update(group);
        if (isHierarchicalModel)
        {
          synchronizeCurrentTags(group);
        }
        // EXAMINE OLD AND NEW LIST OF MEMBER IDs
        List oldMemberGroups = dbGroup2Group.findDirectChildrenByParentID(group.getGroupId());
        // examineMemberGroups removes matched IDs from both lists in place, so memberGroups and
        // the fetched list are changed by this call.
        examineMemberGroups(oldMemberGroups, memberGroups);
        if (newMemberGroups != null && newMemberGroups.size() > 0)
        {
          dbGroup2Group.create(newMemberGroups,group.getGroupId());
        }
        if (deletedMemberGroups != null && deletedMemberGroups.size() > 0)
        {
          dbGroup2Group.delete(deletedMemberGroups,group.getGroupId());
        }
        if (isHierarchicalModel)
        {
          RGBConstants oldColor = null;
          RGBConstants newColor = group.getRgb();
          // Added members take the parent color; removed members get a null new color, which
          // propagate turns into INHERITED for inheriting groups.
          propagateColorChange(newMemberGroups, oldColor, newColor);
          oldColor = group.getRgb();
          newColor = null;
          propagateColorChange(deletedMemberGroups, oldColor, newColor);
          // now deal with the member groups who might not be changing
          //  but whose parent's color changed
          if (!this.equals(group.getRgb(), oldGroup.getRgb()))
          {
            oldColor = oldGroup.getRgb();
            newColor = group.getRgb();
            propagateColorChange(unchangedMemberGroups,oldColor, newColor);
          }
        }
      }
      else
      {
        isNew = true; 
      }
    }
    if (isNew)
    {
      dbGroup.create(group);
      if (memberGroups != null && memberGroups.size() > 0)
      {
        dbGroup2Group.create(memberGroups,group.getGroupId());
        if (spManager.getSystemProperty("HierarchicalGroups", true))
        {
          if (group.getRgb() != null && !group.getRgb().inheritColor())
          {
            RGBConstants oldColor = null;
            RGBConstants newColor = group.getRgb();
            propagateColorChange(memberGroups, oldColor, newColor);
          }
        }
      }
    }
    try
    {
      // A failed commit is translated by SQLExceptionWrapper, whose constructor throws it, so the
      // failure reaches run() and a rollback follows.
      transactionConnection.commit();
    }
    catch (SQLException sqlEx)
    {
      new SQLExceptionWrapper(sqlEx, "ERROR: Commit of Transaction: " + transActionID + " failed. SQLException: " + sqlEx.toString());
    }
  }

  /**
   * Splits the IDs into added, deleted and unchanged. Example: old [1,2,3], new [2,4] gives added
   * [4], deleted [1,3], unchanged [2]. Both input lists are emptied of the shared IDs.
   */
  private void examineMemberGroups(List oldMemberGroups, List newMemberGroups)
  {
    // With no old members all new ones count as added; with no new members all old ones count as
    // deleted.
    if (oldMemberGroups == null || oldMemberGroups.size() == 0)
    {
      this.newMemberGroups = newMemberGroups;
      this.deletedMemberGroups = null;
      this.unchangedMemberGroups = null;
    }
    else
    {
      if (newMemberGroups == null || newMemberGroups.size() == 0)
      {
        this.newMemberGroups = null;
        this.deletedMemberGroups = oldMemberGroups;
        this.unchangedMemberGroups = null;
      }
      else
      {
        unchangedMemberGroups = new ArrayList<Integer>(); 
        for (int i = 0; i < oldMemberGroups.size(); i++)
        {
          Integer oldMember = (Integer)oldMemberGroups.get(i);
          for (int j = 0; j < newMemberGroups.size(); j++)
          {
            Integer newMember = (Integer)newMemberGroups.get(j);
            if (oldMember.intValue() == newMember.intValue())
            {
              unchangedMemberGroups.add(newMember);
              oldMemberGroups.remove(i);
              // Stepping both indexes back after a removal keeps the next element from being
              // skipped.
              i--;
              newMemberGroups.remove(j);
              j--;
              break;
            }
          }
        }
        this.newMemberGroups = newMemberGroups;
        this.deletedMemberGroups = oldMemberGroups;
      }
    }
    printList("ADDED",this.newMemberGroups);
    printList("DELETED", this.deletedMemberGroups);
    printList("UNCHANGED", this.unchangedMemberGroups);
  }
  
  private void propagateColorChange(List groupIdList, RGBConstants oldColor, RGBConstants newColor) 
    throws AtlasDBException
  {
    if (groupIdList != null && groupIdList.size() > 0)
    {
      for (int i = 0; i < groupIdList.size(); i++)
      {
        propagateColorChange(((Integer)groupIdList.get(i)).intValue(), oldColor, newColor);
      }
    }
  }
  
  
  private void propagateColorChange(int groupId, RGBConstants oldColor, RGBConstants newColor)
    throws AtlasDBException
  {
    Group group = dbGroup.findByGrpID(groupId);
    if (group != null)
    {
      RGBConstants rgb = group.getRgb();
      // Only groups that inherit have their color rewritten; a group with a null color is neither
      // rewritten nor has its color passed down.
      if (rgb != null && (group.isInheritColor() || rgb.inheritColor()))
      {
        if (newColor != null && !newColor.inheritColor())
        {
          group.setRgb(newColor);
        }
        else
        {
          group.setRgb(RGBConstants.INHERITED);
        }
        dbGroup.update(group);
        synchronizeCurrentTags(group);
      }
      // Recurses into every child, even one whose color was not rewritten, with that group's
      // before and after colors; a cycle in the group tree would not terminate.
      propagateColorChange(dbGroup2Group.findByParentId(groupId), rgb, group.getRgb());
    }
  }
  
  private void synchronizeCurrentTags(Group group)
    throws AtlasDBException
  {
    String colorAttribute =  null;
    // The tag and item accessors are created once, on first use, against the current connection.
    if (dbCurrentTag == null)
    {
      dbCurrentTag = new DBCurrentTag(transactionConnection);
      dbTItem = new DBTItem(transactionConnection);
    }
    // FIRST PUT TOGETHER WHAT COLOR ATTRIBUTE SHOULD BE , 
    //  IF ANY
    RGBConstants color = group.getRgb();
    // An inherited or NONE color yields a null attribute, which clears the color on matching tags.
    if (color != null && !color.inheritColor() && color != RGBConstants.NONE)
    {
      colorAttribute = "color=" + color.getRgb(); 
    }
    // NOW UPDATE ALL ALARMS THAT REFERENCE THE TITEM RECORD FOR 
    //  THIS GROUP IN THE CURRENT TAG'S LIST
    List items = dbTItem.findByGroupId(group.getGroupId());
    if (items != null && items.size() > 0)
    {
      for (int i = 0; i < items.size(); i++)
      {
        CurrentTag tag = dbCurrentTag.findByTItemId(((TItem)items.get(i)).getItemId());
        if (tag != null)
        {
          tag.setExtendedAttr(colorAttribute);
          dbCurrentTag.updateExtendedAttributes(tag);
        }
      }
    }
  }
  
  /**
   * Treats two null colors as equal, which Object.equals alone cannot.
   */
  private boolean equals(RGBConstants firstColor, RGBConstants secondColor)
  {
    boolean ret = false;
    if ((firstColor == null && secondColor == null) || 
        (firstColor != null && secondColor != null && firstColor.equals(secondColor)))
    {
      ret = true; 
    }
    return ret;
  }
  
  
  @Override
  public void release()
  {
    super.release();
    transActionID = -1;
  }

  private void printList(String name, List list)
  {
    if (list != null)
    {
      for (int i = 0; i < list.size(); i++)
      {
      }
    }
  }
  
  /**
   * Determines the color to store for the new Group.
   * If the new Group has an inherited color that differs from the color
   * of the old Group, the color is taken from the first parent group:
   * the parent's color as is when it is an inherited color, otherwise
   * the constant matching the parent's color.
   * 
   * @param oldGroup The current group configuration stored in the database.
   * @param newGroup The new group configuration we are attempting to save.
   * @return RGBConstants The new color for the new group.
   * @throws AtlasDBException 
   */
  private RGBConstants determineNewColor(Group oldGroup, Group newGroup) 
  throws AtlasDBException
  {
    RGBConstants newColor = newGroup.getRgb();
    // A group with no color keeps its unset color.
    if (newColor != null && newColor.inheritColor())
    {
      RGBConstants oldColor = oldGroup.getRgb();
      if (!newColor.getRgb().equals(oldColor.getRgb()))
      {
        List parentGroups = dbGroup2Group.findByChildId(newGroup.getGroupId());
        if (parentGroups != null && parentGroups.size() > 0)
        {
          // Only the first parent found supplies the color when a group has several parents.
          Integer parentGroupId = (Integer)parentGroups.get(0);
          Group parentGroup = dbGroup.findByGrpID(parentGroupId.intValue());
          if (parentGroup != null)
          {
            // still need to explicitly check parent color for non-inherit
            //  because parent may also have inherit color value
            // accommodates the possibility that the parent group
            //  may also have a configuration that is inconsistent
            //  with its record in Group table
            if (RGBConstants.isInheritedColor(parentGroup.getRgb().getRgb()))
            {
              newColor = parentGroup.getRgb();
            }
            else
            {
              newColor = RGBConstants.getRGBConstant(parentGroup.getRgb().getRgb(true));
            }
          }
        }
      }
    }
    return newColor;
  }
}
