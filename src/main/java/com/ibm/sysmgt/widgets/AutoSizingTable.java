package com.ibm.sysmgt.widgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A JTable that sizes each column to its widest rendered cell whenever the model changes.<p>
 */

public class AutoSizingTable extends JTable
{
   public AutoSizingTable(TableModel model)
   {
      super(model);
   }


   public void tableChanged(TableModelEvent ev)
   {
      // The model change is applied before measuring, so the columns and rows are current.
      super.tableChanged(ev);
      sizeColumns();
   }


   // Sets each column's preferred width to that of its widest cell, spacing included.
   void sizeColumns()
   {
      for(int col=0; col<getColumnCount(); col++)
      {
         int width = 0;
         for(int row=0; row<getRowCount(); row++)
         {
            Component comp = prepareRenderer(getCellRenderer(row, col), row, col);
            // Only cells are measured, not headers. With no rows the width stays 0, which
            // setPreferredWidth raises to the column's minimum width.
            width = Math.max(width, comp.getPreferredSize().width + getIntercellSpacing().width);
         }
         getColumnModel().getColumn(col).setPreferredWidth(width);
      }
   }
}
