/*
 * Runs the inherited exit, then ends the whole JVM with status zero.
 */
package app.dialog;

public class ExitDialog extends AppDialog
{
	protected void exit()
	{
		super.exit();
		System.exit( 0 );
	}
	
	public ExitDialog()
	{
	    super();	
	}

	public ExitDialog( String title )
	{
	    super( title );	
	}

}
