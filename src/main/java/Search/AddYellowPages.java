/*
 * Adds one business listing to an XML file whose root is "yellowpages" and whose children are
 * category elements holding "page" elements. The constructor stores the file path and eight
 * request values, filling blank contact fields with a default. insertYellowPage loads or creates
 * the document through getDocument, builds the page, places it under an existing element named by
 * params[0] or under a new category named by params[1], and rewrites the file. It returns
 * "addanother" on success or an HTML error message.
 */
package Search;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AddYellowPages
{
     public String  database ;
     public String response="";
     String params[];
  public AddYellowPages(String db,String info[])
  {
    // Entries 2 to 6, which become the company, address, phoneno, website and email attributes,
    // get "Not Specified" when null or empty. Entries 0, 1 and 7 are copied as given, and info
    // must hold at least eight entries.
    params=new String[8];
    database=db;
    params[0]= info[0];
    params[1]= info[1];
    params[2]= ( info[2]!=null && info[2].length()>0)?info[2]:"Not Specified";
    params[3]= ( info[3]!=null && info[3].length()>0)?info[3]:"Not Specified";
    params[4]= ( info[4]!=null && info[4].length()>0)?info[4]:"Not Specified";
    params[5]= ( info[5]!=null && info[5].length()>0)?info[5]:"Not Specified";
    params[6]= ( info[6]!=null && info[6].length()>0)?info[6]:"Not Specified";
    params[7]= info[7];
  }
  /**
   * A missing file yields a fresh document with an empty "yellowpages" root. A read or parse
   * failure is thrown with its cause, which insertYellowPage reports inside its catch block.
   */
  public Document getDocument(DocumentBuilder builder)
  {
   Document xmlDocument=null;
   try
   {
      File file=new File(database);
       if(file.exists())
        xmlDocument=builder.parse(file);
       else
       {
          xmlDocument=builder.newDocument();
          xmlDocument.appendChild(xmlDocument.createElement("yellowpages"));
       }
    }
    catch(Exception e)
    {
       throw new IllegalStateException(e);
    }
    return xmlDocument;
}
/*Inserts a new page into the yellow pages database (*.xml file)*/
public String insertYellowPage()
{
   try
   {
      DocumentBuilderFactory xmlDocumentBuilderFactory=DocumentBuilderFactory.newInstance();
      DocumentBuilder xmlDocumentBuilder=null;
      xmlDocumentBuilderFactory.setValidating(false);
      xmlDocumentBuilderFactory.setIgnoringElementContentWhitespace(false);
      xmlDocumentBuilder=xmlDocumentBuilderFactory.newDocumentBuilder();
      Document xmldocument=getDocument(xmlDocumentBuilder);
      Element e=xmldocument.getDocumentElement();
      NodeList list=e.getChildNodes();
      Element categoryElement=null;
       // With an empty params[1], categoryElement remains null and the page can only be stored if
       // params[0] matches an existing element.
       if(params[1].length()!=0)
       {
          // Duplicates are detected only among the root's direct children, by exact node name.
          for(int i=0;i<list.getLength();i++)
          {
                 if(list.item(i).getNodeName().equals(params[1]))
                 {
                       return "<BR><BR><center><h4>Sorry ! Specified Category Already Exist Please Choose Another Category</center></h4><BR><BR><center><a href='javascript:history.back()'>Continue</a>&nbsp;&nbsp;||&nbsp;&nbsp;<a href='javascript:self.close()'>Exit</a><Br><BR>";
                 }
          }
          categoryElement=xmldocument.createElement(params[1]);
       }
       
      
        Element page=xmldocument.createElement("page");
        page.setAttribute("company",params[2]);
                 page.setAttribute("address",params[3]);
                 page.setAttribute("phoneno",params[4]);
                 page.setAttribute("website",params[5]);
                 page.setAttribute("email",params[6]);
                 page.appendChild(xmldocument.createTextNode(params[7]));

         // getElementsByTagName looks through every descendant, so a nested element named
         // params[0] also receives the page, taking the first in document order.
         Node node=null;
          // If category already exits ...
               if(e.getElementsByTagName(params[0]).item(0)!=null)
               {
                  node=e.getElementsByTagName(params[0]).item(0);
                  node.appendChild(page);
               }
               // If new category introduces ...
               else
               {
                  categoryElement.appendChild(page);
               }
        // The detached new category does not change this lookup, so it is attached exactly when
        // the else branch above ran.
        if(e.getElementsByTagName(params[0]).item(0)==null)
          e.appendChild(categoryElement);
        DOMSource source = new DOMSource(xmldocument);
        try(FileOutputStream out=new FileOutputStream(database)){
        StreamResult result = new StreamResult(out);
        // Write the DOM document to the file
        Transformer xformer = TransformerFactory.newInstance().newTransformer();
        xformer.transform(source, result);
        }
        // The field is appended to, so reusing one object for a second insert returns
        // "addanotheraddanother".
        response+="addanother";
   }
   catch(Exception e)
   {
     response=response+"<BR><BR><center><h4>"+e+"</center></h4><BR><BR>";
        response+="<center><a href='javascript:history.back()'>Continue</a>&nbsp;&nbsp;||&nbsp;&nbsp;<a href='javascript:self.close()'>Exit</a><Br><BR>";
   }
   return response;
 }

}
