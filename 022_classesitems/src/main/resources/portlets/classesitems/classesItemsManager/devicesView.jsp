<%-- The device assignments of an item: to edit, add, or delete the checked ones. --%>
<%@ include file="header.jspf" %>
<%@ page import="com.ibm.atlas.adminobjects.Device2Item,
	com.ibm.atlas.portlets.administration.classesitems.beans.DeviceAssignmentViewBean" %>
<%
	DeviceAssignmentViewBean assignments = (DeviceAssignmentViewBean) portletSession.getAttribute(PortletConstants.SESS_ATTR_DEVICE_ASSIGNMENTS);
%>
<input type="hidden" name="id1" value=""/>
<h3>Devices of item <%= assignments.getCurrentItemID() %></h3>
<table border="1">
<tr><th>&nbsp;</th><th>Name</th><th>Description</th><th>Hub</th><th>Device</th><th>Role</th></tr>
<% for (Object a : assignments.getAssignedDevices()) {
	Device2Item assignment = (Device2Item) a; %>
<tr><td><input type="checkbox" name="deviceAssignment<%= assignment.getD2iID() %>"/></td>
	<td><a href="javascript:document.<%= ns %>form1.id1.value = '<%= assignment.getD2iID() %>'; <%= ns %>submitCommand('editDeviceAssignment')"><%= h(assignment.getName()) %></a></td>
	<td><atlas:notEmptyTD><%= h(assignment.getDescription()) %></atlas:notEmptyTD></td>
	<td><%= assignment.getHubID() %></td><td><%= assignment.getDeviceID() %></td><td><%= h(assignment.getType()) %></td></tr>
<% } %>
</table>
<% if (!readOnly) { %>
<atlas:button namespace="<%= ns %>" msgkey="button.adddevice" functionName="submitCommand" functionParam="addDeviceAssignment"/>
<atlas:deleteButton namespace="<%= ns %>" msgkey="button.deletedevices" cmd="deleteDeviceAssignments" deleteMsgKey="confirm.deletedevices"/>
<% } %>
<atlas:button namespace="<%= ns %>" msgkey="button.back" functionName="submitCommand" functionParam="backToItemList"/>
</form>
