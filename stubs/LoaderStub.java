/*
 * Stand-in for the loader applet, which cannot run here: it creates SystemUpdatePanel and calls it
 * only through GuiInterface2, in a JFrame holding a JApplet. Its LoaderInterface reads the document
 * named N from <folder>/N.xml; its applet context prints showDocument calls, as there is no browser.
 *
 * Run after a build: java -cp target/classes stubs/LoaderStub.java [folder]   (folder: stubs)
 */

import com.ibm.sysmgt.guis.guitools.GuiInterface2;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;
import com.ibm.sysmgt.guis.sysupd.SystemUpdatePanel;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Proxy;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilderFactory;

public class LoaderStub
{
   @SuppressWarnings("removal")
   public static void main(String[] args) throws Exception
   {
      String folder = args.length > 0 ? args[0] : "stubs";
      LoaderInterface loader = name -> DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                          .parse(new File(folder, name + ".xml"));

      // One object is both the applet's stub and its context; only showDocument(url, target) acts.
      Object host = Proxy.newProxyInstance(LoaderStub.class.getClassLoader(),
         new Class[] {AppletStub.class, AppletContext.class},
         (proxy, method, margs) ->
         {
            switch(method.getName())
            {
               case "getAppletContext":
                  return proxy;
               case "showDocument":
                  // A one-argument showDocument prints nothing here, where a browser's applet
                  // context would show the page.
                  if(margs.length == 2)
                  {
                     System.out.println("showDocument " + margs[1] + " " + margs[0]);
                  }
                  return null;
               default:
                  return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
         });

      GuiInterface2 gui = new SystemUpdatePanel();
      JFrame frame = new JFrame(gui.getGuiTitle(loader));
      JApplet applet = new JApplet();
      applet.setStub((AppletStub) host);
      applet.getContentPane().add(gui.createGUI(loader));
      applet.setPreferredSize(new Dimension(400, 265));
      frame.getContentPane().add(applet);
      gui.loadData(loader);

      frame.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            gui.CleanUp();
            System.exit(0);
         }
      });
      frame.pack();
      frame.setVisible(true);
   }
}
