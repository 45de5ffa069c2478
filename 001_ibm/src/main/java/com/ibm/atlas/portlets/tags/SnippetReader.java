package com.ibm.atlas.portlets.tags;

import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

/**
 * This class loads a snippet file associated to a class and 
 * provides enumeration functionality to it.
 */
final class SnippetReader {
    /**
     * Snippets are kept in file order; counter is the index of the next one to return.
     */
    private final List snippets = new ArrayList();
    private int counter = 0;
        
    /**
     * A package private constructor 
     * @param clazz the class which is associated to the context loader who
     * will load the snippet script
     * @param fileName the snippet script to load.
     * @throws IOException any io-related problems.
     */
    SnippetReader(final Class clazz, final String fileName) 
    throws IOException {
        // A missing resource yields null here, and addSnippets then fails with
        // NullPointerException on the first readLine.
        final LineNumberReader reader = getSnippetReader(clazz, fileName);
        addSnippets(reader, snippets);
    }

    /**
     * Returns whether there is another snippet available.
     * @return <code>true</code> when another snippet is available and
     * <code>false</code> when there are no more snippets
     */
    public final boolean hasMoreElements() {
        if (counter < snippets.size()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the next snippet.
     * @return the snippet
     */
    public final String nextSnippet() {
        // No bounds check: reading past the last snippet throws IndexOutOfBoundsException, so
        // callers must match the file's snippet count.
        return (String) snippets.get(counter++);
    }
    
    /**
     * Retrieves the snippet reader associated to a resource. 
     * @param instance the class which is associated to the context loader who
     * will load the snippet script
     * @param fileName the script to load.
     * @return the snippet reader or <code>null</code> if the file has been not found
     * @throws IOException any io-related problems.
     */
    private final LineNumberReader getSnippetReader(final Class instance, final String fileName)
            throws IOException
    {
       final String method = "getSnippetReader";
        
        if (RuntimeLogger.singleton().isTraceEnabled())
        {
            RuntimeLogger.singleton().traceEntry(this,method);
            RuntimeLogger.singleton().trace(this,method,"fileName :" +  fileName);
            RuntimeLogger.singleton().trace(this,method,"instance :" +  instance.getName());
        }
                
        // Class.getResourceAsStream resolves a relative name against the class's package, so the
        // snippet files must sit beside the calling class.
        final InputStream in = instance.getResourceAsStream(fileName);
        if (in == null)
        {
            System.err.println("ResourceInputStream is null!!");
            return null;
        }
                
        // InputStreamReader uses the platform default charset, so the snippet files must be
        // encoded to match it.
        final LineNumberReader lineRead = new LineNumberReader(new InputStreamReader(in));
        if (RuntimeLogger.singleton().isTraceEnabled())
        {
            RuntimeLogger.singleton().traceExit(this,method);
        }
        
        return lineRead;
    }
    
    /**
     * Parses a snippet file and adds all snippets
     * to a list. This method strips empty lines
     * and comment lines, starting with # 
     * @param reader the reader of the file
     * @param snippetList the list to add the snippets
     * @throws IOException any io-related problems.
     */
    private final void addSnippets(final LineNumberReader reader, final List snippetList) 
    throws IOException {
        final String method = "addSnippets";
        if (RuntimeLogger.singleton().isTraceEnabled())
        {
            RuntimeLogger.singleton().traceEntry(this,method);
        }
                
        // we must load the snippets from the file
        String line = null;
        while ((line = reader.readLine()) != null) {
            // Lines are trimmed first, so indented comment lines are also skipped and no snippet
            // keeps leading or trailing spaces.
            line  = line.trim();
            if (line.length() > 0 && !line.startsWith("#")) {
                snippetList.add(line);
            }            
        }
        
        if (RuntimeLogger.singleton().isTraceEnabled())
        {
            RuntimeLogger.singleton().traceExit(this,method);
        }
    }
}
