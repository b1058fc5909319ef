package com.ibm.xml.enc.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Some generic utility methods.
 */
public class Util {

    public static byte[] getBytes( InputStream input ) throws IOException {
        // Reads input to end of stream. The input is not closed.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        getBytes( input, output );
        output.close();
        return output.toByteArray();
    }

    public static void getBytes( InputStream input, OutputStream output ) throws IOException {
        byte[] buf = new byte[2048];
        while ( true ) {
            // Blocks until data or end of stream. A -1 ends the loop.
            int num = input.read( buf );
            if ( num < 0 ) {
                break;
            }
            output.write( buf, 0, num );
        }
        // The output is flushed but not closed; the caller owns both streams.
        output.flush();
    }

    /** Utility method for escaping strings. */
    public static String escapeString( String s ) {

        String escape = null;

        // Null gives null. A character above U+FFFF becomes one reference, e.g. U+1F600 gives
        // "&#128512;".
        if ( s != null ) {
        
            StringBuffer buffer = new StringBuffer();
            int length = s.length();
            for( int i = 0; i < length; i++ ) {
                int c = s.codePointAt( i );
                buffer.append( c > 0xFFFF ? "&#"+c+";" : escapeChar( s.charAt( i ) ) );
                i += Character.charCount( c ) - 1;
            }
            escape = buffer.toString();
        }

        return escape;

    } // escapeString(String):String

    /** Utility method for escaping characters. */
    public static String escapeChar( char c ) {

        StringBuffer buffer = new StringBuffer();

        // ASCII range and common whitespace pass through unchanged
        if ( ( c >= 0x20 && c <= 0x7F && c != 0xF7 ) ||
             c == '\n' || c == '\r' || c == '\t' ) {
            buffer.append( c );
        }
        else {
            // Other chars become decimal references, e.g. 'é' (0xE9) gives "&#233;".
            buffer.append( "&#"+Integer.toString( c )+";" );
        }

        return buffer.toString();

    } // escapeChar(char):String

}
