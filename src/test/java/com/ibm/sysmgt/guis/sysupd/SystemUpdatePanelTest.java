/*
 * Tests SystemUpdatePanel through the calls the loader makes: title, component, loadData with a
 * LoaderInterface, and CleanUp. The static helpers build CIM-XML text from class names and
 * property pairs, parse it into a DOM Document, and serve it from a lambda loader, so each test
 * picks the instances the panel sees. Tests then read the panel's package-visible fields (table,
 * resources, data_holder, url1, button1) to check what loading produced. One test also covers
 * CimDataHelper directly.
 */
package com.ibm.sysmgt.guis.sysupd;

import static org.junit.Assert.*;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JApplet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/**
 * Drives SystemUpdatePanel as the loader does, with a loader that hands back documents built here.
 */
public class SystemUpdatePanelTest
{
   static final String IBM_8839 =
      instance("Win32_ComputerSystem", "Manufacturer", "IBM") +
      instance("Win32_ComputerSystemProduct", "Vendor", "IBM") +
      instance("IBMPSG_ComputerSystemDetails", "Model", "8839", "SerialNumber", "KBX4721");

   static final String OS =
      instance("Win32_OperatingSystem", "Caption", "Windows 2000", "Version", "<empty>",
               "LocalDateTime", "20261212101500.000000+060");

   // An INSTANCE of the class, with a PROPERTY for each name and value pair.
   static String instance(String className, String... pairs)
   {
      // Each instance is wrapped in VALUE.OBJECT, so the INSTANCE sits one level below DECLGROUP.
      String xml = "<VALUE.OBJECT><INSTANCE CLASSNAME=\"" + className + "\">";
      for(int i=0; i<pairs.length; i+=2)
      {
         // Escaping "<" lets a value such as "<empty>" parse as text rather than as markup.
         xml += "<PROPERTY NAME=\"" + pairs[i] + "\"><VALUE>" +
                pairs[i+1].replace("<", "&lt;") + "</VALUE></PROPERTY>";
      }
      return xml + "</INSTANCE></VALUE.OBJECT>";
   }

   static Object document(String instances) throws Exception
   {
      // The panel depends only on INSTANCE elements, which CimDataHelper finds anywhere in the
      // tree, so this wrapper needs to be well-formed but need not be complete CIM.
      String xml = "<CIM><DECLARATION><DECLGROUP>" + instances + "</DECLGROUP></DECLARATION></CIM>";
      return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                   .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
   }

   static SystemUpdatePanel loaded(String instances) throws Exception
   {
      // Only the name "sysupd" yields a document; any other name gives null, so the panel must
      // request "sysupd".
      LoaderInterface loader = name -> name.equals("sysupd") ? document(instances) : null;
      SystemUpdatePanel panel = new SystemUpdatePanel();
      panel.loadData(loader);
      return panel;
   }

   @Test
   public void startGivesTitleAndPanel() throws Exception
   {
      SystemUpdatePanel panel = new SystemUpdatePanel();
      // The title must match the bundle's "Title" entry, and the loader argument may be null for
      // both calls.
      assertEquals(ResourceBundle.getBundle("com.ibm.sysmgt.guis.sysupd.SystemUpdateResource")
                                 .getString("Title"), panel.getGuiTitle(null));
      assertSame(panel, panel.createGUI(null));
   }

   @Test
   public void tableShowsSystemData() throws Exception
   {
      SystemUpdatePanel panel = loaded(IBM_8839 + OS);
      ResourceBundle res = panel.resources;
      String[] labels = {"Header.Model", "Header.Serial", "Header.OS", "Header.Version"};
      // The OS instance's Version is "<empty>", yet the expected cell is "", so the panel is
      // expected to show that marker as a blank.
      String[] values = {"IBM 8839", "KBX4721", "Windows 2000", ""};
      assertEquals(4, panel.table.getRowCount());
      for(int row=0; row<4; row++)
      {
         assertEquals(res.getString(labels[row]), panel.table.getValueAt(row, 0));
         assertEquals(values[row], panel.table.getValueAt(row, 1));
      }
      // From LocalDateTime "...+060", only the trailing "+060" is expected as the offset.
      assertEquals("+060", panel.data_holder.tz_offset);

      // Without an OS instance, the OS and Version rows still exist and hold empty strings.
      panel = loaded(IBM_8839);
      assertEquals("", panel.table.getValueAt(2, 1));
      assertEquals("", panel.table.getValueAt(3, 1));
   }

   @Test
   public void supportUrlFollowsDefaultLocale() throws Exception
   {
      Locale saved = Locale.getDefault();
      try
      {
         // The English and Taiwan locales both expect the same plain page, while Germany expects
         // another form ending in "&lang=de_DE"; the finally block restores the default locale for
         // later tests.
         Locale.setDefault(Locale.ENGLISH);
         assertEquals("http://www.support.example/support?page=8839", loaded(IBM_8839).url1.toString());
         Locale.setDefault(Locale.GERMANY);
         String url = loaded(IBM_8839).url1.toString();
         assertTrue(url, url.startsWith("http://www-1.support.example/cgi-bin/pc/support/supportR5lite/pagegen?page=8839"));
         assertTrue(url, url.endsWith("&lang=de_DE"));
         Locale.setDefault(Locale.TAIWAN);
         assertEquals("http://www.support.example/support?page=8839", loaded(IBM_8839).url1.toString());
      }
      finally
      {
         Locale.setDefault(saved);
      }
   }

   @Test
   public void updateButtonOnlyForRecognisedSystems() throws Exception
   {
      // Every case except one pairs a vendor or manufacturer with model 8839. The button is
      // expected enabled for vendor "IBM", for manufacturer "IBM Corp", and for "Intel" with 8839.
      // It is expected disabled for "Intel" with model 4500, and for "Acme" with lowercase vendor
      // "ibm".
      String acme = instance("IBMPSG_ComputerSystemDetails", "Model", "8839");
      assertTrue(loaded(instance("Win32_ComputerSystemProduct", "Vendor", "IBM") + acme).button1.isEnabled());
      assertTrue(loaded(instance("Win32_ComputerSystem", "Manufacturer", "IBM Corp") + acme).button1.isEnabled());
      assertTrue(loaded(instance("Win32_ComputerSystem", "Manufacturer", "Intel") + acme).button1.isEnabled());
      assertFalse(loaded(instance("Win32_ComputerSystem", "Manufacturer", "Intel") +
                         instance("IBMPSG_ComputerSystemDetails", "Model", "4500")).button1.isEnabled());
      assertFalse(loaded(instance("Win32_ComputerSystem", "Manufacturer", "Acme") +
                         instance("Win32_ComputerSystemProduct", "Vendor", "ibm") + acme).button1.isEnabled());
   }

   @Test
   @SuppressWarnings("removal")
   public void updateButtonShowsSupportPageThroughApplet() throws Exception
   {
      Vector shown = new Vector();
      Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
         new Class[] {AppletStub.class, AppletContext.class},
         (proxy, method, args) ->
         {
            if(method.getName().equals("showDocument"))
            {
               shown.addElement(args);
            }
            // Returning the proxy for getAppletContext makes one object act as both the stub and
            // the context. Each showDocument call records its argument array.
            return method.getName().equals("getAppletContext") ? proxy : null;
         });
      SystemUpdatePanel panel = loaded(IBM_8839);
      JApplet applet = new JApplet();
      applet.setStub((AppletStub) host);
      applet.getContentPane().add(panel);

      // The panel must already sit inside the applet, so it can reach the applet context when
      // clicked.
      panel.button1.doClick();

      assertEquals(1, shown.size());
      Object[] args = (Object[]) shown.elementAt(0);
      assertSame(panel.url1, args[0]);
      assertEquals("newframe", args[1]);
   }

   @Test
   public void cimDataHelperFindsInstancesByClassAndIndex() throws Exception
   {
      // Class A appears twice but must be listed once. B has no properties. C's PROPERTY has no
      // VALUE, so it is left out and an empty map is expected.
      CimDataHelper helper = new CimDataHelper(document(
         instance("A", "x", "1") + instance("B") + instance("A", "x", "2") +
         "<INSTANCE CLASSNAME=\"C\"><PROPERTY NAME=\"bare\"/></INSTANCE>"));
      Vector names = new Vector();
      names.addElement("A");
      names.addElement("B");
      names.addElement("C");
      assertEquals(names, helper.getClassNames());
      assertNull(helper.getProperties("D", 0));
      // A has only indexes 0 and 1, so index 2 gives null.
      assertNull(helper.getProperties("A", 2));
      assertEquals("2", helper.getProperties("A", 1).get("x"));
      assertEquals(new Hashtable(), helper.getProperties("C", 0));
   }

   @Test
   public void labelColumnFitsWidestLabel() throws Exception
   {
      SystemUpdatePanel panel = loaded(IBM_8839 + OS);
      int widest = 0;
      for(int row=0; row<4; row++)
      {
         widest = Math.max(widest, panel.table.prepareRenderer(panel.table.getCellRenderer(row, 0), row, 0)
                                                .getPreferredSize().width);
      }
      // The check uses ">=" because AutoSizingTable adds intercell spacing to the widest renderer
      // width.
      assertTrue(panel.table.getColumnModel().getColumn(0).getPreferredWidth() >= widest);
   }

   @Test
   public void cleanUpAfterLoad() throws Exception
   {
      // The test passes as long as CleanUp after a full load throws nothing.
      loaded(IBM_8839 + OS).CleanUp();
   }
}
