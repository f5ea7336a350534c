/*
 * Acts as a read-only two-column table model: column 0 holds localized row labels and column 1 the
 * matching system values. load fills both vectors from the loader's sysupd document, stores single
 * values in public fields for other code, then notifies listeners once. Until load runs, both
 * vectors are empty, so there are no rows and every cell reads as an empty string.
 */
package com.ibm.sysmgt.guis.sysupd;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;



public class SystemUpdateData implements TableModel 

{
   public SystemUpdateData(ResourceBundle bundle)
   {
      listeners = new Vector();

      header    = new Vector();
      data      = new Vector();
      resources = bundle;
   }


   /**
    * Each call appends to header and data without clearing them. Missing properties and ones
    * holding the placeholder text are turned into empty strings.
    */
   public void load(LoaderInterface loader) throws Exception
   {
      header.addElement(resources.getString("Header.Model"));
      header.addElement(resources.getString("Header.Serial"));
      header.addElement(resources.getString("Header.OS"));
      header.addElement(resources.getString("Header.Version"));

      Object o = loader.CimGetDocument("sysupd");
      helper = new CimDataHelper(o);
      helper.getClassNames();
      name = "";

      Hashtable props;

      // If this class is absent, name stays empty and id stays null; the null id goes into data
      // and is shown blank by the data renderer.
      if((props = helper.getProperties("IBMPSG_ComputerSystemDetails",0)) != null)
      {
         name = (String) props.get("Model");
         if(name == null || name.equals(empty_prop))
         {
            name = "";
         }

         id = (String) props.get("SerialNumber");
         if(id == null || id.equals(empty_prop))
         {
            id = "";
         }
      }

      // Row 0 value: vendor and model joined by a space, e.g. vendor V and model M give "V M";
      // vendor alone gives V; with no vendor, or no product class at all, the model alone.
      String computerSystemName = name;

      if((props = helper.getProperties("Win32_ComputerSystemProduct",0)) != null)
      {
         vendor = (String) props.get("Vendor");
         if(vendor == null || vendor.equals(empty_prop))
         {
            vendor = "";
         }

	 // If we have a vendor, use it.
	 if((vendor != null) && !vendor.equals(empty_string)) {
	    computerSystemName = vendor;

	    // If we have a model too, append it; without a vendor the name is already the model.
	    if((name != null) && !name.equals(empty_string)) {
	       computerSystemName = computerSystemName + " " + name;
	    }
	 }
      }

      data.addElement(computerSystemName);
      data.addElement(id);

      // Rows 2 and 3 take caption and version; when the class is absent, two blanks keep data at
      // four entries, matching the four labels.
      if((props = helper.getProperties("Win32_OperatingSystem",0)) != null)
      {
         os = (String) props.get("Caption");
         if(os == null || os.equals(empty_prop))
         {
            os = "";
         }

         data.addElement(os);

         version = (String) props.get("Version");
         if(version == null || version.equals(empty_prop))
         {
            version = "";
         }

         data.addElement(version);

         // Locale, country code and time zone offset go only into public fields, not into the
         // table.
         pri_lang = (String) props.get("Locale");
         if(pri_lang == null || pri_lang.equals(empty_prop))
         {
            pri_lang = "";
         }

         sub_lang = (String) props.get("CountryCode");
         if(sub_lang == null || sub_lang.equals(empty_prop))
         {
            sub_lang = "";
         }

         String tz = (String) props.get("LocalDateTime");
         if(tz == null || tz.equals(empty_prop))
         {
            tz_offset = "0";
         }
         else
         {
            // The offset starts at the first '+', or at the first '-' if there is none; a value
            // ending in +060 with no earlier '+' gives tz_offset "+060".
            int pos = tz.indexOf('+');
            if(pos == -1)
            {
               pos = tz.indexOf('-');
            }

            tz_offset = tz.substring(pos);
         }
      }
      else
      {
         data.addElement("");
         data.addElement("");
      }

      // This is the only place the model fires an event; the panel's tableChanged runs here.
      fireChangeEvent();
   }



   // COLUMN-SPECIFIC STUFF

   // There will always be two columns
   public int getColumnCount() 
   {
      return 2;
   }

   public String getColumnName(int columnIndex) 
   {
      // Column names are placeholders; the panel's header renderer hides them.
      return "column" + columnIndex;
   }

   public Class getColumnClass(int columnIndex) 
   {
      return "".getClass();
   }

   public boolean isCellEditable(int rowIndex, int columnIndex) 
   {
      return false;
   }


   // ROW-SPECIFIC STUFF

   public int getRowCount() 
   {
      return header.size();
   }


   /**
    * Rows out of range and any column other than 0 or 1 yield an empty string instead of throwing.
    */
   public Object getValueAt(int row,int column)
   {
      if(column == 0)
      {
         if(row >= 0 && row < header.size())
         {
            return header.elementAt(row);
         }
         else
         {
            return "";
         }
      }

      if(column == 1)
      {
         if(row >= 0 && row < data.size())
         {
            return data.elementAt(row);
         }
         else
         {
            return "";
         }
      }

      return "";
   }


   public void setValueAt(Object anObject, int rowIndex, int colIndex) 
   {
   }




   // LISTENING STUFF

   public void addTableModelListener(TableModelListener l) 
   {
      listeners.addElement(l);
   }


   public void removeTableModelListener(TableModelListener l) 
   {
      listeners.removeElement(l);
   }

   /**
    * Sends one whole-table change event to each listener in registration order.
    */
   private void fireChangeEvent()
   {
      TableModelEvent ev = new TableModelEvent(this);
      int size = listeners.size();
      for(int i=0; i<size; i++)
      {
         TableModelListener l = (TableModelListener) listeners.elementAt(i);
         l.tableChanged(ev);
      }
   }


   public String getName() {
       return name;
   }


   LoaderInterface loader;

   Vector listeners;

   Vector header;
   Vector data;

   ResourceBundle resources;

   CimDataHelper  helper;

   public String vendor;
   public String name;
   public String os;
   public String version;
   public String id;

   public String pri_lang;
   public String sub_lang;

   public String tz_offset;

   private static final String empty_string = "";
   /**
    * Placeholder text a property can carry instead of a real value; it is handled like a missing
    * property.
    */
   private static final String empty_prop   = "<empty>";
}
