/*
 * Renders each value cell as a new left-aligned label holding the value's string form, so a null
 * value, such as an absent serial number, shows as an empty cell.
 */
package com.ibm.sysmgt.guis.sysupd;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class DataRenderer extends DefaultTableCellRenderer
{
   public Component getTableCellRendererComponent(JTable table, Object value, 
      boolean selected, boolean hasfocus, int row, int column) 
   {
      String str = "";

      if(value != null)
      {
         str = value.toString();
      }

      return new JLabel(str,SwingConstants.LEFT);
   }
}
