<%@ page import="Search.*" %>
<html><head><title>Delete resumes</title></head><body>
<%
String db=application.getRealPath("/WEB-INF/data/resumes.xml");
String[] mails=request.getParameterValues("mailid");
String answer=mails==null?"<h4>No resume was ticked.</h4>":new ProcessResume(db).deleteResume(mails);
out.print(answer.equals("deleteanother")?"<h4>The ticked resumes were deleted.</h4>":answer);
if(mails==null||answer.equals("deleteanother")) out.print(new CheckResume(db).displayResumes());
%>
<p><a href="index.jsp">Home</a></p>
</body></html>
