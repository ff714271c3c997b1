<%@ page import="Search.*,java.net.URLEncoder" %>
<html><head><title>Job search</title></head><body>
<%
String db=application.getRealPath("/WEB-INF/data/jobs.xml");
new GetNodes(db);
%>
<form action="JobSearch.jsp" method="get">
Category <select name="category"><%= GetNodes.fillNodes() %></select>
Keywords <input name="query"><br>
Experience <input name="experience">
Type <input name="type">
Location <input name="location"><br>
Highlight <select name="hlight"><option value="yes">yes</option><option value="no">no</option></select>
<input type="submit" value="Search">
</form>
<%
JobSearch search=new JobSearch(db,"","","","");
if(request.getParameter("query")!=null){
  String category=search.getString(request,"category");
  String experience=search.getString(request,"experience");
  String type=search.getString(request,"type");
  String location=search.getString(request,"location");
  String query=search.getString(request,"query");
  String hlight=search.getString(request,"hlight","yes");
  String qstring="JobSearch.jsp?category="+URLEncoder.encode(category,"UTF-8")+"&query="+URLEncoder.encode(query,"UTF-8")
    +"&experience="+URLEncoder.encode(experience,"UTF-8")+"&type="+URLEncoder.encode(type,"UTF-8")
    +"&location="+URLEncoder.encode(location,"UTF-8")+"&hlight="+URLEncoder.encode(hlight,"UTF-8");
  search=new JobSearch(db,category,experience,type,location);
  out.print(search.getSearchResults(search.getInteger(request,"pageno",0),5,query,hlight,qstring));
}
%>
<p><a href="index.jsp">Home</a></p>
</body></html>
