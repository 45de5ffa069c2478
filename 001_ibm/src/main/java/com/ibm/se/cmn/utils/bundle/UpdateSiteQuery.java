package com.ibm.se.cmn.utils.bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.xerces.xni.parser.XMLParseException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class queries an Eclipse update site.  It extracts the features from the update
 * site.xml file and returns them as a list of Feature objects.
 */
public class UpdateSiteQuery {

   public static final String COPYRIGHT = "Licensed Materials - Property of IBM" +
   " 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp." +
   " 2003, 2009  All rights reserved. US Government Users Restricted Rights -" +
   " Use, duplication or disclosure restricted by GSA ADP Schedule Contract" +
   " with IBM Corp.";

   public static final String FEATURE = "feature";
   public static final String CATEGORY = "category";
    
   public static final String ID = "id";
   public static final String URL = "url";
   public static final String LABEL = "label";
   public static final String VERSION = "version";

   public static final String MANIFEST_COPYRIGHT = "copyright";
   public static final String MANIFEST_LICENSE = "license";

   public static final String FEATURE_PROPERTIES = "feature";
   public static final String PROPERTIES_EXT = ".properties";

   public UpdateSiteQuery() {
   }

   /**
    * Returns null on any failure, including an unreadable site.xml, and an empty list when the
    * site lists no features. The trailing slash is needed because relative feature paths are
    * appended to the site URL.
    */
   public List getSiteFeatures(String siteURL) {
      List features = null;
      siteURL = UpdateSiteUtil.trailingSlash(siteURL);
      try {
         features = getFeatureList(siteURL);
      } catch (XMLParseException e) {
         features = null;
      } catch (Exception e) {
         features = null;
      }
      return features;
   }
   
   /**
    * Features come back in site.xml order. Any exception while handling one feature drops only
    * that feature, so the list can be shorter than the number of feature elements.
    */
   protected List getFeatureList(String siteURL)
         throws Exception {
      /*
       * Download the site.xml file and parse it.
       * Via the site.xml file, get the list of features at the site
       * and return them
       * <feature url="features/someFeature_1.0.0.jar" id="someFeature" version="1.0.0"/>
       * A feature whose feature.xml cannot be read is skipped.
       */
      
      List features = new ArrayList();
      
      
      Document siteDoc = UpdateSiteUtil.getSiteXMLDocument(siteURL);
      
      NodeList nodes = siteDoc.getElementsByTagName(FEATURE);
      Node node = null;
      Node attNode = null;
      Feature feature = null;
      NamedNodeMap nodeMap = null;
      // Every step for one feature sits in the try, so a failure at any point (feature.xml,
      // properties, missing child text) skips that feature before it is added.
      for (int i=0; i<nodes.getLength(); i++) { 
         try {
            feature = new Feature();
            node = nodes.item(i);
            nodeMap = node.getAttributes();
            
            attNode = nodeMap.getNamedItem(URL);
            feature.setUrl(getNodeValue(attNode));
            
            attNode = nodeMap.getNamedItem(ID);
            feature.setId(getNodeValue(attNode));
            
            attNode = nodeMap.getNamedItem(VERSION);
            feature.setVersion(getNodeValue(attNode));
            
            attNode = nodeMap.getNamedItem(CATEGORY);
            feature.setCategory(getNodeValue(attNode));
            
            
            // The url attribute is relative to the site, e.g. "features/someFeature_1.0.0.jar",
            // and feature.xml is read from inside that jar. A missing url attribute makes this
            // fail and the feature is skipped.
            Document featureDoc = UpdateSiteUtil.getFeatureXMLDocument(feature.getUrl(), siteURL);
            
            NodeList featureNodes = featureDoc.getElementsByTagName(FEATURE);
            // Only the first "feature" element in feature.xml supplies the label. Without one, the
            // label stays unset.
            if (featureNodes.getLength() > 0) {
               Node featureNode = featureNodes.item(0);
               nodeMap = featureNode.getAttributes();
               attNode = nodeMap.getNamedItem(LABEL);
               feature.setLabel(
                  getLocalizedString(attNode, feature.getUrl(), siteURL));
            }
            
            NodeList copyrightNodes = featureDoc.getElementsByTagName(MANIFEST_COPYRIGHT);
            if (copyrightNodes.getLength() > 0) {
               Node copyrightNode = copyrightNodes.item(0);
               String nodeValue = copyrightNode.getFirstChild().getNodeValue();
               feature.setCopyright(
                  getLocalizedString(nodeValue, feature.getUrl(), siteURL)
               );
               
               nodeMap = copyrightNode.getAttributes();
               attNode = nodeMap.getNamedItem(URL);
               feature.setCopyrightURL(
                  getLocalizedString(attNode, feature.getUrl(), siteURL)
               );
            }
           
            NodeList licenseNodes = featureDoc.getElementsByTagName(MANIFEST_LICENSE);
            if (licenseNodes.getLength() > 0) {
               Node licenseNode = licenseNodes.item(0);
               String nodeValue = licenseNode.getFirstChild().getNodeValue();
               feature.setLicense(getLocalizedString(nodeValue, feature.getUrl(), siteURL));
               
               nodeMap = licenseNode.getAttributes();
               attNode = nodeMap.getNamedItem(URL);
               feature.setLicenseURL(getLocalizedString(attNode, feature.getUrl(), siteURL));
            }
            
            
            // Reached only when every read above succeeded.
            features.add(feature);
         } catch (Exception e) {
            // ignore
         }
      }
      
      return features;
   }


   protected String getNodeValue(Node attNode) {
      String nodeValue = null;
      if (attNode == null) {
         nodeValue = null;
      }
      else {
         nodeValue = attNode.getNodeValue();
      }
      return nodeValue;
   }
   
   /**
    * If first character of attribute value is '%', then the attribute references
    * a key in the feature properties inside the feature jar:
    * feature_%s.properties, where %s is the language of the default locale,
    * backed by feature.properties.
    * 
    * If '%' is not found, or the key is not defined, return the value as is.
    * @param attNode
    * @param featureURL
    * @param siteURL
    * @return localized value if found, node value if not found
    * @throws IOException
    */
   protected String getLocalizedString(Node attNode, String featureURL, String siteURL)
         throws IOException {
      if (attNode == null) {
         return null;
      }
      String localizedValue = attNode.getNodeValue();
      return getLocalizedString(localizedValue, featureURL, siteURL);
   }

   /**
    * If first character of localizedString is '%', then the localizedString references
    * a key in the feature properties inside the feature jar:
    * feature_%s.properties, where %s is the language of the default locale,
    * backed by feature.properties.
    * 
    * If '%' is not found, or the key is not defined, return the string as is.
    * @param localizedString
    * @param featureURL
    * @param siteURL
    * @return localized value if found, string value if not found
    * @throws IOException
    */
   protected String getLocalizedString(String localizedString, String featureURL,
         String siteURL) throws IOException {
      // Surrounding whitespace is removed before the '%' test, so " %name " is treated as the key
      // "name".
      localizedString = localizedString.trim();
      if (localizedString != null && localizedString.startsWith("%")) {
         // a key.  go fetch the localized text.
         Properties properties = getFeatureProperties(featureURL, siteURL);
         // The key drops the '%'. If the key is undefined, the original string with its '%' is
         // returned, e.g. "%featureName" stays "%featureName".
         localizedString = properties.getProperty(localizedString.substring(1), localizedString);
      }
      return localizedString;
   }
   
   /**
    * Each call reopens both properties files from the feature jar. A missing entry inside the jar
    * surfaces as FileNotFoundException; other IOExceptions propagate and skip the feature.
    */
   protected Properties getFeatureProperties(String featureURL, String siteURL)
         throws IOException {
      
      Properties defaultProperties = null;
      Properties properties = null;
      
      try {
         InputStream iProp = UpdateSiteUtil.getJaredFileFromUpdateSite(siteURL, featureURL, "feature.properties");
         defaultProperties = new Properties();
         defaultProperties.load(iProp);
         // The language file is later loaded over these defaults, so getProperty falls back to
         // feature.properties for keys it lacks.
         properties = new Properties(defaultProperties);
      } catch (FileNotFoundException e) {
         // Without feature.properties there are no defaults, and only the language file, if any,
         // supplies keys.
         properties = new Properties();
      }
      
      // For example "de" selects feature_de.properties. Only the language is used, never the
      // country.
      String lang = Locale.getDefault().getLanguage();

      try {
         InputStream iProp = UpdateSiteUtil.getJaredFileFromUpdateSite(siteURL, featureURL, "feature" + "_" + lang + PROPERTIES_EXT);
         
         // merge into existing properties. If an entry exists in both then the one in the language specific properties takes precedence
         properties.load(iProp);
      } catch (FileNotFoundException e) {
         // ignore because there may not be a properties file for this language
      }
      return properties;
   }

}
