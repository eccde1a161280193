/*
 * A modal dialog showing one centred message with an Ok button under it. Ok is caught in the old
 * AWT action(Event, Object) callback: a button's action argument is its label, so a match with
 * okButton's label calls onOk, which closes the dialog. The constructor fixes a 250x100 size and
 * centres it; setMessage resizes the dialog to fit new text.
 */
package app.dialog;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;

 
public class MessageDialog extends BaseDialog
{
    private Button okButton;
    private Label messageLabel;
        
    public boolean action( Event evt, Object arg )
    {
        if( arg.equals( okButton.getLabel() ) ) {
            onOk();
            return true;
        }
        
        return super.action( evt, arg );
    }
    
   protected void onOk()
	{
		close();
  	}
  	
  	public void setMessage( String message )
  	{
  		messageLabel.setText( message );
  		// The dialog is laid out first, so the sizes read are real even before it is shown.
  		pack();
  		Dimension messageSize = messageLabel.getSize();
  		Dimension buttonSize = okButton.getSize();
  		// Width follows the label alone and height adds the button plus 20 pixels, e.g. a 180x20
  		// label and a 25-high button give 180x65.
  		Dimension newSize = new Dimension( messageSize.width, messageSize.height + buttonSize.height + 20 );
  		setSize( newSize );
  	}
    
    public MessageDialog( Frame parent, String title, String msg )
    {
        super( parent, title, true );
                
        messageLabel = new Label( msg, Label.CENTER );
        
		GridBagLayout gridBagLayout;
		GridBagConstraints gbc;

		gridBagLayout = new GridBagLayout();
		gbc = new GridBagConstraints();
		setLayout( gridBagLayout );
		
		okButton = new Button( "  Ok  " );

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		gridBagLayout.setConstraints( messageLabel, gbc );
		add( messageLabel );

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		// ipadx widens the button 20 pixels beyond its preferred width, and fill NONE keeps it at
		// that size.
		gbc.ipadx = 20;
		gridBagLayout.setConstraints( okButton, gbc );
		add( okButton );
		
        setSize( 250, 100 );
        Dimension size = getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	int x = ( screenSize.width - size.width ) / 2;
    	int y = ( screenSize.height - size.height ) / 2;
        // reshape is the older name of setBounds; on a 1920x1080 screen this gives x = (1920 -
        // 250) / 2 = 835 and y = (1080 - 100) / 2 = 490.
        reshape( x, y, size.width, size.height );
  	}
}
