/*
 * Answers firmware queries from the box-type table held by one XMLParser, and parseDocument passes
 * a file name to that parser. getFirmwareVersions turns a type and model into the model's Firmware
 * Vector, and the other three lookups build on that result. The latest version is taken as the
 * last element, and a named version is found by a linear scan. Lookups are synchronized on the
 * manager, so callers share the single parser one at a time.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.SAXException;

public class AxisSiteDescriptionMgr implements AxisSiteDescription
{

	protected String myDescFileLocalPath = new String("");
	
	XMLParser myXMLParser=new XMLParser();
	
    public synchronized String getLatestFirmwareVersion( String boxType, String boxModel ) throws UnavailableFirmware
    {
    	
        Vector aV = getFirmwareVersions(boxType,boxModel);
       
        // An empty Vector comes back when the type or model is unknown, or when the model lists no
        // firmware. Callers then get null here rather than UnavailableFirmware.
        if( aV.isEmpty() )
        {
            return null;
        }
        
        Firmware aF = null;

        // The last element is treated as the latest. No versions are compared, so the order in the
        // Vector alone decides the result.
        aF = (Firmware)aV.lastElement();
        return aF.getVersion();
    }
    
    protected synchronized void parseDocument(String fileName) throws SAXException, IOException{
    	System.out.println("Before parse document method of asdescmgr");
    	myXMLParser.parseDocument(fileName);
    }
    

	public AxisSiteDescriptionMgr()
	{
		myDescFileLocalPath="flasweb/boxdesc.xml";
	}
    
    public synchronized String getLatestFirmware( String boxType, String boxModel ) throws UnavailableFirmware
    {
    	System.out.println("In getLatestFirmware");
        Vector aV = getFirmwareVersions(boxType,boxModel);
      
        if( aV.isEmpty() )
        {
        	System.out.println("firmware vector is null");
            return null;
        }

        Firmware aF = null;

        
         aF = (Firmware)aV.lastElement();
       
         System.out.println("Before returning URL");
        return aF.getDownloadURL();
    }

    public synchronized Vector getFirmwareVersions( String boxType, String boxModel ) throws UnavailableFirmware
    {
      
         // The comparison ignores case. For example, type "PrintServer" with model "HP 1" becomes
         // "oemPrintServer", while model "AXIS 1" keeps the given type. A null type throws
         // NullPointerException here.
         if(boxType.toLowerCase().equals("printserver") && !boxModel.toLowerCase().startsWith("axis"))
            {
             System.out.println("product type is oem");
         	boxType="oemPrintServer";
         	
         
            }
         
        Hashtable aTypes = myXMLParser.getBoxTypes();
        Vector myVector=new Vector();
        
        // The table lookup is case-sensitive and uses the type after any remapping above.
        XMLParser.BoxType aBoxType = (XMLParser.BoxType)aTypes.get(boxType);
        if(aBoxType==null)
        {
        System.out.println("Box type is null");	
        return myVector;
        }
        Enumeration aME=aBoxType.getBoxModels().elements();
        while(aME.hasMoreElements())
        {
        	XMLParser.BoxModel aModel=(XMLParser.BoxModel)aME.nextElement();
        	// The model name must match exactly, including case. The first matching model decides
        	// the result.
        	if(aModel.getName().equals(boxModel))
        	{
        		
        	
                    return aModel.getFirmware();
        	
        	}
        }
        System.out.println("Before returning aBoxModelFirmware");
        // Reached when no model name matches, giving an empty Vector.
        return myVector;
        
        
       
    }

    public void finalize()
    {
        myXMLParser = null;
        myDescFileLocalPath=null;
    }

    public synchronized Firmware getFirmware( String boxType, String boxModel, String version ) throws UnavailableFirmware
    {
        
        Vector aV = getFirmwareVersions( boxType, boxModel );
        Firmware aFirmware = null;
        Firmware aRet = null;
        for( Enumeration aE = aV.elements(); aE.hasMoreElements(); )
        {
          aFirmware = (Firmware)aE.nextElement();
          
          
            // Returns null when no version matches, including when the list is empty.
            if( (aFirmware.getVersion()).equals(version))
                {
                        aRet = aFirmware;
                        break;
                }
        }
        
        return aRet;
    }
}
