package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.rfid.epcg.ale.client.validate.shipment.nls.Messages;

/**
 * This interface defines constant values that are shared between the client and
 * server enforcer components.
 */
public interface Constants {

   /** The server add shipment command event type of sensor events. */
   String AddShipmentCommandEventTypeSuffix = "validation/shipment/command/add"; //$NON-NLS-1$

   /** The client add shipment response event type of sensor events. */
   String AddShipmentResponseEventTypeSuffix = "validation/shipment/response/add"; //$NON-NLS-1$

   /** The client shipment report event type of sensor events. */
   String ShipmentReportEventTypeSuffix = "validation/shipment/report"; //$NON-NLS-1$

   /** The server remove shipment command event type of sensor events. */
   String RemoveShipmentCommandEventTypeSuffix = "validation/shipment/command/remove"; //$NON-NLS-1$

   /** The client remove shipment response event type of sensor events. */
   String RemoveShipmentResponseEventTypeSuffix = "validation/shipment/response/remove"; //$NON-NLS-1$

   /** The topic delimiter. */
   char TopicDelimiter = '/';

   /** The server add shipment command topic of events. */
   String AddShipmentCommandTopicSuffix = TopicDelimiter
         + AddShipmentCommandEventTypeSuffix;

   /** The client add shipment response topic of events. */
   String AddShipmentResponseTopicSuffix = TopicDelimiter
         + AddShipmentResponseEventTypeSuffix;

   /** The client shipment report topic of events. */
   String ShipmentReportTopicSuffix = TopicDelimiter
         + ShipmentReportEventTypeSuffix;

   /** The server remove shipment command topic of events. */
   String RemoveShipmentCommandTopicSuffix = TopicDelimiter
         + RemoveShipmentCommandEventTypeSuffix;

   /** The client remove shipment response topic of events. */
   String RemoveShipmentResponseTopicSuffix = TopicDelimiter
         + RemoveShipmentResponseEventTypeSuffix;

   /** The name of the ALE parameter. */
   String AleParameter = "ale"; //$NON-NLS-1$

   /** The name of the event type parameter of attribute groups. */
   String EventTypeParameter = "eventType"; //$NON-NLS-1$

   /** The name of the identifier parameter of response messages. */
   String IdParameter = "id"; //$NON-NLS-1$

   /**
    * The name of the logical readers parameter of shipment server commands.
    */
   String LogicalReadersParameter = "logicalReaders"; //$NON-NLS-1$

   /**
    * The name of the message parameter of response messages.
    */
   String MessageParameter = "message"; //$NON-NLS-1$

   /**
    * The name of the package level parameter of shipment server commands.
    */
   String PackageLevelParameter = "packageLevel"; //$NON-NLS-1$

   /**
    * The name of the package level result parameter of package level reports.
    */
   String PackageLevelResultParameter = "packageLevelResult"; //$NON-NLS-1$

   /**
    * The name of the package level results parameter of shipment reports.
    */
   String PackageLevelResultsParameter = "packageLevelResults"; //$NON-NLS-1$

   /**
    * The name of the package levels parameter of shipment reports.
    */
   String PackageLevelsParameter = "packageLevels"; //$NON-NLS-1$

   /**
    * The name of the properties map parameter of shipment server commands.
    */
   String PropertiesParameter = "properties"; //$NON-NLS-1$

   /** The name of the reported tags parameter of package level reports. */
   String ReportedTagsParameter = "reportedTags"; //$NON-NLS-1$

   /** The name of the stack trace parameter of response messages. */
   String StackTraceParameter = "stackTrace"; //$NON-NLS-1$

   /** The name of the tags parameter of package level server commands. */
   String TagsParameter = "tags"; //$NON-NLS-1$

   /**
    * The name of the type parameter of package level results.
    */
   String TypeParameter = "type"; //$NON-NLS-1$

   /** The name of the unexpected tags parameter of package level reports. */
   String UnexpectedTagsParameter = "unexpectedTags"; //$NON-NLS-1$

   /**
    * The name of the value parameter of server commands and responses.
    */
   String ValueParameter = "value"; //$NON-NLS-1$

   /** The EPC pattern URI prefix. */
   String EpcPatternUriPrefix = "urn:epc:pat:sgtin-96:*."; //$NON-NLS-1$

   /**
    * The period character in an EPC pattern URI that separates its fields.
    */
   char EpcPatternUriFieldDelimiter = '.';

   /** The EPC pattern URI suffix. */
   String EpcPatternUriSuffix = ".*"; //$NON-NLS-1$

   /** The name of the unexpected tags report. */
   String UnexpectedTagsReportName = "UnexpectedTags"; //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if the attempt to
    * execute an add shipment command fails.
    */
   String AddShipmentCommandExecutionError = Messages
         .getString("Constants.24"); //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if the syntax of an add
    * shipment command is bad.
    */
   String AddShipmentCommandSyntaxError = Messages
         .getString("Constants.25"); //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if an ALE definition or
    * subscription fails.
    */
   String AleDefinitionOrSubscriptionError = Messages
         .getString("Constants.26"); //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if an integer value is
    * non-positive (i.e. 0 or less).
    */
   String NonPositiveIntegerError = Messages.getString("Constants.27"); //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if a required parameter
    * is <CODE>null</CODE>.
    */
   String NullParameterError = Messages.getString("Constants.28"); //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if the attempt to
    * execute a remove shipment command fails.
    */
   String RemoveShipmentCommandExecutionError = Messages
         .getString("Constants.29"); //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if the syntax of a
    * remove shipment command is bad.
    */
   String RemoveShipmentCommandSyntaxError = Messages
         .getString("Constants.30"); //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if the shipment already
    * exists.
    */
   String ShipmentAlreadyExistsError = Messages
         .getString("Constants.31"); //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if the shipment does
    * not exist.
    */
   String ShipmentDoesNotExistError = Messages
         .getString("Constants.32"); //$NON-NLS-1$

   /**
    * The prefix for the error message that is returned if a required parameter
    * is zero-length.
    */
   String ZeroLengthParameterError = Messages.getString("Constants.33"); //$NON-NLS-1$

   /** The default value of the <CODE>controlLogicalReaders</CODE> property. */
   boolean DefaultControlLogicalReaders = true;

   /** The default value of the <CODE>profile.id</CODE> property. */
   String DefaultProfileId = "dccontroller"; //$NON-NLS-1$

   /** The default value of the <CODE>stableSetInterval</CODE> property. */
   long DefaultStableSetInterval = 3000L;

   /**
    * The default value of the <CODE>unexpectedTagsAreRelevant</CODE> property.
    */
   boolean DefaultUnexpectedTagsAreRelevant = true;

   /**
    * The name of the property that controls whether or not logical readers are
    * being controlled by the client enforcer.
    */
   String ControlLogicalReadersProperty = "controlLogicalReaders"; //$NON-NLS-1$

   /**
    * The name of the property that configures the profile identifier that, along
    * with a suffix, specifies the event type of the groups sent.
    */
   String ProfileIdProperty = "profile.id"; //$NON-NLS-1$

   /**
    * The name of the property that configures the interval at which package
    * levels are examined to ensure that they are stable.
    */
   String StableSetIntervalProperty = "stableSetInterval"; //$NON-NLS-1$

   /**
    * The name of the property that controls whether or not unexpected tags
    * found in package levels should be part of the evaluation as to whether or
    * not the package level is stable.
    */
   String UnexpectedTagsAreRelevantProperty = "unexpectedTagsAreRelevant"; //$NON-NLS-1$

}
