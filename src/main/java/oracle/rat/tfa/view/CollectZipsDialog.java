/*
 * Panel that asks for a start date, an end date and an output zip name, and on OK turns them into
 * an argument string for a collection action. A caller shows the panel and reads the result
 * through getActionArgs once it is hidden. Both calendars start at the current date. OK with an
 * empty name prints a notice and leaves the panel visible. Cancel only hides it.
 */
package oracle.rat.tfa.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * GUI to get information from the user to collect zip files
 *
 */
public class CollectZipsDialog extends JPanel 
{
	private JCalendar startCal;
	private JCalendar endCal;
	private JTextField fileNameField;
	private JCheckBox clusterwide;
	/**
	 * Null until OK succeeds once. Cancel and a rejected OK leave any earlier value in place, so
	 * the caller cannot tell a cancel from a repeat of the last accepted input by this field
	 * alone.
	 */
	private String actionArgs;

	public CollectZipsDialog()
	{
		jbInit();
	}
	
	private void jbInit()
	{
	    this.setLayout(new BorderLayout());
	    JPanel tempPanel = new JPanel();
	    startCal = new JCalendar();
	    startCal.setDate(new Date());
	    endCal = new JCalendar();
	    endCal.setDate(new Date());
	    tempPanel.add(new JLabel("Choose Start Date:"));
	    tempPanel.add(startCal);
	    tempPanel.add(new JLabel("Choose End Date:"));
	    tempPanel.add(endCal);
	    
	    JPanel namePanel = new JPanel();
	    namePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    namePanel.add(new JLabel("Enter output zip file name:"));
	    fileNameField = new JTextField();
	    fileNameField.setPreferredSize(new Dimension(200, 21));
	    namePanel.add(fileNameField);
	    tempPanel.add(namePanel);
	    
	    JTextArea description = new JTextArea("Output zip file " + 
	    	"will be created in the repository directory.");
	    description.setEditable(false);
	    description.setLineWrap(true);
	    description.setOpaque(false);
	    description.setBorder(BorderFactory.createEmptyBorder());
	    tempPanel.add(description);
	    
	    this.add(tempPanel, BorderLayout.CENTER);
	    
	    JPanel buttons = new JPanel();
	    buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
	    JButton ok = new JButton("OK");
	    ok.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent event) {
    			onOk();
    		}});
	    JButton cancel = new JButton("Cancel");
	    cancel.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent event) {
	    			onCancel();
    		}});
	    buttons.add(ok);
	    buttons.add(cancel);
	    
	    this.add(buttons, BorderLayout.SOUTH);
	}
	
	protected void onOk() 
	{
		String start = this.startCal.getDateString();
		String end = this.endCal.getDateString();
		System.out.println("start : " + start + " end : " + end);
		String fileName = fileNameField.getText();
		// Only empty text is rejected, so a name of spaces is accepted and copied into the
		// arguments.
		if (fileName == null || fileName.length() == 0)
		{
			System.out.println("Please enter a valid name for the zip file.");
		}
		else
		{
			/* Set the action arguments */
			actionArgs = "-s " + start + " -e " + end + " -z " + fileName + " -c ";
			// For the name diag, actionArgs becomes "-s <start> -e <end> -z diag -c ", ending with
			// a space after -c. Hiding the panel is the only sign to the caller that input is
			// ready.
			this.setVisible(false);
		}
	}
	
	protected String getActionArgs()
	{
		return actionArgs;
	}

	protected void onCancel() 
	{
		this.setVisible(false);
	}
	
	public static void main(String args[])
	{
		CollectZipsDialog inputPanel = new CollectZipsDialog();
		// A plain JFrame hides on close by default, so closing this test window does not end the
		// JVM.
		JFrame frame = new JFrame();
		frame.getContentPane().add(inputPanel);
		frame.pack();
		frame.setVisible(true);
	}
}
