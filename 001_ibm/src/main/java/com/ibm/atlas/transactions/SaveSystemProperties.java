package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.SystemProperty;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBSystemProperty;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class SaveSystemProperties extends BaseTransactionHandler implements Work
{

  static final String cpr = "Licensed Materials - Property of Acme" + "\r\n\r\n"
      + "(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved." + "\r\n\r\n"
      + "US Government Users Restricted Rights - Use, duplication or"
      + "\r\ndisclosure restricted by GSA ADP Schedule Contract with" + "\r\nAcme Ltd."
      + "\r\n";
  private List sysPropList = null;

  public SaveSystemProperties(List systemProperties)
  {
    super();
    sysPropList = systemProperties;
    transActionID = Transaction.TRAN_SAVE_SYSPROP_LIST;
  }

  public void run()
  {

    try
    {

      switch (transActionID)
      {
        case Transaction.TRAN_SAVE_SYSPROP_LIST:
          saveSystemProperties(sysPropList);
          break;

        default:
          throw new AtlasException(MessageCode.INTERNAL, new Object[] { "Transaction: Unknown or not set; Code:" + transActionID });

      }// end switch

    }
    catch (AtlasException excp)
    {
      excp.printStackTrace();

      // all transaction errors which are generated internally
      // keep the transaction bound to this manager
      // so that rollback is operational
      try
      {
        transactionConnection.rollback();
      }
      catch (SQLException sqlExcp)
      {
        sqlExcp.printStackTrace();
      }

      // any exception caught here will rethrow as Runtime
      // to notify the foriegn transaction manager
      // that this transaction has encountered an error
      // and rollback is advised
      throw new RuntimeException(excp);

    }
    finally
    {// initialize this object so it can be reused
      release();
    }
  }

  private void saveSystemProperties(List propList) throws AtlasException
  {

    SystemProperty prop = null;
    // A null list throws NullPointerException here, outside the AtlasException handling, so no
    // rollback happens.
    int listSize = propList.size();
    DBSystemProperty dbSProp = null;

    setupConnection();

    dbSProp = new DBSystemProperty(transactionConnection);

    // No commit is issued here; the changes rely on the connection's commit outside this method.
    for (int i = 0; i < listSize; i++)
    {

      prop = (SystemProperty) propList.get(i);

      if (prop.isNew())
      {

        dbSProp.create(prop);
        prop.clearFlagVars();

      }
      else if (prop.isChanged())
      {

        // A renamed property is written under the new name and then deleted under the old one; the
        // name is set back so the caller's object keeps the new name.
        if (prop.getPropertyOld() != null)
        {

          // a renamed property is stored under the new name and removed under the old one
          String newPropertyName = prop.getProperty();
          Timestamp readAt = prop.getCredat();

          dbSProp.create(prop);
          Timestamp created = prop.getCredat();

          // the old row goes as it was read (create set the new row's timestamp)
          prop.setProperty(prop.getPropertyOld());
          prop.setCredat(readAt);
          dbSProp.delete(prop);

          prop.setProperty(newPropertyName);
          prop.setCredat(created);

        }
        else
        {

          // Without an old name, the row under the current name is updated in place.
          dbSProp.update(prop);

        }

        prop.clearFlagVars();

      }
      else if (prop.isDeleted())
      {

        // Deleted properties keep their flags, unlike created or changed ones, which are cleared.
        dbSProp.delete(prop);

      }

    }

  }

  @Override
  public void release()
  {
    super.release();
    transActionID = -1;
  }

}
