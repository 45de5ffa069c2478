/*
 * Holds the string constants that name this program's JNDI entries, and has no methods or state of
 * its own. Most are local EJB home or bean names under the "ejblocal:" prefix, grouped as entity
 * homes, output-channel configuration homes, admin and service beans, EPC configuration beans and
 * supply-chain beans. The rest are JDBC data source, JMS connection factory, queue and topic
 * names. Callers pass one of these strings to a naming-context lookup and cast the result to the
 * expected type.
 */
package com.ibm.se.cmn.utils.constants;

/**
 * For all the local service jndi names.
 */
public class LocalServiceConstants {
	
	/**
	 * Every field here is a static final String set from a literal, so it is a compile-time
	 * constant: javac copies the value into each class that reads it. After editing any value,
	 * recompile all callers, or they keep the old string.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " + "5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Entity home names. A lookup must match the bound name character for character, so each value
	 * has to equal the server's binding exactly. The paths do not follow one pattern, so new
	 * entries cannot be derived from neighbouring ones.
	 */
	public static final String Address_Local_Jndi_Name										    = "ejblocal:ejb/com/ibm/rfid/main/model/ejb/cmp/AddressLocalHome";
	public static final String Contact_Local_Jndi_Name	    									    = "ejblocal:ejb/com/ibm/rfid/main/model/ejb/cmp/ContactLocalHome";
	public static final String Controller_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/main/model/ejb/cmp/ControllerLocalHome";
	/**
	 * Unlike the model-package entries above, these names end in "Home" rather than "LocalHome".
	 * The suffix is part of the bound name and must not be normalised.
	 */
	public static final String DCAgent_Local_Jndi_Name										    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/DCAgentHome";
	public static final String DCAgentProp_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/DCAgentPropHome";
	public static final String DCControllerAgent_Local_Jndi_Name							    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/DCControllerAgentHome";
	public static final String DCDeviceLocationAgent_Local_Jndi_Name						    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/DCDeviceLocationAgentHome";
	public static final String Device_Local_Jndi_Name										    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/DeviceHome";
	public static final String EntityCategory_Local_Jndi_Name								    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityCategoryHome";	
	public static final String EntityCategoryMetaData_Local_Jndi_Name						    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityCategoryMetadataHome";
	public static final String EntityType_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityTypeHome";
	public static final String EntityTypeMetadata_Local_Jndi_Name							    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityTypeMetadataHome";
	public static final String EntityTypeInstance_Local_Jndi_Name							    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityTypeInstanceHome";
	public static final String EntityTypeInstanceMetadata_Local_Jndi_Name					    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityTypeInstanceMetadataHome";
	/**
	 * These two event-service entries sit under a package path of their own, separate from the
	 * main model and sysmgmt paths used around them.
	 */
	public static final String EventParameter_Local_Jndi_Name								    = "ejblocal:ejb/com/ibm/rfid/eventservice/ejb/cmp/EventParameterLocalHome";
	public static final String EventTemplate_Local_Jndi_Name								    = "ejblocal:ejb/com/ibm/rfid/eventservice/ejb/cmp/EventTemplateLocalHome";
	public static final String Location_Local_Jndi_Name										    = "ejblocal:ejb/com/ibm/rfid/main/model/ejb/cmp/LocationLocalHome";
	public static final String LogicalPrinterProperty_Local_Jndi_Name						    = "ejblocal:ejb/com/ibm/rfid/admin/model/ejb/cmp/LogicalPrinterPropertyLocalHome";
	public static final String ObjectInstanceMetadata_Local_Jndi_Name						    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/ObjectInstanceMetadataHome";
	public static final String ObjectLink_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/main/model/ejb/cmp/ObjectLinkLocalHome";
	public static final String PrinterTemplate_Local_Jndi_Name								    = "ejblocal:ejb/com/ibm/rfid/admin/model/ejb/cmp/PrintTemplateLocalHome";
	public static final String Printer_Local_Jndi_Name										    = "ejblocal:ejb/com/ibm/rfid/admin/model/ejb/cmp/PrinterLocalHome";
	public static final String PrinterType_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/admin/model/ejb/cmp/PrinterTypeLocalHome";
	public static final String RFIDAntenna_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/main/model/ejb/cmp/RFIDAntennaLocalHome";
	public static final String Reader_Local_Jndi_Name										    = "ejblocal:ejb/com/ibm/rfid/main/model/ejb/cmp/ReaderLocalHome";
	public static final String ReaderType_Local_Jndi_Name									    = "ejblocal:ejb/ibm/main/ejb/cmp/ReaderTypeLocalHome";
	public static final String SubLocation_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/main/sysmgmt/ejb/SubLocationHome";
	public static final String UpdateSite_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/main/updatesite/ejb/cmp/UpdateSiteLocalHome";
	public static final String UserAccount_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/admin/model/ejb/cmp/UserAccountEJBLocalHome";
	public static final String StatusAdmin_Local_Jndi_Name                                      = "ejblocal:ejb/com/ibm/premises/query/cmp/StatusHome";
	/**
	 * These four values are the same strings as epc_company_prefix_jndi, epc_encoding_type_jndi,
	 * epc_input_type_jndi and epc_serial_number_jndi further down. Either constant reaches the
	 * same binding, so a change to one pair must be made to both.
	 */
	public static final String EPCCompanyPrefixIndex_Local_Jndi_Name                            = "ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCCompanyPrefixIndexLocalHome";
	public static final String EPCEncodingType_Local_Jndi_Name                                  = "ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCEncodingTypeLocalHome";
	public static final String EPCInputType_Local_Jndi_Name                                     = "ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCInputTypeLocalHome";
	public static final String EPCSerialNumber_Local_Jndi_Name                                  = "ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCSerialNumberLocalHome";

	/**
	 * Homes for the output-channel configuration entities. Their paths differ from entry to entry,
	 * so copy each value exactly as it is bound rather than building it from a shared prefix.
	 */
	public static final String BaseChannel_Local_Jndi_Name									    = "ejblocal:ejb/com/ibm/rfid/ejb/outputchannel/BaseChannelConfigLocalHome";
	public static final String EMailChannelConfig_Local_Jndi_Name							    = "ejblocal:ejb/ibm/rfid/EMailChannelConfigLocalHome";
	public static final String HttpChannelConfig_Local_Jndi_Name							    = "ejblocal:ejb/com/ibm/rfid/ejb/outputchannel/HttpChannelConfigLocalHome";
	public static final String JMSChannelConfig_Local_Jndi_Name								    = "ejblocal:ejb/ibm/rfidJMSChannelConfigLocalHome";
	public static final String JMSTopicConfig_Local_Jndi_Name								    = "ejblocal:ejb/ibm/rfid/JMSTopicConfigLocalHome";
	public static final String MQChannelConfig_Local_Jndi_Name								    = "ejblocal:ejb/com/ibm/rfid/ejb/outputchannel/MQChannelConfigLocalHome";

	
		
	/**
	 * Admin and service beans are bound under short names, "ejblocal:ejb/" plus a bare bean name,
	 * with no package path and no Home suffix. Two bindings in this namespace cannot share a name.
	 */
	public static final String AbstractObjClassAdmin_Local_Jndi_Name						  	= "ejblocal:ejb/AbstractObjClassAdmin";
	public static final String ChannelParameterAdmin_Local_Jndi_Name						  	= "ejblocal:ejb/ChannelParameterAdmin";
	public static final String ChannelTemplateAdmin_Local_Jndi_Name							  	= "ejblocal:ejb/ChannelTemplateAdmin";
	public static final String ControllerAmdin_Local_Jndi_Name								  	= "ejblocal:ejb/ControllerAdmin";
	public static final String DCAgentAdmin_Local_Jndi_Name									  	= "ejblocal:ejb/DCAgentAdmin";
	public static final String DCControllerAgentAdmin_Local_Jndi_Name						  	= "ejblocal:ejb/DCControllerAgentAdmin";
	public static final String DCDeviceLocationAgentAdmin_Local_Jndi_Name					  	= "ejblocal:ejb/DCDeviceLocationAgentAdmin";
	public static final String DeviceAdmin_Local_Jndi_Name									  	= "ejblocal:ejb/DeviceAdmin";
	public static final String EdgeConfigAdmin_Local_Jndi_Name								  	= "ejblocal:ejb/EdgeConfigAdmin";
	public static final String EventServiceAdmin_Local_Jndi_Name							  	= "ejblocal:ejb/EventServiceAdmin";
	public static final String EventService_Local_Jndi_Name									  	= "ejblocal:ejb/EventService";
	public static final String LocationAdmin_Local_Jndi_Name								  	= "ejblocal:ejb/LocationAdmin";
	public static final String ObjectClassAdmin_Local_Jndi_Name								  	= "ejblocal:ejb/ObjectClassAdmin";
	public static final String ProfilerAdmin_Local_Jndi_Name								  	= "ejblocal:ejb/ProfilerAdmin";
	public static final String PrinterAdmin_Local_Jndi_Name									  	= "ejblocal:ejb/PrinterAdmin";
	public static final String ReaderAdmin_Local_Jndi_Name									  	= "ejblocal:ejb/ReaderAdmin";
	public static final String ServerConfigAdmin_Local_Jndi_Name							  	= "ejblocal:ejb/ServerConfigAdmin";
	public static final String UniqueIdGenerator_Local_Jndi_Name							  	= "ejblocal:ejb/UniqueIdGenerator";
	public static final String UpdateSiteAdmin_Local_Jndi_Name								  	= "ejblocal:ejb/UpdateSiteAdmin";
	
	
	public static final String ClassAdmin_Local_Jndi_Name                                   	= "ejblocal:ejb/ClassAdmin";
	public static final String GroupAdmin_Local_Jndi_Name                                   	= "ejblocal:ejb/GroupAdmin";
	public static final String ZoneAdmin_Local_Jndi_Name                                    	= "ejblocal:ejb/ZoneAdmin";
	/**
	 * "final static" is the same modifier set as "static final"; only the order differs.
	 */
	public final static String EPCConfigMgr_Local_Jndi_Name 									= "ejblocal:ejb/EPCConfigMgr";
	public final static String EPCDecode_Local_Jndi_Name 									= "ejblocal:ejb/EPCDecode";

	/**
	 * Channel admin and router beans for the output channels, bound under the same short-name form
	 * as the admin beans above.
	 */
	public static final String EMailChannelAdmin_Local_Jndi_Name						    	= "ejblocal:ejb/EMailChannelAdmin";
	public static final String GWChannelAdmin_Local_Jndi_Name						    		= "ejblocal:ejb/GWChannelAdmin";
	public static final String HttpChannelAdmin_Local_Jndi_Name						    		= "ejblocal:ejb/HttpChannelAdmin";
	public static final String JMSChannelAdmin_Local_Jndi_Name						    		= "ejblocal:ejb/JMSChannelAdmin";
	public static final String JMSTopicChannelAdmin_Local_Jndi_Name						   		= "ejblocal:ejb/JMSTopicChannelAdmin";
	public static final String MQChannelAdmin_Local_Jndi_Name						    		= "ejblocal:ejb/MQChannelAdmin";
	public static final String OutputChannelAdmin_Local_Jndi_Name						   		= "ejblocal:ejb/OutputChannelAdmin";
	public static final String OutputChannelRouter_Local_Jndi_Name						   		= "ejblocal:ejb/OutputChannelRouter";
	public static final String TaskProcessingAdmin_Local_Jndi_Name						   		= "ejblocal:ejb/TaskProcessingAdmin";
	public static final String WSNChannelAdmin_Local_Jndi_Name						   			= "ejblocal:ejb/WSNChannelAdmin";
	
	/**
	 * Further short-name service bindings, looked up like the admin beans.
	 */
	public static final String CacheInitializer_Local_Jndi_Name						   			= "ejblocal:ejb/CacheInitializer";
	public static final String HeartbeatAdmin_Local_Jndi_Name						   			= "ejblocal:ejb/HeartbeatAdmin";
	public static final String EventPersistenceAdmin_Local_Jndi_Name							 = "ejblocal:ejb/EventPersistenceAdmin";
	
	/**
	 * Lower-case aliases for the EPC configuration homes. Java interns string literals, so each
	 * alias and its matching EPC constant above are the same String object, and == between them is
	 * true.
	 */
	public static final String epc_input_type_jndi = "ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCInputTypeLocalHome";
	public static final String epc_serial_number_jndi = "ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCSerialNumberLocalHome";
	public static final String epc_company_prefix_jndi = "ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCCompanyPrefixIndexLocalHome";
	public static final String epc_encoding_type_jndi = "ejblocal:ejb/com/ibm/rfid/epc/config/cmp/EPCEncodingTypeLocalHome";
	/**
	 * Unlike the other bean names, this value has no "ejblocal:" prefix and ends in "Remote". A
	 * lookup with it therefore goes to the server's ordinary JNDI namespace, not the local EJB
	 * one, and callers should not add the prefix themselves.
	 */
	public static final String epc_config_session_bean_jndi = "ejb/com/ibm/se/epc/commissioning/EPCConfigurationManagerRemote";
	
	//### JNDI data source names start ###
		public static final String NonXADataSource = "jdbc/ibmsession";
		/**
		 * The XA source can join distributed two-phase-commit transactions, while the non-XA
		 * source takes part only in local, single-resource transactions. Code that must commit
		 * together with JMS or another resource needs the XA name.
		 */
		public static final String XADataSource = "jdbc/ibmse";
	//### JNDI data source names end ###
	
	//### JNDI Queue Connection Factory names start ###
		public static final String WSEMQQueueConnectionFactory = "jms/ibm.wse.qm";
		/**
		 * Both names are looked up as JMS QueueConnectionFactory objects. Whichever one a caller
		 * chooses decides which messaging connection its queue operations use.
		 */
		public static final String WSESIBQueueConnectionFactory = "jms/ibmsensoreventQCF";
	//### JNDI Queue Connection Factory names end ###
	
	//### JNDI Input queue names start ###	
		public static final String WSEInputQueue = "jms/wse.in.q";
	//### JNDI Input queue names end ###
		
	//### JNDI Outbound Topic of Topic Connection Factory names start ###
		public static final String WSETopicConnectionFactory = "jms/ibmsensoreventTCF";
		/**
		 * This topic name shares the text "ibmse" with the XA data source, but the "jms/" and
		 * "jdbc/" prefixes keep the two entries apart in the naming context.
		 */
		public static final String WSEIBMSETOPIC = "jms/ibmse";
		/**
		 * The outbound and ALE report topics are published through the topic connection factory
		 * declared just above. A caller looks up both the factory and the topic before it sends.
		 */
		public static final String WSEIBMSEOUTBOUNDTOPIC = "jms/ibmse.outbound";
		public static final String WSEIBMSEALEREPORTTOPIC = "jms/ibmse.alereport";
	//### JNDI Outbound Topic of Topic Connection Factory names end ###
	
	//### PRINTERS start ###
	/**
	 * The jndi name for the class PrintJobsLocal
	 */
	public static final String PRINT_JOBS_LOCAL_HOME_JNDI = "ejblocal:ejb/com/ibm/rfid/premises/supplychain/cmp/ejb/PrintJobsLocalHome";
	/**
	 * The jndi name for the class PrintDataLocal
	 */
	public static final String PRINT_DATA_LOCAL_HOME_JNDI = "ejblocal:ejb/com/ibm/rfid/premises/supplychain/cmp/ejb/PrintDataLocalHome";
	/**
	 * The jndi name for the class PrintStatisticsLocal
	 */
	public static final String PRINT_STATISTICS_LOCAL_HOME_JNDI = "ejblocal:ejb/com/ibm/rfid/premises/supplychain/cmp/ejb/PrintStatisticsLocalHome";
	//### PRINTERS end ###
	
	/**
	 * The jndi name for the class Sc_profileLocal
	 */
	public static final String Sc_Profile_Local_Jndi_Name = "ejblocal:ejb/com/ibm/rfid/premises/supplychain/cmp/ejb/Sc_profileLocalHome";
	/**
	 * Supply-chain profile entity homes, bound under the same path as the print-job homes above.
	 * Only the last segment tells them apart.
	 */
	public static final String Sc_profile_properties_Local_Jndi_Name = "ejblocal:ejb/com/ibm/rfid/premises/supplychain/cmp/ejb/Sc_profile_propertiesLocalHome";
	public static final String Sc_packtype_Local_Jndi_Name = "ejblocal:ejb/com/ibm/rfid/premises/supplychain/cmp/ejb/Sc_packtypeLocalHome";
	/**
	 *  JNDI for AlertHandler EJB
	 */
	public static final String LAS_Alert_Handler_Local_Jndi_Name = "ejblocal:ejb/AlertHandler";
	
	/**
	 *  JNDI for WBERules EJB
	 */
	public static final String LAS_WBE_RULES_Local_Jndi_Name = "ejblocal:ejb/WBERules";

	/**
	 * This binding carries an extra "ruc" path segment that the other short admin names do not
	 * have. It must be looked up exactly as written.
	 */
	public static final String WBE_RUC_Local_Jndi_Name = "ejblocal:ejb/ruc/WBE";
	

	/**
	 *  JNDI for WSEAPIEJB EJB
	 */
	public static final String WSE_API_Local_Jndi_Name = "ejblocal:ejb/WSEAPIEJB";
	
	/**
	 *  JNDI for Writetocurrenttaghist EJB
	 */
	public static final String CURRENT_TAG_HIST_TABLE_Local_Jndi_Name= "ejblocal:ejb/WriteToCurrentTagHist";

	/**
	 * The protected constructor stops code in other packages from creating instances directly,
	 * except through a subclass. A subclass inherits every constant, so it can read them without
	 * qualification.
	 */
	protected LocalServiceConstants() {}
}
