package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.configschema.ConfigValidation;
import com.ibm.se.cmn.utils.configschema.beans.IBMRFIDConfigAdmin;
import com.ibm.se.cmn.utils.constants.LocalServiceConstants;
import com.ibm.se.cmn.utils.exception.InvalidConfigurationException;
import com.ibm.se.cmn.utils.logger.AdminUILogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The configuration console's import (/ibmse/console/XMLConfigAdmin) that ImportCmd posts a
 * configuration file to: the file is validated against IBMRFIDConfigAdmin.xsd and applied by the
 * server configuration admin bean (ejblocal:ejb/ServerConfigAdmin). The answer is one boolean byte,
 * true when the configuration was kept; why it was not, and the warnings, are logged.
 */
public class XMLConfigAdminServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// It starts false, so the schema-missing branch and every exception answer false.
		boolean kept = false;
		try {
			IBMRFIDConfigAdmin configuration = ConfigValidation.validate(request.getInputStream());
			if (configuration == null) {
				AdminUILogger.singleton().error(this, "doPost", "The schema IBMRFIDConfigAdmin.xsd is missing");
			} else {
				ServerConfigAdminLocal admin = (ServerConfigAdminLocal) WSEResourceLocator.singleton().getEJBLocalInterface(
						LocalServiceConstants.ServerConfigAdmin_Local_Jndi_Name);
				boolean applied = true;
				for (Object problem : admin.startRFIDConfiguration(configuration)) {
					AdminUILogger.singleton().warning(this, "doPost", ((Exception) problem).getMessage());
					// Only a problem whose error type is ServerConfigAdminBean.ERROR makes the
					// answer false; problems of any other type are logged as warnings and the
					// configuration still counts as kept.
					applied &= !ServerConfigAdminBean.ERROR.equals(((InvalidConfigurationException) problem).getErrortype());
				}
				kept = applied;
			}
		} catch (Exception e) {
			// also the configuration's refusal by the schema, InvalidXMLException
			AdminUILogger.singleton().error(this, "doPost", e.toString());
		}
		// This runs after the catch, so the client gets its one byte whether or not the import
		// failed.
		DataOutputStream out = new DataOutputStream(response.getOutputStream());
		out.writeBoolean(kept);
		out.flush();
	}
}
