/*
 * Turns the non-text children of an XML file's root into HTML option tags, each labelled and
 * valued with the child's node name. The file path lives in a static field set by the constructor,
 * so fillNodes reads whichever path the most recently built instance stored.
 */
package Search;

import java.io.File;
import java.io.FileNotFoundException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetNodes
{
       /**
        * Static, so it is shared by all instances.
        */
       public  static String  database="";
	
      public  GetNodes(String dbase)
       {
        database=dbase;
       }
	public static String fillNodes()
        {
     	  String nodes="";   	 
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
	
	       for(int i=0;i<nl.getLength();i++){
		 // Text nodes, such as whitespace between elements, are skipped; every other child of
		 // the root becomes one option.
		 if(nl.item(i).getNodeType()==Node.TEXT_NODE){ }else{
                            nodes+="<option value='"+nl.item(i).getNodeName()+"' style='text-transform:capitalize'>"+nl.item(i).getNodeName()+"</option>";
                       
			} 		
		}
                 }catch(FileNotFoundException e){
                     // A missing file yields one placeholder option instead of an error.
                     nodes="<option value=''>Select Here</option>";
                 }catch(Exception e){
                     // Other failures show the exception text as the option label.
                     nodes="<option value=''>"+e+"</option>";
                 }
		return nodes;
		}
  }
