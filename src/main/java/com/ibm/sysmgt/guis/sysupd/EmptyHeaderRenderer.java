/*
 * Renders column headers by ignoring the header value and returning one blank label, created on
 * first use and reused; the panel shares one instance across both columns, so no header text
 * shows.
 */
package com.ibm.sysmgt.guis.sysupd;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class EmptyHeaderRenderer extends DefaultTableCellRenderer
{
    JLabel label;

    public Component getTableCellRendererComponent(JTable table, Object value,
                                             boolean selected, boolean hasfocus,
                                             int row, int column)
    {
       if(label == null)
       {
          label = new JLabel();
       }

       return label;
    }
}
