/*
 * Adds one product record to an XML file whose root is "products" and whose children are category
 * elements holding "product" elements. The constructor stores the file path and seven request
 * values, filling blanks with a default. insertProduct loads or creates the document through
 * getDocument, builds the product, places it under an existing element named by params[0] or under
 * a new category named by params[1], and rewrites the file. It returns "addanother" on success or
 * an HTML error message.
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

public class AddProducts
{
     public String  database ;
     public String response="";
     String params[];
  public AddProducts(String db,String info[])
  {
    // Entries 2 to 6 become "Not Specified" when null or empty, so the name, unitcost,
    // vendor_company and web_email attributes and the text always get a value. Entries 0 and 1 are
    // copied unchanged because insertProduct tests them itself, and info must hold at least seven
    // entries.
    params=new String[7];
    database=db;
    params[0]= info[0];
    params[1]= info[1];
    params[2]= ( info[2]!=null && info[2].length()>0)?info[2]:"Not Specified";
    params[3]= ( info[3]!=null && info[3].length()>0)?info[3]:"Not Specified";
    params[4]= ( info[4]!=null && info[4].length()>0)?info[4]:"Not Specified";
    params[5]= ( info[5]!=null && info[5].length()>0)?info[5]:"Not Specified";
    params[6]= ( info[6]!=null && info[6].length()>0)?info[6]:"Not Specified";

  }
  /**
   * A missing file yields a fresh document with an empty "products" root. A read or parse failure
   * is thrown with its cause, which insertProduct reports inside its catch block.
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
          xmlDocument.appendChild(xmlDocument.createElement("products"));
       }
    }
    catch(Exception e)
    {
       throw new IllegalStateException(e);
    }
    return xmlDocument;
}
/*Inserts a new product into the products database (*.xml file)*/
public String insertProduct()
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
      Element specifiedCategoryElement=null;
      // An empty params[1] leaves specifiedCategoryElement null, so params[0] must then name an
      // existing element for the append below to succeed.
      if(params[1].length()!=0)
       {
          // Only direct children of the root are compared by node name, so a deeper element with
          // the same name is not treated as a duplicate.
          for(int i=0;i<list.getLength();i++)
          {
                 if(list.item(i).getNodeName().equals(params[1]))
                 {
                       return "<BR><BR><center><h4>Sorry ! Specified Category Already Exist Please Choose Another Category</center></h4><BR><BR><center><a href='javascript:history.back()'>Continue</a>&nbsp;&nbsp;||&nbsp;&nbsp;<a href='javascript:self.close()'>Exit</a><Br><BR>";
                 }
          }
          specifiedCategoryElement=xmldocument.createElement(params[1]);

                
       }
       
      
        Element products=xmldocument.createElement("product");
        products.setAttribute("name",params[2]);
                 products.setAttribute("unitcost",params[3]);
                 products.setAttribute("vendor_company",params[4]);
                 products.setAttribute("web_email",params[5]);
                 products.appendChild(xmldocument.createTextNode(params[6]));
        // getElementsByTagName matches descendants at any depth, and item(0) takes the first match
        // in document order.
        Node node=null;
         // If category already exits ...
               if(e.getElementsByTagName(params[0]).item(0)!=null)
               {
                  node=e.getElementsByTagName(params[0]).item(0);
                  node.appendChild(products);
               }
               // If new category introduces ...
               else
               {
                  specifiedCategoryElement.appendChild(products);
               }
        // The new category is still detached, so this test gives the same result as the one above
        // and attaches the category only when it received the product.
        if(e.getElementsByTagName(params[0]).item(0)==null)
          e.appendChild(specifiedCategoryElement);
        DOMSource source = new DOMSource(xmldocument);
        // A FileOutputStream opened without append empties the file before the transformer writes
        // the full serialized document. The try-with-resources closes it even if transform throws.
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
     response=response+"<BR><BR><center><h4>"+e+"</center></h4><BR><BR>";
         response+="<center><a href='javascript:history.back()'>Continue</a>&nbsp;&nbsp;||&nbsp;&nbsp;<a href='javascript:self.close()'>Exit</a><Br><BR>";
   }
   return response;
 }

}
