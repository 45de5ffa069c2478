/*
 * Loads a resource found next to the given class and keeps each trimmed line that is neither blank
 * nor starts with "#", in file order, so callers can take them out one at a time with nextSnippet.
 * The single counter is the only cursor.
 */
package com.ibm.atlas.util.exception;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

final class SnippetReader
{
	private final List snippets = new ArrayList();
	private int counter = 0;
	
	SnippetReader(final Class clazz, final String fileName) throws IOException
	{
		super();
		final LineNumberReader reader = getSnippetReader(clazz, fileName);
		addSnippets(reader, snippets);
	}
	
	public final boolean hasMoreElements()
	{
		if(counter < snippets.size())
			return true;
		return false;
	}
	
	public final String nextSnippet()
	{
		// The increment happens before get runs, so each call moves one step further; past the
		// last snippet, get throws IndexOutOfBoundsException.
		return((String)snippets.get(counter++));
	}

	private final LineNumberReader getSnippetReader(final Class instance, final String fileName) throws IOException
	{
		final InputStream in = instance.getResourceAsStream(fileName);
		if(in == null)
		{
			System.err.println("ResourceInputStream is null!!");
			return null;
		}
		final LineNumberReader lineRead = new LineNumberReader(new InputStreamReader(in));
		return lineRead;
	}

	private final void addSnippets(LineNumberReader reader, List snippetList) throws IOException
	{
		String line;
		while((line = reader.readLine()) != null)
		{
			line = line.trim();
			// For example, "  # note" trims to "# note" and is skipped.
			if(line.length() > 0 && !line.startsWith("#"))
				snippetList.add(line);
		}
	}
}
