/*
 * Walks a project directory tree and rewrites matching files in place so each begins with a
 * licence header comment, and Java sources also carry a string constant holding the licence text.
 * main takes its settings from a properties file in the working directory or from command-line
 * arguments. For each extension it calls gatherFiles, then processFile on each file. processFile
 * reads all lines into a list, swaps or inserts the header through removeComment and
 * insertComment, may pass the list to handleSourceCopyright, and writes it back. The year text
 * comes from extractYear, which keeps an earlier year found in an existing header and appends the
 * current one.
 */
package com.ibm.se.cmn.utils.internal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

public class Copyright {

	
	/**
	 * Licence text in the same field name that handleSourceCopyright searches for in Java sources.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * MessageFormat templates for the Java field: {0} becomes the trailing line comment
	 * (srcNLSComment) and {1} the year text, so each line ends in a line comment.
	 */
	private static final String[] SOURCE_COPYRIGHT = {
		"\tpublic static final String COPYRIGHT = ",
        "\t\t\"Licensed Materials - Property of IBM \" +                        {0}",
        "\t\t\"5724-Y62 WebSphere Sensor Events \" +                            {0}",
        "\t\t\"(c) Copyright IBM Corp. {1}  All rights reserved. \" +           {0}",
        "\t\t\"US Government Users Restricted Rights - Use, duplication or \" + {0}",
        "\t\t\"disclosure restricted by GSA ADP Schedule Contract with IBM \" + {0}",
        "\t\t\"Corp.\";                                                         {0}",
        };
	
	/**
	 * Header block used for any type other than exactly "sample"; {0} is the year text from
	 * extractYear.
	 */
	private static final String[] OCO_COPYRIGHT = {
		"/*",
        " * IBM Confidential OCO Source Material",
        " *",		
        " * Licensed Materials - Property of IBM",
        " * 5724-Y62 WebSphere Sensor Events",
        " * (c) Copyright IBM Corp. {0}  All rights reserved.",
        " *",
        " * The source code for this program is not published or otherwise divested",
        " * of its trade secrets, irrespective of what has been deposited with the",
        " * U. S. Copyright Office.",
        " *",
        " * US Government Users Restricted Rights - Use, duplication or",
        " * disclosure restricted by GSA ADP Schedule Contract with IBM",
        " * Corp.",
		" */",		
        };
	
	/**
	 * Header block used only when the type equals "sample"; {0} is the year text.
	 */
	private static final String[] SAMPLE_COPYRIGHT = {
		"/*",
        " * Licensed Materials - Property of IBM",
        " * 5724-Y62 WebSphere Sensor Events",
        " * (c) Copyright IBM Corp. {0}  All rights reserved.",
        " *",
        " * US Government Users Restricted Rights - Use, duplication or",
        " * disclosure restricted by GSA ADP Schedule Contract with IBM",
        " * Corp.",
        " *",
        " * DISCLAIMER OF WARRANTIES.  The following code is sample code",
        " * created by IBM Corporation.  This sample code is part of",
        " * WebSphere Sensor Events and is warranted to perform its",
        " * intended function only if used unmodified.  If you modify",
        " * this code then it is considered provided \"AS IS\", without",
        " * warranty of any kind.  Notwithstanding the foregoing, IBM",
        " * shall not be liable for any damages arising out of your use",
        " * of the sample code, even if they have been advised of the",
        " * possibility of such damages.",
        " */",
	};
	
	/**
	 * Matched with startsWith against the bare file name, so "_" excludes every name that begins
	 * with an underscore.
	 */
	private static final String[] SKIPPED_FILES = {
		"EJS",
		"_",
		"build.xml",
	};
	
	/**
	 * Each entry triggers its own full walk of the project tree, in this order.
	 */
	private static final String[] SUPPORTED_EXT = {
		".bat",
		".css",
		".ddl",
		".html",
		".java",
		".js",
		".jsp",
		".properties",
		".py",
		".sh",
		".sql",
		".xml",
		".xsd",
	};
	
	/**
	 * Files with these extensions are still gathered and listed but never reach processFile, so
	 * only .css, .java, .js and .jsp files are rewritten.
	 */
	private static final String[] SKIPPED_EXT = {
		".bat",
		".ddl",
		".html",
		".properties",
		".py",
		".sh",
		".sql",
		".xml",
		".xsd",
	};
	
	private static final String[] INCLUDE_SOURCE_COPYRIGHT_EXT = {
		".java",
	};
	

	
	/**
	 * The file is read from the current working directory; any failure is swallowed and an empty
	 * Properties is returned, which makes main fall back to command-line arguments.
	 */
	public static Properties loadProperties() {
		Properties properties = new Properties();
		try {
			String filename = "com.ibm.wse.tools.Copyright.properties";
			FileInputStream propInFile = new FileInputStream(filename);
			properties.load(propInFile);
		} catch (Exception e) {
		}
		return properties;
	}
	

	public static void main(String[] args) {
		Properties props = loadProperties();
		// The properties file is used only when it defines all three of path, project and type; a
		// partial file is ignored entirely.
		boolean usePropsFile = false;
		if (props.containsKey("path") &&
				props.containsKey("project") &&
				props.containsKey("type")) {
			usePropsFile = true;
		}

		if (!usePropsFile) {
			// Without a complete properties file, fewer than three arguments prints usage and
			// exits with status 1.
			if (args.length < 3) {
				System.out.println("Usage:  java -cp ibmse_internal_tools.jar com.ibm.wse.tools.Copyright <path> <project> <type>");
				System.out.println("<path>       : path containing projects");
				System.out.println("<project>    : project in path to check");
				System.out.println("<type>       : type of copyright to use; may be either SAMPLE or OCO");
				System.out.println("<src_comment>: (optional) defines the NLS externalilzation comment text to follow the class copyright field");
				System.out.println("Example      : java - cp ibmse_internal_tools.jar com.ibm.wse.tools.Copyright c:/workspace/wse70 ibmct_common_utils sample");
				System.out.println("Example      : java - cp ibmse_internal_tools.jar com.ibm.wse.tools.Copyright c:/workspace/wse70 ibmct_common_utils sample $NON-NLS-1$");
				System.exit(1);
			}
		}

		String path = null;
	    String project = null;
	    String type = null;
	    String srcNLSComment = "";
	    boolean skipSrcCopyright = false;
	    boolean deleteSrcCopyright = false;
	    
	    if (usePropsFile) {
	    	path = props.getProperty("path");
	    	project = props.getProperty("project");
	    	// The type is used as given here, while the argument branch lower-cases it; isSample
	    	// matches only the exact text "sample".
	    	type = props.getProperty("type");
	    	if (props.containsKey("src_comment")) {
	    		srcNLSComment = props.getProperty("src_comment");
	    	}
	    	if (props.containsKey("skip_src_copyright")) {
	    		String value = props.getProperty("skip_src_copyright");
	    		try {
	    			// parseBoolean yields true only for "true" in any letter case; every other
	    			// value gives false.
	    			skipSrcCopyright = Boolean.parseBoolean(value);
	    		} catch (Exception e) {
	    			skipSrcCopyright = false;
	    		}
	    	}
	    	if (props.containsKey("delete_src_copyright")) {
	    		String value = props.getProperty("delete_src_copyright");
	    		try {
	    			deleteSrcCopyright = Boolean.parseBoolean(value);
	    		} catch (Exception e) {
	    			deleteSrcCopyright = false;
	    		}
	    	}
	    } else {
	        path = args[0];
	        project = args[1];
	        type = args[2].toLowerCase();
	        srcNLSComment = "";
	        // The fourth argument is read only when there are exactly four; the skip and delete
	        // flags stay false in argument mode.
	        if (args.length == 4) {
		        srcNLSComment = args[3];
	        }
	    }
    
	    // Guarantees the suffix is a line comment: an empty value becomes "// ", and "$NON-NLS-1$"
	    // becomes "// $NON-NLS-1$".
	    if (!srcNLSComment.startsWith("//")) {
	    	srcNLSComment = "// " + srcNLSComment;
	    }
	    
        String projectPath = path + "/" + project;
        
	    for (String ext : SUPPORTED_EXT) {
	    	System.out.println();
	        System.out.println("Checking for " + ext + " files in " + projectPath);
	    	System.out.println();
            List<String> files = null;
            // gatherFiles throws when the path is missing; the catch moves on to the next
            // extension, so a bad path prints one error per extension.
            try {
            	files = gatherFiles(projectPath, ext);
            	if (!files.isEmpty()) {
            		System.out.println();
        	    	System.out.println("Updating copyrights in files");
        	    	System.out.println();
	        	    for (String s : files) {
	        	    	// The skip decision depends only on ext, so it is the same for every file
	        	    	// in this list.
	        	    	boolean skipExt = false;
	        	    	for (String skippedExt : SKIPPED_EXT) {
	        	    		if (skippedExt.equals(ext)) {
	        	    			skipExt = true;
	        	    			break;
	        	    		}
	        	    	}
	        	    	if (!skipExt) {
	            	        System.out.println(type + ": " + s);
	            	        processFile(s, ext, type, srcNLSComment, skipSrcCopyright, deleteSrcCopyright);
	        	    	} else {
	            	        System.out.println("Extension " + ext + " not supported; skipping file " + s);
	        	    	}
	        	    }
            	} else {
	        	    System.out.println("No " + ext + " files found in " + projectPath);
	            	System.out.println();
        	    }
            } catch (Exception e) {
        	    System.out.println();
        	    continue;
    	    }
	    }
	    	    
	}
	
	/**
	 * Reads the whole file into memory, edits the line list, then truncates and rewrites the file,
	 * so a failure before writing leaves the file untouched.
	 */
	private static void processFile(String file, String ext, String type, String srcNLSComment, boolean skipSrcCopyright, boolean deleteSrcCopyright) {
    	List<String> lines = new ArrayList<String>();
    	// 1. Read in current file
    	// 2. Check for copyright comments (keyword:  copyright ibm corp)
    	// 3. If copyright exists, replace it with the new copyright, keeping its first year
    	// 4. If no copyright, insert new copyright lines at top of the file
    	FileReader fr = null;
    	BufferedReader br = null;
    	FileWriter fw = null;
    	PrintWriter pw = null;
	    try {
	    	fr = new FileReader(file);
	    	br = new BufferedReader(fr);
	    	String line = br.readLine();
	    	while (line != null) {
	    		lines.add(line);
	    		line = br.readLine();
	    	}
	    	
        	// The reader is closed before the same file is reopened for writing.
        	try {
        		br.close();
        	} catch (Exception e) { }

        	boolean isComment = false;
	    	int beginningIndex = -1;
	        boolean copyrightAdded = false;
	        // Default year text is the current year, used when no existing header is found.
	        String year = extractYear(null);

	    	for (int i=0; i<lines.size(); i++) {
	    		line = lines.get(i);
	    		if (line.trim().startsWith("/*")) {
	    			isComment = true;
	    			beginningIndex = i;
	    		}
    			// Matching is case-insensitive, so headers in any capitalisation are recognised
    			// and replaced.
    			if (isComment &&
        			(line.toLowerCase().contains("copyright ibm corp") ||
					line.toLowerCase().contains("copyright international business machines corp"))) {
    				year = extractYear(line);
    				// Removing and then inserting at the same index replaces the old header where
    				// it stood, keeping its first year through extractYear.
    				lines = removeComment(lines, beginningIndex);
			    	lines = insertComment(lines, beginningIndex, type, year);
			        copyrightAdded = true;
			        break;
	    		}
	    	}
	        if (!copyrightAdded) {
	        	// For JSP files, "<%" and "%>" are added as the first two lines and the header
	        	// goes between them.
	        	if (isJSP(ext)) {
		        	lines.add(0, "<%");
		        	lines.add(1, "%>");
		        	lines = insertComment(lines, 1, type, year);
				} else {
		        	lines = insertComment(lines, 0, type, year);
				}
	        }
	        
	        // Deletion takes precedence: with the delete flag set, the field is removed even if
	        // skip_src_copyright is true.
	        if (deleteSrcCopyright) {
	        	lines = handleSourceCopyright(lines, file, ext, year, srcNLSComment, deleteSrcCopyright);
	        } else if (!skipSrcCopyright) {
	        	lines = handleSourceCopyright(lines, file, ext, year, srcNLSComment, deleteSrcCopyright);
	        }
	        
	    	// FileWriter truncates the file; println ends each line with the platform line
	    	// separator.
	    	fw = new FileWriter(file);
	    	pw = new PrintWriter(fw);
	    	for (String s : lines) {
	    		pw.println(s);
	    	}
	    	try {
	        	pw.close();
	    	} catch (Exception e) { }
	       
	    } catch (Exception e) {
	        System.out.println("ERROR: processing file " + file);
	    } finally {
        	// The closes are repeated here so the streams are released on the error path too;
        	// exceptions from them are ignored.
        	try {
        		br.close();
        	} catch (Exception e) { }
        	try {
	        	pw.close();
        	} catch (Exception e) { }
        }
	}
	
	/**
	 * A null argument yields the current year. Otherwise the first space-separated token that
	 * parses as an int, either whole or with its last character dropped, decides the result. For
	 * example, a token "1234," fails parseInt, drops the comma and gives "1234, " followed by the
	 * current year. Any later years on the line are discarded.
	 */
	private static String extractYear(String s) {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String currentYear = sdf.format(d);
		if (s == null) {
			return currentYear;
		} else {
			// look for the first numeric token, optionally followed by one trailing character
			String[] tokens = s.split(" ");
			// Empty tokens from doubled spaces throw in both parseInt and substring; the catches
			// just move on to the next token.
			for (String token : tokens) {
				try {
					Integer.parseInt(token);
					if (token.equals(currentYear)) {
						return currentYear;
					} else {
						return token + ", " + currentYear;
					}
				} catch (Exception e) {
				}
				try {
					String digits = token.substring(0, token.length()-1);
					Integer.parseInt(digits);
					if (digits.equals(currentYear)) {
						return currentYear;
					} else {
						return digits + ", " + currentYear;
					}
				} catch (Exception e) {
				}
			}
		}
		return currentYear;
	}
	
	/**
	 * Takes the text after the last '/' up to the first '.', so "src/a/Foo.java" gives "Foo";
	 * gatherFiles builds paths with '/'.
	 */
	private static String extractClassName(String s) {
		int lastSlashIndex = s.lastIndexOf('/');
		String fullFileName = s.substring(lastSlashIndex +1);
		return fullFileName.substring(0, fullFileName.indexOf("."));
	}

	/**
	 * Only .java files are changed. The class line is the first non-comment line that contains
	 * "class" or "interface" plus the class name. classIndex then moves to the first line at or
	 * after it that contains "{".
	 */
	private static List<String> handleSourceCopyright(List<String> lines, String file, String ext, String year, String srcNLSComment, boolean deleteSrcCopyright) {
		boolean isSourceCopyrightRequired = false;
		for (String includeExt : INCLUDE_SOURCE_COPYRIGHT_EXT) {
			if (includeExt.equals(ext)) {
				isSourceCopyrightRequired = true;
				break;
			}
		}
		String className = extractClassName(file);
		if (isSourceCopyrightRequired) {
	        int classIndex = -1;
	        int copyrightIndex = -1;
	        boolean classNameFound = false;
	        for (int i=0; i<lines.size(); i++) {
	        	String l = lines.get(i);
	        	if (!classNameFound) {
	        		if ((l.contains("class") ||
	        				l.contains("interface")) &&
	        				l.contains(className) &&
	        				!l.trim().startsWith("/*") &&
	        				!l.trim().startsWith("//") &&
	        				!l.trim().startsWith("*")) {
	        			classNameFound = true;
	        			classIndex = i;
	        			for (int j=classIndex; j<lines.size(); j++) {
	        				String ll = lines.get(j);
	        				if (ll.trim().contains("{")) {
	        					classIndex = j;
	        					break;
	        				}
	        			}
	        		}
	        	}
        		if (l.trim().contains("String COPYRIGHT")) {
        			copyrightIndex = i;
        			break;
        		}
	        }
	        if (classIndex == -1) {
	        	System.out.println("ERROR: Unable to add source copyright to " + file);
	        	return lines;
	        }
        // Removes lines from the field onward up to and including the one that ends in ";" or
        // holds a token ending in ";". The second case covers a field whose last line carries a
        // trailing comment.
        if (copyrightIndex != -1) {
        		// remove the existing COPYRIGHT field up to the line holding its terminating ';'
        		boolean endOfLineWithCommentFound = false;
        		ListIterator<String> iterator = lines.listIterator(copyrightIndex);
        		while (iterator.hasNext() && !endOfLineWithCommentFound) {
        			String line = iterator.next();
        			iterator.remove();
        			if (line.trim().endsWith(";")) {
        				break;
        			} else  {
        				String[] tokens = line.split(" ");
        				for (String token : tokens) {
        					if (token.endsWith(";")) {
        						endOfLineWithCommentFound = true;
        						break;
        					}
        				}
        			}
        		}
        }

        	if (!deleteSrcCopyright) {
        		// The new field goes where the old one was, or just after the line holding the
        		// class's opening brace.
        		int beginningIndex = copyrightIndex != -1 ? copyrightIndex : classIndex + 1;
        		// Inserting the template from last to first at one index leaves its lines in their
        		// original order.
        		for (int i = SOURCE_COPYRIGHT.length-1; i >= 0; i--) {
        			String line = SOURCE_COPYRIGHT[i];
        			String s = format(line, new Object[]{srcNLSComment, year});
        			lines.add(beginningIndex, s);
        		}
        	}
		}
		return lines;
	}

	/**
	 * A new MessageFormat per line; the year is passed as a String, so it is inserted verbatim
	 * without number grouping.
	 */
	private static String format(String s, Object[] o) {
		MessageFormat mf = new MessageFormat(s);
		return mf.format(o);
	}

	/**
	 * Inserting in reverse at a single index puts the header's first line at beginningIndex with
	 * the rest following in order.
	 */
	private static List<String> insertComment(List<String> lines, int beginningIndex, String type, String year) {
		if (isSample(type)) {
			for (int i = SAMPLE_COPYRIGHT.length-1; i >= 0; i--) {
				String line = SAMPLE_COPYRIGHT[i];
				String s = format(line, new Object[]{year});
				lines.add(beginningIndex, s);
			}
		} else {
			for (int i = OCO_COPYRIGHT.length-1; i >= 0; i--) {
				String line = OCO_COPYRIGHT[i];
				String s = format(line, new Object[]{year});
				lines.add(beginningIndex, s);
			}
		}
		return lines;
	}
	
	private static List<String> removeComment(List<String> lines, int index) {
		ListIterator<String> iterator = lines.listIterator(index);
		while (iterator.hasNext()) {
			String line = iterator.next();
			iterator.remove();
			if (line.trim().endsWith("*/") || 
					line.trim().endsWith("*/-->") ||
					line.trim().endsWith("*/--%>")) {
				break;
			}
		}
		return lines;
	}
	
	private static boolean isSample(String type) {
		if ("sample".equals(type)) {
			return true;
		}
		return false;
	}

	private static boolean isJSP(String ext) {
		if (".jsp".equals(ext)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Recursively collects regular files whose bare name ends with ext, skipping names with a
	 * SKIPPED_FILES prefix; subdirectories are always descended. A missing path throws, which main
	 * catches per extension.
	 */
	private static List<String> gatherFiles(String path, String ext) throws Exception {		
		File directory = new File(path);
	    if (!directory.exists()) {
	        System.out.println("ERROR:  path " + path + " does not exist");
	        throw new Exception();
	    }

        // The order of directory.list is not specified, so the files are processed in whatever
        // order the file system returns.
        String[] files = directory.list();
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < files.length; i++) {
            String file = files[i];
            File f = new File(path + "/" + file);
            if (f.isFile() && file.endsWith(ext)) {
	            boolean skipFile = false;
	            for (String skipPrefix : SKIPPED_FILES) {
	            	if (file.startsWith(skipPrefix)) {
	            		System.out.println("Skipping file: " + path + "/" + file);
	            		skipFile = true;
	            		break;
	            	}
	            }
	            if (!skipFile) {
	                result.add(path + "/" + file);
	            }
            }
            if (f.isDirectory()) {
            	result.addAll(gatherFiles(path + "/" + file, ext));
            }
        }

        return result;
	}
	
}
