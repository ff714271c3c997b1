/*
 * Adds a user record holding mail id, title, job code and name to an XML resume file, and refuses
 * a mail id already present. uploadResume loads the file through getDocument, which supplies a
 * resumes/resume skeleton when the file doesn't exist. It then checks each user's mail id, appends
 * the new user under the root's first child and rewrites the whole file. The outcome is returned
 * as an HTML message with a back link.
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
import org.w3c.dom.Text;

public class PostResume
{
   /**
    * Messages accumulate, so a second uploadResume on the same instance returns both outcomes.
    */
   public String response = "";
   public String database = "";
   /**
    * Element names for params by position: params[0] becomes mailid and params[3] becomes fname.
    */
   String[] tags = {"mailid", "title", "jobcode", "fname"};
   String[] params = new String[4];

   public PostResume(String dbase, String[] param)
   {
       database = dbase;
       // param needs at least four entries. A null or empty value is stored as "Not Specified", so
       // a second upload with no mail id is refused as a duplicate.
       params[0] = param[0] != null && param[0].length() > 0 ? param[0] : "Not Specified";
       params[1] = param[1] != null && param[1].length() > 0 ? param[1] : "Not Specified";
       params[2] = param[2] != null && param[2].length() > 0 ? param[2] : "Not Specified";
       params[3] = param[3] != null && param[3].length() > 0 ? param[3] : "Not Specified";
  }

  /**
   * Parses the existing file, or starts a resumes root holding one empty resume element. A parse
   * failure is thrown with its cause, which uploadResume reports through its catch.
   */
  public Document getDocument(DocumentBuilder db) {
               Document doc=null;
               try{
                   File f=new File(database);
                   if(f.exists()){
                     return db.parse(f);
                   }
                   doc=db.newDocument();
                   Element el=doc.createElement("resumes");
                   Element res=doc.createElement("resume");
                   el.appendChild(res);
                   doc.appendChild(el);

               }catch(Exception e){ throw new IllegalStateException(e); }
               return doc;
  } 

  public String uploadResume()
  {
       try { 
                int i;
                DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
                DocumentBuilder db=null;
                Document doc=null;             
                dbf.setValidating(false);
                dbf.setIgnoringElementContentWhitespace(false);
                db=dbf.newDocumentBuilder();
                doc=getDocument(db);
		Element ell=doc.getDocumentElement();
                
                NodeList users=doc.getElementsByTagName("user");
                 if(users.getLength()>0)
                 {
                   for(i=0;i<users.getLength();i++)
                   {
                      // Reads the user's first child's text, relying on the layout this method
                      // writes: mailid first, with its text directly inside and no whitespace
                      // nodes.
                      String mailid=users.item(i).getChildNodes().item(0).getChildNodes().item(0).getNodeValue();
                       // A match returns the refusal without writing the file.
                       if(mailid.equals(params[0]))
                       {
                         response+="<center><h4>Sorry ! Already The E-amil U Specified Exists. Please Choose Another E-mail</h4></center><BR><BR>";
                         response+="<center><a href='javascript:history.back()'>Continue</a></center><BR><BR>";
                         return response;                            
                       }
                   }                   
                }

		// The user goes under the root's first child, which getDocument's skeleton makes the
		// resume element.
		Node resume=(Element)ell.getChildNodes().item(0);                
                Element user=doc.createElement("user");
		        
                  for(int field=0;field<params.length;field++)
                  {
                       Element tag=doc.createElement(tags[field]);
		       Text node=doc.createTextNode(params[field]);
		       tag.appendChild(node);
		       user.appendChild(tag);                
                       // Appending the same user on each pass only moves it to the end, so the
                       // resume gains one user holding all four fields.
                       resume.appendChild(user);
                  }

            //creating xml
               DOMSource ds=new DOMSource(doc);
               // Overwrites the file with the whole document; the transformer's default output
               // adds no indentation, which keeps the index-based reads above working on the next
               // upload.
               try(FileOutputStream out=new FileOutputStream(database)){
               StreamResult sr=new StreamResult(out);
               TransformerFactory tfac=TransformerFactory.newInstance();
               Transformer trans=tfac.newTransformer();
               trans.transform(ds,sr);                
               }
               response+="<BR><BR><center><h4>Congractulations ! Resume Uploading Completed Successfully!</h4></center><BR><BR>";
               response+="<center><a href='javascript:history.back()'>Continue</a></center><BR><BR>";                        
               }catch(Exception e){
                             // Any failure, including a parse error wrapped by getDocument, is
                             // shown as the exception text.
                             response+="<BR><BR><center><h4>"+e+"</center></h4><BR><BR>";
                             response+="<center><a href='javascript:history.back()'>Continue</a></center><BR><BR>";
                  }
       return response;
   }
}
