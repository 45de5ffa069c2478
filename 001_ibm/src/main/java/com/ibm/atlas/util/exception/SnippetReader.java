/*
 * Loads a text resource that sits next to a given class, keeps each trimmed line that is neither
 * blank nor starting with "#", and hands the lines out one by one in file order. The constructor
 * reads the whole resource at once; nextSnippet then walks the kept lines with a counter, and
 * hasMoreElements reports whether any line is left.
 */
package com.ibm.atlas.util.exception;

import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

/**
 * <code>SnippetReader</code> read snippets (code block) from plain text file. Resulted lines are trimmed and placed
 * to list; comments and blank lines are removed.
 * 
 */
final class SnippetReader {

	private final List snippets = new ArrayList();
	/**
	 * Index of the line nextSnippet returns next; asking past the end throws
	 * IndexOutOfBoundsException from the list.
	 */
	private int counter = 0;

	// constructor
	SnippetReader(Class clazz, String fileName) throws IOException {
		final LineNumberReader reader = getSnippetReader(clazz, fileName);
		addSnippets(reader, snippets);
	}

	public final boolean hasMoreElements() {
		if (counter < snippets.size()) {
			return true;
		}
		return false;
	}

	/**
	 * Provide next code block (snippet) if any.
	 * 
	 * @return trimmed text line
	 */
	public final String nextSnippet() {
		return (String) snippets.get(counter++);
	}

	private final LineNumberReader getSnippetReader(Class instance, String fileName) throws IOException {
		final String method = "getSnippetReader";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "fileName :" + fileName);
			RuntimeLogger.singleton().trace(this, method, "instance :" + instance.getName());
		}
		// A name without a leading slash is looked up in the package of the given class.
		InputStream in = instance.getResourceAsStream(fileName);
		if (in == null) {
			System.err.println("ResourceInputStream is null!!");
			return null;
		}
		LineNumberReader lineRead = new LineNumberReader(new InputStreamReader(in));
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return lineRead;
	}

	private final void addSnippets(LineNumberReader reader, List snippetList) throws IOException {
		final String method = "addSnippets";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}		
		String line;
		while ((line = reader.readLine()) != null) {
			// Trimming comes first, so an indented line such as "  # note" is also dropped as a
			// comment.
			line = line.trim();
			if (line.length() > 0 && !line.startsWith("#")) {
				snippetList.add(line);
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}		
	}
}
