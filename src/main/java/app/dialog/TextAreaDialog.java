/*
 * A modal, resizable dialog showing read-only text in a scrolling area above an Ok button, sized
 * 350x250 and centred on the screen. Ok is caught in the old action callback by matching its
 * label, and closes the dialog.
 */
package app.dialog;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.Toolkit;

 
public class TextAreaDialog extends BaseDialog
{
    private Button okButton;
    private TextArea textArea;
        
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
    
    public TextAreaDialog( Frame parent, String title, String message )
    {
        super( parent, title, true );
                               
        // Zero rows and columns leave the area's size to the layout.
        textArea = new TextArea( message, 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY );
        okButton = new Button( "  Ok  " );
        		
		textArea.setEditable( false );
        		
		GridBagLayout gridBagLayout;
		GridBagConstraints gbc;

		gridBagLayout = new GridBagLayout();
		gbc = new GridBagConstraints();
		setLayout( gridBagLayout );


		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 2;
		// weighty stays 0, so the text area keeps its preferred height and only stretches
		// sideways.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		gridBagLayout.setConstraints( textArea, gbc );
		add( textArea );
				
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.ipadx = 20;
		gridBagLayout.setConstraints( okButton, gbc );
		add( okButton );

        setSize( 350, 250 );
        Dimension size = getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	int x = ( screenSize.width - size.width ) / 2;
    	int y = ( screenSize.height - size.height ) / 2;
        // On a 1920x1080 screen this gives x = (1920 - 350) / 2 = 785 and y = (1080 - 250) / 2 =
        // 415.
        reshape( x, y, size.width, size.height );
        setResizable(true);
    }
}
