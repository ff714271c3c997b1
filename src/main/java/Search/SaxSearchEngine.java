/*
 * Parses an XML file with SAX, collecting the attribute values of each url element into attr and
 * its text into node, and then searches and pages those entries as HTML. Both vectors and the file
 * path are static, so every instance and caller shares one parsed copy. getRecords parses only
 * while attr is empty and pairs attr[k] with node[k] into two-column rows. getSearchResults
 * filters rows whose first column contains a query word, splits the hits into pages of limit rows,
 * and renders each hit as a description row and a link row.
 */
package Search;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxSearchEngine extends DefaultHandler
{
	/**
	 * Shared by all callers; filled by parser and read by getRecords.
	 */
	public static Vector attr = new Vector();
	public static Vector node = new Vector();
	public static String database = "";
 /**
  * Text gathered for the current element; null when no text is being collected.
  */
 StringBuffer tbuffer;
/**
 * Overwrites the static path, so constructing an instance changes the file every later parse
 * reads.
 */
public SaxSearchEngine(String dbase)
{
	database = dbase;
}
/**
 * A fresh handler is created for each parse, so tbuffer starts as null; errors are printed and the
 * vectors keep whatever was collected so far.
 */
public static void parser()
{
	DefaultHandler hand = new SaxSearchEngine(database);
	SAXParserFactory factory = SAXParserFactory.newInstance();
	try
	{
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxp =  factory.newSAXParser();
		File f         =  new File(database);
		saxp.parse(f,hand);
	}
	catch(Exception t){ System.out.println("Error Found:"+t); }
}
   @Override
   public void startDocument () throws SAXException
   {
   }
   @Override  
   public void endDocument () throws SAXException
   {
   }
   @Override
   public void startElement (String namespaceURI,
                            String sName,           
                            String qName,            
                            Attributes attrs)        
        throws SAXException
   {
	  // A url's text starts here, so a url with no text still gets an empty one
	  if(qName.equals("url"))
		tbuffer = new StringBuffer();
	  // Each attribute value of a url is appended in the order Attributes reports them.
	  if(attrs != null)
		{
		   for (int i = 0; i < attrs.getLength(); i++)
			{
			   // Keep the value of each attribute of a url
				if(qName.equals("url"))
				{
				attr.addElement(attrs.getValue(i));
				}
			} 
		}  
   }   
   @Override 
   public void endElement (String namespaceURI,
                          String sName,  
                          String qName  )

   throws SAXException
   {
    // Characters starts a buffer whenever none exists, so clearing it after every end tag keeps
    // earlier text out of the next url.
    if(tbuffer == null)
		return;
	if(qName.equals("url"))
		{
		node.addElement(tbuffer.toString());
		}
	tbuffer = null;
   }  
   @Override 
   public void characters(char[] buf, int offset, int len)
                                                     throws SAXException
   {
		// The parser may deliver one text run in several calls, so chunks are appended rather than
		// replaced.
		String s = new String(buf, offset, len);
		if (tbuffer == null) 
		{ tbuffer = new StringBuffer(s); } 
		else
		{ tbuffer.append(s); }
   }
   /**
    * Returns "" when the parameter is absent or the request throws.
    */
   public String getString(HttpServletRequest req,String param)
	{ 
		String value = "";
		try
		{
			value = req.getParameter(param)!=null ? req.getParameter(param):"";
		}
		catch (Exception e) { }
		return value;
	} 
	/**
	 * Returns Default when the parameter is absent or the request throws.
	 */
	public String getString(HttpServletRequest req,String param,String Default)
	{
		String value = Default;
		 try
		 {
			 value  = req.getParameter(param)!=null ? req.getParameter(param):Default;
		 }
		 catch (Exception e) { }
		return value;
	}
  	/**
  	 * A value that is not a whole number is caught and gives 0.
  	 */
  	public static int getInteger(HttpServletRequest req,String param)
	{
		 int value = 0;
		 try
		 {
			 value = req.getParameter(param)!=null ? Integer.valueOf(req.getParameter(param)).intValue():0;
		 }
		 catch (Exception e) { }
		 return value;
	}
	 /**
	  * A null parameter name, a missing value or a bad number all leave Default.
	  */
	 public static int getInteger(HttpServletRequest req,String param,int Default)
	{  
		 int value = Default;
		 try
		 {
			 if(param!=null)
			 value = req.getParameter(param)!=null ? Integer.valueOf(req.getParameter(param)).intValue():Default;
		 }
		 catch (Exception e) { }
		 return value;
	} 
	public static void Print(PrintWriter out,String msg) throws IOException
	{
		out.println(msg);
	}
	/**
	 * One alternation of the quoted query words wraps each hit in a span; the result is
	 * lowercased, and a query with no words returns convert unchanged.
	 */
	public static String getReplace(String quest,String convert)
	{
		StringTokenizer token = new StringTokenizer(quest.toLowerCase()," ");
		Vector match          = new Vector();
		while(token.hasMoreTokens())
		{
			match.addElement(token.nextToken());
		}
		String words          = "";
		for(int m=0;m<match.size();m++)
		{
			words += "|"+Pattern.quote(match.elementAt(m).toString());
		}
		// All words in one pass, so no word is looked for inside the markup put round another
		if(words.length() > 0)
			convert = convert.toLowerCase().replaceAll(words.substring(1),"<span style='color:green;background:ivory'>$0</span>");
		return convert;
	}
	private static String escapeHtml(String text)
	{
		if(text==null)
			return null;
		return text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&#39;");
	}
	/**
	 * Only column 0, the url attribute value, is searched, case-insensitively; a row is added once
	 * per matching word.
	 */
	public static Vector findMatches(String[][] results,String quest)
	{
		String data          = quest.trim();
		StringTokenizer  keywords    = new StringTokenizer(data," ");
		Vector kword         = new Vector();
		Vector matches       = new Vector();
		while(keywords.hasMoreTokens())
			{  kword.addElement(keywords.nextToken());  }
		for(int t=0;t<results.length;t++)
		{
			for(int k=0;k<kword.size();k++)
			{
				if(results[t][0].toLowerCase().indexOf(kword.elementAt(k).toString().toLowerCase()) > -1)
					{ if(kword.elementAt(k)!=null) matches.addElement(""+t);  }
			}
		}
		return matches;
	}
	 /**
	  * Paging works as in the product search: hits are deduplicated, split into pages of limit
	  * indexes, and pageno is clamped to the pages that exist.
	  */
	 public static  String getSearchResults(int pageno,int limit,String query,String hlight,String qstring)
{
	String sbuffer = "";
	String records[][] = getRecords();
	qstring = escapeHtml(qstring);
	Vector arr   = findMatches(records,query);
	Vector temp  = new Vector();
	Vector parts = new Vector();
	Vector splitt= new Vector();
	if(arr.size()==0)
	{
		return "<center><h1><font face=tahoma color=maroon>Sorry ! No Matches Found To Ur Query  <span style='color:blue'>\"&nbsp;"+escapeHtml(query)+"&nbsp;\"</span></h1></center>";
	}
	for(int k=0;k<arr.size();k++)
	{
		String item = arr.elementAt(k).toString();
		if(!temp.contains(item))
		temp.addElement(item);
	}
	// record indexes joined by "|", pages separated by "_"
	String tks = "";
	// Example with hits 2,4,6 and limit 2: "2|4_6|" trims to "2|4_6", giving pages "2|4" and "6".
	for(int me=0;me<temp.size();me++)
	{
		String chk = ((me+1)%limit==0)?"_":"|";
		if(temp.size() > limit)
			tks +=temp.elementAt(me).toString()+chk;
		else
			tks +=temp.elementAt(me)+"|";
	}
	tks= tks.substring(0,tks.length()-1);
	StringTokenizer paging=new StringTokenizer(tks,"_");
	while(paging.hasMoreTokens())
		parts.addElement(paging.nextToken());
	// A page number out of range shows the nearest page.
	pageno=Math.max(0,Math.min(pageno,parts.size()-1));
	String npage="";
	for(int t=0;t<parts.size();t++)
	{
		if(t==pageno)
			npage +="<font face=arial color=red>"+(t+1)+"&nbsp;&nbsp;&nbsp;&nbsp;";
		else
			npage +="<a href='"+qstring+"&pageno="+t+"'>"+(t+1)+"</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
	}
	StringTokenizer splt = new StringTokenizer(parts.elementAt(pageno).toString(),"|");
	while(splt.hasMoreTokens())
		splitt.addElement(splt.nextToken());
	int count    = parts.size();
	int cr       = 0;
	String recfrom = "";
	// The range shown runs from the page's first hit position to that position plus limit, capped
	// at the total hit count.
	if(count > 1)
	{
			String tocheck = splitt.elementAt(0).toString();
			for(int s=0;s<temp.size();s++)
			{
				if(temp.elementAt(s).equals(tocheck))
					{
						cr =  (temp.size() < s+limit)?temp.size():s+limit;
						recfrom = "Records of :"+(s+1)+"-"+cr;
					}
			}
	}
	boolean ud   = false;
	String nxpvs = "";
	if(pageno >0)
		nxpvs += "[&nbsp;&nbsp;<a href='"+qstring+"&pageno="+(pageno-1)+"'>&lt;&lt;Previous</a>&nbsp;&nbsp;]&nbsp;&nbsp;&nbsp;";
	if(pageno < parts.size()-1)
		nxpvs += "[&nbsp;&nbsp;<a href='"+qstring+"&pageno="+(pageno+1)+"'>Next&gt;&gt;</a>&nbsp;&nbsp;]&nbsp;&nbsp;&nbsp;";
	sbuffer +="<table width=780 align=center cellspacing=0 cellpadding=4>";
	sbuffer +="<TR bgcolor=oldlace><TD width=260 align=right>Search Results For :&nbsp;["+"<font color=blue>"+escapeHtml(query)+"</font>&nbsp;]<TD width=260>&nbsp;<TD width=260>Total No Of Pages:&nbsp;"+parts.size()+"</TD></TR>";
	if(parts.size() >1)
	{
		sbuffer +="<TR bgcolor=wheat><TD align=center colspan=4>Page&nbsp;&nbsp;&nbsp;:"+npage+"&nbsp;&nbsp;</TD></TR>";
		sbuffer +="<TR bgcolor=oldlace><TD align=right width=260>Displaying Page :&nbsp;[<font color=blue>"+(pageno+1)+"&nbsp;of&nbsp;"+count+"&nbsp;]</font><TD width=260 align=center>"+recfrom+"<TD  width=260>"+nxpvs+"</TD></TR>";
	}
	sbuffer +="</table>";
	sbuffer +="<table width=780 align=center cellspacing=0 cellpadding=4>";
	for(int sar=0;sar<splitt.size();sar++)
	{
		int range = Integer.parseInt(splitt.elementAt(sar).toString());
		ud   = !ud;
		String desc        = "";
		String bgcolor     = ud?"whitesmoke":"lightslategray";
		String color       = ud?"lightslategray":"whitesmoke";
		// Column 0 is shown as the description and highlighted unless hlight is exactly "no".
		desc =  hlight.equals("no")?records[range][0]:getReplace(query,records[range][0]);
		sbuffer +="<TR bgcolor="+bgcolor+"><TD align=right style='color:"+color+"'>Description:<TD style='color:"+color+"'>"+desc+"</TD></TR>";
		// Column 1, the url element's text, is both the link target and the link text.
		sbuffer +="<TR bgcolor="+bgcolor+"><TD align=right style='color:"+color+"'>URL:<TD><a href='"+records[range][1]+"'><font color='"+color+"'>"+records[range][1]+"</font></a></TD></TR>";
	}
	return sbuffer;
}
 /**
  * Synchronized so that concurrent first calls do not parse into the shared vectors twice. Row
  * count follows attr, so node needs at least as many entries as attr.
  */
 public static synchronized String[][] getRecords()
	{
		if(attr.size()==0)
		parser();
		String records[][] = new String [attr.size()][2];
		for(int k=0;k<records.length;k++)
			{
			  records[k][0]=attr.elementAt(k).toString();
			  records[k][1]=node.elementAt(k).toString();
			}
		return records;
	}
}
