package com.ibm.sketch.parser;

/**
    is a data structure that represents an XML-qualified name.
*/
public class NameWithPrefix{
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";
    /**
     * Both stay null after the no-arg constructor, so equals and toString throw
     * NullPointerException on such an instance unless toNameWithPrefix has set them.
     */
    private String prefix;
    private String name;
    /**
    is a no-args constructor that creates an empty instance.
    */
    public NameWithPrefix(){}

    /**
     create an instance according to the parameters.

     @param prefix if this param is NULL, assume that "" is passed instead.
     @param name if this param is NULL, assume that "" is passed instead.
    */
    public NameWithPrefix(String prefix, String name){
        this.prefix = (prefix==null) ? "" : prefix;
        // if prefix==null, prefix = ""
        this.name = (name==null) ? "" : name;
    }
    /**
     @return true only when the parameter is a NameWithPrefix instance and its prefix and name are equal to this instance's prefix and name.  It should be noted that passing a NULL value to any parameter of {@link #NameWithPrefix(String, String)} results in that &quot;&quot; is substituted.
    */
    public boolean equals(Object obj){
        if(obj instanceof NameWithPrefix){
            NameWithPrefix nameWithPrefix = (NameWithPrefix) obj;
            return (prefix.equals(nameWithPrefix.prefix) && name.equals(nameWithPrefix.name));
        }
        return false;
    }

    /**
        returns the name part (&quot;part&quot;) of &quot;prefix:part&quot;.
    */
    public String getName(){
        return name;
    }

    /**
        returns the prefix part (&quot;prefix&quot;) of &quot;prefix:part&quot;.
    */
    public String getPrefix(){
        return prefix;
    }

    /**
     is a test main.
	*/
    public static void main(String[] args){
      // Prints "po*digit".
      NameWithPrefix nameWithPrefix = toNameWithPrefix("po:digit");
      System.out.println(nameWithPrefix.prefix+"*"+nameWithPrefix.name);
      return;
    }//main

    
    /**
    creates a NameWithPrefix object based on the parameter:
        <UL>
            <li> if the param is like a:b, this method assigns the part before : to prefix and the part after : to name.
            <li> if the param is like a:, this method assigns the part before : to prefix and "" to name.
            <li> if the param is like b (without colon), this method assigns "" to prefix and the whole parameter to name.
        </UL>
    */
    public static NameWithPrefix toNameWithPrefix(String name){
		NameWithPrefix nameWithPrefix = new NameWithPrefix();
	    // Only the first colon splits: "a:b:c" gives prefix "a" and name "b:c", and ":x" gives
	    // prefix "" and name "x". A null argument throws NullPointerException.
	    int i = name.indexOf(":");
	    if(i==-1){
	        nameWithPrefix.prefix = "";
	        nameWithPrefix.name = name;
		}
		else if(i==name.length()-1){
	          nameWithPrefix.prefix = name.substring(0, i);
				nameWithPrefix.name = "";
	      }
	      else{
	        nameWithPrefix.prefix = name.substring(0, i);
	        nameWithPrefix.name = name.substring(i+1);
	      }

      return nameWithPrefix;
    }
    /**returns &quot;prefix:name&quot;, or only the prefix or the name when the other one is empty.
      
    */
    public String toString(){
        // For example, ("po", "digit") gives "po:digit", ("", "digit") gives "digit", ("po", "")
        // gives "po", and both empty give "".
        if(prefix.equals("")){
            return name;
            // because prefix==""
        }
        // else prefix is not ""
        else if(!name.equals("")){
            return prefix+":"+name;
        }
        // else just prefix
        return prefix;
    }
}//class
