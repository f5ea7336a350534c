package com.ibm.sysmgt.guis.sysupd;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
   This class is a Table Cell Renderer which makes the contents of the cell
   BOLD, using the name and size of the default label font.

   <P>
   We extend DefaultTableCellRenderer and just modify the function
   that returns the reference to the JLabel.
*/

class HeaderRenderer extends DefaultTableCellRenderer
{
   /**
    * The bold font is static and built once, from the default font of a fresh JLabel, on the first
    * instance; later instances reuse it.
    */
   public HeaderRenderer()
   {
       if(font == null)
       {
          JComponent comp = new JLabel("",SwingConstants.LEFT);
          Font f = comp.getFont();
          font = new Font(f.getName(),Font.BOLD,f.getSize());
       }
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasfocus, int row, int column) 
   {
      // Unlike DataRenderer there is no null check, so a null cell value throws
      // NullPointerException here.
      JComponent component = new JLabel(value.toString(),SwingConstants.LEFT);

      component.setFont(font);

      return component;
   }

   private static Font font;
}
