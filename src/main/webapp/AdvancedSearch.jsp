<%@ page import="Search.*,java.net.URLEncoder" %>
<html><head><title>Advanced URL search</title></head><body>
<form action="AdvancedSearch.jsp" method="get">
Query <input name="query">
Condition <select name="condition"><option value="any">any word</option><option value="and">all words</option><option value="exact">exact phrase</option></select>
Look in <select name="occur"><option value="description">description</option><option value="url">url</option></select>
Highlight <select name="hlight"><option value="yes">yes</option><option value="no">no</option></select>
<input type="submit" value="Search">
</form>
<%
String db=application.getRealPath("/WEB-INF/data/urls.xml");
AdvancedSearchEngine engine=new AdvancedSearchEngine(db,"","");
if(request.getParameter("query")!=null){
  String query=engine.getString(request,"query");
  String occur=engine.getString(request,"occur","description");
  String condition=engine.getString(request,"condition","any");
  String hlight=engine.getString(request,"hlight","yes");
  String qstring="AdvancedSearch.jsp?query="+URLEncoder.encode(query,"UTF-8")+"&condition="+URLEncoder.encode(condition,"UTF-8")
    +"&occur="+URLEncoder.encode(occur,"UTF-8")+"&hlight="+URLEncoder.encode(hlight,"UTF-8");
  out.print(new AdvancedSearchEngine(db,occur,condition).getSearchResults(engine.getInteger(request,"pageno",0),5,query,hlight,qstring));
}
%>
<p><a href="index.jsp">Home</a></p>
</body></html>
