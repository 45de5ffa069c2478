<%-- The items that a container item holds (checked), the items they hold in turn, and the items it
     can hold, by class. --%>
<%@ include file="header.jspf" %>
<%@ page import="com.ibm.atlas.portlets.administration.classesitems.beans.ContainerViewBean" %>
<%
	ContainerViewBean container = (ContainerViewBean) portletSession.getAttribute(PortletConstants.SESS_ATTRIB_CONTAINERVIEWBEAN);
	List[] tables = {container.getContainedChildren(), container.getContainedGrandChilden(), container.getContainableItems()};
	String[] headers = {"Contained items", "Items in contained items", "Items it can contain"};
%>
<h3>Item <%= container.getContainerItemId() %></h3>
<% for (int t = 0; t < tables.length; t++) {
	for (Object itemsOfClass : tables[t]) { %>
	<atlas:identifyItemsForContainerView itemsViewBean="<%= itemsOfClass %>" tableHeader="<%= headers[t] %>" includeCheckboxes="<%= String.valueOf(t != 1) %>"/>
<%	}
} %>
<% if (!readOnly) { %><atlas:button namespace="<%= ns %>" msgkey="button.save" functionName="submitCommand" functionParam="saveItemContainers"/><% } %>
<atlas:button namespace="<%= ns %>" msgkey="button.back" functionName="submitCommand" functionParam="backToItemList"/>
</form>
