<%-- The class selected in the class tree: its attributes, key properties and properties, to edit,
     save, extend, delete, or to add a subclass (at the root: a new top class). --%>
<%@ include file="header.jspf" %>
<%@ page import="com.ibm.atlas.util.ItemPropertyStyle,
	com.ibm.atlas.portlets.administration.classesitems.beans.AttributeTracker,
	com.ibm.atlas.portlets.administration.classesitems.beans.PropertyTracker" %>
<%!
	static final String[] TYPES = {"text", "longstring", "integer", "numeric", "date", "time", "timestamp", "checkbox"};

	/** A property's name and type: fields, or text where they can't change. */
	static String nameAndType(String prefix, ItemPropertyStyle style, boolean fixed) {
		if (fixed) {
			return "<td>" + h(style.getName()) + "</td><td>" + h(style.getType()) + "</td>";
		}
		StringBuilder cells = new StringBuilder("<td><input type=\"text\" name=\"" + prefix + "NAME\" value=\"" + h(style.getName()) + "\"/></td>");
		cells.append("<td><select name=\"" + prefix + "TYPE\">");
		for (String type : TYPES) {
			cells.append("<option" + (type.equals(style.getType()) ? " selected=\"selected\"" : "") + ">" + type + "</option>");
		}
		return cells.append("</select></td>").toString();
	}
%>
<%
	boolean root = tree == null || tree.getCurrentNode().isRoot();
	AttributeTracker attributes = (AttributeTracker) portletSession.getAttribute(PortletConstants.SESS_ATTRIB_ATTRIBUTETRACKER);
	PropertyTracker properties = (PropertyTracker) portletSession.getAttribute(PortletConstants.SESS_ATTRIB_PROPERTYTRACKER);
	boolean hasItems = PortletConstants.FLAG_TRUE.equals(portletSession.getAttribute(PortletConstants.SESS_ATTRIB_ITEMSEXIST));
	boolean fixed = hasItems;
%>
<input type="hidden" name="changed" value="<%= h(portletSession.getAttribute(PortletConstants.SESS_ATTRIB_CLASSCHANGEDFLAG)) %>"/>
<input type="hidden" name="saveToDb" value="false"/>
<input type="hidden" name="propName" value=""/>
<script type="text/javascript">
function <%= ns %>changed() { document.<%= ns %>form1.changed.value = 'true'; }
function <%= ns %>leave(command) {
	var form = document.<%= ns %>form1;
	if (form.changed.value == 'true' && confirm('Save the changes of this class?')) form.saveToDb.value = 'true';
	<%= ns %>submitCommand(command);
}
function <%= ns %>selectClass(classId) { document.<%= ns %>form1.classId.value = classId; <%= ns %>leave('selectClass'); }
function <%= ns %>toggleDelete(position) { document.<%= ns %>form1.propName.value = position; <%= ns %>submitCommand('toggleClassPropDeleteFlag'); }
</script>
<table>
<tr><td><a href="javascript:<%= ns %>leave('itemView')">Items</a></td><th>Class details</th></tr>
<tr><td valign="top"><%= tree == null ? "" : tree.getHtmlTreeView() %></td>
<td valign="top">
<% if (root || attributes == null || properties == null) { %>
	<atlas:contextualHelp>Root: the top of the class tree.</atlas:contextualHelp>
	<% if (!readOnly) { %><atlas:button namespace="<%= ns %>" msgkey="button.addclass" functionName="submitCommand" functionParam="addClassChild"/><% } %>
<% } else { %>
	<table onchange="<%= ns %>changed()">
	<tr><td>Name</td><td><input type="text" name="name" value="<%= h(attributes.getName()) %>"/></td></tr>
	<tr><td>Description</td><td><input type="text" name="description" value="<%= h(attributes.getDesc()) %>"/></td></tr>
	<tr><td>Icon</td><td><input type="text" name="iconLink" value="<%= h(attributes.getIconLink()) %>"/></td></tr>
	<tr><td>Update interval</td><td><input type="text" name="updateInterval" value="<%= h(attributes.getUpdateInterval()) %>"/></td></tr>
	<tr><td>Default edge length</td><td><input type="text" name="defaultEdgeLength" value="<%= h(attributes.getLocalizedDefaultEdgeLength()) %>"/></td></tr>
	<tr><td>Stationary</td><td><input type="checkbox" name="stationary"<%= attributes.isStationary() ? " checked=\"checked\"" : "" %>/></td></tr>
	<tr><td>Container</td><td><input type="checkbox" name="container"<%= attributes.isContainer() ? " checked=\"checked\"" : "" %>/></td></tr>
	</table>
	<table border="1" onchange="<%= ns %>changed()">
	<tr><th colspan="7">Key properties</th></tr>
	<tr><th>Name</th><th>Type</th><th colspan="5">&nbsp;</th></tr>
	<% List keys = properties.getKeyPropsStyles();
	for (int n = 0; n < keys.size(); n++) {
		ItemPropertyStyle style = (ItemPropertyStyle) keys.get(n); %>
	<tr><%= nameAndType("KEY" + n + "$", style, fixed || style.isInherited()) %><td colspan="4"><%= style.isInherited() ? "inherited" : "&nbsp;" %></td>
		<td><% if (!fixed && !style.isInherited()) { %><atlas:toggleDeletion namespace="<%= ns %>" functionName="toggleDelete" functionParam="<%= String.valueOf(n) %>" deleted="<%= style.isDeleted() %>"/><% } %>&nbsp;</td></tr>
	<% } %>
	<tr><th colspan="7">Properties</th></tr>
	<tr><th>Name</th><th>Type</th><th>Min. occurs</th><th>Max. occurs</th><th>Default value</th><th colspan="2">&nbsp;</th></tr>
	<% List props = properties.getPropsStyles();
	for (int i = 0; i < props.size(); i++) {
		int n = keys.size() + i;
		ItemPropertyStyle style = (ItemPropertyStyle) props.get(i);
		boolean fixedProperty = fixed || style.isInherited();
		String prefix = "PROP" + n + "$"; %>
	<tr><%= nameAndType(prefix, style, fixedProperty) %>
	<% if (fixedProperty) { %>
		<td><%= style.getMinOccurs() %></td><td><%= style.getMaxOccurs() %></td><td><%= h(style.getDefaultValue()) %></td>
	<% } else { %>
		<td><input type="text" size="3" name="<%= prefix %>MINOCCURS" value="<%= style.getMinOccurs() %>"/></td>
		<td><input type="text" size="3" name="<%= prefix %>MAXOCCURS" value="<%= style.getMaxOccurs() %>"/></td>
		<td><input type="text" name="<%= prefix %>DEFAULTVALUE" value="<%= h(style.getDefaultValue()) %>"/>
			<% if ("date".equals(style.getType())) { %><a href="javascript:<%= ns %>pickDate('PROP<%= n %>')">...</a><% } %></td>
	<% } %>
		<td><%= style.isInherited() ? "inherited" : "&nbsp;" %></td>
		<td><% if (!fixedProperty) { %><atlas:toggleDeletion namespace="<%= ns %>" functionName="toggleDelete" functionParam="<%= String.valueOf(n) %>" deleted="<%= style.isDeleted() %>"/><% } %>&nbsp;</td></tr>
	<% } %>
	</table>
	<% if (!readOnly) { %>
	<atlas:button namespace="<%= ns %>" msgkey="button.save" functionName="submitCommand" functionParam="saveClassToDb"/>
	<atlas:button namespace="<%= ns %>" msgkey="button.reload" functionName="submitCommand" functionParam="reloadClassDetails"/>
	<% if (!hasItems) { %><atlas:button namespace="<%= ns %>" msgkey="button.addkeyproperty" functionName="submitCommand" functionParam="addClassKeyProp"/><% } %>
	<atlas:button namespace="<%= ns %>" msgkey="button.addproperty" functionName="submitCommand" functionParam="addClassProp"/>
	<atlas:button namespace="<%= ns %>" msgkey="button.addsubclass" functionName="leave" functionParam="addClassChild"/>
	<atlas:deleteButton namespace="<%= ns %>" msgkey="button.deleteclass" cmd="deleteClass" deleteMsgKey="confirm.deleteclass"/>
	<% } %>
<% } %>
</td></tr>
</table>
</form>
