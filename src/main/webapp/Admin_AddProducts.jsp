<%@ page import="Search.*" %>
<html><head><title>Add a product</title></head><body>
<%
String db=application.getRealPath("/WEB-INF/data/products.xml");
String answer="addanother";
if(request.getParameter("text")!=null){
  answer=new AddProducts(db,new String[]{request.getParameter("category"),request.getParameter("newcategory"),request.getParameter("name"),
    request.getParameter("unitcost"),request.getParameter("vendor"),request.getParameter("webemail"),request.getParameter("text")}).insertProduct();
  out.print(answer.equals("addanother")?"<h4>The product was added.</h4>":answer);
}
if(answer.equals("addanother")){
  new GetNodes(db);
%>
<form action="Admin_AddProducts.jsp" method="get">
Category <select name="category"><option value=''>Select Here</option><%= GetNodes.fillNodes() %></select>
or new category <input name="newcategory"><br>
Product name <input name="name"><br>
Unit cost <input name="unitcost"><br>
Vendor or company <input name="vendor"><br>
Website or e-mail <input name="webemail"><br>
Product <textarea name="text"></textarea><br>
<input type="submit" value="Add">
</form>
<% } %>
<p><a href="index.jsp">Home</a></p>
</body></html>
