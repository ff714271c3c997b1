<%@ page import="Search.*" %>
<html><head><title>Add a URL</title>
<script>
function setFooter(){
  document.write("<center><a href='javascript:history.back()'>Continue</a>&nbsp;&nbsp;||&nbsp;&nbsp;<a href='javascript:self.close()'>Exit</a><Br><BR>");
}
</script>
</head><body>
<%
String db=application.getRealPath("/WEB-INF/data/urls.xml");
String answer="addanother";
if(request.getParameter("url")!=null){
  answer=new AddUrls(db,new String[]{request.getParameter("topic"),request.getParameter("newtopic"),
    request.getParameter("url"),request.getParameter("description")}).insertURL();
  out.print(answer.equals("addanother")?"<h4>The URL was added.</h4>":answer);
}
if(answer.equals("addanother")){
  new GetNodes(db);
%>
<form action="Admin_AddUrls.jsp" method="get">
Topic <select name="topic"><option value=''>Select Here</option><%= GetNodes.fillNodes() %></select>
or new topic <input name="newtopic"><br>
URL <input name="url"><br>
Description <input name="description"><br>
<input type="submit" value="Add">
</form>
<% } %>
<p><a href="index.jsp">Home</a></p>
</body></html>
