package com.ibm.sysmgt.guis.guitools;

/**
 * What the loader hands each GUI: access to the managed system's CIM documents.<p>
 */

public interface LoaderInterface
{
   /**
    * Returns the CIM document of the given name, parsed into an org.w3c.dom.Document.
    */
   public Object CimGetDocument(String name) throws Exception;
}
