/**
 * Checked exception declared by the firmware lookups, with an optional detail message.
 */
public class UnavailableFirmware extends Exception
{
    public UnavailableFirmware()
    {
        super();
    }

    public UnavailableFirmware( String aS )
    {
        super( aS );
    }
}
