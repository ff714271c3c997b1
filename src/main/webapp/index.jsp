<html><head><title>Search</title></head><body>
<h3>Search</h3>
<a href="Search.jsp">URL search</a><br>
<a href="AdvancedSearch.jsp">Advanced URL search</a><br>
<a href="Admin_AddUrls.jsp">Add a URL</a><br>
<a href="JobSearch.jsp">Job search</a><br>
<a href="Admin_AddJobs.jsp">Add a job</a><br>
<a href="ProductSearch.jsp">Product search</a><br>
<a href="Admin_AddProducts.jsp">Add a product</a><br>
<a href="YellowPagesSearch.jsp">Yellow pages search</a><br>
<a href="Admin_AddYellowPages.jsp">Add a company to the yellow pages</a><br>
<a href="PostResume.jsp">Post a resume</a><br>
<a href="Admin_CheckResume.jsp">Check the resumes</a><br>
</body></html>
