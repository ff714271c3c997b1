<%@ page import="Search.*,java.net.URLEncoder" %>
<html><head><title>Yellow pages search</title></head><body>
<%
String db=application.getRealPath("/WEB-INF/data/yellowpages.xml");
new GetNodes(db);
%>
<form action="YellowPagesSearch.jsp" method="get">
Category <select name="category"><%= GetNodes.fillNodes() %></select>
Keywords <input name="query">
Highlight <select name="hlight"><option value="yes">yes</option><option value="no">no</option></select>
<input type="submit" value="Search">
</form>
<%
YellowPagesSearch search=new YellowPagesSearch(db,"");
if(request.getParameter("query")!=null){
  String category=search.getString(request,"category");
  String query=search.getString(request,"query");
  String hlight=search.getString(request,"hlight","yes");
  String qstring="YellowPagesSearch.jsp?category="+URLEncoder.encode(category,"UTF-8")+"&query="+URLEncoder.encode(query,"UTF-8")
    +"&hlight="+URLEncoder.encode(hlight,"UTF-8");
  search=new YellowPagesSearch(db,category);
  out.print(search.getSearchResults(search.getInteger(request,"pageno",0),5,query,hlight,qstring));
}
%>
<p><a href="index.jsp">Home</a></p>
</body></html>
