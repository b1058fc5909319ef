/*
 * Declares firmware lookups keyed by box type and model. They return a version string, a plain
 * string, a Vector of versions or a single Firmware, and each can throw UnavailableFirmware.
 */
import java.util.Vector;

public interface AxisSiteDescription
{
    String getLatestFirmwareVersion( String boxType,String boxModel )
        throws UnavailableFirmware;

    String getLatestFirmware( String boxType, String boxModel ) throws UnavailableFirmware;

    Vector getFirmwareVersions( String boxType, String boxModel ) throws UnavailableFirmware;

    Firmware getFirmware( String boxType, String boxModel, String version ) throws UnavailableFirmware;
}
