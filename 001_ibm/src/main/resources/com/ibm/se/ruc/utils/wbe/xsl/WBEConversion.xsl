<?xml version="1.0" encoding="UTF-8"?>
<!--
  Sensor events (WSE_7_0.xsd) to a business-events connector packet: one connector bundle named by the
  event name, holding the document's values as typed fields (<name type="String">value</name>) and its
  parts (sensor events and commands, subjects, location, condition, user data, ...) as objects.
  Its elements are in the namespace of the event name, http://wbe.ibm.com/6.2/Event/~event, whose "~event"
  the agent replaces by the name, as in the packets it builds itself.
  WBEConversionUtil runs it as is (runTransformation(String, Map)) or compiled by XSLTC into the
  translet com.ibm.se.ruc.utils.wbe.xsl.WBEConversion (the build compiles it).
  Parameters: wbeevent (bundle name), wbeobjectprefix (put before each object name), wbecustomnamespaces
  (true: the caller writes the connector element itself), transform_for_rules (true: user data fields
  become fields of the object that holds them), system, timestamp, loginfo, trace (true: log each event).
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:wse="http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70" exclude-result-prefixes="wse">
  <xsl:output method="xml" encoding="UTF-8" omit-xml-declaration="yes"/>
  <xsl:param name="wbeevent" select="'~event'"/>
  <xsl:param name="wbeobjectprefix" select="''"/>
  <xsl:param name="wbecustomnamespaces" select="'false'"/>
  <xsl:param name="transform_for_rules" select="'false'"/>
  <xsl:param name="system" select="''"/>
  <xsl:param name="timestamp" select="''"/>
  <xsl:param name="loginfo" select="''"/>
  <xsl:param name="trace" select="'false'"/>

  <xsl:template match="/">
    <xsl:if test="$trace = 'true'">
      <xsl:message>WBEConversion: <xsl:value-of select="count(//wse:sensor_event)"/> sensor events to bundle <xsl:value-of select="$wbeevent"/></xsl:message>
    </xsl:if>
    <xsl:choose>
      <xsl:when test="$wbecustomnamespaces = 'true'">
        <xsl:apply-templates select="wse:sensor_events"/>
      </xsl:when>
      <xsl:otherwise>
        <connector xmlns="http://wbe.ibm.com/6.2/Event/~event" name="WebSphere Sensor Events Server" version="6.2">
          <xsl:apply-templates select="wse:sensor_events"/>
        </connector>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="wse:sensor_events">
    <connector-bundle xmlns="http://wbe.ibm.com/6.2/Event/~event" name="{$wbeevent}" type="event">
      <xsl:apply-templates select="*" mode="member"/>
    </connector-bundle>
    <system xmlns="http://wbe.ibm.com/6.2/Event/~event"><xsl:value-of select="$system"/></system>
    <timestamp xmlns="http://wbe.ibm.com/6.2/Event/~event"><xsl:value-of select="$timestamp"/></timestamp>
    <loginfo xmlns="http://wbe.ibm.com/6.2/Event/~event"><xsl:value-of select="$loginfo"/></loginfo>
  </xsl:template>

  <!-- a value: an element with only a value child, or an extension field named by its name attribute -->
  <xsl:template match="*[wse:value and not(*[not(self::wse:value)])]" mode="member">
    <xsl:variable name="name">
      <xsl:choose>
        <xsl:when test="self::wse:field"><xsl:value-of select="@name | @wse:name"/></xsl:when>
        <xsl:otherwise><xsl:value-of select="local-name()"/></xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <xsl:element name="{$name}" xmlns="http://wbe.ibm.com/6.2/Event/~event">
      <xsl:attribute name="type">
        <xsl:choose>
          <xsl:when test="@type | @wse:type"><xsl:value-of select="@type | @wse:type"/></xsl:when>
          <xsl:otherwise>String</xsl:otherwise>
        </xsl:choose>
      </xsl:attribute>
      <xsl:value-of select="wse:value"/>
    </xsl:element>
  </xsl:template>

  <!-- a part: an object of its own; an empty one carries nothing -->
  <xsl:template match="*[*]" mode="member" priority="-1">
    <xsl:choose>
      <xsl:when test="self::wse:user_data and $transform_for_rules = 'true'">
        <xsl:apply-templates select="*" mode="member"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:element name="{concat($wbeobjectprefix, local-name())}" xmlns="http://wbe.ibm.com/6.2/Event/~event">
          <xsl:apply-templates select="*" mode="member"/>
        </xsl:element>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="*" mode="member" priority="-2"/>
</xsl:stylesheet>
