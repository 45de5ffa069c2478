<%-- A device assignment of an item: its name, description, hub, device type, device and role; a
     changed selection narrows the devices offered. --%>
<%@ include file="header.jspf" %>
<%@ page import="com.ibm.atlas.adminobjects.Device2Item, com.ibm.atlas.adminobjects.Devices, com.ibm.atlas.adminobjects.DeviceType,
	com.ibm.atlas.adminobjects.Hub, com.ibm.atlas.portlets.tags.selection.SingleSelection, com.ibm.atlas.portlets.tags.selection.StandardSelectable,
	com.ibm.atlas.portlets.administration.classesitems.beans.DeviceAssignmentViewBean" %>
<%
	DeviceAssignmentViewBean assignments = (DeviceAssignmentViewBean) portletSession.getAttribute(PortletConstants.SESS_ATTR_DEVICE_ASSIGNMENTS);
	Device2Item assignment = assignments.getCurrentDeviceAssignment();
	SingleSelection hubs = new SingleSelection("(all hubs)", "-1");
	for (Object hub : assignments.getAvailableHubs()) {
		hubs.addSelection(new StandardSelectable(((Hub) hub).getHubId() == assignment.getHubID(), String.valueOf(((Hub) hub).getHubId()), ((Hub) hub).getName()));
	}
	SingleSelection types = new SingleSelection("(all types)", "-1");
	for (Object type : assignments.getAvailableDeviceTypes()) {
		DeviceType deviceType = (DeviceType) type;
		types.addSelection(new StandardSelectable(deviceType.getDevTypeId() == assignments.getSelectedDeviceType().getDevTypeId(), String.valueOf(deviceType.getDevTypeId()), deviceType.getName()));
	}
	SingleSelection devices = new SingleSelection("(select a device)", "-1");
	for (Object device : assignments.getAvailableDevices()) {
		Devices available = (Devices) device;
		devices.addSelection(new StandardSelectable(available.getGenDevID() == assignment.getDeviceID(), String.valueOf(available.getGenDevID()), available.getName()));
	}
	SingleSelection roles = new SingleSelection("(select a role)", "");
	for (String role : assignments.getDeviceRoles()) {
		roles.addSelection(new StandardSelectable(role.equals(assignment.getType()), role, role));
	}
%>
<h3>Device of item <%= assignments.getCurrentItemID() %></h3>
<table>
<tr><td>Name</td><td><input type="text" name="<%= PortletConstants.CONTROL_ASSGNMTNAME %>" value="<%= h(assignment.getName()) %>"/></td></tr>
<tr><td>Description</td><td><input type="text" name="<%= PortletConstants.CONTROL_ASSGNMTDESC %>" value="<%= h(assignment.getDescription()) %>"/></td></tr>
<tr><td>Hub</td><td><atlas:selection namespace="<%= ns %>" controlName="<%= PortletConstants.CONTROL_HUB %>" selection="<%= hubs %>" functionName="submitCommand" functionParam="selectHub"/></td></tr>
<tr><td>Device type</td><td><atlas:selection namespace="<%= ns %>" controlName="<%= PortletConstants.CONTROL_DEVICETYPE %>" selection="<%= types %>" functionName="submitCommand" functionParam="selectDeviceType"/></td></tr>
<tr><td>Device</td><td><atlas:selection namespace="<%= ns %>" controlName="<%= PortletConstants.CONTROL_DEVICE %>" selection="<%= devices %>" functionName="submitCommand" functionParam="selectDevice"/></td></tr>
<tr><td>Role</td><td><atlas:selection namespace="<%= ns %>" controlName="<%= PortletConstants.CONTROL_ROLE %>" selection="<%= roles %>" functionName="submitCommand" functionParam="selectRole"/></td></tr>
</table>
<% if (!readOnly) { %>
<atlas:button namespace="<%= ns %>" msgkey="button.save" functionName="submitCommand" functionParam="saveDeviceAssignment"/>
<% if (!assignment.isNew()) { %><atlas:deleteButton namespace="<%= ns %>" msgkey="button.deletedevice" cmd="deleteDeviceAssignment" deleteMsgKey="confirm.deletedevices"/><% } %>
<% } %>
<atlas:button namespace="<%= ns %>" msgkey="button.back" functionName="submitCommand" functionParam="backToDeviceAssignmentList"/>
</form>
