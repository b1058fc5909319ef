/*
 * Shows a modal AWT message box with a single OK button, sized from the message length and placed
 * at a fixed screen position. Pressing OK or closing the window disposes it. Because the dialog is
 * modal and made visible in its own constructor, construction does not return until it is
 * dismissed.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ErrorDialog extends Dialog implements
				   WindowListener, ActionListener {
				   
    private Button myBtnOk;
    private Label myLblMsg;
    private int myWidth;
    private final int DLG_X = 400;
    private final int DLG_Y = 350;
    private final static int FACTOR = 6;
   		   				   
    ErrorDialog( Frame aParent, String aTitle, String aMsg) {
						    
	super( aParent, aTitle, true); //create a modal dialogbox
						 
	int aLblXPos = 30;
	int aLblYPos = 30;
	int aLblHeight = 20;
		
	int aBtnYPos = 60;
	int aBtnWidth = 30;
	int aBtnHeight = 20;
		
	// With no layout manager, each component needs explicit bounds.
	setLayout(null);
							
	// Estimates 6 pixels per character. A 20-character message gives 120, so the dialog is 120 +
	// 4*30 = 240 wide.
	myWidth = FACTOR*(aMsg.length());	    		 
	int aDlgWidth = myWidth + 4*aLblXPos;
				
	// The height is fixed at 125.
	setBounds(DLG_X, DLG_Y, aDlgWidth, 125);
		 	
	myLblMsg = new Label(aMsg);
	myLblMsg.setFont(new Font("TimesRoman",Font.PLAIN,15));
			 				
	myLblMsg.setBounds(aLblXPos, aLblYPos, myWidth + 50, aLblHeight);
	add(myLblMsg);
			    
	addWindowListener(this);
			 			
	myBtnOk = new Button("OK");
	// The button sits at half the label width. For 120 that is (120+50)/2 = 85.
	myBtnOk.setBounds((myWidth + 50)/2, aBtnYPos, aBtnWidth, aBtnHeight);
	myBtnOk.addActionListener(this);
	add(myBtnOk);
			    			    			    			 				
	setVisible(true);
			    
    }
					    					    
    public void windowDeactivated(WindowEvent e)    {}
			    
    public void windowClosing(WindowEvent e)
    {
        dispose();
    }
			        
    public void windowOpened(WindowEvent e)   {}
    public void windowClosed(WindowEvent e)   {}
    public void windowIconified(WindowEvent e)   {}
    public void windowDeiconified(WindowEvent e)   {}
    public void windowActivated(WindowEvent e)   {}
   	    				    
    public void actionPerformed( ActionEvent e )
    {
					
	// The button's default action command is its label, so this matches the OK button.
	if( e.getActionCommand().equals("OK") )
	{
            this.dispose();
    	}
					    
    }
}
