/*
 * Holds an ordered list of cipher suites and converts it between forms: an array of suite names,
 * single suites, and a wire form of two bytes per suite read from an InputBuffer and written to an
 * OutputBuffer. The static initializer fills the message table and the algorithm constraints,
 * which the error paths, reorder and the priority filter all read. Shared default and strong lists
 * are built lazily by filtering the allowed suites and sorting them, then cached under the class
 * lock. Each instance caches its name array and whether it holds an elliptic-curve suite on first
 * use, and reorder can replace its list with a subset picked by the configured order mode.
 */
package com.ibm.jsse2;

import java.io.IOException;
import java.security.AlgorithmConstraints;
import java.security.CryptoPrimitive;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;

import javax.net.ssl.SSLException;

final class CipherSuiteList {

    /**
     * Assigned at the end of the static initializer and checked in filterByPriority for the
     * key-agreement primitive against each suite name.
     */
    private static AlgorithmConstraints algorithmConstraints;
    /**
     * Eleven entries filled by the static initializer; they serve as error-message pieces and as
     * the suite names matched in reorder.
     */
    private static final String[] messages;

    static {
        // Decodes the message table one entry per pass, then sets up the algorithm constraints.
        String[] table = new String[11];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int next = -1;
        decode:
        while (true) {
            // The value of next from the previous pass picks which case of the switch below stores
            // this entry; it starts at -1, so the first pass falls to the default case.
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int done;
            if (length == 1)
            {
                done = 0;
            } else
            {
                done = 1;
            }
            while (true)
            {
                if (done == 0)
                {
                    char[] work = buffer;
                    int index = pos;
                    while (true)
                    {
                        char c = work[index];
                        int key;
                        // Each character is XORed with a key chosen by its position modulo 5,
                        // cycling through 6, 36, 66, 45 and 92.
                        switch (pos % 5)
                        {
                        case 0:
                            key = 6;
                            break;

                        case 1:
                            key = 36;
                            break;

                        case 2:
                            key = 66;
                            break;

                        case 3:
                            key = 45;
                            break;

                        default:
                            key = 92;
                            break;
                        }
                        work[index] = (char)(c ^ key);
                        pos++;
                        if (limit != 0)
                        {
                            break;
                        }
                        work = buffer;
                        index = limit;
                    }
                    done = 1;
                    continue;
                }
                if (limit <= pos)
                {
                    // Interning lets the finished entry share a single instance with any equal
                    // string in the JVM.
                    String value = (new String(buffer)).intern();
                    // Each case stores the entry in the current slot and sets up the next slot and
                    // case; case 9 stores slot 10, the last of the eleven, then publishes the
                    // table and builds the constraints, ending the loop.
                    switch (current)
                    {
                    case 0:
                        target[slot] = value;
                        target = table;
                        slot = 2;
                        encoded = "";
                        next = 1;
                        continue decode;

                    case 1:
                        target[slot] = value;
                        target = table;
                        slot = 3;
                        encoded = "";
                        next = 2;
                        continue decode;

                    case 2:
                        target[slot] = value;
                        target = table;
                        slot = 4;
                        encoded = "";
                        next = 3;
                        continue decode;

                    case 3:
                        target[slot] = value;
                        target = table;
                        slot = 5;
                        encoded = "";
                        next = 4;
                        continue decode;

                    case 4:
                        target[slot] = value;
                        target = table;
                        slot = 6;
                        encoded = "";
                        next = 5;
                        continue decode;

                    case 5:
                        target[slot] = value;
                        target = table;
                        slot = 7;
                        encoded = "";
                        next = 6;
                        continue decode;

                    case 6:
                        target[slot] = value;
                        target = table;
                        slot = 8;
                        encoded = "";
                        next = 7;
                        continue decode;

                    case 7:
                        target[slot] = value;
                        target = table;
                        slot = 9;
                        encoded = "";
                        next = 8;
                        continue decode;

                    case 8:
                        target[slot] = value;
                        target = table;
                        slot = 10;
                        encoded = "";
                        next = 9;
                        continue decode;

                    case 9:
                        target[slot] = value;
                        messages = table;
                        algorithmConstraints = new DisabledAlgorithmConstraints(null);
                        break decode;

                    default:
                        target[slot] = value;
                        target = table;
                        slot = 1;
                        encoded = "";
                        next = 0;
                        continue decode;
                    }
                }
                done = 0;
            }
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes made through the caller's
     * reference are visible here.
     */
    CipherSuiteList(ArrayList<CipherSuite> list)
    {
        suites = list;
    }

    CipherSuiteList(CipherSuite suite)
    {
        // A suite failing CipherSuite.isPermitted is rejected with an IllegalArgumentException
        // built from messages 9 and 10 around the suite's text.
        if (CipherSuite.isPermitted(suite))
        {
            suites = new ArrayList<CipherSuite>(1);
            suites.add(suite);
        } else
        {
            throw new IllegalArgumentException(messages[9] + suite.toString() + messages[10]);
        }
    }

    /**
     * Builds the list in the order given; a null array or any unavailable name throws
     * IllegalArgumentException, so nothing is returned for partial input.
     */
    CipherSuiteList(String names[])
    {
        if (names == null)
        {
            throw new IllegalArgumentException(messages[5]);
        }
        suites = new ArrayList<CipherSuite>(names.length);
        boolean refreshed = false;
        int i = 0;
        try
        {
            do
            {
                if (i >= names.length)
                {
                    break;
                }
                String name = names[i];
                CipherSuite suite = CipherSuite.valueOf(name);
                if (!suite.isAvailable())
                {
                    // Refresh once before rejecting an unavailable suite.
                    if (!refreshed)
                    {
                        // The refreshed flag limits initLock to at least once and at most once per
                        // constructor call, however many names fail the first availability check.
                        initLock();
                        refreshed = true;
                    }
                    if (!suite.isAvailable())
                    {
                        String hint = "";
                        // The extra hint is appended only when SslConfig reports restricted or
                        // strict mode.
                        if (SslConfig.isRestrictedMode() || SslConfig.isStrictMode())
                        {
                            hint = messages[4];
                        }
                        throw new IllegalArgumentException(messages[7] + name + messages[6] + hint);
                    }
                }
                suites.add(suite);
                i++;
            } while (true);
        }
        catch (IllegalArgumentException e)
        {
            throw e;
        }
    }

    CipherSuiteList(InputBuffer in)
        throws IOException
    {
        byte bytes[] = in.getBytes16();
        try
        {
            // Each suite takes two bytes, so an odd length cannot be split into whole suites and
            // is rejected as an SSLException.
            if ((bytes.length & 1) != 0)
            {
                throw new SSLException(messages[8]);
            }
            suites = new ArrayList<CipherSuite>(bytes.length >> 1);
        }
        catch (IOException e)
        {
            throw e;
        }
        // Pairs are read as (high, low); for example a six-byte vector yields three suites, from
        // bytes 0–1, 2–3 and 4–5.
        for (int i = 0; i < bytes.length; i += 2)
        {
            suites.add(CipherSuite.valueOf(bytes[i], bytes[i + 1]));
        }
    }

    boolean contains(CipherSuite suite)
    {
        return suites.contains(suite);
    }

    /**
     * Scans only on the first call and caches the answer in hasEcSuite; the scan stops at the
     * first suite using any of the five elliptic-curve key exchanges listed.
     */
    boolean containsEcSuite()
    {
        if (hasEcSuite == null)
        {
            Iterator<CipherSuite> iterator = suites.iterator();
            while (iterator.hasNext())
            {
                CipherSuite suite = iterator.next();
                switch (suite.keyExchange)
                {
                case K_ECDH_ECDSA:
                case K_ECDH_RSA:
                case K_ECDHE_ECDSA:
                case K_ECDHE_RSA:
                case K_ECDH_ANON:
                    hasEcSuite = Boolean.TRUE;
                    return true;

                default:
                    break;
                }
            }
            hasEcSuite = Boolean.FALSE;
        }
        return hasEcSuite.booleanValue();
    }

    /**
     * Iterates the live list, so the caller sees the same suites and order that writeTo sends.
     */
    Iterator<CipherSuite> iterator2()
    {
        return suites.iterator();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    Collection<CipherSuite> getSuites()
    {
        return suites;
    }

    int size()
    {
        return suites.size();
    }

    /**
     * Builds the name cache once from each suite's name field under the instance lock, then hands
     * out a clone so callers cannot change the cached array; a list of two suites gives a
     * two-element array in list order.
     */
    synchronized String[] getSuiteNames()
    {
        if (suiteNames == null)
        {
            suiteNames = new String[suites.size()];
            int i = 0;
            try
            {
                CipherSuite suite;
                for (Iterator<CipherSuite> iterator = suites.iterator(); iterator.hasNext(); suiteNames[i++] = suite.name)
                {
                    suite = iterator.next();
                }

            }
            catch (IllegalArgumentException e)
            {
                throw e;
            }
        }
        String names[];
        try
        {
            names = suiteNames.clone();
        }
        catch (IllegalArgumentException e)
        {
            throw e;
        }
        return names;
    }

    @Override
    public String toString()
    {
        return suites.toString();
    }

    void writeTo(OutputBuffer out)
        throws IOException
    {
        // Each suite id is written big-endian in two bytes; for example id 0xC02F becomes 0xC0
        // then 0x2F, and the whole array is passed to putBytes16.
        byte bytes[] = new byte[suites.size() * 2];
        int i = 0;
        try
        {
            CipherSuite suite;
            for (Iterator<CipherSuite> iterator = suites.iterator(); iterator.hasNext(); i += 2)
            {
                suite = iterator.next();
                bytes[i] = (byte)(suite.id >> 8);
                bytes[i + 1] = (byte)suite.id;
            }

            out.putBytes16(bytes);
        }
        catch (IOException e)
        {
            throw e;
        }
    }

    static synchronized void initLock() {}

    /**
     * A suite is kept only if it is marked allowed, has priority at least minPriority, is
     * available, passes isPermitted, and is accepted by algorithmConstraints for key agreement;
     * the survivors are sorted by CipherSuite's natural order.
     */
    private static CipherSuiteList filterByPriority(int minPriority)
    {
        try
        {
            ArrayList list = new ArrayList();
            Iterator iterator = CipherSuite.allowedCipherSuites().iterator();
            CipherSuite suite;
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                suite = (CipherSuite)iterator.next();
                if (!suite.allowed || suite.priority < minPriority)
                {
                    continue;
                }
                if (!suite.isAvailable())
                {
                    continue;
                }
                if (!CipherSuite.isPermitted(suite))
                {
                    continue;
                }
                if (algorithmConstraints.permits(EnumSet.of(CryptoPrimitive.KEY_AGREEMENT), suite.name, null))
                {
                    list.add(suite);
                }
            } while (true);
            Collections.sort(list);
            return new CipherSuiteList(list);
        }
        catch (IllegalArgumentException e)
        {
            throw e;
        }
    }

    /**
     * Computed once with minimum priority 1 and then returned as the same shared instance on every
     * later call.
     */
    static synchronized CipherSuiteList getDefault()
    {
        try
        {
            if (defaultSuites == null)
            {
                defaultSuites = filterByPriority(1);
            }
        }
        catch (IllegalArgumentException e)
        {
            throw e;
        }
        return defaultSuites;
    }

    /**
     * Like getDefault but filters at CipherSuite.STRONG_PRIORITY, caching the result separately in
     * secureSuites.
     */
    static synchronized CipherSuiteList getStrong()
    {
        try
        {
            if (secureSuites == null)
            {
                secureSuites = filterByPriority(CipherSuite.STRONG_PRIORITY);
            }
        }
        catch (IllegalArgumentException e)
        {
            throw e;
        }
        return secureSuites;
    }

    // Keeps only the configured preferred suites, in the order the configured mode asks for.
    void reorder()
    {
        // Positions are searched in a copy so the lookups below are independent of the field,
        // which is only replaced at the end.
        ArrayList<CipherSuite> list = new ArrayList<CipherSuite>(suites);
        ArrayList<CipherSuite> ordered = new ArrayList<CipherSuite>();
        int i = -1;
        int j = -1;
        int k = -1;
        int l = -1;
        int pos;
        CipherSuite suite;
        // Mode 0 leaves the list untouched; any other mode replaces it with the subset built
        // below, which is empty for modes other than 1 and 2.
        if (SslConfig.suiteOrderMode != 0)
        {
            // Names are compared case-insensitively, and the else-if chain lets each suite set at
            // most one index; if a name matches more than once, the last position wins.
            for (pos = 0; pos < list.size(); pos++)
            {
                suite = list.get(pos);
                if (suite.toString().equalsIgnoreCase(messages[2]))
                {
                    i = pos;
                } else
                if (suite.toString().equalsIgnoreCase(messages[1]))
                {
                    l = pos;
                } else
                if (suite.toString().equalsIgnoreCase(messages[0]))
                {
                    k = pos;
                } else
                if (suite.toString().equalsIgnoreCase(messages[3]))
                {
                    j = pos;
                }
            }

            int count = 0;
            try
            {
                // Mode 1 yields the suite matching messages[0] followed by the one matching
                // messages[2]; for example a list holding only the latter yields a one-element
                // list.
                if (SslConfig.suiteOrderMode == 1)
                {
                    if (k != -1)
                    {
                        suite = list.get(k);
                        ordered.add(count++, suite);
                    }
                    if (i != -1)
                    {
                        suite = list.get(i);
                        ordered.add(count++, suite);
                    }
                } else
                if (SslConfig.suiteOrderMode == 2 && i != -1)
                {
                    suite = list.get(i);
                    ordered.add(count++, suite);
                }
            }
            catch (IllegalArgumentException e)
            {
                throw e;
            }
            suites = ordered;
        }
    }

    /**
     * The ordered suites; replaced wholesale by reorder and otherwise changed only through the
     * references handed out by getSuites and the list constructor.
     */
    private ArrayList<CipherSuite> suites;
    /**
     * Null until getSuiteNames first runs, then the cached names in list order.
     */
    private String suiteNames[];
    /**
     * Null means not yet computed; volatile so a value cached by one thread is seen by others
     * without locking.
     */
    private volatile Boolean hasEcSuite;
    /**
     * Lazily built by getDefault and shared by every caller.
     */
    private static CipherSuiteList defaultSuites;
    /**
     * Lazily built by getStrong and shared by every caller.
     */
    private static CipherSuiteList secureSuites;

}
