<%@ page import="Search.*" %>
<html><head><title>Add a company</title></head><body>
<%
String db=application.getRealPath("/WEB-INF/data/yellowpages.xml");
String answer="addanother";
if(request.getParameter("details")!=null){
  answer=new AddYellowPages(db,new String[]{request.getParameter("category"),request.getParameter("newcategory"),request.getParameter("company"),
    request.getParameter("address"),request.getParameter("phone"),request.getParameter("website"),request.getParameter("email"),
    request.getParameter("details")}).insertYellowPage();
  out.print(answer.equals("addanother")?"<h4>The company was added.</h4>":answer);
}
if(answer.equals("addanother")){
  new GetNodes(db);
%>
<form action="Admin_AddYellowPages.jsp" method="get">
Category <select name="category"><option value=''>Select Here</option><%= GetNodes.fillNodes() %></select>
or new category <input name="newcategory"><br>
Company <input name="company"><br>
Address <input name="address"><br>
Phone number <input name="phone"><br>
Website <input name="website"><br>
E-mail <input name="email"><br>
Details <textarea name="details"></textarea><br>
<input type="submit" value="Add">
</form>
<% } %>
<p><a href="index.jsp">Home</a></p>
</body></html>
