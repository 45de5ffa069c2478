<%-- An item of the selected class, new or to edit: its tag, icon, edge length and property values
     (one field a property, in the order of the class's property styles); a tag can be picked from
     the tags a registration unit sees. --%>
<%@ include file="header.jspf" %>
<%@ page import="com.ibm.atlas.event.base.TItem, com.ibm.atlas.event.base.TItemProperty,
	com.ibm.atlas.adminobjects.RegistrationUnit, com.ibm.atlas.util.ItemPropertyStyle, com.ibm.atlas.util.ItemPropertyStyleBuilder" %>
<%
	TItem item = (TItem) portletSession.getAttribute(PortletConstants.SESS_ATTRIB_ITEMTOEDIT);
	List styles = ((ItemPropertyStyleBuilder) portletSession.getAttribute(PortletConstants.SESS_ATTRIB_PROPSTYLEBUILDER)).getCompleteStyles();
	List properties = item.getItemProperties();
	List units = (List) portletSession.getAttribute("registrationUnits");
	List unitTags = (List) portletSession.getAttribute("tagIdsFromRegUnit");
%>
<h3><%= item.getItemId() > 0 ? "Item " + item.getItemId() : "New item" %></h3>
<table>
<tr><td>Tag ID</td><td><input type="text" name="tagId" value="<%= h(item.getTagId()) %>"/>
<% if (unitTags != null && !unitTags.isEmpty()) { %>
	<select onchange="document.<%= ns %>form1.tagId.value = this.value"><option value="">(tags seen)</option>
	<% for (Object tag : unitTags) { %><option><%= h(tag) %></option><% } %></select>
<% } %></td></tr>
<% if (units != null && !units.isEmpty()) { %>
<tr><td>Registration unit</td><td><select name="regUnit">
	<% for (int i = 0; i < units.size(); i++) { %><option value="<%= i %>"><%= h(((RegistrationUnit) units.get(i)).getName()) %></option><% } %>
	</select><input type="button" value="Read tags" onclick="<%= ns %>submitCommand('selectRegUnit')"/></td></tr>
<% } %>
<tr><td>Icon</td><td><input type="text" name="iconLink" value="<%= h(item.getIconLink()) %>"/></td></tr>
<tr><td>Label</td><td><input type="text" name="iconLabel" value="<%= h(item.getIconLabel()) %>"/></td></tr>
<tr><td>Edge length</td><td><input type="text" name="edgelength" value="<%= h(item.getLocalizedEdgeLength()) %>"/></td></tr>
<% for (int i = 0; i < properties.size(); i++) {
	TItemProperty property = (TItemProperty) properties.get(i);
	ItemPropertyStyle style = i < styles.size() ? (ItemPropertyStyle) styles.get(i) : new ItemPropertyStyle(i);
	String field = "ATT$" + property.getAttOrder() + "$" + property.getAttribute();
	if ("hidden".equals(style.getType())) { %>
	<input type="hidden" name="<%= h(field) %>" value="<%= h(property.getValue()) %>"/>
<%	} else { %>
<tr><td><%= h(property.getAttribute()) %><%= style.isKey() ? " (key)" : "" %><%= style.isMandatory() ? " *" : "" %></td><td>
	<% if ("checkbox".equals(style.getType())) { %>
	<input type="checkbox" name="<%= h(field) %>"<%= "true".equals(property.getValue()) ? " checked=\"checked\"" : "" %>/>
	<% } else { %>
	<input type="text" name="<%= h(field) %>" value="<%= h(property.getValue()) %>"/> <%= h(style.getType()) %>
	<% if ("date".equals(style.getType())) { %><a href="javascript:<%= ns %>pickDate('<%= h(field) %>')">...</a><% } %>
	<% } %>
</td></tr>
<%	}
} %>
</table>
<% if (!readOnly) { %><atlas:button namespace="<%= ns %>" msgkey="button.save" functionName="submitCommand" functionParam="saveItemProps"/><% } %>
<atlas:button namespace="<%= ns %>" msgkey="button.back" functionName="submitCommand" functionParam="backToItemList"/>
</form>
