<%-- The groups of an item: every group, the item's checked. --%>
<%@ include file="header.jspf" %>
<%@ page import="com.ibm.atlas.event.base.TItem, com.ibm.atlas.adminobjects.Group" %>
<%
	TItem item = (TItem) portletSession.getAttribute(PortletConstants.SESS_ATTRIB_ITEMTOEDIT);
	List groups = (List) portletSession.getAttribute("groups");
%>
<h3>Groups of item <%= item.getItemId() %></h3>
<table>
<% for (Object g : groups) {
	Group group = (Group) g; %>
<tr><td><input type="checkbox" name="group" value="<%= group.getGroupId() %>"<%= item.getGroups() != null && item.getGroups().containsKey(Integer.valueOf(group.getGroupId())) ? " checked=\"checked\"" : "" %>/></td>
	<td><%= h(group.getGroupName()) %></td></tr>
<% } %>
</table>
<% if (!readOnly) { %><atlas:button namespace="<%= ns %>" msgkey="button.save" functionName="submitCommand" functionParam="saveItemGroups"/><% } %>
<atlas:button namespace="<%= ns %>" msgkey="button.back" functionName="submitCommand" functionParam="backToItemList"/>
</form>
