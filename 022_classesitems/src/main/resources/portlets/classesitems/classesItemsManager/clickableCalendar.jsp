<%-- The date picker: the days of a month, by week; a click on a day puts its date into the field
     that opened the picker and returns to that view. --%>
<%@ include file="header.jspf" %>
<%@ page import="java.util.Calendar, java.util.Date, com.ibm.atlas.portlets.beans.DatePickerBean" %>
<%
	DatePickerBean picker = (DatePickerBean) portletSession.getAttribute(GeneralConstants.SESS_ATTRIB_DATEPICKER);
	Calendar shown = picker.getCurrentCal();
	Date[] days = picker.getDays();
%>
<input type="hidden" name="date" value=""/>
<script type="text/javascript">
function <%= ns %>pick(date) { document.<%= ns %>form1.date.value = date; <%= ns %>submitCommand('<%= GeneralConstants.CMD_PICK_DATE %>'); }
</script>
<table>
<tr><td><a href="javascript:<%= ns %>submitCommand('<%= GeneralConstants.CMD_PREV_MONTH %>')">&lt;</a></td>
	<td><atlas:monthSelection namespace="<%= ns %>" name="month" monthIndex="<%= shown.get(Calendar.MONTH) %>" functionName="submitCommand" functionParam="<%= GeneralConstants.CMD_CHANGE_DATE %>"/>
	<input type="text" name="year" size="4" value="<%= shown.get(Calendar.YEAR) %>" onchange="<%= ns %>submitCommand('<%= GeneralConstants.CMD_CHANGE_DATE %>')"/></td>
	<td><a href="javascript:<%= ns %>submitCommand('<%= GeneralConstants.CMD_NEXT_MONTH %>')">&gt;</a></td></tr>
</table>
<table border="1">
<tr><% for (int d = 1; d <= 7; d++) { %><th><%= texts.getString("weekday.short." + d) %></th><% } %></tr>
<tr><% for (int blank = 0; blank < days[0].getDay(); blank++) { %><td>&nbsp;</td><% } %>
<% for (int i = 0; i < days.length; i++) {
	if (i > 0 && days[i].getDay() == 0) { %></tr><tr><% } %>
	<td><a href="javascript:<%= ns %>pick('<%= i %>')"><%= i + 1 %></a></td>
<% } %></tr>
</table>
<atlas:button namespace="<%= ns %>" msgkey="button.back" functionName="submitCommand" functionParam="<%= GeneralConstants.CMD_CANCEL_DATE %>"/>
</form>
