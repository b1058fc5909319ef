/*
 * Loads classes, instantiates beans and sets the Swing look and feel by class name, retrying once
 * under a replacement name when the first attempt throws ClassNotFoundException. Every public
 * method follows the same path: call the library method, and on that exception transform the name
 * with shiftChars, look the result up in the aliases table, and either retry with the mapped name
 * or rethrow the original exception. The table is filled once in the static initializer before any
 * method can run, and is only read afterwards.
 */
package com.bellalix.browserhawk;

import java.beans.AppletInitializer;
import java.beans.Beans;
import java.beans.beancontext.BeanContext;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

// wrappers around class loading utilities: when a class name cannot be
// found, the name is shifted and looked up in the alias table, and the
// aliased class name is tried instead.

public class g
{

    /**
     * Every method in the class is static and there is no instance state, so this constructor does
     * nothing.
     */
    public g()
    {
    }

    // used for changing the java LAF at the application level
    public static void setLookAndFeel(String orig)
        throws UnsupportedLookAndFeelException,
        IllegalAccessException, InstantiationException,
        ClassNotFoundException
    {
        // Only ClassNotFoundException triggers the fallback; the other declared exceptions, such
        // as UnsupportedLookAndFeelException, pass straight to the caller.
        try {
            UIManager.setLookAndFeel(orig);
        } catch (ClassNotFoundException ex) {
            // The shifted form of the requested name is the lookup key, not the name itself, so
            // keys in the table must already be stored in shifted form.
            String alias = (String)aliases.get(shiftChars(orig));
            if (alias != null) {
                // If the alias also fails, its own exception propagates and the first exception is
                // not attached to it.
                UIManager.setLookAndFeel(alias);
            } else {
                // Rethrowing the caught exception keeps its original message and stack trace when
                // no alias exists.
                throw ex;
            }
        }
    }

    // shift every 7-bit character above 11 by 11 positions (wrapping within
    // 0x7f) to build the lookup key for the alias table.
    private static final String shiftChars(String oname)
    {
        // toCharArray returns a fresh array, so the caller's string is left unchanged; a null name
        // would throw NullPointerException here.
        char[] buf = oname.toCharArray();
        // Each character is transformed on its own, so walking the array backwards gives the same
        // result as walking it forwards.
        for (int i = buf.length-1; i >= 0; i--) {
            char cur = buf[i];
            // OR-ing with 0x7f yields 0x7f only when no bit above bit 6 is set, so only characters
            // from 12 through 0x7f are shifted; characters 0 to 11 and anything wider than seven
            // bits are copied as they are.
            if (cur > 11 && (cur|0x7f) == 0x7f) {
                // Addition binds tighter than &, so this computes (cur+11)&0x7f: 'a' (97) becomes
                // 108, which is 'l', while 'x' (120) gives 131&127 = 3, wrapping round to a low
                // value.
                buf[i] = (char)(cur+11&0x7f);
            }
        }
        return new String(buf);
    }

    // versions of the java.beans.Beans methods that fall back to the aliased
    // class name when the given one cannot be found.
    public static Object instantiate(ClassLoader cls, String beanName,
                                     BeanContext beanContext,
                                     AppletInitializer initializer)
        throws ClassNotFoundException, IOException
    {
        try {
            // The loader, bean context and initializer are passed unchanged to both attempts; only
            // the name differs.
            return Beans.instantiate(cls, beanName, beanContext, initializer);
        } catch (ClassNotFoundException ex) {
            String alias = (String)aliases.get(shiftChars(beanName));
            if (alias != null) {
                return Beans.instantiate(cls, alias, beanContext, initializer);
            } else {
                throw ex;
            }
        }
    }

    /**
     * Same fallback as the four-argument version, using the Beans overload without an
     * AppletInitializer.
     */
    public static Object instantiate(ClassLoader cls, String beanName,
                                     BeanContext beanContext)
        throws ClassNotFoundException, IOException
    {
        try {
            return Beans.instantiate(cls, beanName, beanContext);
        } catch (ClassNotFoundException ex) {
            String alias = (String)aliases.get(shiftChars(beanName));
            if (alias != null) {
                return Beans.instantiate(cls, alias, beanContext);
            } else {
                throw ex;
            }
        }
    }

    /**
     * Same fallback again, for the overload that takes only a loader and a name.
     */
    public static Object instantiate(ClassLoader cls, String beanName)
        throws ClassNotFoundException, IOException
    {
        try {
            return Beans.instantiate(cls, beanName);
        } catch (ClassNotFoundException ex) {
            String alias = (String)aliases.get(shiftChars(beanName));
            if (alias != null) {
                return Beans.instantiate(cls, alias);
            } else {
                throw ex;
            }
        }
    }

    /**
     * initialize and loader are reused for the alias attempt, so the aliased class must be
     * reachable through the same loader.
     */
    public static Class forName(String orig, boolean initialize,
                                ClassLoader loader)
        throws ClassNotFoundException
    {
        try {
            return Class.forName(orig, initialize, loader);
        } catch (ClassNotFoundException ex) {
            String alias = (String)aliases.get(shiftChars(orig));
            if (alias != null) {
                return Class.forName(alias, initialize, loader);
            } else {
                throw ex;
            }
        }
    }

    /**
     * Class.forName(String) resolves through the class loader of its caller, which is this class,
     * so both attempts use the loader that defined g rather than the loader of whoever calls
     * g.forName.
     */
    public static Class forName(String orig)
        throws ClassNotFoundException
    {
        try {
            return Class.forName(orig);
        } catch (ClassNotFoundException ex) {
            String alias = (String)aliases.get(shiftChars(orig));
            if (alias != null) {
                return Class.forName(alias);
            } else {
                throw ex;
            }
        }
    }

    // maps shifted class names to the class names to load instead.
    private static Hashtable aliases;

    static 
    {
        // The table is built in a local variable and assigned to the static field only at the end,
        // so the field is never seen partly filled; class initialization also makes it visible to
        // every thread before any static method runs.
        Hashtable hashtable = new Hashtable();
        // Each put maps a key, which is compared with the output of shiftChars, to the class name
        // to retry; when two puts use equal keys, the later value replaces the earlier one.
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        hashtable.put("", "");
        // After this assignment the class only reads the table through get, so lookups see a fixed
        // set of entries.
        aliases = hashtable;
    }
}
