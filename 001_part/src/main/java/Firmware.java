/*
 * Holds the descriptive strings of one firmware release for a box type and model. The values are
 * set by the constructor and there are no setters. The class is serializable, and getFilename
 * derives a file name from the download URL.
 */
import java.io.Serializable;
import java.util.StringTokenizer;

/**
    class represents a firmware file, and all the respective attributes of the file so we can fetch information for the user and manage the firmware data such as the filename
 */
public class Firmware implements Serializable
{
    
    /**
     * A fixed id keeps serialized data readable as long as this class stays compatible.
     */
    static final long serialVersionUID = 4021215565287364875L;
    
    protected String myBoxModel          = null;
    protected String myBoxType           = null;
    protected String myVersion           = null;
    protected String myAlternativeVersion = null;
    protected String myDownloadURL       = null;
    protected String myAlternativeDownloadURL  = null;
    protected String myDate               =null;
    protected String myDescriptionText    = null;
                                          
    public String getAlternativeDownloadURL()
    {
        return myAlternativeDownloadURL;
    }

    /**
     * The argument order differs from the field order: type comes before model. aLoc is the
     * download URL and aAlternativeLoc the alternative one. No value is checked, so any may be
     * null.
     */
    public Firmware( String aType, String aModel, String aVersion, String aAlternativeVersion, String aLoc,
                     String aAlternativeLoc, String aDate, String aText )
    {
        myBoxType = aType;
        myBoxModel = aModel;
        myVersion = aVersion;
        myAlternativeVersion = aAlternativeVersion;
        myDownloadURL = aLoc;
        myAlternativeDownloadURL = aAlternativeLoc;
        
        myDate = aDate;
        myDescriptionText = aText;
    }

    public String getDate()
    {
        return myDate;
    }

    public String getVersion()
    {
        return myVersion;
    }

        /**
            Parses out the filename in the download URL string
         */
    public String getFilename()
    {
        String aReturn = null;
        // Splits on '/' and keeps the last token. For "a/b/c.bin" the tokens are a, b and c.bin,
        // giving c.bin; a trailing slash is ignored. An empty URL or one made only of slashes
        // yields null, and a null URL throws NullPointerException.
        StringTokenizer aTokenizer = new StringTokenizer(myDownloadURL, "/");
        
        while( aTokenizer.hasMoreElements() )
        {
            aReturn = aTokenizer.nextToken();
        }
        
        return aReturn;
    }

    public String getDescriptionText()
    {
        return myDescriptionText;
    }

    public String getAlternativeVersion()
    {
        return myAlternativeVersion;
    }

    public String getType()
    {
        return myBoxType;
    }

    public String getDownloadURL()
    {
        return myDownloadURL;
    }

    public String getModel()
    {
        return myBoxModel;
    }
}
