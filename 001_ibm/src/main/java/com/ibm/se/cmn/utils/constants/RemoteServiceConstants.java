package com.ibm.se.cmn.utils.constants;

/**
 * Internal application class for remote business object names.
 */
public class RemoteServiceConstants {
	/**
	 * The constructor is protected rather than private, so this package and subclasses can still
	 * create or extend the class. A subclass inherits every constant and can use them unqualified.
	 * No instance is ever needed, because every member is static and the constructor body does
	 * nothing.
	 */
	protected RemoteServiceConstants() {
		// do nothing
	}

	/**
	 * {@value}
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft " +
			"5724-Y62 WebSphere Sensor Events " +
			"(c) Copyright Examplesoft Corp. 2005, 2009  All rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
			"Schedule Contract with Examplesoft Corp.";

	/**
	 * {@value}
	 */
	public static final String Address_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/model/ejb/cmp/AddressLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String Contact_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/model/ejb/cmp/ContactLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String Controller_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/model/ejb/cmp/ControllerLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String DCAgent_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/DCAgentHome";
	
	/**
	 * {@value}
	 */
	public static final String DCAgentProp_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/DCAgentPropHome";
	
	/**
	 * {@value}
	 */
	public static final String DCControllerAgent_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/DCControllerAgentHome";
	
	/**
	 * {@value}
	 */
	public static final String DCDeviceLocationAgent_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/DCDeviceLocationAgentHome";
	
	/**
	 * {@value}
	 */
	public static final String Device_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/DeviceHome";
	
	/**
	 * {@value}
	 */
	public static final String EntityCategory_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityCategoryHome";
	
	/**
	 * {@value}
	 */
	public static final String EntityCategoryMetaData_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityCategoryMetadataHome";
	
	/**
	 * {@value}
	 */
	public static final String EntityType_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityTypeHome";
	
	/**
	 * {@value}
	 */
	public static final String EntityTypeMetadata_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityTypeMetadataHome";
	
	/**
	 * {@value}
	 */
	public static final String EntityTypeInstance_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityTypeInstanceHome";

	/**
	 * {@value}
	 */
	public static final String EntityTypeInstanceMetadata_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/EntityTypeInstanceMetadataHome";
	
	/**
	 * {@value}
	 */
	public static final String EventParameter_Remote_Jndi_Name = "ejb/com/ibm/rfid/eventservice/ejb/cmp/EventParameterLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String EventTemplate_Remote_Jndi_Name = "ejb/com/ibm/rfid/eventservice/ejb/cmp/EventTemplateLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String Location_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/model/ejb/cmp/LocationLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String LogicalPrinterProperty_Remote_Jndi_Name = "ejb/com/ibm/rfid/admin/model/ejb/cmp/LogicalPrinterPropertyLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String ObjectInstanceMetadata_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/ObjectInstanceMetadataHome";
	
	/**
	 * {@value}
	 */
	public static final String ObjectLink_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/model/ejb/cmp/ObjectLinkLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String PrinterTemplate_Remote_Jndi_Name = "ejb/com/ibm/rfid/admin/model/ejb/cmp/PrintTemplateLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String Printer_Remote_Jndi_Name = "ejb/com/ibm/rfid/admin/model/ejb/cmp/PrinterLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String PrinterType_Remote_Jndi_Name = "ejb/com/ibm/rfid/admin/model/ejb/cmp/PrinterTypeLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String RFIDAntenna_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/model/ejb/cmp/RFIDAntennaLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String Reader_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/model/ejb/cmp/ReaderLocalHome";
	
	/**
	 * {@value}
	 */
    public static final String ReaderType_Remote_Jndi_Name = "ejb/ibm/main/ejb/cmp/ReaderTypeLocalHome";
    
	/**
	 * {@value}
	 */
	public static final String SubLocation_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/sysmgmt/ejb/SubLocationHome";
	
	/**
	 * {@value}
	 */
	public static final String UpdateSite_Remote_Jndi_Name = "ejb/com/ibm/rfid/main/updatesite/ejb/cmp/UpdateSiteLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String UserAccount_Remote_Jndi_Name = "ejb/com/ibm/rfid/admin/model/ejb/cmp/UserAccountEJBLocalHome";

	/**
	 * {@value}
	 */
	public static final String EPCCompanyPrefixIndex_Remote_Jndi_Name = "ejb/com/ibm/rfid/epc/config/cmp/EPCCompanyPrefixIndexLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String EPCEncodingType_Remote_Jndi_Name = "ejb/com/ibm/rfid/epc/config/cmp/EPCEncodingTypeLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String EPCInputType_Remote_Jndi_Name = "ejb/com/ibm/rfid/epc/config/cmp/EPCInputTypeLocalHome";

	/**
	 * {@value}
	 */
	public static final String EPCSerialNumber_Remote_Jndi_Name = "ejb/com/ibm/rfid/epc/cmp/EPCSerialNumberLocalHome";

    /**
     * {@value}
     */
    public static final String BaseChannel_Remote_Jndi_Name = "ejb/com/ibm/rfid/ejb/outputchannel/BaseChannelConfigLocalHome";
    
    /**
     * {@value}
     */
    public static final String EMailChannelConfig_Remote_Jndi_Name = "ejb/ibm/rfid/EMailChannelConfigLocalHome";
    
    /**
     * {@value}
     */
    public static final String HttpChannelConfig_Remote_Jndi_Name = "ejb/com/ibm/rfid/ejb/outputchannel/HttpChannelConfigLocalHome";
    
    /**
     * {@value}
     */
    public static final String JMSChannelConfig_Remote_Jndi_Name = "ejb/ibm/rfidJMSChannelConfigLocalHome";
    
    /**
     * {@value}
     */
    public static final String JMSTopicConfig_Remote_Jndi_Name = "ejb/ibm/rfid/JMSTopicConfigLocalHome";
    
    /**
     * {@value}
     */
    public static final String MQChannelConfig_Remote_Jndi_Name = "ejb/com/ibm/rfid/ejb/outputchannel/MQChannelConfigLocalHome";
	
	/**
	 * {@value}
	 */
	public static final String AbstractObjClassAdmin_Remote_Jndi_Name = "ejb/AbstractObjClassAdmin";
	
	/**
	 * {@value}
	 */
	public static final String ChannelParameterAdmin_Remote_Jndi_Name = "ejb/ChannelParameterAdmin";
	
	/**
	 * {@value}
	 */
	public static final String ChannelTemplateAdmin_Remote_Jndi_Name = "ejb/ChannelTemplateAdmin";
	
	/**
	 * {@value}
	 */
	public static final String ControllerAmdin_Remote_Jndi_Name = "ejb/ControllerAdmin";
	
	/**
	 * {@value}
	 */
	public static final String TopologyCacheMgr_Remote_Jndi_Name = "ejb/TopologyCacheMgr";
	
	/**
	 * {@value}
	 */
	public static final String DCAgentAdmin_Remote_Jndi_Name = "ejb/DCAgentAdmin";
	
	/**
	 * {@value}
	 */
	public static final String DCControllerAgentAdmin_Remote_Jndi_Name = "ejb/DCControllerAgentAdmin";
	
	/**
	 * {@value}
	 */
	public static final String DCDeviceLocationAgentAdmin_Remote_Jndi_Name = "ejb/DCDeviceLocationAgentAdmin";
	
	/**
	 * {@value}
	 */
	public static final String DeviceAdmin_Remote_Jndi_Name = "ejb/DeviceAdmin";
	
	/**
	 * {@value}
	 */
	public static final String EdgeConfigAdmin_Remote_Jndi_Name = "ejb/EdgeConfigAdmin";
	
	/**
	 * {@value}
	 */
	public static final String EventServiceAdmin_Remote_Jndi_Name = "ejb/EventServiceAdmin";
	
	/**
	 * {@value}
	 */
	public static final String EventService_Remote_Jndi_Name = "ejb/EventService";
	
	/**
	 * {@value}
	 */
	public static final String LocationAdmin_Remote_Jndi_Name = "ejb/LocationAdmin";
	
	/**
	 * {@value}
	 */
	public static final String ObjectClassAdmin_Remote_Jndi_Name = "ejb/ObjectClassAdmin";
	
	/**
	 * {@value}
	 */
	public static final String ProfilerAdmin_Remote_Jndi_Name = "ejb/ProfilerAdmin";
	
	/**
	 * {@value}
	 */
	public static final String PrinterAdmin_Remote_Jndi_Name = "ejb/PrinterAdmin";
	
	/**
	 * {@value}
	 */
	public static final String ReaderAdmin_Remote_Jndi_Name = "ejb/ReaderAdmin";
	
	/**
	 * {@value}
	 */
	public static final String ServerConfigAdmin_Remote_Jndi_Name = "ejb/ServerConfigAdmin";
	
	/**
	 * {@value}
	 */
	public static final String UniqueIdGenerator_Remote_Jndi_Name = "ejb/UniqueIdGenerator";
	
	/**
	 * {@value}
	 */
	public static final String UpdateSiteAdmin_Remote_Jndi_Name = "ejb/UpdateSiteAdmin";
	/**
	 * {@value}
	 */
	public static final String PrintEventService_Remote_Jndi_Name = "ejb/PrintEventService";
	
	/**
	 * {@value}
	 */
	public static final String EPCConfigMgr_Remote_Jndi_Name = "ejb/EPCConfigMgr";
	
	/**
	 * {@value}
	 */
	public static final String EPCDecode_Remote_Jndi_Name = "ejb/EPCDecode";
	
    /**
     * {@value}
     */
    public static final String EMailChannelAdmin_Remote_Jndi_Name = "ejb/EMailChannelAdmin";
    
    /**
     * {@value}
     */
    public static final String GWChannelAdmin_Remote_Jndi_Name = "ejb/GWChannelAdmin";
    
    /**
     * {@value}
     */
    public static final String HttpChannelAdmin_Remote_Jndi_Name = "ejb/HttpChannelAdmin";
    
    /**
     * {@value}
     */
    public static final String JMSChannelAdmin_Remote_Jndi_Name = "ejb/JMSChannelAdmin";
    
    /**
     * {@value}
     */
    public static final String JMSTopicChannelAdmin_Remote_Jndi_Name = "ejb/JMSTopicChannelAdmin";
    
    /**
     * {@value}
     */
    public static final String MQChannelAdmin_Remote_Jndi_Name = "ejb/MQChannelAdmin";
    
    /**
     * {@value}
     */
    public static final String OutputChannelAdmin_Remote_Jndi_Name = "ejb/OutputChannelAdmin";
    
    /**
     * {@value}
     */
    public static final String OutputChannelRouter_Remote_Jndi_Name = "ejb/OutputChannelRouter";
    
    /**
     * {@value}
     */
    public static final String TaskProcessingAdmin_Remote_Jndi_Name = "ejb/TaskProcessingAdmin";
    
    /**
     * {@value}
     */
    public static final String WSNChannelAdmin_Remote_Jndi_Name = "ejb/WSNChannelAdmin";
    
	/**
	 * From here on the constants carry no Javadoc, so a generated API page shows no values for
	 * them and the literals here are the only record. Like the admin names above, these sit
	 * directly under ejb/. For most of them the constant name, minus the _Remote_Jndi_Name suffix,
	 * matches the last segment of the value: CacheInitializer_Remote_Jndi_Name gives
	 * ejb/CacheInitializer.
	 */
	public static final String CacheInitializer_Remote_Jndi_Name = "ejb/CacheInitializer";
	
	public static final String HeartbeatAdmin_Remote_Jndi_Name = "ejb/HeartbeatAdmin";
	
	/**
	 * The same pattern holds here: dropping the suffix from EventPersistenceAdmin_Remote_Jndi_Name
	 * and prefixing ejb/ gives exactly the value ejb/EventPersistenceAdmin.
	 */
	public static final String EventPersistenceAdmin_Remote_Jndi_Name = "ejb/EventPersistenceAdmin";
	
	/**
	 * Unlike every other name in the class, this value and the next one sit under jdbc/, the
	 * conventional JNDI subcontext for JDBC data sources. Their constant names also lack the
	 * _Remote_Jndi_Name suffix, so a search for that suffix will not find them.
	 */
	public static final String NonXADataSource = "jdbc/ibmsession";
	
	/**
	 * The two data-source values differ only in their last segment, ibmse here against ibmsession
	 * above. Callers tell them apart only through the constant names, which refer to the XA
	 * transaction standard, so swapping the two values would silently switch every caller to the
	 * other data source.
	 */
	public static final String XADataSource = "jdbc/ibmse";
	
	/**
	 * Here the constant name and the value do not match mechanically: the value ends in
	 * ProfilePackTypeManager. Anyone searching by the bound name must search for that value, and
	 * code elsewhere refers to the constant exactly as it is spelled here.
	 */
	public static final String PofilePackType_Remote_Jndi_Name = "ejb/ProfilePackTypeManager";
	
    /**
     * StatusAdmin and CommandAPI follow the plain pattern again: the constant name minus the
     * suffix equals the last segment of the value under ejb/.
     */
    public static final String StatusAdmin_Remote_Jndi_Name = "ejb/StatusAdmin";
    
    public static final String CommandAPI_Remote_Jndi_Name = "ejb/CommandAPI";
    
    /**
     * The value ends in WSEAPIEJB, adding an EJB ending that the constant name lacks. Anything
     * matching on the bound name needs the full value, not the constant's stem.
     */
    public static final String WSEAPI_Remote_Jndi_Name = "ejb/WSEAPIEJB";
    
    /**
     * QueryAPI is again a one-to-one mapping, so ejb/QueryAPI is what the constant resolves to.
     */
    public static final String QueryAPI_Remote_Jndi_Name = "ejb/QueryAPI";
    
    /**
     * The value adds Admin after TagHistory, so the bound name is ejb/TagHistoryAdmin even though
     * the constant is TagHistory_Remote_Jndi_Name.
     */
    public static final String TagHistory_Remote_Jndi_Name = "ejb/TagHistoryAdmin";

    /**
     * The short stem EPCCfg in the constant name stands for the value ejb/EPCConfigurationManager.
     * This is distinct from EPCConfigMgr_Remote_Jndi_Name above, which resolves to
     * ejb/EPCConfigMgr, so the two constants are not interchangeable.
     */
    public static final String EPCCfg_Remote_Jndi_Name = "ejb/EPCConfigurationManager";

	/**
	 * ZoneAdmin is a plain mapping to ejb/ZoneAdmin.
	 */
	public static final String ZoneAdmin_Remote_Jndi_Name = "ejb/ZoneAdmin";

	/**
	 * This constant and the next form a pair with the SPI infix. They resolve to names different
	 * from DeviceAdmin_Remote_Jndi_Name and LocationAdmin_Remote_Jndi_Name above:
	 * ejb/DeviceSPIAdmin against ejb/DeviceAdmin.
	 */
	public static final String DeviceSPIAdmin_Remote_Jndi_Name = "ejb/DeviceSPIAdmin";
	
	/**
	 * The location counterpart of the SPI pair resolves to ejb/LocationSPIAdmin, separate from
	 * ejb/LocationAdmin.
	 */
	public static final String LocationSPIAdmin_Remote_Jndi_Name = "ejb/LocationSPIAdmin";

	/**
	 * ClassAdmin resolves to ejb/ClassAdmin. It differs from ObjectClassAdmin_Remote_Jndi_Name and
	 * AbstractObjClassAdmin_Remote_Jndi_Name above, which carry longer names under the same ejb/
	 * prefix.
	 */
	public static final String ClassAdmin_Remote_Jndi_Name = "ejb/ClassAdmin";
	
	/**
	 * GroupAdmin is a plain mapping to ejb/GroupAdmin.
	 */
	public static final String GroupAdmin_Remote_Jndi_Name = "ejb/GroupAdmin";

    /**
     * This is the only short-form name with an extra subcontext between ejb/ and the final
     * segment, ruc/. A lookup must include that segment: ejb/AssetManagement alone would not match
     * this value.
     */
    public static final String RUC_AssetManagement_Remote_Jndi_Name = "ejb/ruc/AssetManagement";
}
