<%@ page import="Search.*" %>
<html><head><title>Add a job</title></head><body>
<%
String db=application.getRealPath("/WEB-INF/data/jobs.xml");
String answer="addanother";
if(request.getParameter("text")!=null){
  answer=new AddJobs(db,new String[]{request.getParameter("category"),request.getParameter("newcategory"),request.getParameter("experience"),
    request.getParameter("type"),request.getParameter("location"),request.getParameter("text")}).insertJob();
  out.print(answer.equals("addanother")?"<h4>The job was added.</h4>":answer);
}
if(answer.equals("addanother")){
  new GetNodes(db);
%>
<form action="Admin_AddJobs.jsp" method="get">
Category <select name="category"><option value=''>Select Here</option><%= GetNodes.fillNodes() %></select>
or new category <input name="newcategory"><br>
Experience <input name="experience"><br>
Type <input name="type"><br>
Location <input name="location"><br>
Job <textarea name="text"></textarea><br>
<input type="submit" value="Add">
</form>
<% } %>
<p><a href="index.jsp">Home</a></p>
</body></html>
