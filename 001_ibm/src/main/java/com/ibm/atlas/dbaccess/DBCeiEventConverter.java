/*
 * Reads rows of the IBMATLAS.CEI_EVENT_CONVERTER table into CeiEventConverter objects. Each finder
 * builds a SELECT over the same five columns and prepares it through the inherited
 * prepareStatement. It then binds any parameters on the inherited preparedStatement, calls read
 * and extractResult, and returns the inherited list. extractRow maps one result row to a
 * CeiEventConverter and appends it to that list, so the list is the shared state that rows
 * accumulate in. Every finder follows the same order: prepare, bind, read, extract.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CeiEventConverter;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DBCeiEventConverter extends DBObject{

    static final String cpr =
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "IBM Corp.\r\n";

    /**
     * Returns every row with no filter and no ORDER BY, so row order is whatever the database
     * yields.
     */
    public List findAll() throws AtlasDBException {
        
        StringBuffer sqlQuery = new StringBuffer("SELECT ");
        sqlQuery.append("ALERT_TYPE, ");
        sqlQuery.append("EVENT_NAME, ");
        sqlQuery.append("EVENTCONVERTER_CLASS, ");
        sqlQuery.append("XML_TEMPLATE, ");
        sqlQuery.append("CONVERTER_INDEX");
        sqlQuery.append(" FROM ");
        sqlQuery.append("IBMATLAS.CEI_EVENT_CONVERTER");
        
        prepareStatement(sqlQuery.toString());
        // execute
        read();
        extractResult();

        return list;
    }

    /**
     * Limits rows to one ALERT_TYPE and sorts them by CONVERTER_INDEX, which extractRow stores as
     * the sequence, so callers receive converters in index order.
     */
    public List findByType(String type) throws AtlasDBException {
        
        StringBuffer sqlQuery = new StringBuffer("SELECT ");
        sqlQuery.append("ALERT_TYPE, ");
        sqlQuery.append("EVENT_NAME, ");
        sqlQuery.append("EVENTCONVERTER_CLASS, ");
        sqlQuery.append("XML_TEMPLATE, ");
        sqlQuery.append("CONVERTER_INDEX");
        sqlQuery.append(" FROM ");
        sqlQuery.append("IBMATLAS.CEI_EVENT_CONVERTER");
        sqlQuery.append(" WHERE ");
        sqlQuery.append("ALERT_TYPE");
        sqlQuery.append(" = ?");
        sqlQuery.append(" ORDER BY ");   
        sqlQuery.append("CONVERTER_INDEX");
        
        prepareStatement(sqlQuery.toString());
        
        try {
            // Parameter 1 matches the single placeholder in the WHERE clause, so the type is bound
            // as a value rather than spliced into the SQL text.
            preparedStatement.setString(1, type);
        } catch (SQLException sqlEx){
            new SQLExceptionWrapper(
                sqlEx,
                "Setting values "+
                    "ALERT_TYPE = '" + type +
                "' in prepared statement(SELECT) failed for table " +
                "IBMATLAS.CEI_EVENT_CONVERTER");
        }

        // execute
        read();
        extractResult();

        return list;
    }
    
    /**
     * Narrows to one ALERT_TYPE and EVENT_NAME pair ordered by CONVERTER_INDEX; several rows can
     * still match, for example converters with indexes 1 and 2, returned in that order.
     */
    public List findByTypeAndName(String type, String name) throws AtlasDBException {
        
        StringBuffer sqlQuery = new StringBuffer("SELECT ");
        sqlQuery.append("ALERT_TYPE, ");
        sqlQuery.append("EVENT_NAME, ");
        sqlQuery.append("EVENTCONVERTER_CLASS, ");
        sqlQuery.append("XML_TEMPLATE, ");
        sqlQuery.append("CONVERTER_INDEX");
        sqlQuery.append(" FROM ");
        sqlQuery.append("IBMATLAS.CEI_EVENT_CONVERTER");
        sqlQuery.append(" WHERE ");
        sqlQuery.append("ALERT_TYPE");
        sqlQuery.append(" = ?");
        sqlQuery.append(" and ");
        sqlQuery.append("EVENT_NAME");
        sqlQuery.append(" = ?");
        sqlQuery.append(" ORDER BY ");   
        sqlQuery.append("CONVERTER_INDEX");
        
        prepareStatement(sqlQuery.toString());
        
        try {
            // Indexes 1 and 2 follow the placeholder order in the query: type first, then name.
            preparedStatement.setString(1, type);
            preparedStatement.setString(2, name);
        } catch (SQLException sqlEx){
            new SQLExceptionWrapper(
                sqlEx,
                "Setting values " +
                    "ALERT_TYPE = '" + type +
                    "EVENT_NAME = '" + name + 
                "' in prepared statement(SELECT) failed for table " +
                "IBMATLAS.CEI_EVENT_CONVERTER" + ".");
        }

        // execute
        read();
        extractResult();

        return list;
    }
    
    /**
     * Per-row mapping hook overriding DBObject; each call creates a fresh CeiEventConverter, so no
     * two rows share an instance.
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        // make a new instance of the object to be filled
        CeiEventConverter aCeiEventConverter = new CeiEventConverter();
        
        // set the attributes of the object
        aCeiEventConverter.setAlertType(resultSet.getString("ALERT_TYPE"));
        aCeiEventConverter.setEventName(resultSet.getString("EVENT_NAME")); 
        aCeiEventConverter.setImplClass(resultSet.getString("EVENTCONVERTER_CLASS"));
        aCeiEventConverter.setXmlTemplate(resultSet.getString("XML_TEMPLATE"));
        // ResultSet.getInt returns 0 for SQL NULL, so a missing CONVERTER_INDEX becomes sequence
        // 0.
        aCeiEventConverter.setSequence(resultSet.getInt("CONVERTER_INDEX"));

        // Appends to the inherited list, which is the same list the finders return.
        list.add(aCeiEventConverter);
    }
        
}
