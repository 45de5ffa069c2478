package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Plugin;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access for the IBMATLAS.PLUGINS table; each finder returns the inherited list filled with
 * Plugin objects.
 */
public class DBPlugin extends DBObject {
    static final String cpr =
        "Licensed Materials - Property of Examplesoft\r\n\r\n"
        + "(C) Copyright Examplesoft Inc. 2005, 2007 "
        + "All Rights Reserved.\r\n\r\n"
        + "US Government Users Restricted Rights"
        + " - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Examplesoft Inc.\r\n";

    /**
     * @return      A List containing the plugins as com.ibm.atlas.adminobjects.Plugin() objects
     * @exception   com.ibm.atlas.exception.dataaccess.AtlasDBException
     */
    public List findAll() throws AtlasDBException {
        // This query has no ORDER BY, so the database may return rows in any order, unlike the two
        // filtered finders.
        prepareStatement("SELECT PLUGIN_TYPE, PLUGIN_NAME, PLUGIN_CLASS, PLUGIN_PARMS, PLUGIN_HELP_MSGKEY"
                         + " FROM IBMATLAS.PLUGINS");
        read();
        extractResult();
        return list;
    }

    /** 
     * @param type      The type of the plugin 
     * @return          A List containing the plugins of the given type as com.ibm.atlas.adminobjects.Plugin() objects
     * @exception       com.ibm.atlas.exception.dataaccess.AtlasDBException     
     */
    public List findByType(String type) throws AtlasDBException {
        // Rows come back sorted by PLUGIN_INDEX, which is not itself read into the Plugin objects.
        prepareStatement("SELECT PLUGIN_TYPE, PLUGIN_NAME, PLUGIN_CLASS, PLUGIN_PARMS, PLUGIN_HELP_MSGKEY"
                         + " FROM IBMATLAS.PLUGINS"
                         + " WHERE PLUGIN_TYPE = ?"
                         + " ORDER BY PLUGIN_INDEX");
        try {
            // JDBC parameter indexes start at 1, matching the single ? placeholder.
            preparedStatement.setString(1, type);                       // PLUGIN_TYPE
        }
        catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, "Setting values PLUGIN_TYPE = '" + type
                                    + "' in prepared statement(SELECT) failed for table IBMATLAS.PLUGINS");
        }
        read();
        extractResult();
        return list;
    }

    /** 
     * @param type      The type of the plugin  
     * @param name      The name of the plugin
     * @return          A List containing the plugins of the given type with the given name
     *                  as com.ibm.atlas.adminobjects.Plugin() objects
     * @exception       com.ibm.atlas.exception.dataaccess.AtlasDBException     
     **/
    public List findByTypeAndName(String type, String name) throws AtlasDBException {
        prepareStatement("SELECT PLUGIN_TYPE, PLUGIN_NAME, PLUGIN_CLASS, PLUGIN_PARMS, PLUGIN_HELP_MSGKEY"
                         + " FROM IBMATLAS.PLUGINS"
                         + " WHERE PLUGIN_TYPE = ? and PLUGIN_NAME = ?"
                         + " ORDER BY PLUGIN_INDEX");
        try {
            // Parameter order must follow the placeholders: 1 is PLUGIN_TYPE, 2 is PLUGIN_NAME.
            preparedStatement.setString(1, type);   
            preparedStatement.setString(2, name);       
        }
        catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, "Setting values PLUGIN_TYPE = '" + type
                                    + "PLUGIN_NAME = '" + name +   
                                    "' in prepared statement(SELECT) failed for table IBMATLAS.PLUGINS");
        }
        // Both type and name are filtered on, yet the result is still a List, because the query
        // does not limit it to one row.
        read();
        extractResult();
        return list;
    }

    /**
     * Extracts the next result and save it in this class's List
     *
     * @param  resultSet The result from the database read
     * @throws java.sql.SQLException
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        // Handles one result row. The column labels read here must appear in the SELECT list of
        // every finder in this class, or getString throws SQLException.
        Plugin plugin = new Plugin();
        plugin.setType(resultSet.getString("PLUGIN_TYPE"));
        plugin.setName(resultSet.getString("PLUGIN_NAME"));
        plugin.setImplClass(resultSet.getString("PLUGIN_CLASS"));
        plugin.setParmTemplate(resultSet.getString("PLUGIN_PARMS"));
        plugin.setHelpMsgKey(resultSet.getString("PLUGIN_HELP_MSGKEY"));
        // Appends to the list returned by the finders; each row adds one Plugin.
        list.add(plugin);
    }

}
