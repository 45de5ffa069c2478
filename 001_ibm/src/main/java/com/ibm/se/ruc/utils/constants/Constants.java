/*
 * Collects the string and number constants shared across the program: configuration property keys,
 * event-type and action values, map keys for inputs and results, JNDI names, attribute prefixes
 * and level codes. Nothing is computed; each group sits in an inner class of Constants and is
 * reached by qualified name, such as Constants.AgentConstants.TARGET_BACKEND_KEY_IN. Twelve groups
 * extend ObjectEventConstants, so its keys also resolve through them. Every field is a
 * compile-time constant, so javac copies its value into each class that reads it, and a changed
 * value reaches those classes only after they are recompiled.
 */
package com.ibm.se.ruc.utils.constants;

public class Constants {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2008, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Written as a dotted, fully qualified name, the form a ResourceBundle base name takes.
	 */
	public static final String RESOURCE_BUNDLE = "com.ibm.premises.reusable.utils.resources.RUCResources";

	/**
	 * This is a non-static inner class, yet callers need no enclosing instance because every field
	 * is a static constant. Before Java 16 an inner class may declare only this kind of static
	 * member, so adding a static method or a static field with a non-constant initializer here, or
	 * in any sibling class, would not compile on those versions.
	 */
	public class AgentConstants {

		/**
		 * The four keys share the ruc.targetBackend stem. The eight *_VAL strings further down are
		 * different texts, so a key never equals a value under string comparison.
		 */
		public static final String TARGET_BACKEND_KEY_IN = "ruc.targetBackend";
		public static final String TARGET_BACKENDJNDI_KEY_IN = "ruc.targetBackendJNDI";
		public static final String TARGET_BACKENDCLASS_KEY_IN = "ruc.targetBackendClass";
		public static final String TARGET_BACKEND_ISLOCAL_KEY_IN = "ruc.targetBackendIsLocal";
		public static final String REPLY_TOPIC_KEY_IN = "ruc.replyTopic";
		public static final String REPLY_EVENT_TYPE_KEY_IN = "ruc.replyEventType";
		/**
		 * Seven ruc.serialid.sgtin.* keys. They are mirrored one for one, in the same order, by
		 * seven ruc.serialid.sscc.* keys.
		 */
		public static final String SGTIN_ALLOCATION_STRATEGY = "ruc.serialid.sgtin.allocationStrategy";
		public static final String SGTIN_BLOCK_SIZE = "ruc.serialid.sgtin.blockSize";
		public static final String SGTIN_RANDOMIZATION_FACTOR = "ruc.serialid.sgtin.randomizationFactor";
		public static final String SGTIN_THRESHOLD = "ruc.serialid.sgtin.threshold";
		public static final String SGTIN_RANDOMIZATION_SPACE = "ruc.serialid.sgtin.randomizationSpace";
		public static final String SGTIN_MAX_CREATE_RETRIES = "ruc.serialid.sgtin.maxretries";
		public static final String SGTIN_CREATE_WAITTIME = "ruc.serialid.sgtin.waittime";
		/**
		 * These use the same suffixes as the SGTIN block, with sscc in place of sgtin as the
		 * middle segment.
		 */
		public static final String SSCC_ALLOCATION_STRATEGY = "ruc.serialid.sscc.allocationStrategy";
		public static final String SSCC_BLOCK_SIZE = "ruc.serialid.sscc.blockSize";
		public static final String SSCC_RANDOMIZATION_FACTOR = "ruc.serialid.sscc.randomizationFactor";
		public static final String SSCC_THRESHOLD = "ruc.serialid.sscc.threshold";
		public static final String SSCC_RANDOMIZATION_SPACE = "ruc.serialid.sscc.randomizationSpace";
		public static final String SSCC_MAX_CREATE_RETRIES = "ruc.serialid.sscc.maxretries";
		public static final String SSCC_CREATE_WAITTIME = "ruc.serialid.sscc.waittime";
		/**
		 * Eight backend values, each with the ruc. prefix and each distinct, so an equality test
		 * against them matches at most one.
		 */
		public static final String TARGET_BACKEND_EPCIS_VAL = "ruc.epcis";
		public static final String TARGET_BACKEND_PREMISES_VAL = "ruc.premises";
		public static final String TARGET_BACKEND_RFIDIC_VAL = "ruc.rfidic";
		public static final String TARGET_BACKEND_DB_VAL = "ruc.db";
		public static final String TARGET_BACKEND_ITS_VAL = "ruc.its";
		public static final String TARGET_BACKEND_WSE_VAL = "ruc.wse";
		public static final String TARGET_BACKEND_CUSTOM_VAL = "ruc.custom";
		public static final String TARGET_BACKEND_MAXIMO_VAL = "ruc.maximo";
		/**
		 * Each endpoint has a base key and a twin ending in .extension. Only the EPCIS endpoint
		 * also has .host and .port variants.
		 */
		public static final String WS_ENDPOINT = "ruc.epcis.endpoint";
		public static final String WS_ENDPOINT_HOST = "ruc.epcis.endpoint.host";
		public static final String WS_ENDPOINT_PORT = "ruc.epcis.endpoint.port";
		public static final String WS_ENDPOINT_EXT = "ruc.epcis.endpoint.extension";
		public static final String WS_TRACK_TRACE_ENDPOINT = "ruc.trackandtrace.endpoint";
		public static final String WS_TRACK_TRACE_ENDPOINT_EXT = "ruc.trackandtrace.endpoint.extension";
		public static final String WS_PEDIGREE_ENDPOINT = "ruc.pedigree.endpoint";
		public static final String WS_PEDIGREE_ENDPOINT_EXT = "ruc.pedigree.endpoint.extension";
		/**
		 * SSCC and SGTIN each get a tagManager pair and a resourceManager pair, which makes four
		 * base keys, each with its own .extension twin.
		 */
		public static final String WS_SSCC_TAG_MANAGER_ENDPOINT = "ruc.sscc.tagManager.endpoint";
		public static final String WS_SSCC_TAG_MANAGER_ENDPOINT_EXT = "ruc.sscc.tagManager.endpoint.extension";
		public static final String WS_SSCC_RESOURCE_MANAGER_ENDPOINT = "ruc.sscc.resourceManager.endpoint";
		public static final String WS_SSCC_RESOURCE_MANAGER_ENDPOINT_EXT = "ruc.sscc.resourceManager.endpoint.extension";
		public static final String WS_SGTIN_TAG_MANAGER_ENDPOINT = "ruc.sgtin.tagManager.endpoint";
		public static final String WS_SGTIN_TAG_MANAGER_ENDPOINT_EXT = "ruc.sgtin.tagManager.endpoint.extension";
		public static final String WS_SGTIN_RESOURCE_MANAGER_ENDPOINT = "ruc.sgtin.resourceManager.endpoint";
		public static final String WS_SGTIN_RESOURCE_MANAGER_ENDPOINT_EXT = "ruc.sgtin.resourceManager.endpoint.extension";
		/**
		 * The publish.outbound keys have no ruc. prefix, unlike the keys above.
		 * PUBLISH_OUTPUT_PARAM_DEFAULT holds the bare word default rather than a dotted key.
		 */
		public static final String PUBLISH_OUTPUT_TOPIC_KEY = "publish.outbound.topic";
		public static final String PUBLISH_OUTPUT_PARAM_KEY_KEY = "publish.outbound.parameter.key";
		public static final String PUBLISH_OUTPUT_PARAM_DEFAULT = "default";
		/**
		 * The text ends in a dot, like the other prefixes here. EPCISRUCConstants declares its own
		 * JMS_HEADER_PREFIX with the same text, and the two are separate constants, so editing one
		 * leaves the other unchanged.
		 */
		public static final String JMS_HEADER_PREFIX = "JMSHEADER.";
		/**
		 * BAERUCConstants repeats this key text and its default as separate constants. The default
		 * is the String false, not a boolean, so it has to be parsed; Boolean.parseBoolean, for
		 * example, turns it into false.
		 */
		public static final String INCLUDE_LOCATION_CONTEXT_KEY = "include.location.context";
		public static final String INCLUDE_LOCATION_CONTEXT_DEFAULT = "false";

	}

	/**
	 * Twelve of the classes below extend this one. A field declared here is visible by simple name
	 * inside each subclass and by qualified name through it; for example,
	 * Constants.InfoRUCConstants.EPCLIST_KEY_OUT is the text epcList.
	 */
	public class ObjectEventConstants {

		/**
		 * Short camel-case output keys. The text quantity used by QUANTITY_KEY_OUT also appears as
		 * RFIDICePedigreeConstants.CONTAINED_QUANTITY, which is declared separately and not
		 * inherited from here.
		 */
		public static final String EVENT_TIME_KEY_OUT = "eventTime";
		public static final String RECORD_TIME_KEY_OUT = "recordTime";
		public static final String EVENT_TIME_ZONE_OFFSET_KEY_OUT = "eventTimeZoneOffset";
		public static final String ACTION_KEY_OUT = "action";
		public static final String BIZSTEP_KEY_OUT = "bizStep";
		public static final String DISPOSITION_KEY_OUT = "disposition";
		public static final String READPOINT_KEY_OUT = "readPoint";
		public static final String BIZLOCATION_KEY_OUT = "bizLocation";
		public static final String BIZTRANSACTIONLIST_KEY_OUT = "bizTransactionList";
		public static final String BIZTRANSACTION_KEY_OUT = "bizTransaction";
		public static final String BIZTRANSACTIONTYPE_KEY_OUT = "bizTransactionType";
		public static final String EPCLIST_KEY_OUT = "epcList";
		public static final String QUANTITY_KEY_OUT = "quantity";
		public static final String EPCCLASS_KEY_OUT = "epcClass";
		public static final String PARENTID_KEY_OUT = "parentID";
		public static final String CHILDEPCS_KEY_OUT = "childEPCs";
		public static final String EXTENSION_KEY_OUT = "extension";
		/**
		 * These keys use a dotted namespace, so they can never equal the short single-word keys
		 * above.
		 */
		public static final String TAG_KEY_INOUT = "com.ibm.premises.reusable.tag";
		public static final String TAGLIST_KEY_INOUT = "com.ibm.premises.reusable.taglist";
		public static final String EVENTID_KEY = "com.ibm.premises.reusable.eventId";
		public static final String EVENTTYPE_KEY = "com.ibm.premises.reusable.eventType";
		/**
		 * The last two fields are all-caps words without dots, unlike the namespaced keys just
		 * above them.
		 */
		public static final String RUCAPI_SOURCEID = "RUCAPICALLER"; 
		public static final String RUCMDB_RESULT_KEY_OUT = "RUCMDBRESULT";
		
	}

	/**
	 * Inherits every ObjectEventConstants key. Its EVENTTYPE_KEY_IN (EVENTTYPE) and the inherited
	 * EVENTTYPE_KEY have different names and different texts, so both resolve here and neither
	 * hides the other.
	 */
	public class EPCISRUCConstants extends ObjectEventConstants  {

		/**
		 * The event-type value ends in a slash, while the action values below are bare words.
		 * WBERUCConstants spells publish, publishoutbound and generate the same way, so the action
		 * word alone does not tell the two groups apart.
		 */
		public static final String EPCIS_RUC_EVENTTYPE_VALUE = "rucaction/epcisconnector/";
		public static final String EPCIS_RUC_GENERATE_ACTION_VALUE = "generate";
		public static final String EPCIS_RUC_PUBLISH_ACTION_VALUE = "publish";
		public static final String EPCIS_RUC_PUBLISHOUTBOUND_ACTION_VALUE = "publishoutbound";
		public static final String EPCIS_CONNECTOR_QUEUE_PROPERTY = "com.ibm.sensorevent.persistence.epcis.queue";
		public static final String EPCIS_CONNECTOR_QUEUE_MANAGER_PROPERTY = "com.ibm.sensorevent.persistence.epcis.queue.manager";
		/**
		 * There are two JNDI name forms. The _JNDI_NAME values begin with jms/, while the
		 * _REF_NAME values begin with java:comp/env/, the component environment context in which
		 * Java EE resource references are looked up.
		 */
		public static final String QUEUE_MANAGER_RESOURCE_JNDI_NAME = "jms/its.epc.qm";
		public static final String QUEUE_RESOURCE_JNDI_NAME = "jms/its.epcevent.q";
		public static final String QUEUE_MANAGER_RESOURCE_REF_NAME = "java:comp/env/epcis.qm";
		public static final String QUEUE_RESOURCE_REF_NAME = "java:comp/env/epcis.q";
		/**
		 * Each prefix ends in a dot. EXTENSION., EPCIS., ALIAS. and JMSHEADER. are such that none
		 * is a prefix of another, so a name starts with at most one of them.
		 */
		public static final String EXTENSION_ATTR_PREFIX = "EXTENSION.";
		public static final String CUSTOMEXTENSION_ATTR_PREFIX = "EPCIS.";
		public static final String ALIAS_ATTR_PREFIX = "ALIAS.";
		public static final String JMS_HEADER_PREFIX = "JMSHEADER.";
		/**
		 * The input keys are all caps, unlike the camel-case output keys inherited from
		 * ObjectEventConstants.
		 */
		public static final String PARENTTAG_KEY_IN = "PARENTTAG";
		public static final String PARENTTAGTYPE_KEY_IN = "PARENTTAGTYPE";
		public static final String PARENTTAGFILTER_KEY_IN = "PARENTTAGFILTER";
		public static final String EVENTTYPE_KEY_IN = "EVENTTYPE";
		/**
		 * Four event type names in upper camel case, compared case-sensitively by String.equals.
		 */
		public static final String OBJECT_EVENT = "ObjectEvent";
		public static final String AGGREGATION_EVENT = "AggregationEvent";
		public static final String TRANSACTION_EVENT = "TransactionEvent";
		public static final String QUANTITY_EVENT = "QuantityEvent";
	}

	/**
	 * Does not extend ObjectEventConstants, so the object-event keys cannot be reached through
	 * this class. The two action words here are gen and decode.
	 */
	public class EPCRUCConstants {

		public static final String EPC_RUC_EVENTTYPE_VALUE = "rucaction/epc/";
		public static final String EPC_RUC_GEN_ACTION_VALUE = "gen";
		public static final String EPC_RUC_DECODE_ACTION_VALUE = "decode";
		/**
		 * The texts epcProfileName and epcPackType also appear as PRINT_RUC_PROFILE_NAME and
		 * PRINT_RUC_PACK_TYPE, so both groups use the same strings for these two entries.
		 */
		public static final String EPC_RUC_PROFILE_NAME = "epcProfileName";
		public static final String EPC_RUC_ASSET_TYPE = "epcAssetType";
		public static final String EPC_RUC_PACK_TYPE = "epcPackType";
		public static final String EPC_RUC_REQUEST_SOURCE = "epcRequestSource";
		public static final String EPC_RUC_ENCODING_FORMAT = "epcEncodingFormat";
		public static final String EPC_RUC_TAG_QUANTITY = "epcTagQuantity";
		public static final String EPC_RUC_RANDOM = "epcRandomize";
		public static final String EPC_RUC_ALPHANUMERIC = "epcAlphanumeric";
		public static final String EPC_RUC_COMPANY_PREFIX = "epcCompanyPrefix";
		public static final String EPC_RUC_FILTER_VALUE = "epcFilterValue";
		/**
		 * Unlike its neighbours, this key has no epc prefix.
		 */
		public static final String EPC_RUC_DISCRIMINATOR = "discriminator";
		public static final String EPC_RUC_GTIN14 = "epcGTIN14";
		public static final String EPC_RUC_EXTENSION_DIGIT = "epcExtensionDigit";
		/**
		 * Input format labels. SGTIN and SSCC each have a 96 form and a barcode form, while GRAI
		 * and GIAI have one label each.
		 */
		public static final String EPC_INPUT_TYPE_SGTIN96 = "SGTIN-96";
		public static final String EPC_INPUT_TYPE_SSCC96 = "SSCC-96";
		public static final String EPC_INPUT_TYPE_SGTIN_BARCODE = "AI(01)+AI(21)";
		public static final String EPC_INPUT_TYPE_SSCC_BARCODE = "SSCC-18";
		public static final String EPC_INPUT_TYPE_GRAI = "GRAI";
		public static final String EPC_INPUT_TYPE_GIAI = "GIAI";
		/**
		 * The error identifiers are dotted names, not display text.
		 */
		public static final String EPC_ERROR_INVALID_PROFILENAME = "com.ibm.se.ruc.EPC.INVALID.PROFILENAME";
		public static final String EPC_ERROR_INVALID_PACKTYPE = "com.ibm.se.ruc.EPC.INVALID.PACKTYPE";
		
		/** @deprecated */
		public static final String EPC_RUC_RESULTEPC_KEY_OUT = "com.ibm.premises.reusable.epc.resultepc";
		/** @deprecated */
		public static final String EPC_RUC_RESULTMAP_KEY_OUT = "com.ibm.premises.reusable.epc.resultmap";

	}

	/**
	 * Stands alone rather than extending ObjectEventConstants. PRINT_RUC_QUANTITY is the key
	 * printQuantity, while PRINT_RUC_PRINT_QUANTITY is an int equal to 1; the two differ in type
	 * as well as in name.
	 */
	public class PrintingRUCConstants {

		public static final String PRINT_RUC_EVENTTYPE_VALUE = "rucaction/printing/";
		public static final String PRINT_RUC_PRINT_ACTION_VALUE = "print";
		public static final String PRINT_RUC_PROFILE_NAME = "epcProfileName";
		public static final String PRINT_RUC_ASSET_TYPE = "assetType";
		public static final String PRINT_RUC_PACK_TYPE = "epcPackType";
		public static final String PRINT_RUC_EPC_VALUE = "epcValue";
		public static final String PRINT_RUC_EPC_VALUES = "epcValues";
		public static final String PRINT_RUC_ASSET_EPC_AND_ID = "assetEPCAndID";
		public static final String PRINT_RUC_QUANTITY = "printQuantity";
		public static final String PRINT_RUC_DESCRIPTION = "printDescription";
		public static final String PRINT_RUC_LABELDATA = "labelData";
		public static final String PRINT_RUC_COMPANYNAME = "CompanyName";
		public static final String PRINT_RUC_COMPANYNAME_VALUE = "CompanyNameValue";
		public static final String PRINT_RUC_PRINTER_ID = "printerId";
		public static final String PRINT_RUC_EPC_KEY = "epcdata";
		/**
		 * The two mode words are upper case, while PRINT_RUC_PRINT_MODE_KEY is the lower-case word
		 * mode. Any comparison between them is case-sensitive unless the caller folds case.
		 */
		public static final String PRINT_RUC_REPRINT_MODE = "REPRINT";
		public static final String PRINT_RUC_PRINT_MODE = "NORMAL";
		public static final int PRINT_RUC_PRINT_QUANTITY = 1;
		public static final String PRINT_RUC_PRINT_TEMPLATE_NAME = "printTemplateName";
		public static final String PRINT_RUC_PRINT_LABEL_LOCATION_KEY = "com.ibm.premises.reusable.printing.label.location";
		public static final String PRINT_RUC_PRINT_BARCODE_DATA_KEY = "barcodedata";
		public static final String PRINT_RUC_PRINT_MODE_KEY = "mode";
		/**
		 * Ends in a colon, so text appended directly after it follows the namespace with no
		 * separator added.
		 */
		public static final String PRINT_RUC_URN_NAME_SPACE = "urn:epc:tag:";
		/**
		 * An ejb/ JNDI name, different in form from the jms/ and java:comp/env/ names in
		 * EPCISRUCConstants.
		 */
		public static final String PRINT_RUC_ASSET_JNDI = "ejb/com/ibm/premises/reusable/assetmgmt/AssetMgmtHome";		
		/** @deprecated */
		public static final String PRINT_RUC_RESULTJOBID_KEY_OUT = "com.ibm.premises.reusable.printing.jobid";		
	}
	
	/**
	 * Holds three action words, three input keys, a cache property name, a cache JNDI name and
	 * three data type names.
	 */
	public class AssetMgmtRUCConstants {
		
		public static final String ASSETMGMT_RUC_EVENTTYPE_VALUE = "rucaction/assetmgmt/";
		public static final String ASSETMGMT_RUC_ASSIGN_ACTION_VALUE = "assign";
		public static final String ASSETMGMT_RUC_UNASSIGN_ACTION_VALUE = "unassign";
		public static final String ASSETMGMT_RUC_UPDATEPROPERTY_ACTION_VALUE = "updateproperty";
		public static final String ASSETMGMT_RUC_ASSETID_KEY_IN = "assetId";
		public static final String ASSETMGMT_RUC_PROPNAME_KEY_IN = "propertyName";
		public static final String ASSETMGMT_RUC_PROPVALUE_KEY_IN = "propertyValue";
		public static final String ASSETMGMT_RUC_CACHETIMEOUT_PROP_NAME = "cache.timeout";
		public static final String ASSETMGMT_RUC_CACHE_JNDI_NAME = "cache/assets";
		
		/**
		 * The data type names are spelled like simple Java class names and must match exactly
		 * under String.equals; Integer and integer are different strings.
		 */
		public static final String STRING_DATA_TYPE =  "String";
		public static final String INTEGER_DATA_TYPE =  "Integer";
		public static final String DATE_DATA_TYPE =  "Date";
		
		/** @deprecated */
		public static final String ASSETMGMT_RUC_RESULT_KEY_OUT = "com.ibm.premises.reusable.assetmgmt.result";
	}

	/**
	 * ASSET_ID has the same text as AssetMgmtRUCConstants.ASSETMGMT_RUC_ASSETID_KEY_IN. The other
	 * three asset fields are upper-case words with an underscore where needed.
	 */
	public class CommissioningRUCConstants extends ObjectEventConstants {

		public static final String COMM_RUC_EVENTTYPE_VALUE = "rucaction/commissioning/";
		public static final String COMM_RUC_COMM_ACTION_VALUE = "commission";			
		public static final String COMM_RUC_ISACTIVE_KEY_OUT = "commissionIsActive";
		
		public static final String ASSET_ID = "assetId";
		public static final String ASSET_NAME = "NAME";
		public static final String ASSET_OWNER = "OWNER";
		public static final String ASSET_CONTAINER_TYPE = "CONTAINER_TYPE";
	}
	
	/**
	 * Adds only an event-type value and one action word to the inherited keys.
	 */
	public class DecommissioningRUCConstants extends ObjectEventConstants {

		public static final String DECOMM_RUC_EVENTTYPE_VALUE = "rucaction/decommissioning/";
		public static final String DECOMM_RUC_DECOMM_ACTION_VALUE = "decommission";			

	}	
	
	/**
	 * Two action words share one event-type value, and the two *_KEY_IN keys serve the
	 * getmasterdata action by name.
	 */
	public class InfoRUCConstants extends ObjectEventConstants {

		public static final String INFO_RUC_EVENTTYPE_VALUE = "rucaction/info/";
		public static final String INFO_RUC_INFO_ACTION_VALUE = "info";			
		public static final String INFO_RUC_GETMASTERDATA_ACTION_VALUE = "getmasterdata";			
		public static final String INFO_RUC_MASTERDATAFIELD_KEY_IN = "masterDataField";			
		public static final String INFO_RUC_MASTERDATAKEY_KEY_IN = "masterDataKey";			
		/** @deprecated */
		public static final String INFO_RUC_RESULTMAP_KEY_OUT = "com.ibm.premises.reusable.info.result";
		
		/**
		 * Dotted property names under the lower-case info.key stem, not map keys of the kind
		 * declared above.
		 */
		public static final String INFO_RUC_CATEGORY_PROP_NAME = "info.key.itemInfo";
		public static final String INFO_RUC_MASTER_PROP_NAME = "info.key.masterData";
	}

	public class ObservationRUCConstants extends ObjectEventConstants {

		public static final String OBS_RUC_EVENTTYPE_VALUE = "rucaction/observation/";
		public static final String OBS_RUC_OBS_ACTION_VALUE = "observe";			

	}			

	/**
	 * Like the validation and observation groups, it pairs one slash-terminated event-type value
	 * with a single action word.
	 */
	public class LocatingRUCConstants extends ObjectEventConstants {

		public static final String LOC_RUC_EVENTTYPE_VALUE = "rucaction/locating/";
		public static final String LOC_RUC_LOC_ACTION_VALUE = "locate";			
		/** @deprecated */
		public static final String LOC_RUC_RESULTMAP_KEY_OUT = "com.ibm.premises.reusable.locating.result";
	}

	public class ValidationRUCConstants extends ObjectEventConstants {

		public static final String VAL_RUC_EVENTTYPE_VALUE = "rucaction/validation/";
		public static final String VAL_RUC_VAL_ACTION_VALUE = "validate";			
		/** @deprecated */
		public static final String VAL_RUC_RESULTBOOL_KEY_OUT = "com.ibm.premises.reusable.validation.result";
	}
	
	/**
	 * Defines two actions, bytag and byloc, under one event-type value.
	 */
	public class ReportingRUCConstants extends ObjectEventConstants {

		public static final String REP_RUC_EVENTTYPE_VALUE = "rucaction/reporting/";
		public static final String REP_RUC_BYTAG_ACTION_VALUE = "bytag";			
		public static final String REP_RUC_BYLOC_ACTION_VALUE = "byloc";			
		/** @deprecated */
		public static final String REP_RUC_RESULTMAP_KEY_OUT = "com.ibm.premises.reusable.reporting.result";
		/**
		 * Input keys only; the formats of the time and limit values are not set in this class.
		 */
		public static final String REP_RUC_EVENTCOUNTLIMIT_KEY_IN = "eventCountLimit";
		public static final String REP_RUC_STARTTIME_KEY_IN = "startTime";
		public static final String REP_RUC_ENDTIME_KEY_IN = "endTime";
	}	
	
	/**
	 * Shares the texts start, add, stop, primeLocation and profileId with
	 * DisaggregationRUCConstants. Only the event-type value, the main action word and the
	 * cross-location key differ between the two.
	 */
	public class AggregationRUCConstants extends ObjectEventConstants {

		public static final String AGG_RUC_EVENTTYPE_VALUE = "rucaction/aggregation/";
		public static final String AGG_RUC_AGG_ACTION_VALUE = "aggregate";			
		public static final String AGG_RUC_START_ACTION_VALUE = "start";
		public static final String AGG_RUC_ADDTOAGG_ACTION_VALUE = "add";
		public static final String AGG_RUC_STOP_ACTION_VALUE = "stop";
		public static final String AGG_RUC_AGG_CROSSLOC_KEY = "allowCrossLocationAggregation";
		public static final String AGG_RUC_AGG_PRIMELOC_KEY = "primeLocation";
		public static final String AGG_RUC_PROFILEID_KEY_IN = "profileId";

}					

	/**
	 * Mirrors AggregationRUCConstants field for field, with disaggregate wording wherever the two
	 * differ.
	 */
	public class DisaggregationRUCConstants extends ObjectEventConstants {

		public static final String DISAGG_RUC_EVENTTYPE_VALUE = "rucaction/disaggregation/";
		public static final String DISAGG_RUC_DISAGG_ACTION_VALUE = "disaggregate";			
		public static final String DISAGG_RUC_START_ACTION_VALUE = "start";
		public static final String DISAGG_RUC_ADDTODISAGG_ACTION_VALUE = "add";
		public static final String DISAGG_RUC_STOP_ACTION_VALUE = "stop";
		public static final String DISAGG_RUC_DISAGG_CROSSLOC_KEY = "allowCrossLocationDisaggregation";
		public static final String DISAGG_RUC_DISAGG_PRIMELOC_KEY = "primeLocation";
		public static final String DISAGG_RUC_PROFILEID_KEY_IN = "profileId";

	}	
	
	/**
	 * Not derived from ObjectEventConstants. Each INFERENCE_RUC_OPT_* key has a DEFAULT_* partner:
	 * markInferred defaults to true, keepTag to true, keepParentOfSiblings to false and
	 * deepInference to false.
	 */
	public class InferenceRUCConstants {

		public static final String INFERENCE_RUC_EVENTTYPE_VALUE = "rucaction/inference/";
		public static final String INFERENCE_RUC_CHILDREN_ACTION_VALUE = "children";			
		public static final String INFERENCE_RUC_PARENT_ACTION_VALUE = "parent";	
		public static final String INFERENCE_RUC_SIBLINGS_ACTION_VALUE = "siblings";	
		
		public static final String INFERENCE_RUC_OPT_MARK_INFERRED = "markInferred";
		public static final String INFERENCE_RUC_OPT_KEEP_PARENT_OF_SIBLINGS = "keepParentOfSiblings";
		public static final String INFERENCE_RUC_OPT_KEEP_INFERENCE_TAG = "keepTag";	
		public static final String INFERENCE_RUC_OPT_DEEP_INFERENCE = "deepInference";	

		/**
		 * The defaults are Java booleans, unlike the String default false in AgentConstants.
		 */
		public static final boolean DEFAULT_MARK_INFERRED = true;	
		public static final boolean DEFAULT_KEEP_INFERENCE_TAG = true;
		public static final boolean DEFAULT_KEEP_PARENT_OF_SIBLINGS = false;
		public static final boolean DEFAULT_DEEP_INFERENCE = false;
		
		/**
		 * The text tag here equals RFIDICePedigreeConstants.TAG. The result map key uses the
		 * dotted namespace, while the other three outputs are single words.
		 */
		public static final String INFERENCE_RUC_INFERRED_MARKER = "inferred";
		public static final String INFERENCE_RUC_TAG_KEY_OUT = "tag";
		public static final String INFERENCE_RUC_KEPT_CHILD_EPC_KEY_OUT = "child";
		public static final String INFERENCE_RUC_RESULTMAP_KEY_OUT = "com.ibm.premises.reusable.inference.result";
	}	
	
	/**
	 * Level codes held as ints, 0 and 1 here. RFIDICePedigreeConstants adds 5 and 7 through
	 * RFIDICConstants, so all four resolve through that class and are distinct; a switch over
	 * them, for example, needs no duplicate labels.
	 */
	public class WarehouseDataConstants {
		public static final int LOD_TAG_ONLY = 0;
		public static final int LOD_MINIMAL_DATA = 1;
	}

	/**
	 * Adds product_name and passes both level codes on to its subclass.
	 */
	public class RFIDICConstants extends WarehouseDataConstants {
		public static final String PRODUCT_NAME = "product_name";
	}
	
	/**
	 * The deepest class in the chain WarehouseDataConstants, RFIDICConstants,
	 * RFIDICePedigreeConstants, so LOD_TAG_ONLY, LOD_MINIMAL_DATA and product_name can all be
	 * reached through it.
	 */
	public class RFIDICePedigreeConstants extends RFIDICConstants {
		public static final int LOD_PEDIGREE_STATE = 5;
		public static final int LOD_CONTAINED_UNITS = 7;

		/**
		 * The texts _text and _parsedPedigree begin with an underscore, which sets them apart from
		 * the snake_case and dotted field names below.
		 */
		public static final String PRODUCT_INFO_BY_EPC = "productByEPC";
		public static final String MAP_NAME = "elementName";
		public static final String TEXT_DATA = "_text";
		public static final String PARSED_PEDIGREE = "_parsedPedigree";
		
		public static final String NDC = "ndc";
		public static final String TAG = "tag";
		public static final String BATCH = "batch";
		public static final String LOT = "lot";
		public static final String CHIP_UID = "chip_uid";
        public static final String EXPIRATION_DATE = "expiration_date";       
        public static final String RX_OTC_FLAG = "rx_otc";
        public static final String UNITS_PER_CASE = "units_per_case";
        public static final String CASES_PER_PALLET = "cases_per_pallet";
        public static final String CONTAINED_QUANTITY = "quantity";
        /**
         * Dotted keys such as contact.id sit beside undotted ones such as contact. They are
         * separate strings, and one is not derived from the other here.
         */
        public static final String CONTACT_ID = "contact.id";
        public static final String SENDER_LOCATION_ID = "sender.location.id";
        public static final String CONTACT = "contact";
        public static final String SENDER_LOCATION = "sender.location";        
        public static final String MANUFACTURER = "manufacturer";
        /**
         * The status code and status message keys share the pedigree.status stem.
         */
        public static final String PEDIGREE_STATUS = "pedigree.status.code";
        public static final String PEDIGREE_STATUS_MESSAGE = "pedigree.status.message";
       
		
	}
	
	/**
	 * Inherits the ObjectEventConstants keys. Its three action words have the same texts as the
	 * EPCIS group's.
	 */
	public class WBERUCConstants extends ObjectEventConstants {

		public static final String WBE_RUC_EVENTTYPE_VALUE = "rucaction/wbe/";
		
		public static final String WBE_RUC_PUBLISH_ACTION_VALUE = "publish";
		public static final String WBE_RUC_PUBLISHOUTBOUND_ACTION_VALUE = "publishoutbound";
		public static final String WBE_RUC_GENERATE_ACTION_VALUE = "generate";
		/** @deprecated */
		public static final String WBE_RUC_RESULTMAP_KEY_OUT = "com.ibm.premises.reusable.wbe.result";
	}
	
	/**
	 * The location-context key and its default repeat the text of
	 * AgentConstants.INCLUDE_LOCATION_CONTEXT_KEY and INCLUDE_LOCATION_CONTEXT_DEFAULT as separate
	 * constants. Of the action words in the WBE group, this group defines only publishoutbound and
	 * generate.
	 */
	public class BAERUCConstants extends ObjectEventConstants {

		public static final String BAE_RUC_AGENT_NAME = "BAEAgent";
		/**
		 * A lower-case prefix ending in a dot, unlike the upper-case prefixes in
		 * EPCISRUCConstants.
		 */
		public static final String BAE_PAYLOAD_METADATA_PREFIX = "bae.";
		public static final String BAE_RUC_EVENTTYPE_VALUE = "rucaction/bae/";
		public static final String BAE_RUC_PUBLISHOUTBOUND_ACTION_VALUE = "publishoutbound";
		public static final String BAE_RUC_GENERATE_ACTION_VALUE = "generate";
		public static final String BAE_RUC_INCLUDE_LOCATION_CONTEXT = "include.location.context";
		public static final String BAE_RUC_INCLUDE_LOCATION_CONTEXT_DEFAULT = "false";
	}
}
