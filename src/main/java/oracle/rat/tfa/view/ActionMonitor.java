package oracle.rat.tfa.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Single shared dialog listing actions. While it is showing, it reloads the rows from the parent
 * TFAFrame every 5 seconds.
 */
public class ActionMonitor extends JDialog
{
	private JTable table;
	
	private JFrame parent;
	
	private static ActionMonitor actionMonitor;
	
	private List<Map<String,String>> actionAttributes;
	
	private static final String[] columnNames = 
		new String [] {"Name","Status","Host","Client","Start Time","Arguments"};
	
	private ActionMonitor(final JFrame parent, final String title, 
			final List<Map<String,String>> actionAttributes) 
	{
		super(parent,title);
		this.parent = parent;
		this.actionAttributes = actionAttributes;
		jbInit();
	}
	
	/**
	 * Only the first call, or the first after the dialog is closed from its frame, builds the
	 * dialog; later calls ignore parent, title and list and return the existing instance.
	 */
	public static ActionMonitor getInstance(final JFrame parent,
			final String title, final List<Map<String,String>> actionAttributes)
	{
		if (actionMonitor == null) {
			actionMonitor = new ActionMonitor(parent,title, actionAttributes);
		}
		return actionMonitor;
	}

	
	/**
	 * Returns null until the three-argument getInstance has run, and after the dialog is closed
	 * from its frame.
	 */
	public static ActionMonitor getInstance()
	{
		return actionMonitor;	
	}

	private void jbInit() 
	{
		/* Update the table every 5 seconds */
		final Timer timer = new Timer();
		// The first refresh comes 5000 ms after construction, then every 5000 ms; the rows are read
		// on the Timer's own thread and handed to the table on the Swing event thread.
		final int intervalMS = 5000;
		timer.scheduleAtFixedRate(new Updater(), intervalMS, intervalMS);
		
		/* Table */
		ActionTableModel tableModel = new ActionTableModel(actionAttributes);
		table = new JTable(tableModel);
		table.setPreferredScrollableViewportSize(new Dimension(800, 500));
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setHeaderRenderer(new HeaderRenderer());
		}
		JScrollPane scroller = new JScrollPane(table);
		
		/* Buttons */
		JButton closeButton = new JButton("Close");
	    closeButton.addActionListener(new ActionListener() {
	    	  public void actionPerformed(ActionEvent e) {
	    		  onClose(e);
	    	  }
		});
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.add(closeButton, null);
	    
	    JPanel mainPanel = new JPanel(new BorderLayout());
	    mainPanel.add(scroller,BorderLayout.CENTER);
	    mainPanel.add(buttonPanel,BorderLayout.SOUTH);

		setContentPane(mainPanel);
		pack();
		setLocationRelativeTo(parent);
		
		// A cancelled Timer takes no new tasks, so closing from the frame also drops the kept
		// instance and the next getInstance builds a new dialog with its own timer. The Close
		// button disposes without firing windowClosing; the timer keeps running, but Updater does
		// nothing while the dialog is not showing.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				timer.cancel();
				actionMonitor = null;
			}
		});
	}
	
	private void onClose(ActionEvent e)
	{
	    actionMonitor.dispose();
	}
	
    private class HeaderRenderer extends JLabel implements TableCellRenderer 
    {
        public Component getTableCellRendererComponent(JTable table, 
                Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
            setText(value.toString());
            // Header values are the column name Strings, so the cast holds; one label instance is
            // reused for every header.
            setToolTipText((String)value);
            return this;
        }
    }

    /* Class that updates the table every few seconds */
	private class Updater extends TimerTask
	{
		/* (non-Javadoc)
		 * @see java.util.TimerTask#run()
		 */
		public void run() 
		{
			// Skips the refresh while the dialog is hidden or disposed.
			if (ActionMonitor.this.isShowing())
			{
				/* Update the content of each column */ 
				List<Map<String, String>> actionAttributes = ((TFAFrame)parent)
				                                   .getActionAttributes();		
				System.out.println("Inside Updater !!! "+actionAttributes.size());
	  			SwingUtilities.invokeLater(new Runnable() {
	  				public void run() {
	  					((ActionTableModel)table.getModel()).setContent(actionAttributes);
	  				}
	  			});
			}
		}
	}
	
	/* Class that defines the TableModel */
	private class ActionTableModel extends AbstractTableModel 
	{
		private transient List<Map<String,String>> actionAttributes;
		
		public ActionTableModel(final List<Map<String,String>> actionAttributes)
		{
			this.actionAttributes = actionAttributes;
		}
		
		public int getRowCount() {
			return actionAttributes.size();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int columnIndex) {
			return columnNames[columnIndex];
		}
		
		/**
		 * Each column index reads the map key equal to its column name; a missing key shows as an
		 * empty cell.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			final Map<String,String> action = actionAttributes.get(rowIndex);
			Object value = null;
			if (columnIndex == 0)
			{
				value = action.get("Name");
			}
			else if (columnIndex == 1)
			{
				value = action.get("Status");
			}
			else if (columnIndex == 2)
			{
				value = action.get("Host");
			}
			else if (columnIndex == 3)
			{
				value = action.get("Client");
			}
			else if (columnIndex == 4)
			{
				value = action.get("Start Time");
			}
			else if (columnIndex == 5)
			{
				value = action.get("Arguments");
			}
			return value;
		}
		
		public void setContent(List<Map<String,String>> actionAttributes)
		{
			this.actionAttributes = actionAttributes;
			// Reports the whole new list as inserted rows; for example, 3 rows give the range 0 to
			// 2.
			this.fireTableRowsInserted(0,actionAttributes.size()-1);
		}

	}

}
