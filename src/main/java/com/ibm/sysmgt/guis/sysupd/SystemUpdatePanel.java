/*
 * Builds a fixed-layout panel showing the system summary table, an explanatory paragraph and a
 * button that opens a support web page through the enclosing applet. The constructor creates the
 * model and registers the panel as its listener. loadData then fills the model, whose change event
 * makes tableChanged build url1 from the model name and default locale; afterwards it disables the
 * buttons unless the manufacturer or vendor strings pass fixed checks. CleanUp drops the
 * references to controls and data.
 */
package com.ibm.sysmgt.guis.sysupd;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.GuiInterface2;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;
import com.ibm.sysmgt.widgets.AutoSizingTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

/**
 * This gui shows you hardware and software information about the current system
 * and allows you to connect to web pages for getting updates/drivers. <p>
 */

public class SystemUpdatePanel extends JPanel implements GuiInterface2, TableModelListener, ActionListener
{
   //
   // Control Data
   //

   ResourceBundle    resources;
   SystemUpdateData  data_holder;

   String	     title;


   //
   // Controls
   //

   JTable          table;
   JScrollPane     scroller;

   JTextPane paragraph0 = new JTextPane();
   JTextPane paragraph1 = new JTextPane();
   JTextPane paragraph2 = new JTextPane();
   JTextPane paragraph3 = new JTextPane();
   
   JLabel heading1      = new JLabel();
   JLabel heading2      = new JLabel();
   
   JButton button1      = new JButton();
   JButton button2      = new JButton();
   JButton button3      = new JButton();

   URL url1;
   URL url2;
   URL url3;


   /**
    * Creates the GUI.<p>
    */

   public SystemUpdatePanel() throws Exception
   {
      try
      {
         // A missing bundle or key raises MissingResourceException, which is logged with its key
         // and rethrown below.
         resources = ResourceBundle.getBundle("com.ibm.sysmgt.guis.sysupd.SystemUpdateResource");
         title   = resources.getString("Title");

         // With a null layout, every control is placed by setBounds, so the coordinates below are
         // the whole layout: table at y 0-77, paragraph at 80-140, heading at 180, and the button
         // and scrolled paragraph from 200.
         this.setLayout(null);

         data_holder = new SystemUpdateData(resources);
         // Registering before loadData matters, because load fires the change event that builds
         // url1.
         data_holder.addTableModelListener(this);

         table = new AutoSizingTable(data_holder);
         table.setBounds(0,0,400,77);
         table.setBorder(new BevelBorder(BevelBorder.LOWERED));
         table.getTableHeader().setReorderingAllowed(false);
         this.add(table);

         TableColumnModel colmod = table.getColumnModel();
         // Column 0 shows the row labels in bold and column 1 the values, with null values turned
         // into empty text.
         colmod.getColumn(0).setCellRenderer(new HeaderRenderer());
         colmod.getColumn(1).setCellRenderer(new DataRenderer());

         // One shared renderer blanks both headers, hiding the placeholder column names.
         EmptyHeaderRenderer hdrend = new EmptyHeaderRenderer();
         for(int i=0; i<2; i++)
         {
            colmod.getColumn(i).setHeaderRenderer(hdrend);
         }

         table.setIntercellSpacing(new Dimension(5,3));
         // Selection is turned off so the table reads as a static block of labels.
         table.setRowSelectionAllowed(false);
         table.setCellSelectionEnabled(false);

	 // paragraph
	 
         paragraph0.setEditable(false);
         paragraph0.setText(resources.getString("Paragraph.0"));
         paragraph0.setBounds(0,80,400,60);              
         // Matching the panel's font and background makes the read-only text pane look like plain
         // text.
         paragraph0.setFont(this.getFont());            
         paragraph0.setBackground(this.getBackground());
         this.add(paragraph0);

	 // Heading and buttons

         heading1.setFont(this.getFont());
         heading1.setBounds(0,180,400,20);
         heading1.setText(resources.getString("Heading.1"));
         this.add(heading1);                                  
         

         button1.setBounds(0,200,100,30);
         button1.setText(resources.getString("Button.1"));
         button1.addActionListener(this);
         button1.setMargin(new Insets(2, 2, 2, 2));
         this.add(button1);

	 // paragraph in a scroll pane

         paragraph1.setEditable(false);
         paragraph1.setText(resources.getString("Paragraph.1"));
         paragraph1.setFont(this.getFont());             
         paragraph1.setBackground(this.getBackground()); 
         // Horizontal scrolling is disabled, leaving a vertical bar for text taller than the
         // 65-pixel area.
         JScrollPane paragraphScroller = new JScrollPane(paragraph1,
                                    javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                    javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
         paragraphScroller.setBounds(110,200,290,65);
         this.add(paragraphScroller);


      }
      catch(MissingResourceException e)
      {
         // This catch comes before the general one because MissingResourceException is itself an
         // Exception; both catches rethrow, so construction fails.
         System.out.println("Missing resource in SystemUpdatePanel(): " + e.getClass() + "|" + e.getKey());
         throw e;
      }
      catch(Exception e)
      {
         System.out.println("Exception thrown in SystemUpdatePanel(): " + e);
         throw e;
      }
   }


   // Returns the title read from the resource bundle.
   public String getGuiTitle(LoaderInterface loader)
   {
      return title;
   }////getGuiTitle


   // The GUI is the panel built in the constructor.
   public Component createGUI(LoaderInterface loader)
   {
      return this;
   }////createGUI



   /**
      Loads the system data into the table model and disables the
      update buttons unless the system is recognized.
   */

   public void loadData(LoaderInterface loader) throws Exception
   {
      // Fills the model first; its change event runs tableChanged before the vendor checks below.
      data_holder.load(loader);

      // Reads the same document again to get the manufacturer and vendor, which are used only
      // here.
      Object o = loader.CimGetDocument("sysupd");
      CimDataHelper helper = new CimDataHelper(o);
      helper.getClassNames();

      Hashtable props;
      Hashtable props2;

      String compMfr = null;
      String compVendor = null;

      if((props = helper.getProperties("Win32_ComputerSystem",0)) != null)
      {
         compMfr = (String) props.get("Manufacturer");
      }

      if((props2 = helper.getProperties("Win32_ComputerSystemProduct",0)) != null)
      {
         compVendor = (String) props2.get("Vendor");
      }

      // Only enable the buttons if either the computer manufacturer or the
      // computer vendor is IBM.
      boolean found = false;

      // A lastIndexOf result other than -1 is a case-sensitive substring test, so the marker may
      // appear anywhere in the vendor string.
      if(compVendor != null && compVendor.lastIndexOf("IBM") != -1)
      {
          found = true;
      }

      if(compMfr != null && compMfr.lastIndexOf("IBM") != -1)
      {
          found = true;
      }
      
      // Next, check INTEL... if model was in fact 8839
      if(compMfr != null && (compMfr.toUpperCase()).lastIndexOf("INTEL") != -1 && data_holder.getName()!=null)
      {
         // The manufacturer test above ignores case through toUpperCase, and the model name must
         // also contain the fixed number for this case to count.
         if(data_holder.getName().lastIndexOf("8839") != -1) 
	 {
            found = true;
         }
      }
      
      // Only button1 and button2 are disabled; when found is true they stay enabled by default.
      if(found == false)
      {
          button1.setEnabled(false);
          button2.setEnabled(false);
      }
   }////loadData

 
  
   /**
   Obtains a reference to the first ancestor of this component
   that is an applet, or null if there is not an applet.<p>
   
   This is used in actionPerformed.
   **/
   public JApplet getApplet()
   {
       // Walks up the parent chain from this panel, testing each container, the panel itself
       // included.
       Component comp = this;
       while (comp != null)
       {
           if(comp instanceof JApplet)
           {
               return (JApplet) comp;
           }
           comp = comp.getParent();
       }
       return null;
   }////getApplet
   

   // Opens the web page belonging to the pressed button
   public void actionPerformed(ActionEvent ev)
   {
      // The event source is compared by identity against each button field.
      if(ev.getSource() == button1)
      {
         // showDocument with the "newframe" target asks the browser to open url1 in that named
         // window.
         getApplet().getAppletContext().showDocument(url1, "newframe");
      }
      else if(ev.getSource() == button2)
      {
         getApplet().getAppletContext().showDocument(url2, "newframe");
      }
      else if(ev.getSource() == button3)
      {
         getApplet().getAppletContext().showDocument(url3, "newframe");
      }
   }////actionPerformed


   //
   // UPDATE FROM THE DATA
   //

   public void tableChanged(TableModelEvent ev)
   {
      // Maps the default locale's language to a URL language code: for example, de gives de_DE, zh
      // with country TW falls back to en, and languages not listed stay en.
      String url_lang = "en";

      String lang = Locale.getDefault().getLanguage();

      if(lang.equals("de")) 
      {
         url_lang = "de_DE";
      }
      else if(lang.equals("es")) 
      {
         url_lang = "es_ES";
      }
      else if(lang.equals("fr")) 
      {
         url_lang= "fr_FR";
      }
      else if(lang.equals("it")) 
      {
         url_lang = "it_IT";
      }
      else if(lang.equals("jp") || lang.equals("ja")) 
      {
         url_lang = "jp_JP";
      }
      else if(lang.equals("it")) 
      {
         url_lang = "it_IT";
      }
      else if(lang.equals("zh")) 
      {
         if((Locale.getDefault().getCountry()).equals("TW"))
         {
             url_lang = "en";
         }
         else
         {
             url_lang = "zh_CN";
         }
      }
      try
      {
         // English uses the short page URL; other languages use the page-generator URL with a lang
         // parameter; both are keyed by the model name from data_holder.
         if (url_lang.equals("en")) 
         {
            url1 = new URL("http://www.support.example/support?page="+data_holder.name);
         }
	 else
	 {
            url1 = new URL("http://www-1.support.example/cgi-bin/pc/support/supportR5lite/pagegen?page=" +
                           data_holder.name + "&lang=" + url_lang);
	 }

      }
      catch(MalformedURLException e)
      {
         // On failure url1 keeps its previous value and the error is only logged.
         System.out.println("Couldn't build url: " + e);
      }

      // Repaints so the table shows the newly loaded rows.
      repaint();
   }


   /**
    * Releases references to controls and data by nulling the fields, so methods that use these
    * fields must not run afterwards.
    */
   public void CleanUp()
   {
      resources    = null;
      data_holder  = null;
      heading1     = null;
      heading2     = null;
      button1      = null;
      button2      = null;
      url1         = null;
      url2         = null;
      title        = null;
      // Each removal is wrapped so that a failure, such as on a control that is null, does not
      // stop the remaining fields from being cleared; finally nulls the field either way.
      try
      {
         table.removeAll();
      }
      catch (Exception e) {}
      finally { table = null; }
      try
      {
         scroller.removeAll();
      }
      catch (Exception e) {}
      finally { scroller = null; }
      try { paragraph0.removeAll(); } catch (Exception e) {} finally { paragraph0 = null; }
      try { paragraph1.removeAll(); } catch (Exception e) {} finally { paragraph1 = null; }
      try { paragraph2.removeAll(); } catch (Exception e) {} finally { paragraph2 = null; }
   }
}
