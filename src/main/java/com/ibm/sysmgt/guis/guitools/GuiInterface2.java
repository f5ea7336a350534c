package com.ibm.sysmgt.guis.guitools;

import java.awt.Component;

/**
 * What the loader calls a GUI through: its title, its component, the loading of its data and its
 * clean-up when it is closed.<p>
 */

public interface GuiInterface2
{
   public String getGuiTitle(LoaderInterface loader);

   public Component createGUI(LoaderInterface loader);

   /**
    * Declared to throw any Exception, so a caller must catch Exception itself.
    */
   public void loadData(LoaderInterface loader) throws Exception;

   public void CleanUp();
}
