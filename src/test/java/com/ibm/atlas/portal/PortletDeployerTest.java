package com.ibm.atlas.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The portal preparer that writes each web-app block of a file as an XML access request of its own
 * (N.xml in the working folder).
 */
public class PortletDeployerTest {

	private static List<String> deploy(String text) throws Exception {
		File in = File.createTempFile("pages", ".xml");
		in.deleteOnExit();
		Files.write(in.toPath(), text.getBytes("UTF-8"));
		List<String> requests = new ArrayList<String>();
		for (Object file : PortletDeployer.findContentNodeTokens(in.getPath())) {
			assertEquals(requests.size() + ".xml", file);
			requests.add(new String(Files.readAllBytes(Paths.get((String) file)), "UTF-8"));
			new File((String) file).delete();
		}
		return requests;
	}

	/** the closing and opening tags around the blocks go into no request */
	@Test
	public void eachBlockIsARequestOfItsOwn() throws Exception {
		List<String> requests = deploy("<request>\n<portal action=\"locate\">\n<web-app uid=\"a\">\n</web-app>\n</portal>\n"
				+ "<portal action=\"locate\">\n<web-app uid=\"b\">\n</web-app>\n</portal>\n</request>\n");
		assertEquals(2, requests.size());
		assertTrue(requests.get(0), requests.get(0).endsWith("<portal action=\"locate\"><web-app uid=\"a\"> </web-app> </portal></request>"));
		assertTrue(requests.get(1), requests.get(1).endsWith("<portal action=\"locate\"><web-app uid=\"b\"> </web-app> </portal></request>"));
	}

	/** a file may begin with its first block */
	@Test
	public void aBlockOnTheFirstLineIsARequest() throws Exception {
		List<String> requests = deploy("<web-app uid=\"a\">\n</web-app>\n");
		assertEquals(1, requests.size());
		assertTrue(requests.get(0), requests.get(0).endsWith("<portal action=\"locate\"><web-app uid=\"a\"> </web-app> </portal></request>"));
	}
}
