package com.ibm.se.cmn.utils.bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class UpdateSiteUtil {

   public static final String COPYRIGHT = "Licensed Materials - Property of IBM" +
   " 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp." +
   " 2003, 2009  All rights reserved. US Government Users Restricted Rights -" +
   " Use, duplication or disclosure restricted by GSA ADP Schedule Contract" +
   " with IBM Corp.";
   
   public static final String PLUGIN = "plugin";
   public static final String FEATURE = "feature";
   public static final String INCLUDES = "includes";
   public static final String ID = "id";
   public static final String URL = "url";
   public static final String LABEL = "label";
   public static final String VERSION = "version";
   public static final String CATEGORY = "category";
    
   public static final String FEATURE_XML = "feature.xml";
   public static final String SITE_XML = "site.xml";
   public static final String PLUGINS_DIR = "plugins/";
   public static final String FEATURES_DIR = "features/";
   
   public UpdateSiteUtil() {
   }
  

   
   /**
    * getSiteXML returns a null stream when a local site is not a directory.
    */
   protected static Document getSiteXMLDocument(String siteURL)
         throws Exception {
      InputStream siteXMLStream = getSiteXML(siteURL);
      DOMParser domp = createParser();
      XMLInputSource featureXMLSource = new XMLInputSource(null, null, null, siteXMLStream, null);
      domp.parse(featureXMLSource);
      return domp.getDocument();
   }
   
   /**
    * Get site.xml file from siteURL.
    * @param siteURL
    * @return site.xml if it can be found
    * @throws FileNotFoundException
    * @throws IOException
    */
   protected static InputStream getSiteXML(String siteURL)
         throws FileNotFoundException, IOException {
      // get the site.xml file
      
      return getFileFromUpdateSite(siteURL, SITE_XML);
   }
   
   protected static Document getFeatureXMLDocument(String featureURL, String siteURL)
         throws IOException {
      InputStream iStream = getJaredFileFromUpdateSite(
            siteURL, featureURL, FEATURE_XML);
      
      DOMParser domp = createParser();
      XMLInputSource featureXMLSource = new XMLInputSource(null, null, null, iStream, null);
      domp.parse(featureXMLSource);
      return domp.getDocument();
   }

   /**
    * Create a parser that does not resolve external entities or DTDs.
    * @return the parser
    */
   private static DOMParser createParser() {
      DOMParser domp = new DOMParser();
      try {
         domp.setFeature("http://xml.org/sax/features/external-general-entities", false);
         domp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         domp.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      } catch (SAXException e) {
         // feature not supported by this parser
      }
      return domp;
   }

   /**
    * Locate file from an Eclipse Update site and open it.
    * @param siteURL site URL (if triggered by http://...), or path to directory
    * @param directory subdirectory containing the file
    * @param fileName file name
    * @return InputStream to the file, or null if a local site is not a directory
    * @throws FileNotFoundException
    * @throws IOException
    */
   protected static InputStream getFileFromUpdateSite(String siteURL, String directory,
         String fileName) 
         throws FileNotFoundException, IOException {
      return getFileFromUpdateSite(
            siteURL, directory + fileName);
   }
   
   /**
    * Locate file from an Eclipse Update site and open it.
    * @param siteURL site URL (if triggered by http://...), or path to directory
    * @param filePath name of the file, including subdirectory containing the file
    * @return InputStream to the file, or null if a local site is not a directory
    * @throws FileNotFoundException thrown if the file cannot be opened
    * @throws IOException
    */
   protected static InputStream getFileFromUpdateSite(String siteURL, String filePath) 
         throws FileNotFoundException, IOException {
      
      
      if (isRemoteSite(siteURL)) {
         URL url = new URL(siteURL + filePath);
         return url.openConnection().getInputStream();
      } else {
         // local site
         File dir = new File(siteURL);
         if (dir.isDirectory()) {
            File siteXMLFile = new File(siteURL + filePath);
            return new FileInputStream(siteXMLFile);
         } else {
            return null;   // error
         }
      }
   }
   
   /**
    * Locate a file from the Eclipse update site contained in a jar.
    * @param siteURL
    * @param baseRef the path of the jar relative to the site.
    * @param fileName
    * @return InputStream to the file inside the jar
    * @throws IOException
    */
   protected static InputStream getJaredFileFromUpdateSite(String siteURL, String baseRef, 
         String fileName) throws IOException {
      
      String URL_REMOTE = "jar:";
      String URL_LOCAL = "jar:file:";
      
      if (isRemoteSite(siteURL)) {
         return getJaredFileFromUpdateSite(URL_REMOTE, siteURL, baseRef, fileName);
      } else {
         // local site
         return getJaredFileFromUpdateSite(URL_LOCAL, siteURL, baseRef, fileName);
      }
  }
   
   protected static InputStream getJaredFileFromUpdateSite(String urlPrefix,
         String siteURL, String baseRef, String fileName)
         throws MalformedURLException, FileNotFoundException, IOException {
      URL url = new URL(urlPrefix + siteURL + baseRef + "!/" + fileName);
      JarURLConnection jarConnection = (JarURLConnection) url.openConnection();
      JarFile jarFile = jarConnection.getJarFile();
      // When the entry is absent this throws FileNotFoundException, which callers use to detect
      // optional files such as feature properties.
      JarEntry jarEntry = jarConnection.getJarEntry();  // file needs to exist
      return jarFile.getInputStream(jarEntry);
   }
   /**
    * Is specified site on a remote host?
    *  - does the site start with "http:" or "https:", ignoring case?
    * Not foolproof, but handles most cases.
    * @param siteURL
    * @return true if the site is remote
    */
   protected static boolean isRemoteSite(String siteURL) {
      String site = siteURL.toLowerCase();
      if (site.startsWith("http:") || site.startsWith("https:")) {
         return true;
      } else {
         return false;
      }
   }
   
   public static String trailingSlash(String url) {
      if (isRemoteSite(url)) {
         // remote site. must end in "/"
         if (!url.endsWith("/")) {
            url += "/";
         }
      } else {
         // local site. assumed ends in "/" or "\"
         if (!url.endsWith("\\") && !url.endsWith("/")) {
            url += "/";
         }
      }
      return url;
   }
 
   
}
