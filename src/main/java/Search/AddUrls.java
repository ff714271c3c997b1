/*
 * Adds one URL record to an XML file whose root is "topics" and whose children are category
 * elements holding "url" elements. The constructor stores the file path and four request values.
 * insertURL loads or creates the document through getDocument, places the new url under an
 * existing element named by params[0] or under a new category named by params[1], and rewrites the
 * file. It returns "addanother" on success or an HTML message ending in a setFooter script call.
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

public class AddUrls
{
     public String database;
     public String response="";
     String params[];
  public AddUrls(String db,String values[])
  {
     // values must hold at least four entries: 0 the element to look up, 1 the new category name,
     // 2 the URL text and 3 its description.
     params = new String[4];
     database=db;
     params[0]=values[0];
     params[1]=values[1];
     params[2]=values[2];
     params[3]=values[3];
  }
  /**
   * A missing file yields a fresh document with an empty "topics" root. A read or parse failure is
   * thrown with its cause, which insertURL reports inside its catch block.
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
          xmlDocument.appendChild(xmlDocument.createElement("topics"));
       }
    }
    catch(Exception e)
    {
       throw new IllegalStateException(e);
    }
    return xmlDocument;
}
/*Inserts a new URL into the topics database (*.xml file)*/
public String insertURL()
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
        // When params[1] is empty no category is created, so params[0] must already name an
        // element in the document.
        if(params[1].length()!=0)
       {
           for(int i=0;i<list.getLength();i++)
           {
                  if(list.item(i).getNodeName().equals(params[1]))
                  {
                        return "<BR><BR><center><h4>Sorry ! Specified Category Already Exist Please Choose Another Category</center></h4><BR><BR><center><a href='javascript:history.back()'>Continue</a>&nbsp;&nbsp;||&nbsp;&nbsp;<a href='javascript:self.close()'>Exit</a><Br><BR>";
                  }
           }
           categoryElement=xmldocument.createElement(params[1]);
       }

        Element urls=xmldocument.createElement("url");
                 urls.setAttribute("description",params[3]);
                 urls.appendChild(xmldocument.createTextNode(params[2]));
        // The search covers all descendants of the root, not only its direct children, and the
        // first match in document order receives the url.
        Node node=null;
         // If category already exits ...
               if(e.getElementsByTagName(params[0]).item(0)!=null)
               {
                  node=e.getElementsByTagName(params[0]).item(0);
                  node.appendChild(urls);
               }
               // If new category introduces ...
               else
               {
                  categoryElement.appendChild(urls);
               }
        // categoryElement is not in the tree yet, so this repeats the earlier answer and attaches
        // it only when the url went into it.
        if(e.getElementsByTagName(params[0]).item(0)==null)
          e.appendChild(categoryElement);
        DOMSource source = new DOMSource(xmldocument);
        try(FileOutputStream out=new FileOutputStream(database)){
        StreamResult result = new StreamResult(out);
        // Write the DOM document to the file
        Transformer xformer = TransformerFactory.newInstance().newTransformer();
        xformer.transform(source, result);
        }
        response+="addanother";
   }
   catch(Exception e)
   {
   // Unlike the sibling classes, this replaces response instead of appending, and shows only the
   // message. For a getDocument failure, the IllegalStateException message is the wrapped cause's
   // toString, and a null message falls back to the fixed text.
   String message=e.getMessage();

     if(message==null)
        message="Unknown Response Found. Internal Server Error";
        response="<BR><BR><center><h4>"+message+"</center></h4><BR><BR>";
        response+="<SCRIPT>setFooter();</SCRIPT>";
   }
   return response;
 }
}
