<%-- The items of the class selected in the class tree: a filter, the items with their first key
     properties and links to edit an item, its groups, its container and its devices. --%>
<%@ include file="header.jspf" %>
<%@ page import="com.ibm.atlas.event.base.TItem, com.ibm.atlas.event.base.TItemProperty,
	com.ibm.atlas.portlets.administration.classesitems.beans.ItemsViewBean" %>
<%
	ItemsViewBean itemsView = (ItemsViewBean) portletSession.getAttribute(PortletConstants.SESS_ATTRIB_ITEMSVIEWBEAN);
	List items = (List) portletSession.getAttribute("items");
	boolean container = tree != null && !tree.getCurrentNode().isRoot() && tree.getCurrentNode().getCategory().isContainer();
%>
<table>
<tr><th>Items</th><td><a href="javascript:<%= ns %>submitCommand('metaView')">Class details</a></td></tr>
<tr><td valign="top"><%= tree == null ? "" : tree.getHtmlTreeView() %></td>
<td valign="top">
<% if (items == null || itemsView == null) { %>
	<atlas:contextualHelp><%= texts.getString("help.intro") %></atlas:contextualHelp>
<% } else { %>
	<table><tr>
	<atlas:filterItems namespace="<%= ns %>" controlName="FilterText" filterString="<%= itemsView.getCurrentFilter() %>"
		createTableCells="true" filterStringLabelMsgKey="label.applyfilter"
		callbackCodeApplyFilter="submitCommand('applyFilter')" callbackCodeClearFilter="submitCommand('clearFilter')"/>
	</tr></table>
	<table border="1">
	<tr><th>&nbsp;</th>
	<% for (Object uPropId : itemsView.getShownUPropIds()) { %><th><%= h(itemsView.getTitle(((Integer) uPropId).intValue())) %></th><% } %>
	<th>Tag ID</th><th>Groups</th><% if (container) { %><th>Contained items</th><% } %><th>Devices</th></tr>
	<% for (int i = 0; i < items.size(); i++) {
		TItem item = (TItem) items.get(i); %>
	<tr><td><input type="checkbox" name="item<%= i %>"/></td>
	<% for (Object uPropId : itemsView.getShownUPropIds()) {
		String value = null;
		String title = itemsView.getTitle(((Integer) uPropId).intValue());
		if (item.getItemProperties() != null) {
			for (Object p : item.getItemProperties()) {
				TItemProperty property = (TItemProperty) p;
				if (value == null && title != null && title.equals(property.getAttribute())) value = property.getValue();
			}
		} %>
		<td><a href="javascript:<%= ns %>itemCommand('editItemProps', '<%= item.getItemId() %>')"><%= value == null || value.length() == 0 ? "(" + item.getItemId() + ")" : h(value) %></a></td>
	<% } %>
	<td><atlas:notEmptyTD><%= h(item.getTagId()) %></atlas:notEmptyTD></td>
	<td><a href="javascript:<%= ns %>itemCommand('editItemGroups', '<%= item.getItemId() %>')">Groups</a></td>
	<% if (container) { %><td><a href="javascript:<%= ns %>itemCommand('editItemContainer', '<%= item.getItemId() %>')">Contained items</a></td><% } %>
	<td><a href="javascript:<%= ns %>itemCommand('editDeviceAssignments', '<%= item.getItemId() %>')">Devices</a></td></tr>
	<% } %>
	</table>
	<% if (items.isEmpty()) { %><atlas:contextualHelp><%= texts.getString("help.noitemspresent") %></atlas:contextualHelp><% } %>
	<% if (!readOnly) { %>
	<atlas:button namespace="<%= ns %>" msgkey="button.additem" functionName="submitCommand" functionParam="addItem"/>
	<atlas:deleteButton namespace="<%= ns %>" msgkey="button.deleteitems" cmd="deleteItems" deleteMsgKey="confirm.deleteitems"/>
	<% } %>
<% } %>
</td></tr>
</table>
</form>
