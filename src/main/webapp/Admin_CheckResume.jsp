<%@ page import="Search.*" %>
<html><head><title>Check the resumes</title></head><body>
<%= new CheckResume(application.getRealPath("/WEB-INF/data/resumes.xml")).displayResumes() %>
<p><a href="index.jsp">Home</a></p>
</body></html>
