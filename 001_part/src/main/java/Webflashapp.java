/*
 * Applet that checks for and installs new firmware for a networked device. init reads page
 * parameters and fetches an XML descriptor by anonymous FTP from a fixed server into the user's
 * home directory. It parses the descriptor for the latest firmware path and version for the
 * configured product and model, and shows current and latest versions as two labels.
 * retrieveLatestFirmwareURL downloads that firmware to a local file, upgradeFirmware uploads the
 * same file to the device at the IPaddr parameter, and downloadUpgrade runs both in order. Every
 * transfer goes through fileFTP and copyStream, which write into the shared labels of a progress
 * dialog owned by one shared frame that callers dispose afterwards.
 */
import com.oroinc.net.ftp.FTP;
import com.oroinc.net.ftp.FTPClient;
import com.oroinc.net.ftp.FTPConnectionClosedException;
import com.oroinc.net.ftp.FTPFile;
import com.oroinc.net.ftp.FTPReply;

import java.applet.Applet;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import netscape.security.PrivilegeManager;

import org.xml.sax.SAXException;

public class Webflashapp extends Applet {
	/**
	 * Device FTP address and login from the page parameters; used only by upgradeFirmware as the
	 * upload target.
	 */
	private String myIPaddr = "";
	private String myUsrname = "";
	private String myPasswd = "";
	private String myProductType = "";
	private String myModelType = "";
	private String myFirmVersion = "";
	/**
	 * Set by setLocalFile; myLocalFlashPath is both the download target and the upload source, so
	 * the download has to run before the upgrade.
	 */
	private String myLocalFlashPath = "";
	/**
	 * Set by parseXMLFile; the path is relative to PATH_REQ on SERVER.
	 */
	private String myLatestFirmPath = "";
	private String myLocalXMLPath = "";
	private String myLatestFirmVersion = "";
	private String myErrorCode = "";
	private String myInfoCode = "";
	private String myInternalError = "";
	private String myConnectError = "";
	private String myCurrentBrowser = "";
	private String myLatestVersionMsg = "";
	private String myCurrentVersionMsg = "";
	/**
	 * True only when the whichBrowser parameter equals Netscape; every privilege check then uses
	 * PrivilegeManager instead of the PolicyEngine assertion.
	 */
	private boolean iBrowserStatus = false;

	/**
	 * Anonymous FTP server holding both the descriptor at XML_FILE_NAME and the firmware files
	 * under PATH_REQ.
	 */
	private final String SERVER = "ftp.vendor.example";
	private final String USER_NAME = "anonymous";
	private final String PASSWORD = "user@host.example";
	private final String XML_FILE_NAME = "/pub_soft/thinwzrd/boxdesc.xml";
	private final String PATH_REQ = "/pub_soft";
	/**
	 * Result of the last firmware download; kept between calls and returned as is by
	 * retrieveLatestFirmwareURL when it skips the download.
	 */
	private boolean iHaveRetrieveStatus = false;
	/**
	 * Set by init; retrieveLatestFirmwareURL will not download firmware unless this is true.
	 */
	private boolean iHaveXMLdownloadStatus = false;
	/**
	 * Shared by every progress dialog: myProcessLbl names the current step, myStatusLbl shows the
	 * connecting text or the percentage.
	 */
	private Label myStatusLbl = new Label();
	private Label myProcessLbl = new Label();
	/**
	 * Owner of every dialog built by progressBar; disposing it closes those dialogs.
	 */
	private final Frame myStatusFrame = new Frame();
	
	/**
	 * Created in init only after the descriptor download succeeds; upgradeFirmware rewrites the
	 * current-version label after a successful upload.
	 */
	private Label myLatestVersionLbl = null;
	private Label myCurrentVersionLbl = null;
	
	private String myStatusTitle = "";
	private String myStatusInfoPercent = "";
	private String myStatusInfoParse = "";
	private String myDownlSuccessMsg = "";
	private String myUpgrSuccessMsg = "";

	private String myInitMsg = "";
    private String myDownloadMsg = "";
	private String myUpgradeMsg = "";
	private String myConnect = "";
	
    /**
     * Method downloadUpgrade.
     * @return boolean
     */
    public boolean downloadUpgrade() {
    	
        boolean iHaveDownloadUpgradeStatus = false;
        
           // Both steps run with their own success messages off so that at most one message
           // appears; the upload is tried only if the download returned true.
           if(retrieveLatestFirmwareURL(false) == true){
                 iHaveDownloadUpgradeStatus =  upgradeFirmware(false);
           }
           if(iHaveDownloadUpgradeStatus){
              ErrorDialog obErrDialog = new ErrorDialog(new java.awt.Frame(),
										  myInfoCode,myUpgrSuccessMsg);
           }
           
           return iHaveDownloadUpgradeStatus;    
             
    }
    
    /**
     * Method copyStream.
     * @param iStream InputStream
     * @param oStream OutputStream
     * @param flength long
     * @return boolean
     * @throws IOException
     */
    public boolean copyStream(InputStream iStream,OutputStream oStream,long flength)
							 											throws IOException{
		   // Copy the data in chunks, reporting progress as a percentage
		   // of flength.
           int iBytesRead = 0;
		   int BfSize = 500;
		   int iLength = 0;
		   long iTot = 0;
		   long iPercent = 0;
		   byte buff[] = new byte[500];
		   // The new dialog is owned by myStatusFrame, so the dispose in finally closes it
		   // together with any dialog the caller opened.
		   progressBar();
		   try{
			 // Each read takes up to 500 bytes and the percentage is integer: 250 of 1000 bytes
			 // gives 25. flength must be positive, since zero makes the division throw
			 // ArithmeticException.
			 while ((iBytesRead = iStream.read(buff)) != -1) {
				oStream.write(buff, 0, iBytesRead);
				iTot += iBytesRead;
				iPercent = (iTot * 100)/flength;
				myStatusLbl.setText(String.valueOf(iPercent) + "  "+
										myStatusInfoPercent);
				showStatus(String.valueOf(iPercent) + "  "+
										myStatusInfoPercent);
          	}
		   }
		   catch(IOException io){
			 throw io;
		   }
		   finally{
			 // Both streams are closed even on failure; for an upload this closes the FTP data
			 // stream, which has to happen before completePendingCommand can read the final reply.
			 iStream.close();
			 oStream.close();
			 myStatusFrame.dispose();
		   }

           // Reaching the end of the input stream means the copy finished.
           if(iBytesRead == -1){
                return true;
           }
           else{
                return false;
           }
    }
    
    /**
     * Method retrieveLatestFirmwareURL.
     * @param iShowSuccessMsg boolean
     * @return boolean
     */
    public boolean retrieveLatestFirmwareURL(boolean iShowSuccessMsg){
    	
    	

        // Rights are asked again here because init reverts them; for other browsers a failed
        // SYSTEM assertion ends the call with false.
        if(iBrowserStatus == true){
		    PrivilegeManager.enablePrivilege("UniversalFileAccess");
        }
		else {
	          try {
				  com.ms.security.PolicyEngine.assertPermission
											(com.ms.security.PermissionID.SYSTEM);
		  }
		  catch(java.lang.Throwable e){
				 ErrorDialog obError = new ErrorDialog(new java.awt.Frame(),
								 myErrorCode,myInternalError);
			return false;
          }
        }

        try{
           // Recomputes the local paths so myLocalFlashPath is set even if init failed before
           // reaching setLocalFile.
           setLocalFile();
		}
        catch(IOException io){
           ErrorDialog obErrFile = new ErrorDialog(new java.awt.Frame(),
										 myErrorCode,myInternalError);
			obErrFile.toFront();
			if(iBrowserStatus){
			    PrivilegeManager.revertPrivilege("UniversalFileAccess");
			}
           return false;
        }

		// The firmware path comes from the XML descriptor downloaded in init().
		if(iHaveXMLdownloadStatus){
			// Null here means the lookup in parseXMLFile yielded no path; the privilege is
			// reverted before the error dialog.
			if(myLatestFirmPath == null){
			if(iBrowserStatus){
			    PrivilegeManager.revertPrivilege("UniversalFileAccess");
			}
System.out.println("myLatestFirmPath is null");			
			 ErrorDialog obError = new ErrorDialog(new java.awt.Frame(),
								 myErrorCode,myInternalError);
												 
			 return false;
			}
			StringBuffer strB = new StringBuffer(myLatestFirmPath);
			// Prefixes the server directory: a descriptor path of /fw/a.bin becomes
			// /pub_soft/fw/a.bin.
			strB.insert(0,PATH_REQ);      
			progressBar();
			// A download (upload false) of firmware (firmwareTransfer true), so the progress label
			// shows the Download text.
			iHaveRetrieveStatus = fileFTP(SERVER,USER_NAME,
					PASSWORD,strB.toString(),myLocalFlashPath,false,true);
			myStatusFrame.dispose();
			if(iHaveRetrieveStatus && iShowSuccessMsg){
			   ErrorDialog obSuccesS = new ErrorDialog(new java.awt.Frame(),
										myInfoCode,myDownlSuccessMsg);
			}
		}
		else{
			 ErrorDialog obError = new ErrorDialog(new java.awt.Frame(),
								 myErrorCode,myInternalError);
		}
		if(iBrowserStatus){
		    PrivilegeManager.revertPrivilege("UniversalFileAccess");
		}
		return iHaveRetrieveStatus;
	}

    /**
     * Method upgradeFirmware.
     * @param iShowSuccessMsg boolean
     * @return boolean
     */
    public boolean upgradeFirmware(boolean iShowSuccessMsg){

        
        // For other browsers a SYSTEM assertion is required; if it fails nothing is uploaded and
        // false is returned.
        if(!iBrowserStatus){
           try{
			   com.ms.security.PolicyEngine.assertPermission
											(com.ms.security.PermissionID.SYSTEM);
		   }
		   catch(java.lang.Throwable e){
				 ErrorDialog obError = new ErrorDialog(new java.awt.Frame(),
								 myErrorCode,myInternalError);
								 return false;
		   }
		   finally{
				if(iBrowserStatus == true){
					PrivilegeManager.revertPrivilege("UniversalFileAccess");
				}
		   }
        }
        else{
		    // In the Netscape branch fileFTP enables the rights it needs on its own.
		    PrivilegeManager.revertPrivilege("UniversalFileAccess");
        }
		// Remote name the device receives the image under; the source is the file
		// retrieveLatestFirmwareURL wrote to myLocalFlashPath.
		String sNewFirmPath = "FLASH";
		progressBar();
		boolean iHaveUpgradeStatus =  fileFTP(myIPaddr,myUsrname,
					myPasswd,sNewFirmPath,myLocalFlashPath,true,true);
		myStatusFrame.dispose();
		if(iHaveUpgradeStatus){
			// After a successful upload the latest version is shown as the current one; this label
			// exists only if init fetched the descriptor.
			myCurrentVersionLbl.setText(myCurrentVersionMsg+"  "+myLatestFirmVersion);
		}
		if(iHaveUpgradeStatus && iShowSuccessMsg){
		  ErrorDialog obSuccesS = new ErrorDialog(new java.awt.Frame(),
											 myInfoCode,myUpgrSuccessMsg);
		}
        
        return iHaveUpgradeStatus;
    }

    public void progressBar(){
		
		int iHeight = 125;
		int iWidth = 400;
		// Each call builds a new dialog owned by the shared frame and moves the two shared labels
		// into it, so text set on them afterwards shows in the newest dialog.
		final Dialog myDialog = new Dialog(myStatusFrame,myStatusTitle);
		myStatusFrame.setBackground(java.awt.Color.gray);
		myDialog.setLayout(new GridLayout(2,1));
		myProcessLbl.setBackground(java.awt.Color.yellow);
		myProcessLbl.setAlignment(Label.CENTER);
		myDialog.add(myProcessLbl);
		myStatusLbl.setBackground(java.awt.Color.yellow);
		myStatusLbl.setAlignment(Label.CENTER);
		myDialog.add(myStatusLbl);
		java.awt.Dimension dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		myDialog.setSize(iWidth,iHeight);
		// Placed a quarter across and half down the screen: on 1024x768 its top-left corner is at
		// (256, 384).
		myDialog.setLocation(dim.width/4,dim.height/2);
                myStatusFrame.pack();
		myDialog.toFront();
        // Closing the window disposes only this dialog; the frame and labels stay for the next
        // call.
        myDialog.addWindowListener(new WindowAdapter() {
        	public void windowClosing(WindowEvent we) {
		      myDialog.dispose();
	        }
        });
        myDialog.show();

	}    
    /**
     * Method init.
     */
    public void init(){
		System.out.println("in starting of init method");
		int iRed = 204;
		int iGreen = 204;
		int iBlue = 204;
		this.setBackground(new java.awt.Color(iRed,iGreen,iBlue));
		System.out.println("in init method before reading Ipaddr");
		// Every text the user sees comes from page parameters, so the applet holds no message
		// strings of its own.
		myIPaddr = getParameter("IPaddr");
	    System.out.println("The Ipaddre of print server is:"+myIPaddr);
        myUsrname = getParameter("username");
        myPasswd = getParameter("password");
		myProductType = getParameter("producttype");
		myModelType = getParameter("modeltype");
		myFirmVersion = getParameter("version");
		myErrorCode = getParameter("ErrorCode");
		myInfoCode = getParameter("InfoCode");
		myCurrentBrowser = getParameter("whichBrowser");
System.out.println("The current  browser is:"+myCurrentBrowser);		
		myInternalError = getParameter("InternalError");
		myConnectError = getParameter("ConnectionError");
		myLatestVersionMsg = getParameter("LatVerInfo");
		myCurrentVersionMsg = getParameter("CurVerInfo");
		myStatusTitle = getParameter("ProgBarTitle");
		myStatusInfoPercent = getParameter("PercentCompleted");
		myStatusInfoParse = getParameter("PleaseWait");
		myDownlSuccessMsg = getParameter("DownlSuccess");
		myUpgrSuccessMsg = getParameter("UpgrSuccess");

		myInitMsg = getParameter("Init");
System.out.println("The init message is:"+myInitMsg);		
	    myDownloadMsg = getParameter("Download");
		myUpgradeMsg = getParameter("Flash");
		myConnect = getParameter("Connect");
System.out.println("Before calling the netscape privileges");
		
		// The browser choice made here holds for the applet's lifetime; a failed PolicyEngine
		// assertion only shows a dialog and init goes on.
		if(myCurrentBrowser.equals("Netscape")){
		   iBrowserStatus = true;
		   PrivilegeManager.enablePrivilege("UniversalFileAccess");
		}
		else{
		  try {

			com.ms.security.PolicyEngine.assertPermission
											(com.ms.security.PermissionID.SYSTEM);
		 }catch(java.lang.Throwable e){
				ErrorDialog obError = new ErrorDialog(new java.awt.Frame(),
							   myErrorCode,myInternalError);
		 }
		}
		// This dialog covers local path setup and is disposed in finally whether or not that setup
		// failed.
		progressBar();

		myProcessLbl.setText(myInitMsg);
		myStatusLbl.setText(myStatusInfoParse);
		try{
System.out.println("Before setLocal()");
		   setLocalFile();
		}
		catch(IOException io){
			ErrorDialog obErrFile = new ErrorDialog(new java.awt.Frame(),
								 myErrorCode,myInternalError);
			obErrFile.toFront();
		}
		finally{
			myStatusFrame.dispose();
		}
        progressBar();

		// Not a firmware transfer, so the label shows the Init text; the result gates the labels
		// below and every later firmware download.
		iHaveXMLdownloadStatus = fileFTP(SERVER,USER_NAME,
					PASSWORD,XML_FILE_NAME,myLocalXMLPath,false,false);
		myStatusFrame.dispose();
		
		if(iHaveXMLdownloadStatus){
		   try{
		   	  progressBar();
			  myProcessLbl.setText(myInitMsg);
		      myStatusLbl.setText(myStatusInfoParse);
			  showStatus(myStatusInfoParse);
		      // Parse errors show a dialog but still reach the label code, so the latest-version
		      // label then shows whatever myLatestFirmVersion held, empty at first.
		      parseXMLFile();
		   }
		   catch(UnavailableFirmware unav){
			   ErrorDialog obErrUna = new ErrorDialog(new java.awt.Frame(),
										myErrorCode,myInternalError);
			   obErrUna.toFront();
		   }
		   catch(SAXException sax){
			   ErrorDialog obErrSax = new ErrorDialog(new java.awt.Frame(),
										myErrorCode,myInternalError);
			   obErrSax.toFront();
		   }
		   catch(IOException io){
			   ErrorDialog obErrIO = new ErrorDialog(new java.awt.Frame(),
										myErrorCode,myInternalError);
			   obErrIO.toFront();
		   }
		   finally{
				myStatusFrame.dispose();
		   }

		   // Two stacked rows: the current version from the version parameter, the latest from the
		   // descriptor.
		   setLayout(new GridLayout(2,1));
		   myCurrentVersionLbl = new Label(myCurrentVersionMsg+"  "+
												myFirmVersion,
												Label.CENTER);
		   myLatestVersionLbl = new Label(myLatestVersionMsg+"  "+
												myLatestFirmVersion,
												Label.CENTER);
		   add(myCurrentVersionLbl);
		   add(myLatestVersionLbl);
		}
		if(iBrowserStatus){
		    PrivilegeManager.revertPrivilege("UniversalFileAccess");
		}

	}


    /**
     * Method fileFTP.
     * @param server String
     * @param user String
     * @param password String
     * @param remoteFile String
     * @param localFile String
     * @param upload boolean
     * @param firmwareTransfer boolean
     * @return boolean
     */
    public boolean fileFTP(String server, String user,String password,
                            String remoteFile, String localFile,
                            boolean upload, boolean firmwareTransfer)
                            					{
		// binary is always true here, so every transfer uses binary file type.
		boolean    binary    = true;
		boolean 		iDownloadStatus = false;  
        FTPClient ftp = new FTPClient();
        
           try {
			  		
              int reply;
			  if(iBrowserStatus == true){
			  	PrivilegeManager.enablePrivilege("30Capabilities");
				PrivilegeManager.enablePrivilege("UniversalFileAccess");
			  }

			  // Firmware uploads show the Flash text, firmware downloads the Download text, and
			  // the descriptor fetch the Init text.
			  if(firmwareTransfer == true){
			     if(upload == true){
				   myProcessLbl.setText(myUpgradeMsg);
				 }
				else{
				   myProcessLbl.setText(myDownloadMsg);
				}
			  }
			  else{
                myProcessLbl.setText(myInitMsg);
			  }
			  myStatusLbl.setText(myConnect);
			  showStatus(myConnect);
			  ftp.connect(server);
System.out.println("Connected");			  
              // After connection attempt, check the reply code to
              // verify success.
              reply = ftp.getReplyCode();
              // A negative reply to the connect ends the call with false after disconnecting; no
              // login is tried.
              if(!FTPReply.isPositiveCompletion(reply)) {
                 ftp.disconnect();
				 									
				 ErrorDialog obErrMsg = new ErrorDialog(
				 						  new java.awt.Frame(),
										  myErrorCode,
										  myConnectError);
				 System.err.println("FTP server refused connection.");
				 return iDownloadStatus;
              }
           }
           catch(IOException e) {
              // A failed disconnect is reported with the same connection error; either way the
              // method returns false before any login.
              if(ftp.isConnected()) {
                 try {
                    ftp.disconnect();
                 }
                 catch(IOException f) {
					ErrorDialog obDisconnect = new ErrorDialog(new java.awt.Frame(),
									 myErrorCode,myConnectError);
					return iDownloadStatus;
                 }
              }
              ErrorDialog obErrMsg = new ErrorDialog(new java.awt.Frame(),
									  myErrorCode,myConnectError);
			  return iDownloadStatus;

              
           }
		   catch (java.lang.Exception ex) {
		        ErrorDialog obErrM = new ErrorDialog(new java.awt.Frame(),
					  myErrorCode,myConnectError);
			   return iDownloadStatus;
		
			
		   }
		   
           try {
			myStatusLbl.setText(myConnect);
			showStatus(myConnect);
		 	// A failed login only shows the connection error and logs out, leaving iDownloadStatus
		 	// false.
		 	if(ftp.login(user,password)) {
System.out.println("Logged in");
				 // Set binary transfer mode or not.
				 if(binary){
				   ftp.setFileType(FTP.BINARY_FILE_TYPE);
				 }
              
                 if(upload == true){

					FileInputStream fI = new FileInputStream(localFile);
					if(iBrowserStatus == true){
					PrivilegeManager.enablePrivilege("UniversalFileAccess");
					PrivilegeManager.enablePrivilege("UniversalConnectWithRedirect");
					}
					// storeFileStream opens the data connection; the local file length becomes 100
					// percent, and copyStream closes both streams.
					iDownloadStatus = copyStream(fI,ftp.storeFileStream(remoteFile),
										   new File(localFile).length());
					// completePendingCommand reads the server's final reply for the transfer; the
					// copy and that reply must both succeed.
					iDownloadStatus = ftp.completePendingCommand() && iDownloadStatus;
				}
				else{
					BufferedOutputStream output = new BufferedOutputStream(
													new FileOutputStream(localFile));
					try{

				    if(iBrowserStatus == true){
					PrivilegeManager.enablePrivilege("UniversalFileAccess");
				    PrivilegeManager.enablePrivilege("UniversalConnectWithRedirect");
				    }
					// The listing of the remote name supplies the size used as 100 percent; only
					// its first entry is read.
					FTPFile[] listing = ftp.listFiles(remoteFile);
						iDownloadStatus = copyStream(ftp.retrieveFileStream(remoteFile),
											   output,listing[0].getSize());
					}
					finally{
						output.close();
					}
					
				}

				ftp.logout();
		}
		else{
				ErrorDialog obErrorMsg = new ErrorDialog(new java.awt.Frame(),
									  myErrorCode,myConnectError);
						  ftp.logout();
		

		}
     }
     catch(FTPConnectionClosedException ftpex){
       ftpex.printStackTrace();
     }
	 catch(java.io.FileNotFoundException file){
System.out.println("In File not found");    	 	   
	     ErrorDialog obFtpError = new ErrorDialog(new java.awt.Frame(),
						 myErrorCode,myInternalError);
		return false;
	 }
	 catch(java.io.IOException sock){
System.out.println("In Io exception");    	 	   
	      ErrorDialog obFtpError = new ErrorDialog(new java.awt.Frame(),
						 myErrorCode,myInternalError);
							 return false;
	 }
     catch(java.lang.Exception e){
System.out.println("In exception");    	 	   
        ErrorDialog obFtpError =new ErrorDialog(new java.awt.Frame(),
						 myErrorCode,myInternalError);
							 return false;
     }
     finally{
        // Runs on every path; a failed disconnect returns false from finally, which overrides any
        // earlier result.
        if(ftp.isConnected()){
           try{
              ftp.disconnect();
System.out.println("After disconnection");			  
           }
           catch(java.io.IOException f){
                 ErrorDialog obErrM = new ErrorDialog(new java.awt.Frame(),
														 myErrorCode,myConnectError);
                 return false;
           }
        }
		if(iBrowserStatus == true){
			PrivilegeManager.revertPrivilege("30Capabilities");
			PrivilegeManager.revertPrivilege("UniversalFileAccess");				PrivilegeManager.revertPrivilege("UniversalConnectWithRedirect");				
		}			

     }

       return iDownloadStatus;
     }


    /**
     * Method setLocalFile.
     */
    public void setLocalFile() throws IOException{
System.out.println("In setLocal()");
	if(iBrowserStatus == true){
		PrivilegeManager.enablePrivilege("UniversalFileAccess");
	}
	String sFlash = "Axisflashlat";
	String sXML = "boxdesc";
	String sPath = "";
	String sIPaddr = "";
	String sUsrname = "";
	File    fFlash = null;
	File fXml = null;
	// Fixed names under the user's home: with home /home/u and separator /, the descriptor goes to
	// /home/u/boxdesc and the firmware to /home/u/Axisflashlat, so each run overwrites them.
	String sTempDir = System.getProperty("user.home");
	String sFileSep = System.getProperty("file.separator");
	sTempDir += sFileSep;
	myLocalFlashPath = sTempDir+sFlash;
	myLocalXMLPath = sTempDir+sXML;
	fXml = new File(myLocalXMLPath);
	fFlash = new File(myLocalFlashPath);
System.out.println("After local file creation");	
     if(iBrowserStatus == true){
       PrivilegeManager.revertPrivilege("UniversalFileAccess");
     }
    }

    /**
     * Method parseXMLFile.
     */
    public void parseXMLFile() throws UnavailableFirmware,SAXException,IOException{

		// Reads the descriptor init wrote and looks up path and version by the producttype and
		// modeltype parameters; exceptions go to init, which shows an error dialog.
		AxisSiteDescriptionMgr siteDescriptionMgr = new AxisSiteDescriptionMgr();
		siteDescriptionMgr.parseDocument(myLocalXMLPath);
		myLatestFirmPath = siteDescriptionMgr.getLatestFirmware(myProductType,
							 myModelType);
		myLatestFirmVersion = siteDescriptionMgr.getLatestFirmwareVersion(
									myProductType,myModelType);

    }

}
