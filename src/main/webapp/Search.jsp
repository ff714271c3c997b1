<%@ page import="Search.*,java.net.URLEncoder" %>
<html><head><title>URL search</title></head><body>
<form action="Search.jsp" method="get">
Query <input name="query">
Highlight <select name="hlight"><option value="yes">yes</option><option value="no">no</option></select>
<input type="submit" value="Search">
</form>
<%
DomSearchEngine engine=new DomSearchEngine(application.getRealPath("/WEB-INF/data/urls.xml"));
if(request.getParameter("query")!=null){
  String query=engine.getString(request,"query");
  String hlight=engine.getString(request,"hlight","yes");
  String qstring="Search.jsp?query="+URLEncoder.encode(query,"UTF-8")+"&hlight="+URLEncoder.encode(hlight,"UTF-8");
  out.print(engine.getSearchResults(engine.getInteger(request,"pageno",0),5,query,hlight,qstring));
}
%>
<p><a href="index.jsp">Home</a></p>
</body></html>
