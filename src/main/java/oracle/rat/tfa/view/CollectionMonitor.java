/*
 * Dialog that lists collections as table rows, one row per map in the list passed to the first
 * getInstance. Only the Delete column is editable, and an edit writes the new value straight into
 * that row's map under the column name. The Delete button prints each row's name and Delete value
 * and then disposes the dialog. Close only disposes it. Nothing here ever clears the static
 * instance, so the same dialog and list come back on every later getInstance call, whatever
 * arguments are given.
 */
package oracle.rat.tfa.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

public class CollectionMonitor extends JDialog {

	private JFrame parent;

	private JTable table;

	private static CollectionMonitor collectionMonitor;

	/**
	 * The table model keeps its own reference to this same list, so cell edits are visible here.
	 * setContent replaces only the model's reference.
	 */
	private List<Map<String, Object>> collectionAttributes;

	private static final String[] columnNames = new String[] { "Name",
			"Location", "Creation Date", "Size in kB", "Delete" };

	/**
	 * Always true, so every cell edit is printed to standard output.
	 */
	private boolean DEBUG = true;

	private CollectionMonitor(final JFrame parent, final String title,
			final List<Map<String, Object>> collectionAttributes) {
		super(parent, title);
		this.parent = parent;
		this.collectionAttributes = collectionAttributes;
		jbInit();
	}

	public static CollectionMonitor getInstance(final JFrame parent,
			final String title,
			final List<Map<String, Object>> collectionAttributes) {
		if (collectionMonitor == null) {
			collectionMonitor = new CollectionMonitor(parent, title,
					collectionAttributes);
		}
		return collectionMonitor;
	}

	private void jbInit() {
		/* Table */
		CollectionTableModel tableModel = new CollectionTableModel(
				collectionAttributes);
		table = new JTable(tableModel);

		table.setPreferredScrollableViewportSize(new Dimension(800, 500));

		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i)
					.setHeaderRenderer(new HeaderRenderer());
		}
		JScrollPane scroller = new JScrollPane(table);

		/* Buttons */
		JButton deleteButton = new JButton("Delete Selected Collections");
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// dispose is called inside the loop on each row. With an empty list the button
				// prints nothing and the dialog stays open.
				for (Map<String, Object> action : collectionAttributes) {
					System.out
							.println("Collection : " + action.get("Name")
									+ " TBD : "
									+ action.get("Delete"));
					collectionMonitor.dispose();
				}
			}
		});
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onClose();
			}
		});

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(deleteButton, null);
		buttonPanel.add(closeButton, null);

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(scroller, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		setContentPane(mainPanel);
		pack();
		setLocationRelativeTo(parent);
	}

	private void onClose() {
		collectionMonitor.dispose();
	}

	private class HeaderRenderer extends JLabel implements TableCellRenderer {
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			setText(value.toString());
			// Headers are the strings from columnNames, so the cast to String holds. The tooltip
			// shows the full title when a narrow column cuts it off.
			setToolTipText((String) value);
			return this;
		}
	}

	/* Class that defines the TableModel */
	private class CollectionTableModel extends AbstractTableModel {

		private transient List<Map<String, Object>> collectionAttributes;

		public CollectionTableModel(
				final List<Map<String, Object>> collectionAttributes) {
			this.collectionAttributes = collectionAttributes;
		}

		public int getRowCount() {
			return collectionAttributes.size();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int columnIndex)
		{
			return columnNames[columnIndex];
		}

		public Class getColumnClass(int c) 
		{
            // The class comes from row 0's value, so the table needs at least one row with
            // non-null values. If row 0's Delete is a Boolean, JTable renders and edits that
            // column as a check box.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col)
        {        
            // Column 4 is Delete. Every other column is read-only.
            if (col == 4)
            {
                return true;
            }
            else 
            {
                return false;
            }
        }

		public void setValueAt(Object value, int row, int col) 
		{
			if (DEBUG) 
			{
	            System.out.println("Setting value at " + row + "," + col
	                               + " to " + value
	                               + " (an instance of " 
	                               + value.getClass() + ")");
	        }
        
			// Column names match the map keys read in getValueAt, e.g. column 4 gives key
			// "Delete", so an edited value reads back unchanged.
			String colName = getColumnName(col);  
			collectionAttributes.get(row).put(colName,value);
			fireTableCellUpdated(row, col);
		 }

		public Object getValueAt(int rowIndex, int columnIndex) {
			final Map<String, Object> collection = collectionAttributes
					.get(rowIndex);
			Object value = null;
			if (columnIndex == 0) {
				value = collection.get("Name");
			} else if (columnIndex == 1) {
				value = collection.get("Location");
			} else if (columnIndex == 2) {
				value = collection.get("Creation Date");
			} else if (columnIndex == 3) {
				value = collection.get("Size in kB");
			} else if (columnIndex == 4) {
				// An index above 4 matches no branch and returns null.
				value = collection.get("Delete");
			}
			return value;
		}

		public void setContent(List<Map<String, Object>> collectionAttributes) {
			this.collectionAttributes = collectionAttributes;
			// The whole list is reported as inserted rows 0 to size-1. For an empty list this is
			// (0, -1).
			this.fireTableRowsInserted(0, collectionAttributes.size() - 1);
		}

	}

}
