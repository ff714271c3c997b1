/*
 * Deletes user records from the XML resume file by mail id and writes the file back. For each
 * given mail id, deleteResume removes the first matching user from the root's first child. It then
 * rewrites the whole document and returns the marker deleteanother, or the exception text as HTML
 * on failure.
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

public class ProcessResume
{
   public String database = "";
   /**
    * Accumulates across calls on the same instance.
    */
   public String response = "";

    public ProcessResume(String dbase)
   {
       database = dbase;
  }

  public String deleteResume(String[] mails)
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
                // The list from getElementsByTagName is live, so a removed user drops out of it
                // before the next mail id is looked up.
                NodeList nl=doc.getElementsByTagName("user");
                // Users are removed from this node; a user placed anywhere else makes removeChild
                // throw, and the file is then not written.
                Node rchild=ell.getChildNodes().item(0);                                            
                  
                String mailid="nothing";
                for(int k=0;k<mails.length;k++)
                {
                   for(int i=0;i<nl.getLength();i++)
                   {
                       // A user whose mail id can't be read is skipped, not compared under the last one read.
                       mailid=null;
                       try {
                            mailid=nl.item(i).getChildNodes().item(0).getChildNodes().item(0).getNodeValue();
                       }catch(Exception e){ }

                      if(mailid!=null)
                     {  
                          if(mailid.equals(mails[k]))
                          {
                              rchild.removeChild(nl.item(i));
                              // Only the first user per mail id is removed; a repeated mail id in
                              // mails removes the next such user.
                              break;
                          }
                     }
                   }                   
                }
            //creating xml
               DOMSource ds=new DOMSource(doc);
               // The full file is rewritten even when no mail id matched.
               try(FileOutputStream out=new FileOutputStream(database)){
               StreamResult sr=new StreamResult(out);
               TransformerFactory tfac=TransformerFactory.newInstance();
               Transformer trans=tfac.newTransformer();
               trans.transform(ds,sr);
               }
           
                 response+="deleteanother";
               }catch(Exception e){ response+="<BR><BR><BR><h4><center>"+e+"</center></h4><br><BR>";
               }

       return response;

  }
}
