/*
 * Collects the OSGi bundles that a feature on an Eclipse update site needs and describes them as
 * one configuration request. retrievePluginBundles calls processFeature, which reads the feature's
 * feature.xml, recurses into included features and, for each plugin jar that pluginIsBundle
 * accepts (it has a manifest and no plugin.xml), copies the jar into the destination directory and
 * records its site-relative path in pluginList. asXML then scrapes metadata from every recorded
 * jar and wraps the fragments in the XML template. pluginList is instance state, so asXML yields
 * no agent entries unless a retrieval on the same instance has run first.
 */
package com.ibm.se.cmn.utils.bundle;

import com.ibm.se.cmn.utils.bundle.metatype.MetaData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Manifest;

import org.apache.xerces.xni.parser.XMLParseException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpdateSiteRetrieval {

   public static final String COPYRIGHT = "Licensed Materials - Property of IBM" +
   " 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp." +
   " 2003, 2009  All rights reserved. US Government Users Restricted Rights -" +
   " Use, duplication or disclosure restricted by GSA ADP Schedule Contract" +
   " with IBM Corp.";
   
   /**
    * MessageFormat template: {0} is the edgein flag, {1} the cascade flag, and {2} the
    * concatenated agent configuration fragments.
    */
   public static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
   "<ibmrfidconfigadmin:configurationAdmin dest=\"\" dts=\"2001-12-31T12:00:00\" " +
   "orig=\"\" version=\"\" edgein=\"{0}\" xmlns:ibmrfidconfigadmin=\"http://www.ibm.com\" " +
   "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
   "xsi:schemaLocation=\"http://www.ibm.com IBMRFIDConfigAdmin.xsd\">\n" +
   "<requests>\n" +
   "<request type=\"update\" cascade=\"{1}\">\n" +
   "<agentconfigurations>\n" +
   "{2}" +
   "</agentconfigurations>\n" +
   "</request>\n" +
   "</requests>\n" +
   "</ibmrfidconfigadmin:configurationAdmin>";

   /**
    * Site-relative paths such as "plugins/a.b_1.0.0.jar" of bundles already downloaded; nothing
    * here clears it, so it accumulates across calls.
    */
   protected List pluginList = new ArrayList();

   public static final String PLUGINS_DIR = "plugins/";
   public static final String FEATURES_DIR = "features/";
   public static final String INCLUDES = "includes";
   public static final String ID = "id";
   public static final String VERSION = "version";
   public static final String PLUGIN = "plugin";

   public UpdateSiteRetrieval() {
   }

   public String asXML(String siteURL, String name, String type, String version,
         boolean edgein, boolean cascade) {
      StringBuffer agents = new StringBuffer();
      if (pluginList != null && !pluginList.isEmpty()) {
         for (int i=0; i<pluginList.size(); i++) {
            String pluginURL = (String)pluginList.get(i);
            
            MetaDataScraper scraper = new MetaDataScraper();
            // The jar location is plain concatenation and asXML does not normalise siteURL, so the
            // caller must pass it with a trailing slash.
            MetaData metaData = scraper.scrape(siteURL + pluginURL);
            if (metaData != null) {
               agents.append(metaData.asXML(name, type, version));
            }
         }
      }
      
      String pattern = UpdateSiteRetrieval.XML;
      Object[] obj = {String.valueOf(edgein),
            String.valueOf(cascade), agents.toString()};
      // Booleans are rendered through String.valueOf, so the flags appear as "true" or "false".
      return MessageFormat.format(pattern, obj);
   }

   public List retrievePluginBundles(String featureURL, String siteURL,
         String destination) {
      try {
         // Every failure, including a missing id or version anywhere in the include tree, ends as
         // a null return rather than a partial list; jars written and entries added before the
         // failure remain.
         if (destination == null || destination.equals("")) {
            throw new Exception("Plugin download destination was not specified");
         }
         destination = UpdateSiteUtil.trailingSlash(destination);
         siteURL = UpdateSiteUtil.trailingSlash(siteURL);
         processFeature(featureURL, siteURL, destination);
      } catch (XMLParseException e) {
         return null;
      } catch (Exception e) {
         return null;
      }
      
      // Returns the shared list itself, so it also holds plugins from earlier calls on this
      // instance.
      return pluginList;
   }
   
   protected void processFeature(String featureURL, String siteURL, String destination)
         throws IOException, Exception {
      
      Document featureDoc = UpdateSiteUtil.getFeatureXMLDocument(featureURL, siteURL);
      
      // Included features are handled depth-first before this feature's own plugins, so their
      // bundles are downloaded first.
      NodeList nodes = featureDoc.getElementsByTagName(INCLUDES);
      for (int i=0; i<nodes.getLength(); i++) { 
         Node node = nodes.item(i);
         NamedNodeMap map = node.getAttributes();
         Node idNode = map.getNamedItem(ID);
         Node versionNode = map.getNamedItem(VERSION);
         // For id "a.b" and version "1.0.0" this yields "features/a.b_1.0.0.jar".
         String includedFeatureURL = getURLRefName(idNode, versionNode, FEATURES_DIR);
         processFeature(includedFeatureURL, siteURL, destination);
      }

      nodes = featureDoc.getElementsByTagName(PLUGIN);
      for (int i=0; i<nodes.getLength(); i++) { 
         Node node = nodes.item(i);
         NamedNodeMap map = node.getAttributes();
         Node idNode = map.getNamedItem(ID);
         Node versionNode = map.getNamedItem(VERSION);
         String pluginURL = getURLRefName(idNode, versionNode, PLUGINS_DIR);
         // Skips plugins shared by several features; jars rejected as non-bundles are never added,
         // so they are checked again each time they appear.
         if (!pluginList.contains(pluginURL)) {
            boolean success = downloadPluginRequest(pluginURL, siteURL, destination);
            if (success) {
               pluginList.add(pluginURL);
            }
         }
      }
   }
   
   protected String getURLRefName(Node idNode, Node versionNode, String directory)
         throws Exception {
      // A missing attribute is reported here; an empty one is caught by the string overload below.
      if (idNode == null) {
         throw new Exception("Required attribute 'id' was not specified");
      }
      if (versionNode == null) {
         throw new Exception("Required attribute 'version' was not specified");
      }
      
      return getURLRefName(idNode.getNodeValue(), versionNode.getNodeValue(), directory);
   }
   
   protected String getURLRefName(String id, String version, String directory)
   throws Exception {
      if (id == null || "".equals(id)) {
         throw new Exception("Required attribute 'id' was not defined");
      }
      if (version == null || "".equals(version)) {
         throw new Exception("Required attribute 'version' was not defined");
      }
      return directory + id + "_" + version + ".jar";
   }
   
   protected boolean downloadPluginRequest(String pluginURL, String siteURL,
         String destination) throws IOException {
      // Only jars that pass the bundle test are copied; plugin.xml-style plugins and manifest-less
      // jars return false without touching the destination.
      boolean isValid = pluginIsBundle(pluginURL, siteURL, destination);
      if (isValid) {
         downloadBundle(pluginURL, siteURL, destination);
         return true;
      } else
         return false;
   }
   
   protected void downloadBundle(String pluginURL, String siteURL, String destination)
         throws IOException {
      // download the bundle into the destination directory, keeping its file name
      URL url = null;
      InputStream inputStream = null;
      // Remote sites are read over a URL connection, local sites straight from the file system
      // with the path formed by concatenation.
      if (UpdateSiteUtil.isRemoteSite(siteURL)) {
         url = new URL(siteURL + pluginURL);
         inputStream = url.openConnection().getInputStream();
      } else {
         // local site
         inputStream = new FileInputStream(new File(siteURL+pluginURL));
      }
      
      String pluginFile = pluginURL;
      // Keeps only the text after the last slash: "plugins/a.b_1.0.0.jar" becomes "a.b_1.0.0.jar".
      int index = pluginURL.lastIndexOf("/");
      if (index > 0) {
         pluginFile = pluginURL.substring(index+1);
      }
      
      // The false flag truncates any existing file of the same name instead of appending.
      FileOutputStream outputStream = new FileOutputStream(
            new File(destination + pluginFile), false);
      byte[] buffer = new byte[1024];
      int length;
      while ((length = inputStream.read(buffer)) > 0) {
         outputStream.write(buffer, 0, length);
      }
      inputStream.close();
      outputStream.close();
   }

   protected boolean pluginIsBundle(String pluginURL, String siteURL, String destination)
         throws IOException {
      // A local site path needs the "jar:file:" prefix to form a jar URL; remote http or https
      // URLs only need "jar:".
      String urlPrefix = "jar:file:";
      if (UpdateSiteUtil.isRemoteSite(siteURL)) {
         urlPrefix = "jar:";
      }
   
      // a jar without a manifest is not a bundle
      URL url = new URL(urlPrefix + siteURL + pluginURL +"!/");
      // The "!/" suffix addresses the jar root, and getManifest returns null when the jar has no
      // manifest.
      JarURLConnection jarConnection = (JarURLConnection) url.openConnection();
      Manifest manifest = jarConnection.getManifest();
      boolean result;
      if (manifest == null) {
         result = false;
      }
      else {
         // read the plugin.xml file and if it exists, it's a plugin, not a bundle
         url = new URL(urlPrefix + siteURL + pluginURL +"!/plugin.xml");
         jarConnection = (JarURLConnection) url.openConnection();
         // Starts as false so a jar that does contain plugin.xml is rejected.
         result = false;

         try {
            // getJarEntry throws FileNotFoundException when plugin.xml is absent, which is exactly
            // the bundle case that sets the result to true.
            jarConnection.getJarEntry();   // exception if file DNE
         } catch (FileNotFoundException e) {
            result = true;
         }
      }
  
      return result;
   }
   
   protected String getNodeValue(Node attNode) {
      String nodeValue = null;
      // A missing attribute gives null instead of a NullPointerException.
      if (attNode == null) {
         nodeValue = null;
      }
      else {
         nodeValue = attNode.getNodeValue();
      }
      return nodeValue;
   }
   
}
