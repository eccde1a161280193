package app.dialog;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The application's own top-level window, a Frame that the other dialogs take as their parent;
 * closing it through the window frame's control runs exit.
 */
public class AppDialog extends Frame
{
	/**
	 * Hides before disposing so native resources are released, as BaseDialog.close does.
	 */
	protected void exit()
	{
		setVisible( false );
		dispose();
	}

	public AppDialog()
	{
		// Opens with an empty title.
		this( "" );
	}

	public AppDialog( String title )
	{
		super( title );

		// AWT frames ignore their close control unless a listener acts on it.
		addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e )
			{
				exit();
			}
		} );
	}
}
