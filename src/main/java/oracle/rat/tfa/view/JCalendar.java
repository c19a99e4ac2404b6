package oracle.rat.tfa.view;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A date chooser: a spinner over days that shows and returns the date as MM/dd/yyyy, the form
 * the collection flags take.
 */
public class JCalendar extends JPanel
{
	private static final String FORMAT = "MM/dd/yyyy";
	private final SpinnerDateModel model = new SpinnerDateModel();

	public JCalendar()
	{
		JSpinner spinner = new JSpinner(model);
		// The editor uses the same pattern that getDateString returns, so the text the user sees
		// is the text handed back.
		spinner.setEditor(new JSpinner.DateEditor(spinner, FORMAT));
		add(spinner);
	}

	public void setDate(Date date)
	{
		model.setValue(date);
	}

	public String getDateString()
	{
		// SimpleDateFormat keeps mutable state, so a new one is made per call rather than shared.
		// The month comes first and the day second.
		return new SimpleDateFormat(FORMAT).format(model.getDate());
	}
}
