package com.ibm.sysmgt.guis.guitools;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the instances of a CIM document in CIM-XML form: INSTANCE elements with a CLASSNAME
 * attribute, each holding PROPERTY elements with a NAME attribute and a VALUE child.<p>
 */

public class CimDataHelper
{
   NodeList instances;

   public CimDataHelper(Object document)
   {
      // getElementsByTagName finds INSTANCE elements at any depth, in document order. The cast
      // throws ClassCastException if the loader returns anything but a DOM Document.
      instances = ((Document) document).getElementsByTagName("INSTANCE");
   }


   // The class names of the instances, each once, in document order.
   public Vector getClassNames()
   {
      Vector names = new Vector();
      for(int i=0; i<instances.getLength(); i++)
      {
         String name = ((Element) instances.item(i)).getAttribute("CLASSNAME");
         // contains compares with equals, so repeats are dropped. An INSTANCE without CLASSNAME
         // gives "" and adds that once.
         if(!names.contains(name))
         {
            names.addElement(name);
         }
      }
      return names;
   }


   /**
    * Maps each PROPERTY's NAME to the text of its VALUE for the index-th instance of the class,
    * or returns null when there is no such instance. A PROPERTY without VALUE is left out.
    */
   public Hashtable getProperties(String className, int index)
   {
      for(int i=0; i<instances.getLength(); i++)
      {
         Element instance = (Element) instances.item(i);
         // index counts down only on instances of this class, so index 1 is the class's second
         // instance. A negative or too-large index gives null.
         if(instance.getAttribute("CLASSNAME").equals(className) && index-- == 0)
         {
            Hashtable props = new Hashtable();
            // Only direct children are read, so nested PROPERTY elements are ignored.
            for(Node prop = instance.getFirstChild(); prop != null; prop = prop.getNextSibling())
            {
               if(prop.getNodeName().equals("PROPERTY"))
               {
                  Element value = firstChild((Element) prop, "VALUE");
                  if(value != null)
                  {
                     // A repeated NAME keeps its last value.
                     props.put(((Element) prop).getAttribute("NAME"), value.getTextContent());
                  }
               }
            }
            return props;
         }
      }
      return null;
   }


   private static Element firstChild(Element parent, String tag)
   {
      for(Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
      {
         if(node.getNodeName().equals(tag))
         {
            return (Element) node;
         }
      }
      return null;
   }
}
