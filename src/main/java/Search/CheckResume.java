/*
 * Builds an HTML form listing every resume entry in an XML file, one row per "user" element with a
 * checkbox, mail ID, title, job code and a link to the resume file. The form submits the checked
 * mail IDs to a processing page by GET. The markup is accumulated in the response field, so each
 * call on one instance appends to what earlier calls built.
 */
package Search;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
Retrieves Information from Xml Document And Process Resumes
*/
public class CheckResume {
public String database="";
/**
 * Holds the built HTML; it is replaced by the exception text when reading or parsing fails.
 */
public String response="";

public CheckResume(String db){
database=db;
}

/**
Retrieves Information Regarding Resumes From Xml Document i.e., Mail ID,Title,Job Code and Process Them
*/
public String displayResumes(){
try{
DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder domBuilder = null;
      Document doc = null;
      factory.setValidating(false);
      factory.setIgnoringElementContentWhitespace(false);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      domBuilder = factory.newDocumentBuilder();
      doc = domBuilder.parse(new File(database));
      doc.getDocumentElement();

// All "user" elements anywhere in the document, in document order.
NodeList nl = doc.getElementsByTagName("user");
response+="<form action='./Admin_ProcessResume.jsp' method=get><div style='width:100%;height:260;overflow:scroll'><table width='100%' align=center cellspacing=1 cellpadding=2 bgcolor=steelblue>";
response+="<TR bgcolor=maroon><th style='color:aliceblue' nowrap>S.No</th><Th style='color:aliceblue' nowrap>Mail ID</th><TH style='color:aliceblue' nowrap>Resume Title</th><Th style='color:aliceblue' nowrap>Job Code</th><th style='color:aliceblue' nowrap>Resume</th></tr>";
boolean ud=false;
int count=0;
      for (int i = 0; i < nl.getLength(); i++) {
      ud=!ud;
        count++;
        // The first four child nodes of each user are read by position as mail ID, title, job code
        // and file path, so whitespace text between those elements would shift them. A child with
        // no text gives a null node value, escapeHtml then throws, and the catch shows the error
        // page.
        String mailid= escapeHtml(nl.item(i).getChildNodes().item(0).getChildNodes().item(0).getNodeValue());
        String title= escapeHtml(nl.item(i).getChildNodes().item(1).getChildNodes().item(0).getNodeValue());
        String jcode= escapeHtml(nl.item(i).getChildNodes().item(2).getChildNodes().item(0).getNodeValue());
        String path= escapeHtml(nl.item(i).getChildNodes().item(3).getChildNodes().item(0).getNodeValue());
        // ud flips on each row so that consecutive rows swap colours.
        String bgcolor=ud?"whitesmoke":"lightslategray";
        String color=ud?"lightslategray":"whitesmoke";
        response+="<TR bgcolor='"+bgcolor+"'>";
        response+="<td style='padding-left:10px;color:"+color+"'>"+(i+1)+"</td>";
        // The checkbox value is the escaped mail ID, submitted under the name mailid.
        response+="<td style='padding-left:10px;color:"+color+"'><input type=checkbox class=check value='"+mailid+"' name=mailid>&nbsp;"+mailid+"</td>";
        response+="<td style='padding-left:10px;color:"+color+"'>"+title+"</td>";
        response+="<td style='padding-left:10px;color:"+color+"'>"+jcode+"</td>";
        response+="<td style='padding-left:10px;color:"+color+"'><a target='_blank' style='color:"+color+"' href='D:/Resumes/"+path+"'>"+path+"</a></td>";
        response+="</TR>";
      }
      response+="</table></div><BR><center><button type=submit name=delete accesskey='D'><u>D</u>elete</button>&nbsp;&nbsp;<button type=reset accesskey='C'><u>C</u>lear</button>&nbsp;&nbsp;<button onclick='parent.close()' accesskey='E'><u>E</u>xit</button></center>";
      response+="</form>";
// With no user elements the empty form is still built, followed by a script that alerts and closes
// the window.
if(count==0){
response+="<script>alert('Sorry ! No Resumes Found');self.close();</script>";
}
}catch(Exception e){
response="<BR><BR><BR><center><h4>"+e+"</h4></center><br><br>";
}
return response;
}

/** Escapes HTML special characters */
private static String escapeHtml(String text){
// There is no null check here; "&" is replaced first so that the entities added by the later
// replacements are not escaped again.
return text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&#39;");
}
}
