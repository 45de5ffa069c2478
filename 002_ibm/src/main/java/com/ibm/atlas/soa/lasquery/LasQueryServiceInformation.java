/*
 * Supplies the web-services engine with static metadata for the LasQuery port: the wire shape of
 * its single getTagDetail operation, and the Java class bound to each XML schema type. A static
 * initializer builds both tables once, when the class loads, and wraps each in a read-only map.
 * After that the accessors only read. getOperationDescriptions walks from port name to operation
 * name to a list of descriptors, and getJavaType resolves an XML type name through the type table.
 */
package com.ibm.atlas.soa.lasquery;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class LasQueryServiceInformation implements com.ibm.ws.webservices.multiprotocol.ServiceInformation
{
    /**
     * Maps a port name to a map of operation name to a List of OperationDesc; after class init it
     * holds the single key "LasQuery".
     */
    private static Map operationDescriptions ;
    /**
     * Maps an XML schema type QName to a Java class; getJavaType reads it and getTypeMappings
     * hands it out whole.
     */
    private static Map typeMappings ;          
    static
    {
      // Both tables are filled before any instance exists, so the accessors never see a null
      // field.
      initOperationDescriptions();
      initTypeMappings();
    }
    private static void initOperationDescriptions(){
      operationDescriptions = new HashMap();
      Map operationsByName = new HashMap();
      List operations = new ArrayList();
      OperationDesc oper = null;
      // The list is registered before it is filled; the map holds that same List object, so the
      // descriptor added afterwards still appears under "getTagDetail".
      operationsByName.put("getTagDetail",operations);
      oper=getTagDetailOp();
      operations.add(oper);
      operationDescriptions.put("LasQuery",operationsByName);
      // Only the outer map is wrapped; the per-port map and operation list handed out by the
      // lookups are the plain collections built above.
      operationDescriptions= Collections.unmodifiableMap(operationDescriptions);      
    }

    private static OperationDesc getTagDetailOp(){
        OperationDesc oper = null;
        // Three inputs in request order: tagId and timestampUTC as XML strings, and localeDescr as
        // the LocaleDescriptor complex type, each bound to its Java class.
        ParameterDesc[] parameters = new ParameterDesc[]{
          new ParameterDesc(QNameTable.createQName("", "tagId"), (byte) 1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)
,new ParameterDesc(QNameTable.createQName("", "timestampUTC"), (byte) 1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)
,new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1,QNameTable.createQName("http://lasquery.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasquery.LocaleDescriptor.class, false, false, false, false, true, false)
        };
// Each part's options repeat its type: partQNameString is the type QName in {namespace}local form
// and partName is that type's local name, so parameter 0 gets {XMLSchema namespace}string and
// string.
parameters[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
parameters[0].setOption("partName", "string");
parameters[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
parameters[1].setOption("partName", "string");
parameters[2].setOption("partQNameString", "{http://lasquery.soa.util.atlas.ibm.com}LocaleDescriptor");
parameters[2].setOption("partName", "LocaleDescriptor");
        // The return value getTagDetailReturn is typed as TagDetail in the service namespace and
        // bound to the TagDetail class.
        ParameterDesc ret = new ParameterDesc(QNameTable.createQName("", "getTagDetailReturn"), (byte) 2,QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "TagDetail"),com.ibm.atlas.soa.lasquery.TagDetail.class,true, false, false, false, true, false);
ret.setOption("partQNameString", "{http://lasquery.soa.atlas.ibm.com}TagDetail");
ret.setOption("partName", "TagDetail");
        // The single declared fault ties the AtlasSOAException fault QNames to the
        // AtlasSOAException class named by the string.
        FaultDesc[] faults=new FaultDesc[] {
          new FaultDesc(QNameTable.createQName("http://lasquery.webservices.exception.atlas.ibm.com","AtlasSOAException"), QNameTable.createQName("http://lasquery.soa.atlas.ibm.com","AtlasSOAException"), "com.ibm.atlas.exception.webservices.lasquery.AtlasSOAException", QNameTable.createQName("http://lasquery.webservices.exception.atlas.ibm.com","AtlasSOAException"), QNameTable.createQName("http://lasquery.webservices.exception.atlas.ibm.com","AtlasSOAException"))
        };
        // The operation name matches the key used in initOperationDescriptions; the options below
        // give the request and response message names, the service and port type QNames, and the
        // target namespace.
        oper=new OperationDesc("getTagDetail", QNameTable.createQName("http://lasquery.soa.atlas.ibm.com","getTagDetail"), parameters, ret, faults,null);
oper.setOption("inputMessageQName", QNameTable.createQName("http://lasquery.soa.atlas.ibm.com","getTagDetailRequest"));
oper.setOption("ServiceQName", QNameTable.createQName("http://lasquery.soa.atlas.ibm.com","LasQueryService"));
oper.setOption("inputName", "getTagDetailRequest");
oper.setOption("usingAddressing", "false");
oper.setOption("ResponseNamespace", "http://lasquery.soa.atlas.ibm.com");
oper.setOption("buildNum", "cf110734.16");
oper.setOption("outputName", "getTagDetailResponse");
oper.setOption("ResponseLocalPart", "getTagDetailResponse");
oper.setOption("targetNamespace", "http://lasquery.soa.atlas.ibm.com");
oper.setOption("outputMessageQName", QNameTable.createQName("http://lasquery.soa.atlas.ibm.com","getTagDetailResponse"));
oper.setOption("portTypeQName", QNameTable.createQName("http://lasquery.soa.atlas.ibm.com","LasQuery"));
oper.setStyle(com.ibm.ws.webservices.engine.enumtype.Style.WRAPPED);
        return oper;
    }

    private static void initTypeMappings(){
          typeMappings = new HashMap();
          typeMappings.put(QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "TagDetail"), com.ibm.atlas.soa.lasquery.TagDetail.class);
          typeMappings.put(QNameTable.createQName("http://lasquery.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasquery.LocaleDescriptor.class);
          // Array types map to Java array classes: this one to KeywordValuePair[], the next to
          // double[].
          typeMappings.put(QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), com.ibm.atlas.adminobjects.lasquery.KeywordValuePair[].class);
          typeMappings.put(QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "ArrayOf_xsd_double"), double[].class);
          typeMappings.put(QNameTable.createQName("http://lasquery.adminobjects.atlas.ibm.com", "KeywordValuePair"), com.ibm.atlas.adminobjects.lasquery.KeywordValuePair.class);
          typeMappings.put(QNameTable.createQName("http://lasquery.webservices.exception.atlas.ibm.com", "AtlasSOAException"), com.ibm.atlas.exception.webservices.lasquery.AtlasSOAException.class);
      // Wrapped after all six entries are in, so a put on the returned map throws
      // UnsupportedOperationException.
      typeMappings = Collections.unmodifiableMap(typeMappings);
    }

     public Map getTypeMappings()
     {
      return typeMappings;
     }

     public Class getJavaType(QName xmlName)
     {
      // Returns null for any QName not among the six mapped above.
      return (Class)typeMappings.get(xmlName);
     }
    

    /**
     * Returns a map of operation descriptions for the given port, keyed by
     * the operation name.
     */
    public Map getOperationDescriptions(String portName)
    {
      // Null for any port other than "LasQuery".
      return (Map)operationDescriptions.get(portName);
    }

    public List getOperationDescriptions(String portName, String operationName)
    {
      // A missing entry at either level yields null: an unknown port here, or an unknown operation
      // name through map.get.
      Map map = (Map)operationDescriptions.get(portName);
      if (map != null)
      {
        return (List)map.get(operationName);
      }
      else
      {
        return null; 
      }
    }
}
