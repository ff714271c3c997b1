/*
 * Searches an XML file of records and renders the matching ones as paged HTML. parser reads every
 * element two levels below the root into two parallel vectors: attribute values go into attr and
 * element text goes into node. getRecords pairs these into rows whose column 0 is shown as the
 * description and column 1 as the URL. findMatches picks row indices using the occur and condition
 * values set in the constructor. getSearchResults removes duplicate indices, splits them into
 * pages of limit rows and builds the results table with page links, while the request helpers read
 * parameters with defaults for the calling page.
 */
package Search;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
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

/**
 * This Class is used as Helper Class based on the User Query Using
 * Full Text Search To Fetch Similar Results Based On The Criterions
 * ANY
 * AND
 * EXACT
 */

 public  class AdvancedSearchEngine {
/**
 * Attribute values collected by parser, one per attribute of each grandchild element that has any;
 * getRecords uses its size as the row count.
 */
Vector attr = new Vector();
/**
 * Text content of each grandchild element that has attributes; getRecords reads it at the same
 * index as attr, which lines up row by row when each element carries exactly one attribute.
 */
Vector node = new Vector();
public String database="";
/**
 * The value "url" makes findMatches search column 1 of each record; any other value searches
 * column 0.
 */
public String occur="";
/**
 * Selects the findMatches rule: "any", "and" or "exact", with whole-record equality for anything
 * else.
 */
public String condition="";
StringBuffer tbuffer;
/**
Initializes Database And Alike Status
*/
public AdvancedSearchEngine(String dbase,String occur,String condition){
database=dbase;
this.occur=occur;
this.condition=condition;
}

/**
Parses XML Document Based On The DataBase Given And Loads Data To Local Vectors
*/
public void parser() {
   try {
      DocumentBuilderFactory factory =
      DocumentBuilderFactory.newInstance();
      DocumentBuilder domBuilder = null;
      Document doc = null;
      factory.setValidating(false);
      factory.setIgnoringElementContentWhitespace(false);
      // Turning off external entities and external DTD loading limits parsing to the named file
      // alone.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      domBuilder = factory.newDocumentBuilder();
      // Any parse or I/O failure lands in the catch below, which only prints it and leaves attr
      // and node as they were.
      doc = domBuilder.parse(new File(database));
      Element ell = doc.getDocumentElement();
      NodeList nl = ell.getChildNodes();
      for (int l = 0; l < nl.getLength(); l++) {
         if (nl.item(l).getNodeType() == Node.ELEMENT_NODE) {
            NodeList nll = nl.item(l).getChildNodes();
            for (int k = 0; k < nll.getLength(); k++) {
               if (nll.item(k).getNodeType() == Node.ELEMENT_NODE) {
                  Node ce = nll.item(k);
                  NamedNodeMap elementAttributes = ce.getAttributes();
                  if (elementAttributes != null &&
                  elementAttributes.getLength() > 0) {
                     int numAttributes = elementAttributes.getLength();
                     for (int i=0; i<numAttributes; i++) {
                        Node attribute = elementAttributes.item(i);
                        attr.addElement(attribute.getNodeValue());
                     }
                     node.addElement(
                     nll.item(k).getTextContent());
                  }
               }
            }
         }
      }
   }
   catch(Exception e) {
      System.out.println("Error Found:"+e);
   }
}

public String getString(HttpServletRequest req,String param){
String value="";
try{
// A missing parameter gives the empty string; the catch also covers a null request.
value=req.getParameter(param)!=null?req.getParameter(param):"";
}catch(Exception e){}
return value;
}

public String getString(HttpServletRequest req,String param,String Default){
String value=Default;
try{
value=req.getParameter(param)!=null?req.getParameter(param):Default;
}catch(Exception e){}
return value;
}

public int getInteger(HttpServletRequest req,String param){
int value=0;
try{
// A missing parameter gives 0, and a non-numeric one makes valueOf throw, so the catch returns the
// initial 0.
value=req.getParameter(param)!=null?Integer.valueOf(req.getParameter(param)).intValue():0;
}catch(Exception e){}
return value;
}

public int getInteger(HttpServletRequest req,String param,int Default){
int value=Default;
try{
// A null param name, a missing parameter or an unparsable value all leave Default; for example,
// "abc" with Default 10 returns 10.
if(param!=null)
value=req.getParameter(param)!=null?Integer.valueOf(req.getParameter(param)).intValue():Default;
}catch(Exception e){}
return value;
}

 /** Displays the Specified String
  */
public void Print(PrintWriter out,String msg) throws IOException{
out.println(msg);
}

/**
 * Highlights each query word in the lowercased text
 */
public String getReplace(String quest,String convert){
StringTokenizer token=new StringTokenizer(quest.toLowerCase()," ");
Vector match=new Vector();
while(token.hasMoreTokens()){
match.addElement(token.nextToken());
}
String words="";
for(int m=0;m<match.size();m++){
// Each word is quoted so that regex characters in the query match literally; for the query "Java
// XML" this builds "|\Qjava\E|\Qxml\E", whose leading bar is cut off below.
words+="|"+Pattern.quote(match.elementAt(m).toString());
}
// All words in one pass, so no word is looked for inside the markup put round another
if(words.length()>0)
convert=convert.toLowerCase().replaceAll(words.substring(1),"<span style='color:green;background:ivory'>$0</span>");
// The text comes back lowercased as a whole, and is changed only in case when the query has no
// words.
return convert;
}

/** Escapes HTML special characters */
private static String escapeHtml(String text){
if(text==null) return null;
return text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&#39;");
}

public Vector findMatches(String results[][],String quest){
// Keywords and the exact phrase are lowercased here, and each record is lowercased below, so
// matching ignores case.
String data= quest.trim().toLowerCase();
StringTokenizer keywords=new StringTokenizer(data," ");
Vector kword=new Vector();
Vector matches=new Vector();
Vector finals=new Vector();
String rec="";
String kwords="";
String durl="";
try{
while (keywords.hasMoreTokens()){
kword.addElement(keywords.nextToken());
}
// With an empty query sz is 0, so the "and" rule accepts every record.
int sz=kword.size();
outer:
for(int t1=0;t1<results.length;t1++){
rec=occur.equals("url")?results[t1][1].toLowerCase():results[t1][0].toLowerCase();
/** for Condition "any" */
if(condition.equals("any")){
for (Enumeration enumSubstrings=kword.elements();enumSubstrings.hasMoreElements();){
String subString=(String)enumSubstrings.nextElement();
// The first keyword found adds the index and jumps to the next record, so "any" adds each record
// at most once.
if (rec.indexOf(subString)!=-1){
matches.addElement(t1+"");
continue outer;
}
}
}
/** for Condition "and" */
else if(condition.equals("and")){
int rcounter=0;
Enumeration enumSubstrings=kword.elements();
while(enumSubstrings.hasMoreElements()){
String subString=(String)enumSubstrings.nextElement();
// Stops at the first missing keyword; the record counts only if all sz keywords were found. For
// example, "java xml" against "java servlets" reaches rcounter 1 of 2 and is skipped.
if (rec.indexOf(subString)!=-1){
rcounter++;
}else{
break;
}
}
if(rcounter==sz){
matches.addElement(t1+"");
}
continue;
}
/** for Condition "exact" */
else if(condition.equals("exact")){
// The whole trimmed query, spaces included, must appear as one substring.
if(rec.indexOf(data)!=-1){
matches.addElement(t1+"");
}
}
/** for any other Condition */
else{
// Only a record equal to the whole lowercased query matches.
if(rec.equals(data)){
matches.addElement(t1+"");
}
continue;
}
}

}catch(Exception e){}
// An exception partway through is swallowed, and the indices found so far are returned.
return matches;
}

/**
* Returns The Formatted String With Similar Matches Found To User Query
*/
public String getSearchResults(int pageno,int limit,String query,String hlight,String qstring){
String sbuffer="";
String  records[][]=getRecords();
// Indices arrive as strings so they can be joined into the paging string below.
Vector arr=findMatches(records,query);

Vector temp=new Vector();
Vector parts=new Vector();
Vector splitt=new Vector();

if(arr.size()==0)
return  "<center><h1><font face=tahoma color=maroon>Sorry ! No Matches Found To Ur Query  <span style='color:blue'>"+"\"&nbsp;"+escapeHtml(query)+"&nbsp;\""+"</span></h1></center>";

for(int k=0;k<arr.size();k++){
String item=arr.elementAt(k).toString();
// Drops repeated indices while keeping their first order.
if(!temp.contains(item)) temp.addElement(item);
}

String tks="";

for(int me=0;me<temp.size();me++){
// After every limit-th index a "_" marks a page end; limit must be at least 1 since it is the
// divisor. With limit 2 and indices 3, 5, 8 this gives "3|5_8|", which is trimmed to "3|5_8" and
// split into pages "3|5" and "8".
String chk=((me+1)%limit==0)?"_":"|";
if(temp.size()>limit)
tks+=temp.elementAt(me).toString()+chk;
else
tks+=temp.elementAt(me)+"|";
}

// Drops the trailing separator; temp is not empty here because an empty match list has already
// returned.
tks=tks.substring(0,tks.length()-1);
StringTokenizer paging=new StringTokenizer(tks,"_");

while (paging.hasMoreTokens()){
parts.addElement(paging.nextToken());
}

// A page number out of range shows the nearest page.
pageno=Math.max(0,Math.min(pageno,parts.size()-1));
String npage="";

for(int t=0;t<parts.size();t++){
if(t==pageno)
npage+="<font face=arial color=red>"+(t+1)+"&nbsp;&nbsp;&nbsp;&nbsp;";
else
npage+="<a href='"+escapeHtml(qstring)+"&pageno="+t+"'>"+(t+1)+"</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
}

// The chosen page's indices, split on "|", are the rows to display.
StringTokenizer splt=new StringTokenizer(parts.elementAt(pageno).toString(),"|");

while(splt.hasMoreTokens()){
splitt.addElement(splt.nextToken());
}

int count=parts.size();
int cr=0;

String recfrom="";

if(count>1){
String tocheck=splitt.elementAt(0).toString();
for(int s=0;s<temp.size();s++){
if(temp.elementAt(s).equals(tocheck)){
// The page's first index is found in temp at position s, and the range ends at s+limit capped by
// the total. With limit 2 and 3 matches, page 2 starts at s=2 and shows "Records of :3-3".
cr=temp.size()<(s+limit)?temp.size():(s+limit);
recfrom="Records of :"+(s+1)+"-"+cr;
}
}
}

boolean ud=false;

String nxpvs="";

if(pageno>0)
nxpvs+="[&nbsp;&nbsp;<a href='"+escapeHtml(qstring)+"&pageno="+(pageno-1)+"'>&lt;&lt;Previous</a>&nbsp;&nbsp;]&nbsp;&nbsp;&nbsp;";

if(pageno<parts.size()-1)
nxpvs+="[&nbsp;&nbsp;<a href='"+escapeHtml(qstring)+"&pageno="+(pageno+1)+"'>Next&gt;&gt;</a>&nbsp;&nbsp;]&nbsp;&nbsp;&nbsp;";

sbuffer+="<table width=780 align=center cellspacing=0 cellpadding=4>";
sbuffer+="<TR bgcolor=oldlace><TD width=260 align=right>Search Results For :&nbsp;[<font color=blue>"+escapeHtml(query)+"</font>&nbsp;]<TD width=260>&nbsp;<TD width=260>Total No Of Pages:&nbsp;"+parts.size()+"</TD></TR>";
if(parts.size()>1){
sbuffer+=("<TR bgcolor=wheat><TD align=center colspan=4>Page&nbsp;&nbsp;&nbsp;:"+npage+"&nbsp;&nbsp;</TD></TR>");
sbuffer+=("<TR bgcolor=oldlace><TD align=right width=260>Displaying Page :&nbsp;[<font color=blue>"+(pageno+1)+"&nbsp;of&nbsp;"+count+"&nbsp;]</font><TD width=260 align=center>"+recfrom+"<TD  width=260>"+nxpvs+"</TD></TR>");
}
sbuffer+="</table><table width=780 align=center cellspacing=0 cellpadding=4>";

for(int sar=0;sar<splitt.size();sar++){
int range=Integer.parseInt(splitt.elementAt(sar).toString());
// ud alternates so that neighbouring records swap background and text colours.
ud=!ud;
String desc="";
String bgcolor=ud?"whitesmoke":"lightslategray";
String color=ud?"lightslategray":"whitesmoke";
// hlight "no" shows the description as stored; any other value shows the lowercased, highlighted
// form from getReplace.
desc=hlight.equals("no")?records[range][0]:getReplace(query,records[range][0]);
sbuffer+=  "<TR bgcolor="+bgcolor+"><TD align=right style='color:"+color+"'>Description:<TD style='color:"+color+"'>"+desc+"</TD></TR>";
sbuffer+=  "<TR bgcolor="+bgcolor+"><TD align=right style='color:"+color+"'>URL:<TD><a href='"+records[range][1]+"'><font color='"+color+"'>"+records[range][1]+"</font></a></TD></TR>";
}
return sbuffer;
}

/**
Returns Records from Local Vector To String Array
*/
public String[][] getRecords(){
// Parses only while attr is empty, so a loaded file is read once per instance, and a file that
// yields nothing is re-read on each call.
if(attr.size()==0) parser();
String[][] records=new String[attr.size()][2];
for(int k=0;k<records.length;k++){
records[k][0]=attr.elementAt(k).toString();
records[k][1]=node.elementAt(k).toString();
}
System.out.println("Records :"+records.length);
return records;
}
}
