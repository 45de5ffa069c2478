/*
 * Stand-in for the web-services engine's operation description: an Apache Axis operation
 * description built from the generated stubs' parameter, return and fault descriptions.
 */
package com.ibm.ws.webservices.engine.description;

import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class OperationDesc extends org.apache.axis.description.OperationDesc {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> options = new HashMap<String, Object>();
    private boolean useSet;

    public OperationDesc(String name, QName elementQName, ParameterDesc[] parameters, ParameterDesc returnDesc,
            FaultDesc[] faults, String soapAction) {
        setName(name);
        setElementQName(elementQName);
        for (int i = 0; i < parameters.length; i++) {
            addParameter(parameters[i]);
        }
        if (returnDesc != null) {
            setReturnQName(returnDesc.getQName());
            setReturnType(returnDesc.getTypeQName());
            setReturnClass(returnDesc.getJavaType());
        }
        for (int i = 0; faults != null && i < faults.length; i++) {
            addFault(faults[i]);
        }
        setSoapAction(soapAction);
    }

    public void setOption(String name, Object value) {
        options.put(name, value);
    }

    public Object getOption(String name) {
        return options.get(name);
    }

    /**
     * Wrapped operations send literal XML unless a use is set.
     */
    public void setStyle(Style style) {
        setStyle(style.getAxisStyle());
        if (!useSet && style == Style.WRAPPED) {
            setUse(org.apache.axis.constants.Use.LITERAL);
        }
    }

    public void setUse(Use use) {
        setUse(use.getAxisUse());
        useSet = true;
    }
}
