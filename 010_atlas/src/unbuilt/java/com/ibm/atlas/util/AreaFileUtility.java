package com.ibm.atlas.util;

import com.ibm.atlas.adminobjects.AreaView;
import com.ibm.atlas.exception.AtlasFileException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.xml.sax.InputSource;

/**
 * This class contains miscellaneous methods that place and retrieve blobs from the database.
 */
public class AreaFileUtility {
    static final String cpr =  "Licensed Materials - Property of Acme\r\n"
                                                        + "\r\n"
                                                        + "(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n"
                                                        + "\r\n"
                                                        + "US Government Users Restricted Rights - Use, duplication or\r\n"
                                                        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                                                        + "Acme Corp.\r\n";

    /**
     * These base directories are shared static state used by every path helper, and must be set
     * before files are written or directory names built.
     */
    public static String currentDirectory = "";
    public static String currentRelativeDirectory = "";
    public static final String zipFileName = "zipMap.zip";
    private static ResourceBundleResolver resolver = ResourceBundleResolverFactory
            .createBundleResolver("nls.MessageCodes");
    private static final AtlasLogger atlasLogger  = AtlasLogger.getLogger(AreaFileUtility.class);
     
    /**
     * This is the default constructor that does nothing.
     */
    public AreaFileUtility() {

    }

    /**
     * This method is used to get any blob references and pack them in a zip file to be stored in the
     * database 
     * @param mapName : the name of the blob that is the floor map
     * @param mapImportName : the name of the jpeg that is referenced in the floor map (null if none)
     * @param navMapName : the name of the blob that is the floor nav map
     * @param navMapImportName : the name of the gif that is referenced in the floor nav map (null if none)
     * 
     * @return a byte array of the zipped blobs
     */
    public byte[] createBlob(String mapName, String mapImportName, String navMapName, String navMapImportName)
            throws AtlasFileException {
        // The temporary zip name uses the current time in milliseconds, so two calls within the
        // same millisecond in one directory would use the same file.
        String temp = System.currentTimeMillis() + ".zip";

        FileInputStream fin = null;
        FileOutputStream fout = null;
        BufferedInputStream bin = null;
        ZipOutputStream zout = null;
        String[] attachment = {mapName, mapImportName, navMapName, navMapImportName};
        String[] temps = null;

        Vector filenames = new Vector();
        Hashtable fnames_dir = new Hashtable();

        for (int i = 0; i < attachment.length; i++) {
            if (attachment[i] != null && !"".equals(attachment[i])) {
                // getFileName returns null as the directory for a name without a separator, so
                // such a file is opened from the working directory ".".
                temps = AreaFileUtility.getFileName(attachment[i]);
                if (temps[1] == null) {
                    temps[1] = ".";
                }

                // Entries are keyed by bare file name, so two attachments with the same name in
                // different directories yield one zip entry, and the directory of the first one
                // wins.
                if (!filenames.contains(temps[0])) {
                    fnames_dir.put(temps[0], temps[1]);
                    filenames.addElement(temps[0]);
                }
            }
        }

        try {
            fout = new FileOutputStream(currentDirectory + File.separatorChar + temp);
            zout = new ZipOutputStream(new BufferedOutputStream(fout));

            byte[] data = new byte[1024];

            for (int i = 0; i < filenames.size(); i++) {
                fin = new FileInputStream(fnames_dir.get(filenames.get(i)) + File.separator + filenames.get(i));
                bin = new BufferedInputStream(fin, 1024);

                // The entry name is the bare file name without directory, which is what fileBlob
                // later extracts into a single directory.
                ZipEntry entry = new ZipEntry((String) filenames.get(i));
                zout.putNextEntry(entry);

                int count = 0;

                while ((count = bin.read(data, 0, 1024)) != -1) {
                    zout.write(data, 0, count);
                }

                // Each input stream is closed after its entry is copied; the next putNextEntry
                // closes the previous zip entry.
                bin.close();
            }

            // Closing the zip stream writes the central directory; the file is only a readable zip
            // after this.
            zout.close();
        } catch (FileNotFoundException fnfe) {
            throw new AtlasFileException(MessageCode.FILENOTFOUND, new Object[]{currentDirectory + File.separatorChar
                    + temp}, fnfe.getCause());
        } catch (IOException ioe) {
            throw new AtlasFileException(MessageCode.FILEIOEXCEPTION, new Object[]{
                    "one of the entries for the zip file"}, ioe.getCause());
        }

        File inputFile = new File(currentDirectory + File.separatorChar + temp);
        // The finished zip is read back whole into memory, then removed from disk.
        byte[] inputByte = AreaFileUtility.convertFile2Byte(inputFile);
        deleteFile(currentDirectory, temp);
        return inputByte;
    }

    /**
     * This method stores the blob from a zip file downloaded from the database in a temporary folder.
     * 
     * @param directoryName : the name of the directory
     * @param areaView : the AreaView that is the object relational copy of the row fetched from the database
     */
    public void fileBlob(String directoryName, AreaView areaView) throws AtlasFileException {
        atlasLogger.fine(MessageCode.ATL02022I.getMessageText(resolver, new Object[]{directoryName}));
        File dname = new File(directoryName);
        dname.mkdirs();

        try {
            byte[] byt = areaView.getMap();

            BufferedInputStream bin = null;

            FileOutputStream fos = null;
            // The downloaded bytes are written to a fixed file name in the target directory first,
            // because ZipFile needs a file on disk; the file is deleted after extraction succeeds.
            fos = new FileOutputStream(directoryName + File.separatorChar + zipFileName);
            fos.write(byt);
            fos.close();

            BufferedOutputStream bout = null;
            BufferedInputStream buf_in = null;

            ZipEntry zipEntry = null;

            ZipFile zipfile = new ZipFile(directoryName + File.separatorChar + zipFileName);
            Enumeration enu = zipfile.entries();

            while (enu.hasMoreElements()) {
                zipEntry = (ZipEntry) enu.nextElement();

                buf_in = new BufferedInputStream(zipfile.getInputStream(zipEntry));

                int count = 0;
                byte[] data = new byte[1024];

                // Every entry is written through entryFile, which throws IOException for a name
                // that resolves outside directoryName; that surfaces as FILEIOEXCEPTION.
                FileOutputStream dest = new FileOutputStream(entryFile(directoryName, zipEntry.getName()));
                bout = new BufferedOutputStream(dest, 1024);

                while ((count = buf_in.read(data, 0, 1024)) != -1) {
                    bout.write(data, 0, count);
                }

                buf_in.close();

                bout.flush();
                bout.close();
            }

            zipfile.close();
        } catch (FileNotFoundException fnfe) {
            throw new AtlasFileException(MessageCode.FILENOTFOUND, new Object[]{directoryName + File.separatorChar
                    + zipFileName + "; could not extract zip file."}, fnfe.getCause());
        } catch (IOException ioe) {
            throw new AtlasFileException(MessageCode.FILEIOEXCEPTION, new Object[]{directoryName + File.separatorChar
                    + zipFileName}, ioe.getCause());
        }

        // Only reached when extraction succeeded; on an exception the zip file is left in the
        // directory.
        deleteFile(directoryName, zipFileName);
    }

    /**
     * Resolves a zip entry name against the given directory and makes sure the result lies inside it.
     * 
     * @param directoryName : the directory the entry is extracted to
     * @param entryName : the name of the zip entry
     */
    private static File entryFile(String directoryName, String entryName) throws IOException {
        File base = new File(directoryName).getCanonicalFile();
        // Canonical paths resolve ".." and symbolic links, so an entry name such as "../x" is
        // compared by where it actually lands.
        File target = new File(base, entryName).getCanonicalFile();
        String basePath = base.getPath();
        // A trailing separator is appended so that a sibling like "/tmp/dir2" does not pass a
        // prefix check against "/tmp/dir".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!target.getPath().startsWith(basePath)) {
            throw new IOException("Zip entry is outside the target directory: " + entryName);
        }
        return target;
    }

    /**
     * This method deletes a file in the given directory if it exists.
     * 
     * @param subdirectory : directory of the file to be deleted
     * @param file : name of the file to be deleted
     * 
     */
    public void deleteFile(String subdirectory, String file) throws AtlasFileException {
        File delFile = new File(subdirectory + File.separatorChar + file);

        if (delFile.exists()) {
            // A file that exists but cannot be deleted is reported with FILENOTFOUND; a file that
            // does not exist is silently ignored.
            if (!delFile.delete()) {
                throw new AtlasFileException(MessageCode.FILENOTFOUND, new Object[]{subdirectory + File.separatorChar
                        + file}, null);
            } else {
                atlasLogger.fine(MessageCode.ATL02023I.getMessageText(resolver, new Object[]{delFile}));
            }
        }
    }

    /**
     * This method calls deleteAll to delete the directory and contents when replay is deleted.
     * 
     * @param replayId : id of the replay whose directory will be deleted
     */
    public void deleteDirectory(long replayId) throws AtlasFileException {
        File file = new File(getDirectoryName(replayId));

        if (file.exists() && file.isDirectory()) {
            deleteAll(file);
        }
    }

    /**
     * This method will be called in order to delete a directory such as when a replay is deleted.  It
     * will get called recursively.
     * 
     * @param file : the file to be deleted in a directory that may contain sub-dirs
     */
    private void deleteAll(File file) {
        // listFiles returns null if the path is not a readable directory; deleteDirectory only
        // calls this after checking isDirectory.
        File[] entries = file.listFiles();

        for (int i = 0; i < entries.length; i++) {
            File entry = entries[i];
            // Subdirectories are emptied first because a non-empty directory cannot be deleted.
            if (entry.isDirectory()) {
                deleteAll(entry);
            }

            // Failed deletions are ignored, so files may remain without any error.
            entry.delete();
        }

        file.delete();
    }

    /**
     * This method creates a local name for the temporary directory.
     * 
     * @param replayId : id of the replay that the local directory will be named for
     */
    public static String getDirectoryName(long replayId) {
        // The replay directory sits beside currentDirectory, one level up, named "replay" followed
        // by the id; for example id 7 gives currentDirectory/../replay7.
        return currentDirectory + File.separatorChar + ".." + File.separatorChar + "replay" + replayId;
    }

    /**
     * This method gets the directory name from the replay id and area data in order to put the file
     * blobs in the temporary directory. 
     * 
     * @param replayId : id of the replay that the directory is for
     * @param areaName : name of the area
     * @param credat : creation timestamp of the area
     *
     */
    public static String getDirectoryName(long replayId, String areaName, long credat) {
        String ret = currentDirectory + File.separatorChar + ".." + File.separatorChar + "replay" + replayId;

        // The area subdirectory is only added when both a name and a non-zero timestamp are given;
        // otherwise the replay directory itself is returned. For example "floor4" with 1000 gives
        // .../replay7/floor41000.
        if (areaName != null && credat != 0) {
            ret = ret + File.separatorChar + areaName + credat;
        }

        return ret;
    }

    /**
     * This method gets the directory name from the replay id and area data in order to put the file
     * blobs in the subtree of the temporary directory.
     * 
     * @param replayId : id of the replay that the directory is for
     * @param areaName : name of the area
     * @param credat : creation timestamp of the area
     *
     */
    public static String getRelativeDirectoryName(long replayId, String areaName, long credat) {
        String ret = currentRelativeDirectory + File.separatorChar + ".." + File.separatorChar + "replay"
                + replayId;

        // Same layout as getDirectoryName, but rooted at currentRelativeDirectory.
        if (areaName != null && credat != 0) {
            ret = ret + File.separatorChar + areaName + credat;
        }

        return ret;
    }

    /**
     * This method splits a file path into the file name (index 0) and its directory (index 1, null if
     * the path contains no separator).
     * 
     * @param fileName : name of a file given that may or may not contain the file separator.
     */
    public static String[] getFileName(String fileName) {
        int lastSlash = 0;
        // Both slash kinds are checked so paths from either platform split correctly; the later of
        // the two marks the end of the directory part.
        int one = fileName.lastIndexOf("/");
        int two = fileName.lastIndexOf("\\");

        if (one > two) {
            lastSlash = one;
        } else {
            lastSlash = two;
        }

        String[] fname_dir = new String[2];
        // When neither slash is present lastSlash is -1, so substring(0) returns the whole name;
        // for example "a/b/c.gif" gives "c.gif" and "a/b".
        fname_dir[0] = fileName.substring(lastSlash + 1);

        if (lastSlash > -1) {
            fname_dir[1] = fileName.substring(0, lastSlash);
        } else {
            fname_dir[1] = null;
        }

        return fname_dir;
    }

    /**
     * This method gets the import name of the jpeg from mapping clients objects
     * in the imported svg map.
     * 
     * @param fileName : name of the file that is an svg type map
     */
    public String oldGetImportFileName(String fileName) throws AtlasFileException {
        try {            
            XPath imageTag = XPath.newInstance("/svg//image/@href");
            Element ell = null;
            SAXBuilder builder = new SAXBuilder();
            // do not resolve external entities from the map file
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
       
            File myFile = new File(fileName);
            int filesize = (int) myFile.length();
            char[] data = new char[filesize];
           
            StringBuffer fileData = new StringBuffer(1000); 
            BufferedReader reader = new BufferedReader(new FileReader(fileName));
            char[] buf = new char[1024];
            int numRead = 0;
            while ((numRead = reader.read(buf)) != -1) { 
                String readData = String.valueOf(buf, 0, numRead); 
                fileData.append(readData); 
                buf = new char[1024];
            } 
            reader.close();  
            
            StringBuffer attributes = new StringBuffer();          
            String instring = fileData.toString();

            // The xlink prefix is dropped so the XPath "/svg//image/@href" can match without
            // declaring a namespace.
            String newString = instring.replaceAll("xlink:href", "href");
            

            
            StringReader sr = new StringReader(newString);
            InputSource is = new InputSource(sr);
            Document doc = builder.build(sr);
            List foundNodes = imageTag.selectNodes(doc);
           

           
            if (foundNodes.size() != 0) {
                // More than one image reference is rejected with an exception; zero references
                // fall through to return null.
                if (foundNodes.size() != 1) {
                    throw new AtlasFileException(MessageCode.FILEIOEXCEPTION,
                                                 new Object[]{
                        "multiple references to jpegs in map file"}, null);
                }

                Attribute oNode = (Attribute) foundNodes.get(0);
                return oNode.getValue();
            }
        } catch (JDOMException e1) {
            throw new AtlasFileException(MessageCode.FILEIOEXCEPTION, new Object[]{
                    "multiple references to jpegs in map file"}, e1.getCause());
        } catch (IOException e1) {
            throw new AtlasFileException(MessageCode.FILEIOEXCEPTION, new Object[]{
                    "multiple references to jpegs in map file"}, e1.getCause());
        }
        return null;
    }

    /**
     * This method gets a byte array from the file passed in to it.
     * 
     * @param f : file to be turned into a byte array.
     * @return : a byte array of the blob in question
     */
    private static byte[] convertFile2Byte(File f) {
        byte[] data = null;

        try {
            // The file length is cast to int, so files of 2 GB or more do not fit this buffer.
            int filesize = (int) f.length();
            data = new byte[filesize];

            DataInputStream in = new DataInputStream(new FileInputStream(f));

            in.readFully(data);
            in.close();
        } catch (IOException e) {
        }

        return data;
    }

    /**
     * This method is a main that was used for initial testing and the code is left in place for any debugging we may need to do.
     * 
     * @param args :  main requires this parameter
     */ 
    public static void main(String args[]) {
        AreaFileUtility fu = new AreaFileUtility();
        File myBlob = null;
        byte[] byteBlob = null;

        try {
            byteBlob = fu.createBlob("batteryLow.gif", null, "bluePerson.png", "BMFloor4.svg");
        } catch (AtlasFileException afe) {
            afe.printStackTrace();
        }

        String driver = "com.ibm.db2.jcc.DB2Driver";
        String url = "jdbc:db2://localhost:50000/TESTDB";
        Connection conn = null;
        PreparedStatement prepIns = null;
        ResultSet result = null;
        Statement sql_statement = null;
        String ins = "INSERT INTO TESTSCHEMA.BLOB_TABLE(BLOBID,ZIP) VALUES(?,?)";
        String sel = "SELECT * FROM TESTSCHEMA.BLOB_TABLE WHERE BLOBID=4";
        Blob export_blob = null;

        try {
            Class.forName(driver);
            conn = DriverManager.getConnection(url, "dasusr1", "<password>");

            DatabaseMetaData meta_data = conn.getMetaData();
            String prodName = meta_data.getDatabaseProductName();
            String version = meta_data.getDatabaseProductVersion();
            System.out.println("Established connection: " + conn);
            System.out.println(prodName + ", " + version);

            FileInputStream file_in = null;

            try {
                file_in = new FileInputStream(myBlob);
            } catch (FileNotFoundException fnfe) {
                System.out.println("main file");
                fnfe.printStackTrace();
            }

            prepIns = conn.prepareStatement(ins);
            prepIns.setInt(1, 10);
            prepIns.setBinaryStream(2, file_in, (int) myBlob.length());

            prepIns.execute();

            prepIns.close();

            sql_statement = conn.createStatement();
            result = sql_statement.executeQuery(sel);

            while (result.next()) {
                export_blob = result.getBlob("ZIP");
            }
        } catch (ClassNotFoundException cnfe) {
            System.err.println("Error loading driver: " + cnfe);
            cnfe.printStackTrace();
        } catch (SQLException sqle) {
            System.err.println("an error occured: " + sqle);
            sqle.printStackTrace();
        }

        try {
            byte[] b = null;
            b = export_blob.getBytes(1, (int) export_blob.length());
            fu.fileBlob("Documents and Settings/dasusr1/My Documents/TestFolder", new AreaView());
            conn.close();
        } catch (AtlasFileException afe) {
            afe.printStackTrace();
        } catch (SQLException sqle) {
            System.out.println("function: main");
            sqle.printStackTrace();
        }

    }

    /**
     * This method gets the import name of the jpeg from mapping clients objects
     * in the imported svg map.  Embedded "data:image" references are ignored.
     * 
     * @param fileName : name of the file that is an svg type map
     */
    public static String getImportFileName(String fileName) throws AtlasFileException {
        try {
            File myFile = new File(fileName);
            int filesize = (int) myFile.length();
            char[] data = new char[filesize];
           
            StringBuffer fileData = new StringBuffer(1000); 
            BufferedReader reader = new BufferedReader(new FileReader(fileName));
            char[] buf = new char[1024];
            int numRead = 0;
            while ((numRead = reader.read(buf)) != -1) { 
                String readData = String.valueOf(buf, 0, numRead); 
                fileData.append(readData); 
                buf = new char[1024];
            } 
            reader.close();  
            
            String instring = fileData.toString();

            // Renaming xlink:href to href lets both attribute forms be found by the same "href"
            // search.
            String newString = instring.replaceAll("xlink:href", "href");
            
            int startOfSVG;
            int endOfSVG;
            int imageCount = 0;
            String imageName = null;
            String svgString;
            String imageString;
            startOfSVG = 0;
            endOfSVG = 0;
            
            
            while((startOfSVG >= 0) && (endOfSVG >= 0))
            {
            	// Only the first svg block left in the string is scanned each pass; the string is
            	// then cut past its closing tag, so later svg blocks are reached on later passes.
            	// The loop ends when no "<svg" remains or when a closing tag is missing.
            	startOfSVG = newString.indexOf("<svg");
            	if (startOfSVG >= 0)
            	{
                	endOfSVG = newString.indexOf("</svg>", startOfSVG);
                	// The closing tag is searched from "<svg" onward; if none follows, endOfSVG
                	// is -1 and the loop ends.
                	if (endOfSVG >= startOfSVG)
                	{
                		// The 6 added to endOfSVG is the length of "</svg>", so the substring
                		// includes the closing tag.
                		svgString = newString.substring(startOfSVG, endOfSVG + 6);
                		// Only the first image tag inside each svg block is examined; further
                		// images in the same block are not counted.
                		int startOfImage =  svgString.indexOf("<image");
                		if (startOfImage >= 0)
                		{
                			imageString = svgString.substring(startOfImage);
                    		int endOfTag = imageString.indexOf(">");
                            if (endOfTag >= 0)
                            {
                                imageString = imageString.substring(0, endOfTag + 1);
                                int hrefLocation = imageString.indexOf("href");
                                if (hrefLocation >= 0)
                                {
                                    imageString = imageString.substring(hrefLocation);
                                    // Splitting on '=', '"' and space turns href="plan.jpg" into
                                    // the tokens "href" and "plan.jpg"; the second token is taken
                                    // as the name. A name containing a space would be cut at the
                                    // space.
                                    StringTokenizer tok = new StringTokenizer(imageString, "=\" ");
                                    if (tok.countTokens() >= 2)
                                    {
                                        tok.nextToken();
                                        String currentName = tok.nextToken();
                                        // Embedded data URIs are not file references, so they
                                        // neither count toward the limit nor become the returned
                                        // name.
                                        if (!currentName.startsWith("data:image"))
                                        {
                                            imageCount++;
                                            imageName = currentName;
                                        }                  	
                                    }
                                }
                            }
                			
                		}
                		newString = newString.substring(endOfSVG + 6);
                	}	
            	}

            }           
            
            // At most one external image reference across all svg blocks is allowed; with none the
            // method returns null.
            if (imageCount > 1)
            {
            	throw new AtlasFileException(MessageCode.FILEIOEXCEPTION,
                        new Object[]{
						   "multiple references to jpegs in map file"}, null);
            }
            
            return imageName;
        } catch (IOException e1) {
            throw new AtlasFileException(MessageCode.FILEIOEXCEPTION, new Object[]{
                    "multiple references to jpegs in map file"}, e1.getCause());
        }
    }
    
}
