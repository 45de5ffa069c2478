package com.ibm.atlas.util;

import com.ibm.atlas.adminobjects.AreaView;
import com.ibm.atlas.exception.AtlasFileException;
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
 * 
 * Utility to save/get the files to/from area table
 */
public class AreaFileUtility {
    
	static final String cpr = "Licensed Materials - Property of Northwind" + "\r\n\r\n"
	+ "(C) " + "Copyright Northwind Ltd. 2005, 2007 All Rights Reserved." + "\r\n\r\n"
	+ "US Government Users Restricted Rights - Use, duplication or" + "\r\n"
	+ "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n"
	+ "Northwind Ltd." + "\r\n";
	
	public static String currentDirectory="";
	public static String currentRelativeDirectory="";
    public static final String zipFileName = "zipMap.zip";
    private static ResourceBundleResolver resolver = ResourceBundleResolverFactory
    .createBundleResolver("nls.MessageCodes");
    

    
    /** 
     * Writes files to one zip and converts it to a blob
     * @param mapName name of svg map file
     * @param mapImportName name of jpg/png/gif import
     * @param navMapName name of navigation svg map file
     * @param navMapImportName name of jpg/png/gif import
     * @return byte [] converts files to a  byte array for the zip blob
     */
	public byte[] createBlob (String mapName, String mapImportName, String navMapName, String navMapImportName) throws AtlasFileException {
		// The temp zip is named after the current millisecond, so two calls in the same
		// millisecond in the same directory would write to the same file.
		String tempFileName=System.currentTimeMillis() +".zip";
		
		FileInputStream fileInput = null;
		FileOutputStream fileOutput = null;
		BufferedInputStream buff=null;
		ZipOutputStream zip = null;
		String args []={mapName, mapImportName,navMapName, navMapImportName};
		Vector files = new Vector();
	    Hashtable pathAndFile = new Hashtable();
		// Null or empty arguments are skipped, so any of the four files may be left out. A file
		// name given twice goes into the zip only once.
		for (int j=0; j<args.length; j++){
		    if (args[j] != null && !args[j].equals("")){
		        // Index 0 holds the bare file name and becomes the zip entry name. Index 1 holds
		        // the directory, or null when the argument has no separator.
		        String[] dirAndFile = getFileName(args[j]);
		        // only add file to list if it's not there.
		        if (!(files.contains(dirAndFile[0]))){
		            pathAndFile.put(dirAndFile[0], dirAndFile[1] == null ? "." : dirAndFile[1]);
		            files.addElement(dirAndFile[0]);
		        }
		    }
		}	
		try {
			 fileOutput= new FileOutputStream(currentDirectory + File.separatorChar + tempFileName);
			 zip= new ZipOutputStream(new BufferedOutputStream(fileOutput));
			 byte[] bytes=new byte[1024];
			 for (int i=0; i<files.size(); i++){
				 // With no directory part, the lookup returns ".", so the file is read from the
				 // working directory.
				 fileInput = new FileInputStream(pathAndFile.get((String)files.get(i)) + File.separator +(String)files.get(i));
				 buff = new BufferedInputStream(fileInput, 1024);
				 ZipEntry entry = new ZipEntry((String)files.get(i));
				 zip.putNextEntry(entry);
				 int count=0;
				 while((count=buff.read(bytes, 0, 1024))!=-1){
					 zip.write(bytes, 0, count);
				 }
				 buff.close();
			 }
			 zip.close();
		} catch (FileNotFoundException fnfe) {
		    // Any missing input file, as well as the temp file, is reported under the temp zip
		    // path.
		    throw new AtlasFileException(
		            MessageCode.FILENOTFOUND,
		            new Object[]{currentDirectory + File.separatorChar + tempFileName},fnfe.getCause());
		} catch (IOException ioe) {
            throw new AtlasFileException(
                    MessageCode.FILEIOEXCEPTION,
                    new Object[]{"one of the entries for the zip file"},ioe.getCause());		    
		}
		// The zip is read back from disk only after zip.close() has written the central directory.
		// Reading it earlier would give an incomplete archive.
		File zipFile= new File(currentDirectory + File.separatorChar + tempFileName);
        byte[] zipByte=convertFile2Byte(zipFile);
        // The temp file is removed only on success. If an exception is thrown above, it stays in
        // currentDirectory.
        deleteFile(currentDirectory , tempFileName);
        return zipByte;
	}
	
	/** 
	 * extracts the blobs from the zip file to the specified directory
	 * @param directoryName the name of the directory to hold the extracted files
	 * @param areaView the area whose map blob is extracted
	 */
	public void fileBlob(String directoryName, AreaView areaView) throws AtlasFileException{
		File file = new File(directoryName);
		// The target directory is created first, because the blob is written into it as zipMap.zip
		// before extraction.
		file.mkdirs();
		byte[] blobByte;
		try{
			blobByte=areaView.getMap();
			BufferedInputStream bis = null;
			FileOutputStream fileOutput=null;
			
			fileOutput=new FileOutputStream(directoryName+File.separatorChar+"zipMap.zip");
			fileOutput.write(blobByte);
			fileOutput.close();
			
			BufferedOutputStream output=null;
			BufferedInputStream buffInput = null;
			ZipEntry entry=null;
			ZipFile zipfile=new ZipFile(directoryName+ File.separatorChar+"zipMap.zip");
			Enumeration enumer=zipfile.entries();
			// The trailing separator stops a sibling such as "dir2" from passing as a child of
			// "dir" in the prefix check below.
			String basePath = file.getCanonicalPath() + File.separator;

			while (enumer.hasMoreElements()){
								
				entry=(ZipEntry)enumer.nextElement();
				File destFile = new File(directoryName+File.separatorChar+entry.getName());
				// Any entry whose canonical path resolves outside the target directory, for
				// example a name with "../", stops extraction. Entries already written stay on
				// disk.
				if (!destFile.getCanonicalPath().startsWith(basePath)){
					zipfile.close();
					throw new IOException("zip entry outside of target directory: " + entry.getName());
				}
				buffInput=new BufferedInputStream(zipfile.getInputStream(entry));
				
				int counter=0;
				byte[]data=new byte[1024];
				// Each entry is written straight under destFile. Parent directories for nested
				// entry names are not created here, so such an entry fails with
				// FileNotFoundException.
				FileOutputStream destination=new FileOutputStream(destFile);
				output= new BufferedOutputStream(destination, 1024);
				while ((counter=buffInput.read(data, 0, 1024))!=-1){
					output.write(data, 0, counter);
				}
				buffInput.close();
				output.flush();
				output.close();
			}
			zipfile.close();
		}catch(FileNotFoundException fnfe){
		    throw new AtlasFileException(
		            MessageCode.FILENOTFOUND,
		            new Object[]{directoryName+File.separatorChar+"zipMap.zip"+"; could not extract zip file."},fnfe.getCause());			
		}catch(IOException ioe){
            throw new AtlasFileException(
                    MessageCode.FILEIOEXCEPTION,
                    new Object[]{directoryName+File.separatorChar+"zipMap.zip"},ioe.getCause());					    
		}
		// The copied blob file is deleted only after every entry has been extracted without an
		// exception.
		deleteFile(directoryName, "zipMap.zip");
		
	}

	
	/** 
	 * deletes a file
	 */
	public void deleteFile(String subdirectory, String file) throws AtlasFileException {
		File delfile =new File(subdirectory+File.separatorChar+ file);
		if(delfile.exists()){
			// A file that exists but cannot be deleted is reported as FILENOTFOUND. A file that is
			// already missing is not an error.
			if(!delfile.delete()){
		        throw new AtlasFileException(
		                MessageCode.FILENOTFOUND,
		                new Object[]{subdirectory+File.separatorChar+file},null);		
			}
		}
	}
	
	/**
	 * Deletes the directory of a replay and all its contents
	 * @param replayId the id of the replay
	 **/
	public void deleteDirectory(long replayId) throws AtlasFileException {
	    // Only the replay-level directory is removed, together with everything below it.
	    File file = new File(getDirectoryName(replayId));
        if (file.exists() && file.isDirectory()){
            deleteAll(file);
        }
	}
	
	/**
	 * Recursion runs depth-first, so each directory is already empty when its own delete() runs.
	 * Failed deletes are ignored. listFiles() returns null on an I/O error, which would throw
	 * NullPointerException at the loop.
	 */
	private void deleteAll(File file){
	    File [] allFiles = file.listFiles();
	    for (int i = 0 ; i < allFiles.length ; i++){
	        File f = allFiles[i];
	        if (f.isDirectory()){
	            deleteAll(f);
	        }
	        f.delete();
	    }
	    file.delete();
	}
	
	public static String getDirectoryName(long replayId){
        // The path is the parent of currentDirectory plus "replay<id>". For example, replayId 7
        // gives currentDirectory/../replay7.
        return currentDirectory+ File.separatorChar+".."+File.separatorChar+"replay"+replayId;
	}
	public static String getDirectoryName(long replayId,int areaId, long credat){
        String dirName = currentDirectory + File.separatorChar+"..";
        dirName += File.separatorChar;
        dirName += "replay";
        dirName += replayId;
        StringBuffer buf =new StringBuffer(dirName);
        // The area subfolder "<areaId>_<credat>" is appended only when areaId is not -1 and credat
        // is not 0. For example, (7, 3, 1000) gives .../replay7/3_1000, and (7, -1, 1000) gives
        // .../replay7.
        if (areaId != -1 && credat != 0){
            buf.append(File.separatorChar);
            buf.append(areaId);
            buf.append("_");
            buf.append(credat);
        }
        return buf.toString();
	}
    public static String getRelativeDirectoryName(long replayId,int areaId, long credat){
        // This builds the same layout as getDirectoryName, but rooted at currentRelativeDirectory.
        String dirName=currentRelativeDirectory + File.separatorChar+"..";
        dirName+= File.separatorChar;
        dirName += "replay";
        dirName+=replayId;
        StringBuffer buffer = new StringBuffer(dirName);
        if (areaId != -1 && credat != 0){
            buffer.append(File.separatorChar);
            buffer.append(areaId);
            buffer.append("_");
            buffer.append(credat);
        }
        return buffer.toString();
    }
    

	// returns a string array containing the fileName, and
	// the directory. If no directory element is found, the directory will be null.
	public static String[] getFileName(String fileName){
	    // Whichever separator appears later wins, so mixed "/" and "\" paths split at the last
	    // one. If neither is present, last is -1 and the whole string is the name.
	    int last = 0;
	    int lastForw = fileName.lastIndexOf("/");
	    int lastBack = fileName.lastIndexOf("\\");
	    if (lastForw > lastBack){
	    	last = lastForw;
	    }else{
	    	last = lastBack;
	    }
	    String[] fileSplit = new String[2];
	    // For example, "a/b\c.svg" gives {"c.svg", "a/b"}, and "c.svg" gives {"c.svg", null}.
	    fileSplit[0] =fileName.substring(last + 1);
	    if (last > -1){
	    	fileSplit[1] = fileName.substring(0, last);
	    }else{
	    	fileSplit[1] = null;
	    }
	    return fileSplit;
	}
	    
    /** 
     * Returns the name of the jpg, png or gif file name used as an import 
     * If no image is found, null will be returned.
     * @param fileName name of the svg file
     * @return String name of jpg/gif/png
     * @throws AtlasFileException
     */
    
	public String oldGetImportFileName(String fileName) throws AtlasFileException {
	    String nameOfImport = null;
	    try {
 	        XPath xpath =XPath.newInstance( "/svg//image/@href");
	        Element node = null;
	        SAXBuilder builder = new SAXBuilder();
	        // do not resolve external entities
	        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        File myFile = new File(fileName);
	        
	        int filesize = (int) myFile.length();
	        char [] data = new char[filesize];

	        StringBuffer fileData = new StringBuffer(1000);
	        BufferedReader reader = new BufferedReader(new FileReader(fileName));
	        char[] buf = new char[1024];
	        int numRead=0;
	        while((numRead=reader.read(buf)) != -1){
	            String readData = String.valueOf(buf, 0, numRead);
	            fileData.append(readData);
	            buf = new char[1024];
	        }
	        reader.close();
	        
	        // replace xlink:href attributes
	        StringBuffer tmp = new StringBuffer();
	        String instring = fileData.toString();
	        // The "xlink:" prefix is stripped, so the XPath "@href" matches without registering a
	        // namespace.
	        String newString = instring.replaceAll("xlink:href", "href");
	        StringReader sr = new StringReader ( newString ) ;
	        InputSource source = new InputSource ( sr ) ;
	        Document doc = builder.build(sr);
	        List foundNodes =xpath.selectNodes (doc);
	        
	        // No image gives null, exactly one gives its href, and more than one is treated as an
	        // error.
	        if (foundNodes.size() == 0){
	               nameOfImport = null;
	               return nameOfImport;
	        }else if(foundNodes.size() == 1){
	            org.jdom.Attribute oNode = (org.jdom.Attribute)foundNodes.get(0);
	            nameOfImport = oNode.getValue();
	            return nameOfImport;	            
	        }else{
			    throw new AtlasFileException(
			            MessageCode.FILEIOEXCEPTION,
			            new Object[]{"multiple references to jpegs in map file"},null);				        
		   }
	    	}catch (JDOMException e1) {
		       // Parse and read failures report the same "multiple references" text as the real
		       // multiple-image case.
		       throw new AtlasFileException(
		               MessageCode.FILEIOEXCEPTION,
		               new Object[]{"multiple references to jpegs in map file"},e1.getCause());
	    }catch (IOException e1) {
	       throw new AtlasFileException(
	               MessageCode.FILEIOEXCEPTION,
	               new Object[]{"multiple references to jpegs in map file"},e1.getCause());
		}
	}
        
	/** 
	 * converts a zip file to a byte array
	 */

	private static byte[] convertFile2Byte(File f) {
		byte [] data = null;
		try {
			// The file length is cast to int, so this assumes the file is under 2 GB. An
			// IOException is swallowed, and the caller then gets a zero-filled or partly filled
			// array rather than an error.
			int filesize = (int) f.length();
			data = new byte[filesize];
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			in.readFully(data);
			in.close();
		} catch (IOException e) {
		}
		
		return (data);
	}
	
	/** 
	 * main function used for testing purposes
	 */

	public static void main(String[] args) {
		AreaFileUtility fu=new AreaFileUtility();
		
		File myFile = null; 
		byte myByte[]=null;
		try {
			myByte = fu.createBlob("batteryLow.gif", null, 
					"bluePerson.png", "BMFloor4.svg");
		} catch (AtlasFileException e) {
			e.printStackTrace();
		}
			
		// This builds a blob from local test files, stores it through JDBC, reads it back and
		// extracts it. It needs a local DB2 instance and the listed files.
		String driver = "com.ibm.db2.jcc.DB2Driver";
		String url = "jdbc:db2://localhost:50000/TESTDB";
		Connection conn = null;
		PreparedStatement prepInsert=null;
		ResultSet rset = null;
		Statement stmt=null;
		String insert="INSERT INTO TESTSCHEMA.BLOB_TABLE(BLOBID,ZIP) VALUES(?,?)";
		String select="SELECT * FROM TESTSCHEMA.BLOB_TABLE WHERE BLOBID=4";
		Blob myBlob=null;
		try{
				Class.forName(driver);
				conn=DriverManager.getConnection(url, "dasusr1", "YOUR_PASSWORD");
					
				DatabaseMetaData dbMdata = conn.getMetaData();
				String prodname = dbMdata.getDatabaseProductName();
				String version = dbMdata.getDatabaseProductVersion();
					
				System.out.println("Established connection: " + conn);
				System.out.println(prodname + ", " + version);

				FileInputStream fis=null;
				try{
					fis=new FileInputStream(myFile);
				}catch(FileNotFoundException fnfe){
					System.out.println("main file");
					fnfe.printStackTrace();
				}
				prepInsert=conn.prepareStatement(insert);
				prepInsert.setInt(1, 10);
				prepInsert.setBinaryStream(2, fis, (int)myFile.length());
				prepInsert.execute();
				prepInsert.close();

					
				stmt=conn.createStatement();
				rset=stmt.executeQuery(select);
				while(rset.next()){
					myBlob=rset.getBlob("ZIP");
				}
		}catch(ClassNotFoundException cnfe){
			System.err.println("Error loading driver: " + cnfe); 
			cnfe.printStackTrace();
		}catch(SQLException sqle){
			System.err.println("an error occured: " + sqle);
			sqle.printStackTrace();
		}
			
		try{									
			myBlob.getBytes(1,(int)myBlob.length());
			fu.fileBlob("Documents and Settings/dasusr1/My Documents/TestFolder", new AreaView());

			conn.close();					

		} catch (AtlasFileException afe){
			afe.printStackTrace();					
		} catch (SQLException sqle) {
			System.out.println("function: main");
			sqle.printStackTrace();		
		}
	}

    /** 
     * Returns the name of the jpg, png or gif file name used as an import 
     * If no image is found, null will be returned.
     * @param fileName name of the svg file
     * @return String name of jpg/gif/png
     * @throws AtlasFileException
     */
    
    public static  String getImportFileName(String fileName) throws AtlasFileException {
        // This scans the text rather than parsing XML, so malformed SVG does not throw. Only the
        // first <image> within each <svg>...</svg> block is counted.
        String nameOfImport = null;
        try {
            File myFile = new File(fileName);
            
            int filesize = (int) myFile.length();
            char [] data = new char[filesize];

            StringBuffer fileData = new StringBuffer(1000);
            BufferedReader reader = new BufferedReader(new FileReader(fileName));
            char[] buf = new char[1024];
            int numRead=0;
            while((numRead=reader.read(buf)) != -1){
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
                buf = new char[1024];
            }
            reader.close();
            
            // replace xlink:href attributes
            String instring = fileData.toString();
            // Stripping "xlink:" makes both href forms match the single "href" search below.
            String newString = instring.replaceAll("xlink:href", "href");
            
            // find all the image tags within an SVG document.
            // if there is more than one, an exception is thrown.
            String svgTagValue = null;
            String imageTagValue = null;
            int svgStartIndex = 0;
            int svgEndIndex = 0;
            int imageCount = 0;
            // Each pass takes the first <svg ... </svg> span and then drops everything up to the
            // end of that span. The loop ends once no "<svg" is left.
            while (svgStartIndex >= 0 && svgEndIndex >= 0 ){

                // get all the svg tags and process each individually
                svgStartIndex = newString.indexOf("<svg");
                if (svgStartIndex >= 0){
                    svgEndIndex = newString.indexOf("</svg>");
                    // If "</svg>" comes before "<svg", the text before "<svg" is dropped, so the
                    // next pass moves on.
                    if (svgEndIndex < svgStartIndex){
                        // there is something wrong with this document.
                        // well-formed documents do not have this condition.
                        newString = newString.substring(svgStartIndex);
                    }else{
                        
                        // there is at least one svg tag. All image imports, if any,
                        // are located within.
                        svgTagValue = newString.substring(svgStartIndex, svgEndIndex + 6);
                        
                        // find the image tag within the svgTagValue. 
                        int imageStartIndex =svgTagValue.indexOf("<image");
                        if (imageStartIndex >= 0){
                            
                            // gets all the characters inside the image tag
                            imageTagValue = svgTagValue.substring(imageStartIndex);
                            int imageEndValue = imageTagValue.indexOf(">");
                            if (imageEndValue >= 0){
                            	imageTagValue = imageTagValue.substring(0, imageEndValue+1);

                                // find the href attribute within the image tag. This
                                // is the name of the image document.
                                int hrefIndex = imageTagValue.indexOf("href");
                                if (hrefIndex >= 0){
                                    imageTagValue = imageTagValue.substring(hrefIndex);
                                    // Splitting on '=', '"' and space turns href="map.png" into
                                    // the tokens "href" and "map.png". File names that contain a
                                    // space are cut at the space.
                                    StringTokenizer tok = new StringTokenizer(imageTagValue, "=\" ");
                                    if (tok.countTokens() >= 2){
                                        tok.nextToken();
                                        String currentName = tok.nextToken();
                                        // Inline data: URIs are embedded images, not file imports,
                                        // so they are not counted.
                                        if (!currentName.startsWith("data:image")){
                                            imageCount++;
                                            nameOfImport = currentName;                                    
                                        }
                                    }                                    
                                }
                            }
                        }
                        
                        // may be more than one svg tag. process the rest of it.
                        newString = newString.substring(svgEndIndex + 6);
                    }
                }
            }
            // More than one external import across all svg blocks is rejected. A single import, or
            // none (null), is returned.
            if (imageCount > 1 ){
                throw new AtlasFileException(
                        MessageCode.FILEIOEXCEPTION,
                        new Object[]{"multiple references to jpegs in map file"},null);                    
            }
            return nameOfImport;
        }catch (IOException e1) {
           throw new AtlasFileException(
                   MessageCode.FILEIOEXCEPTION,
                   new Object[]{"multiple references to jpegs in map file"},e1.getCause());
        }
    }      
}
