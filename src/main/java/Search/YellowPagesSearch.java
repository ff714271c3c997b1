/*
 * Loads business entries from an XML file and renders keyword-search results as paged HTML. The
 * constructor takes the file path and a category element name. getRecords parses the file on first
 * use into parallel vectors, one per attribute plus one for text content, and packs them into
 * rows. getSearchResults finds rows whose details contain any query word, splits the distinct
 * matches into pages of limit rows, and builds a header, page links and one fieldset per row, with
 * optional highlighting of the query words.
 */
package Search;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class  YellowPagesSearch {
	/**
	 * Path of the XML file that parser opens.
	 */
	public String database = "";
	/**
	 * Name of the direct child of the root element whose entries are loaded.
	 */
	public String explore = "";
	
	Vector company = new Vector();
	Vector address = new Vector();
	Vector phoneno = new Vector();
	Vector website = new Vector();
	Vector email = new Vector();
	// attribute i of each entry, in name order, is stored in vectors[i]
	Object[] vectors = { address, company, email, phoneno, website};		
	Vector attr = new Vector();
	/**
	 * Holds the text content of each loaded entry and serves as the "already parsed" flag in
	 * getRecords.
	 */
	Vector node = new Vector();
	
	public YellowPagesSearch(String dbase, String category){
		database = dbase;
		explore = category;
	}
	
	/**
	 * Appends to the shared vectors rather than resetting them, so a second call would add every
	 * entry again; getRecords calls it only while node is empty. Any exception is printed and
	 * swallowed, keeping whatever entries were added before the failure.
	 */
	public void parser(){
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder domBuilder = null;
			Document doc = null;
			factory.setValidating(false);
			factory.setIgnoringElementContentWhitespace(false);
			// External entities and external DTDs are switched off, so parsing reads only the
			// named file.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			domBuilder = factory.newDocumentBuilder();
			doc = domBuilder.parse(new File(database));
			Element ell = doc.getDocumentElement();		
			NodeList nl = ell.getChildNodes();
			for (int l = 0; l < nl.getLength(); l++) {
				// Only elements named like the category are searched; the root's other children
				// and any nested categories are ignored.
				if((nl.item(l).getNodeType() == Node.ELEMENT_NODE) && nl.item(l).getNodeName().equals(explore)) {
					NodeList nll = nl.item(l).getChildNodes();
                    for (int k = 0; k < nll.getLength(); k++) {
						if(nll.item(k).getNodeType() == Node.ELEMENT_NODE) {
							Node ce = nll.item(k);
							NamedNodeMap elementAttributes = ce.getAttributes();
							// Elements without attributes are skipped entirely, so they add
							// neither attributes nor text and the vectors stay the same length.
							if( elementAttributes != null && elementAttributes.getLength() > 0) {
								int numAttributes = elementAttributes.getLength();
								for(int i = 0;i < numAttributes; i++) {
									Node attribute = elementAttributes.item(i);
									((Vector)vectors[i]).addElement(attribute.getNodeValue());
								}
								// This is added after the attributes so that entry i of every
								// vector refers to the same element. The text of the entry, empty
								// when it has none, supplies the details.
								node.addElement(nll.item(k).getTextContent());
							}
						}	
					}
				}
			}
		}
		catch (Exception e) {
			System.out.println("Error Found:"+e);
		}
	}
	
	public String getString(HttpServletRequest req,  String param){
		String value = "";
		try{
			// A missing parameter gives the empty string; any exception from the request is
			// swallowed and also gives the empty string.
			value = req.getParameter(param) !=null ? req.getParameter(param) :"";	
		}
		catch(Exception e){
		}
		return value;		
	}
	
	public String getString(HttpServletRequest req,  String param,String Default){
		String value = Default;
		try{
			value = req.getParameter(param) !=null ? req.getParameter(param) :Default;	
		}
		catch(Exception e){
		}
		return value;		
	}
	
	public int getInteger(HttpServletRequest req,  String param){
		int value = 0;
		try{
			// If the value is not a valid integer, valueOf throws before the assignment, so the
			// result stays 0.
			value = req.getParameter(param) !=null ? Integer.valueOf(req.getParameter(param)).intValue() :0;	
		}
		catch(Exception e){
		}
		return value;		
	}
	
	public int getInteger(HttpServletRequest req,  String param, int Default){
		int value = Default;
		try{
			// With a null parameter name, or a missing or non-numeric value, the default is
			// returned.
			if (param != null){
				value = req.getParameter(param) !=null ? Integer.valueOf(req.getParameter(param)).intValue() :Default;	
			}
		}
		catch(Exception e){
		}
		return value;		
	}
	
	/**
	 * Writes the message followed by a line separator; the writer is not flushed here.
	 */
	public void Print(PrintWriter out, String msg) throws IOException{
		out.println(msg);
	}
	
	/**
	 * Builds one alternation of the quoted query words, for example "Tea shop" gives
	 * "|\Qtea\E|\Qshop\E", and the leading "|" is dropped before matching. A blank query yields no
	 * terms, and the text is then returned unchanged and not lowercased.
	 */
	public String getReplace(String quest,String convert){
		StringTokenizer token = new StringTokenizer(quest.toLowerCase()," ");
		Vector match = new Vector();
		while(token.hasMoreTokens()){
			match.addElement(token.nextToken());
		}
		String terms = "";
		for(int m=0; m < match.size(); m++){
			String term = escapeHtml(match.elementAt(m).toString());
			// Terms are escaped so they match text that has already been escaped.
			terms += "|"+Pattern.quote(term);
		}
		// The whole text is lowercased, so the returned text is all lowercase. All terms are
		// replaced in one pass, so no term is looked for inside the markup put round another.
		if(terms.length() > 0){
			// $0 reinserts the matched text itself inside the span.
			convert = convert.toLowerCase().replaceAll(terms.substring(1), "<span style='color:green;background:ivory'>$0</span>");
		}
		return convert;
	}
	
	/**
	 * Returns record indices as strings, adding an index once for every query word found in it, so
	 * a row matching two words appears twice. A blank query has no words and matches nothing.
	 */
	public static Vector findMatches(String results[][],String quest){
		String data = quest.trim();
		StringTokenizer keywords = new StringTokenizer(data," ");
		Vector kword = new Vector();
		Vector matches = new Vector();		
		while(keywords.hasMoreTokens()){
			kword.addElement(keywords.nextToken());
		}		
		for(int t = 0; t < results.length; t++){						//for each record
			for(int k = 0; k < kword.size(); k++){					//for each keyword
				// Matching is a case-insensitive substring test against the details column only.
				if((results[t][5].toLowerCase().indexOf(kword.elementAt(k).toString().toLowerCase())) > -1 && (kword.elementAt(k) != null)){
					matches.addElement(""+t);
				}
			}
		}
		return matches;
	}
	
	/**
	 * Columns are 0 company, 1 address, 2 phone, 3 website, 4 email, 5 details. The row count
	 * comes from company, so it relies on all vectors having equal length.
	 */
	public String[][] getRecords(){
		// If the file yielded no entries, node stays empty and the file is parsed again on every
		// call.
		if (node.size()==0){
			parser();
		}
		String[][] records = new String[company.size()][6];		
		for(int i=0;i<company.size(); i++){
			records[i][0] = company.elementAt(i).toString();
			records[i][1] = address.elementAt(i).toString();
			records[i][2] = phoneno.elementAt(i).toString();
			records[i][3] = website.elementAt(i).toString();
			records[i][4] = email.elementAt(i).toString();
			records[i][5] = node.elementAt(i).toString();
		}
		return records;
	}
	
	/**
	 * The ampersand is replaced first so the entities added for the other characters are not
	 * escaped a second time.
	 */
	private static String escapeHtml(String text){
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	/**
	 * pageno is zero-based, as in the generated links, while pages are shown to the user numbered
	 * from one. hlight equal to "no" turns highlighting off; any other value turns it on.
	 */
	public String getSearchResults(int pageno,int limit,String query,String hlight,String qstring){		
		String sbuffer = "";
		String tks = "";
		String[][] records = getRecords();		
		Vector arr = findMatches(records, query);
		Vector temp = new Vector();
		Vector parts = new Vector();
		Vector splitt = new Vector();		
		if(arr.size() == 0){
			return  "<center><h1><font face=tahoma color=maroon>Sorry ! No Matches Found To Ur Query  <span style='color:blue'>\"&nbsp;"+escapeHtml(query)+"&nbsp;\"</span></h1></center>";
		}
		else {								
			// Removes the duplicates left by findMatches while keeping first-match order.
			for(int k = 0; k < arr.size(); k ++){
				String item = arr.elementAt(k).toString();
				if(!temp.contains(item)){
					temp.addElement(item);
				}
			}
			// record indices are joined with "|", pages are separated by "_"
			for(int me = 0; me < temp.size(); me++){
				// Example with limit 2 and matches 0, 3, 5: the loop builds "0|3_5|", which is
				// trimmed to "0|3_5" and splits into pages "0|3" and "5". When all matches fit on
				// one page only "|" is used.
				String chk = (me+1)%limit==0 ? "_" : "|";
				if(temp.size() > limit){
					tks += temp.elementAt(me).toString()+chk;				
				}
				else {
					tks += temp.elementAt(me)+"|";
				}
			}
			// Drops the trailing separator; tks is never empty here because at least one match
			// exists.
			tks = tks.substring(0,tks.length()-1);
			StringTokenizer paging = new StringTokenizer(tks,"_");
			while(paging.hasMoreTokens()){
				parts.addElement(paging.nextToken());
			}
			// A page number out of range shows the nearest page.
			pageno=Math.max(0,Math.min(pageno,parts.size()-1));
			String npage = "";
			
			for( int t = 0; t < parts.size(); t++){
				if(t == pageno){
					npage += "<font face=arial color=red>" + (t+1) + "&nbsp;&nbsp;&nbsp;&nbsp;";
				}
				else {
					npage += "<a href='"+escapeHtml(qstring+"&pageno="+t)+"'>"+(t+1)+"</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				}
			}
			// The record indices of the selected page.
			StringTokenizer splt = new StringTokenizer(parts.elementAt(pageno).toString(),"|");
			while(splt.hasMoreTokens()){
				splitt.addElement(splt.nextToken());
			}
			int count = parts.size();
			int cr = 0;
			String recfrom = "";
			// The "Records of" range is built only when there are several pages. In the example
			// above, page two starts at position s=2, so cr is min(3, 4) = 3 and the label reads
			// "3-3".
			if(count > 1){
				String tocheck = splitt.elementAt(0).toString();
				for(int s = 0; s < temp.size(); s++){
					if(temp.elementAt(s).equals(tocheck)){
						cr = ((temp.size()) < (s + limit)) ?  temp.size() : (s + limit);
						recfrom = "Records of :"+(s+1)+"-"+cr;
					}
				}
			}
			boolean ud = false;
			String nxpvs = "";
			if(pageno > 0) {
				nxpvs += "[&nbsp;&nbsp;<a href='"+escapeHtml(qstring+"&pageno="+(pageno - 1))+"'>&lt;&lt;Previous</a>&nbsp;&nbsp;]&nbsp;&nbsp;&nbsp;";
			}
			if(pageno < (parts.size() - 1)){
				nxpvs += "[&nbsp;&nbsp;<a href='"+escapeHtml(qstring+"&pageno="+(pageno+ 1))+"'>Next&gt;&gt;</a>&nbsp;&nbsp;]&nbsp;&nbsp;&nbsp;";
			}
			sbuffer += "<table width=780 align=center cellspacing=0 cellpadding=4>";
			sbuffer += "<TR bgcolor=oldlace><TD width=260 align=right>Search Results For :&nbsp;[<font color=blue>"+escapeHtml(query)+"</font>&nbsp;]<TD width=260>&nbsp;<TD width=260>"+"Total No Of Pages:&nbsp;"+parts.size()+"</TD></TR>";
			if(parts.size() > 1){
				sbuffer += "<TR bgcolor=wheat><TD align=center colspan=4>Page&nbsp;&nbsp;&nbsp;:"+npage+"&nbsp;&nbsp;</TD></TR>";
				sbuffer += "<TR bgcolor=oldlace><TD align=right width=260>Displaying Page :&nbsp;[<font color=blue>"+(pageno + 1)+"&nbsp;of&nbsp;"+count+"&nbsp;]</font><TD width=260 align=center>"+ recfrom +"<TD  width=260>"+nxpvs+"</TD></TR>";
			}
			sbuffer += "</table>";
			for(int sar = 0; sar < splitt.size(); sar++){
				int range = Integer.parseInt(splitt.elementAt(sar).toString());
				// ud flips before each row is drawn, so the first row gets the whitesmoke
				// background and the rows after it alternate.
				ud = !ud;
				String desc = "";
				String bgcolor = ud ? "whitesmoke":"lightslategray";
				String color = ud ?  "lightslategray" : "whitesmoke";						
				// Details are highlighted against the raw query, while the heading shows the query
				// escaped.
				desc = (hlight.equals("no") ? records[range][5] : getReplace(query,records[range][5]));
				sbuffer += "<fieldset><legend>Company&nbsp;:&nbsp;Industry&nbsp;&nbsp;<B><i>"+records[range][0]+"</b></i></legend><table width=780 align=center cellspacing=0 cellpadding=2>";	
				sbuffer += "<TR><TD align=right valign=top width=390>Company:</td><TD width=390>"+records[range][0]+"</TD></tr>";
				sbuffer += "<TR><TD align=right valign=top width=390>Address:</td><TD width=390>"+records[range][1]+"</TD></tr>";
				sbuffer += "<TR><TD align=right valign=top width=390>Phone Number:</td><TD width=390>"+records[range][2]+"</TD></tr>";
				sbuffer += "<TR><TD align=right valign=top width=390>Web Site:</td><TD width=390>"+records[range][3]+"</TD></tr>";
				sbuffer += "<TR><TD align=right valign=top width=390>E-mail:</td><TD width=390>"+records[range][4]+"</TD></tr>";
				sbuffer += "<TR><TD align=right valign=top width=390>Details:</td><TD width=390>"+desc+"</TD></tr></table></fieldset><BR>";
			}
		}
		return sbuffer;
	}		
}
