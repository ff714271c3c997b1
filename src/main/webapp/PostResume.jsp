<%@ page import="Search.*" %>
<html><head><title>Post a resume</title></head><body>
<%
if(request.getParameter("mailid")!=null){
  out.print(new PostResume(application.getRealPath("/WEB-INF/data/resumes.xml"),new String[]{request.getParameter("mailid"),
    request.getParameter("title"),request.getParameter("jobcode"),request.getParameter("fname")}).uploadResume());
}
%>
<form action="PostResume.jsp" method="get">
Mail id <input name="mailid"><br>
Resume title <input name="title"><br>
Job code <input name="jobcode"><br>
Resume <input type="file" name="fname"><br>
<input type="submit" value="Post">
</form>
<p><a href="index.jsp">Home</a></p>
</body></html>
