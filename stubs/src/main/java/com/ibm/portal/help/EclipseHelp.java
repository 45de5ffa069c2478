/*
 * Stand-in for the portal's help launcher (the portal and its help system are not available
 * here): renders a link to the portlet's help topic under the application's "/help/topic/" path.
 */
package com.ibm.portal.help;

import java.io.IOException;
import java.io.PrintWriter;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public final class EclipseHelp {

	private EclipseHelp() {
	}

	public static void portletHelp(RenderRequest request, RenderResponse response, String topic) {
		try {
			response.setContentType("text/html");
			PrintWriter out = response.getWriter();
			out.print("<a href=\"" + request.getContextPath() + "/help/topic/" + topic + "\" target=\"_blank\">"
					+ topic + "</a>");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
