package com.ibm.xml.dsig;

/**
 * The verification result of one Reference.
 */
public class ReferenceValidity {
    public String uri;
    public String type;
    public boolean valid;
    public String message;

    public ReferenceValidity(String uri, String type) {
        this.uri = uri;
        this.type = type;
    }
}
