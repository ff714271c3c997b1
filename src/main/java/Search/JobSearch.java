/*
 * Searches job entries stored in an XML file and renders the hits as paged HTML. parser loads the
 * entries of one category, the root child named by explore, into parallel vectors. getRecords
 * turns them into rows of experience, type, location and description, and calls parser only while
 * nothing is loaded. findMatches keeps rows whose description holds a query word and whose fields
 * contain the filters. getSearchResults dedups those rows, splits them into pages of limit rows
 * and builds the table, optionally highlighting query words with getReplace.
 */
package Search;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JobSearch
{
  public  String database="";
  /**
   * Name of the root child whose entries are searched; it is also printed in every row's Category
   * column.
   */
  public  String explore="";
  /**
   * Substring filters applied by findMatches; an empty string accepts any value.
   */
  public  String experience="";
  public  String jtype="";
  public  String jlocation="";

  Vector attr=new Vector();
  /**
   * Entry texts; getRecords reads index i here as the same entry as index i in exp, type and
   * location.
   */
  Vector node=new Vector();
  Vector exp=new Vector();
  Vector type=new Vector();
  Vector location=new Vector();

  /**
   * An attribute's position in the map picks its vector: the first fills exp, the second location,
   * the third type.
   */
  Object[] vectors={exp,location,type};

  String sbuffer="";

 public JobSearch(String dbase,String category,String exp,String typ,String loc)
  {
    database=dbase;
    explore=category;
    experience=exp;
    jtype=typ;
    jlocation=loc;
  }

  /**
   * Collects the entries under the root child whose name equals explore. Any failure is printed,
   * and whatever was gathered so far is kept.
   */
  public void parser()
  {
      try { 
                DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();  
                DocumentBuilder db=null;
                Document doc=null;             
                dbf.setValidating(false);
                dbf.setIgnoringElementContentWhitespace(false);
                db=dbf.newDocumentBuilder();
                doc=db.parse(new File(database));
		Element ell=doc.getDocumentElement();
		NodeList nl=ell.getChildNodes();
                for(int l=0;l<nl.getLength();l++)
                {
		 // Only element children count, so whitespace text between them is ignored.
		 if(nl.item(l).getNodeType()==Node.ELEMENT_NODE)
                 {                      
	          // Only the category named by explore is read; other root children are passed over.
	          if(nl.item(l).getNodeName().equals(explore)){                            
                              int i;
                              NodeList nll=nl.item(l).getChildNodes();
                              for(int k=0;k<nll.getLength();k++)
                              {
		 		 if(nll.item(k).getNodeType()==Node.ELEMENT_NODE)
                                 {
                                       Node ce=nll.item(k);
                                      NamedNodeMap elementAttributes = ce.getAttributes();
			 	      // Entries without attributes add nothing to any vector.
			 	      if (elementAttributes != null && elementAttributes.getLength() > 0) {
		                       int numAttributes = elementAttributes.getLength();
					for (i = 0; i < numAttributes; i++) {
					  Node attribute = elementAttributes.item(i);
					 ((Vector)vectors[i]).addElement(attribute.getNodeValue());		 		                  
					  }
                                         // Takes the whole text of the entry, empty when it has
                                         // none.
                                         node.addElement(nll.item(k).getTextContent());                                       
			 	       }//attributes                                                                  
                                }                             
                               
                           }
                                                      
                    }
                }
               }
       
          }catch(Exception e){                         
             System.out.println("Error Found:"+e);
          }              

 }
 
 public String getString(HttpServletRequest req,String param)
        {
		String value="";
                  try{
                     // A missing parameter gives an empty string rather than null.
                     value=req.getParameter(param)!=null?req.getParameter(param):"";
                  }catch(Exception e){ } //if exception occurs return empty string
                return value;
	}
	public String getString(HttpServletRequest req,String param,String Default)
        {
		String value=Default;
                 try{
		  value=req.getParameter(param)!=null?req.getParameter(param):Default;
                  }catch(Exception e){ } //if exception occurs return default
               return value;
	}
	public int getInteger(HttpServletRequest req,String param)
        {
		int value=0;
		try{
		// A missing parameter gives 0, and a non-numeric one such as "12a" throws inside the try
		// and also gives 0.
		value=req.getParameter(param)!=null ? Integer.valueOf(req.getParameter(param)).intValue():0;
                }catch(Exception e){ } //if exception occurs return 0
		return  value;
        }
	public int getInteger(HttpServletRequest req,String param,int Default)
        {
		int value=Default;
		try{
                    // A null parameter name skips the lookup and returns Default.
                    if(param!=null){
		       value=req.getParameter(param)!=null ? Integer.valueOf(req.getParameter(param)).intValue():Default;
                    }
                  }catch(Exception e){ }//return default if exception occurs
		return  value;
        } 
        
    public void Print(PrintWriter out,String msg) throws IOException
    {
        out.println(msg);
    }
    /**
     * Wraps each space-separated word of quest wherever it occurs in convert, all in one pass and
     * outside entities such as &amp;amp;, so no word is looked for inside the markup put round
     * another. Both are lowercased, so the returned text is all lower case. Pattern.quote and
     * quoteReplacement keep regex characters and $ in the words literal.
     */
    public String getReplace(String quest,String convert)
    {
          StringTokenizer token=new StringTokenizer(quest.toLowerCase()," ");
          Vector match=new Vector();
            while(token.hasMoreTokens())
             {
                match.addElement(token.nextToken());
             }

           String words="";
           for(int m=0;m<match.size();m++)
           {
             
               // Each word is quoted and joined with |; for "java sql" the pattern becomes
               // (\Qjava\E|\Qsql\E)|&#?\w+; and the second alternative passes entities through
               // unchanged.
               words+="|"+Pattern.quote(match.elementAt(m).toString());
           }
           // With no words the input is returned as is, not lowercased. At a given position the
           // first listed word that matches wins, so for "java javascript" only the java part of
           // javascript is wrapped.
           if(words.length()>0)
               convert=Pattern.compile("("+words.substring(1)+")|&#?\\w+;").matcher(convert.toLowerCase()).replaceAll(r->Matcher.quoteReplacement(r.group(1)==null?r.group():"<span style='color:green;background:ivory'>"+r.group(1)+"</span>"));
         return convert;
    }

    private static String escapeHtml(String text)
    {
        // & is replaced first so that the & of the entities added afterwards is not escaped a
        // second time.
        return text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&#39;");
    }
   
   /**
    * Returns the indexes, as strings, of records whose description contains a keyword, ignoring
    * case. Filters match their fields regardless of case, and an empty filter matches everything.
    * An index repeats once per matching keyword.
    */
   public Vector findMatches(String results[][],String quest)
   {
       // An empty or blank query yields no keywords and so no matches.
       String data=quest.trim();
       StringTokenizer keywords=new StringTokenizer(data," ");
       Vector kword=new Vector();
       Vector matches=new Vector();

       while(keywords.hasMoreTokens())
       {
             kword.addElement(keywords.nextToken());
       }
        
      // Rows are scanned in order, so indexes come out ascending. Keywords java and sql against
      // the description "Java and SQL" add the same index twice.
      for(int t=0;t<results.length;t++)
      {
         for(int k=0;k<kword.size();k++)
         {
            if(results[t][3].toLowerCase().indexOf(kword.elementAt(k).toString().toLowerCase())>-1){
   		    // The filters test column 0 for experience, 1 for type and 2 for location.
   		    if(results[t][0].toLowerCase().indexOf(experience.toLowerCase())!=-1){
                      if(results[t][1].toLowerCase().indexOf(jtype.toLowerCase())!=-1){
                         if(results[t][2].toLowerCase().indexOf(jlocation.toLowerCase())!=-1){
           		     matches.addElement(t+"");
                          }//----------- location
                       }//--------jtype
                    }//-------experience
                  }//--------description
           }//---k
       }//--------t  
      
      return matches;
   }
   public String[][] getRecords()
   {      
       // parser runs only while node is empty, so repeated calls don't append the same entries
       // again.
       if(node.size()==0) parser();
       // Column 4 is allocated but left null.
       String records[][]=new String[node.size()][5];

       for(int i=0;i<node.size();i++)
       {          
               records[i][0]=exp.elementAt(i).toString();
               records[i][1]=type.elementAt(i).toString();
               records[i][2]=location.elementAt(i).toString();
               records[i][3]=node.elementAt(i).toString();
       }
       return records;
   }

    public String getSearchResults(int pageno,int limit,String query,String hlight,String qstring)
    {
             String sbuffer="";      
            // Every page link is this escaped qstring with &amp;pageno=n appended.
            String link=escapeHtml(qstring);
            String records[][]=getRecords();
            Vector arr=findMatches(records,query);
            Vector temp=new Vector();
            Vector parts=new Vector();
            Vector splitt=new Vector();
     
            if(arr.size()==0)
            {
               return "<center><h1><font face=tahoma color=maroon>Sorry ! No Matches Found To Ur Query  <span style='color:blue'>\"&nbsp;"+escapeHtml(query)+"&nbsp;\"</span></h1></center>";               
            }
  
          // Dedup keeps first-seen order, which is ascending because findMatches scans rows in
          // order.
          for(int k=0;k<arr.size();k++)
          { 
               String item=arr.elementAt(k).toString();
               if(!temp.contains(item)) temp.addElement(item);
          }
         
          String tks="";
        
         // With more than limit hits, every limit-th index is followed by _ and the rest by |. For
         // limit 2 and hits 0,3,5 this gives 0|3_5|, trimmed to 0|3_5, which makes pages 0|3 and
         // 5. With limit or fewer hits, all indexes are joined by | into one page.
         for(int me=0;me<temp.size();me++)
         {
             String chk=(me+1)%limit==0?"_":"|";
             if(temp.size()>limit) 
              {
                  tks+=temp.elementAt(me).toString()+chk;
              }else{
                     tks+=temp.elementAt(me)+"|";
                  }
          }
         // Drops the trailing separator; temp can't be empty here because an empty arr already
         // returned.
         tks=tks.substring(0,tks.length()-1);
      
          StringTokenizer paging=new StringTokenizer(tks,"_");
          while(paging.hasMoreTokens()) {parts.addElement(paging.nextToken());}
         // A page number out of range shows the nearest page.
         pageno=Math.max(0,Math.min(pageno,parts.size()-1));
         String npage="";
         for(int t=0;t<parts.size();t++)
          {
              // The current page is shown as red text instead of a link.
              if(t==pageno){  npage+="<font face=arial color=red>"+(t+1)+"&nbsp;&nbsp;&nbsp;&nbsp;"; }
              else{
                     npage+="<a href='"+link+"&amp;pageno="+t+"'>"+(t+1)+"</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                  }             
           }

        // Indexes of the rows on the chosen page.
        StringTokenizer splt=new StringTokenizer(parts.elementAt(pageno).toString(),"|");
         while(splt.hasMoreTokens())
         {
              splitt.addElement(splt.nextToken());
          }

         int count=parts.size();
    
      int cr=0,s=0;
      String recfrom="";
      // Finds where the page's first index sits in temp and reports that span, capped at the hit
      // count. With 5 hits and limit 2, the third page starts at position 4 and shows Records of
      // :5-5.
      if(count>1)
      {
          String tocheck=splitt.elementAt(0).toString();
          for(s=0;s<temp.size();s++)
          {
              if(temp.elementAt(s).equals(tocheck))
              {
                 cr=temp.size()<(s+limit)?temp.size():s+limit;
                 recfrom="Records of :"+(s+1)+"-"+cr;
               }
           }
      }
   
   
   boolean ud=false;
   String nxpvs="";
   // Previous and Next links appear only when such a page exists.
   if(pageno>0) nxpvs+="[&nbsp;&nbsp;<a href='"+link+"&amp;pageno="+(pageno-1)+"'>&lt;&lt;Previous</a>&nbsp;&nbsp;]&nbsp;&nbsp;&nbsp;";
   if(pageno<parts.size()-1) nxpvs+="[&nbsp;&nbsp;<a href='"+link+"&amp;pageno="+(pageno+1)+"'>Next&gt;&gt;</a>&nbsp;&nbsp;]&nbsp;&nbsp;&nbsp;";

   sbuffer+="<table width=780 align=center cellspacing=0 cellpadding=4>";
  sbuffer+="<TR bgcolor=oldlace><TD width=260 align=right>Search Results For :&nbsp;[<font color=blue>"+escapeHtml(query)+"</font>&nbsp;]<TD width=260>&nbsp;<TD width=260>Total No Of Pages:&nbsp;"+parts.size()+"</TD></TR>";

  if(parts.size()>1)
   { 
     sbuffer+="<TR bgcolor=wheat><TD align=center colspan=4>Page&nbsp;&nbsp;&nbsp;:"+npage+"&nbsp;&nbsp;</TD></TR>";
    sbuffer+="<TR bgcolor=oldlace><TD align=right width=260>Displaying Page :&nbsp;[<font color=blue>"+(pageno+1)+"&nbsp;of&nbsp;"+count+"&nbsp;]</font><TD width=260 align=center>"+recfrom+"<TD  width=260>"+nxpvs+"</TD></TR>";
   }
   sbuffer+="</table><table width=780 align=center cellspacing=0 cellpadding=4>";

   sbuffer+="<tr bgcolor=lightgreen><Th nowrap>Category<th nowrap>Experience<TH nowrap>Type<th nowrap>Location<TH nowrap>Descrption</TH></tr>";

   int range=0;
   for(int sar=0;sar<splitt.size();sar++)
            {
                  // Each token is a row index into records.
                  range=Integer.parseInt(splitt.elementAt(sar).toString());
		  ud=!ud;              
                  String desc="";
		  // ud flips on every row, so backgrounds alternate starting with whitesmoke, and the text
		  // takes the other colour.
		  String bgcolor=ud?"whitesmoke":"lightslategray";
                  String color=ud?"lightslategray":"whitesmoke";
               
                 // Highlighting works on escaped text: the query is escaped the same way as the
                 // description, so words containing & or < still match. The highlighted
                 // description comes back lowercased. Any hlight value other than "no" turns
                 // highlighting on.
                 desc=hlight.equals("no")?escapeHtml(records[range][3]):getReplace(escapeHtml(query),escapeHtml(records[range][3]));
	   sbuffer+="<TR bgcolor="+bgcolor+"><TD  style='padding-left:10px;color:"+color+"'>"+escapeHtml(explore)+"</TD>";
	   sbuffer+="<TD style='padding-left:10px;color:"+color+"'>"+escapeHtml(records[range][0])+"</TD>";
           sbuffer+="<TD style='padding-left:10px;color:"+color+"'>"+escapeHtml(records[range][1])+"</TD>";
           sbuffer+="<TD style='padding-left:10px;color:"+color+"'>"+escapeHtml(records[range][2])+"</TD>";
           sbuffer+="<TD style='padding-left:10px;color:"+color+"'>"+desc+"</TD></TR>";
	        
	            }
             return sbuffer;	     
    }
}//------------ end of class
