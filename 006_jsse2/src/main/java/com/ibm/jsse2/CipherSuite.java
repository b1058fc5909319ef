/*
 * Keeps a fixed table of TLS cipher suites, filled once in the static block and indexed both by
 * standard name, in insertion order, and by the 16-bit id sent in the handshake. Lookups by id add
 * unknown ids to the id map as disallowed suites, so the same object comes back for the same id.
 * Whether a suite can run here is probed lazily from the JCA providers, first its key exchange and
 * then its bulk cipher and key size, and cached per suite; isPermitted applies the restricted and
 * strict mode filters from SslConfig separately. Priority orders suites, higher first.
 */
package com.ibm.jsse2;

import java.security.KeyFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;

/**
 * A TLS cipher suite: its standard name, its two-byte IANA id, its key exchange and bulk cipher.
 * The table below holds the suites this provider knows; ids read from a peer that are not in it
 * become "unknown" suites that are never available.
 */
final class CipherSuite implements Comparable<CipherSuite> {

    /** Key exchange kinds; each names the JCA service it needs. */
    enum KeyExchange {
        /**
         * The export RSA exchange is probed like plain RSA; the three DH and five ECDH exchanges
         * share their family's probe, yet each constant caches its own result.
         */
        K_NULL(null), K_RSA("RSA"), K_RSA_EXPORT("RSA"), K_DHE_RSA("DH"), K_DHE_DSS("DH"), K_DH_ANON("DH"),
        K_ECDH_ECDSA("ECDH"), K_ECDH_RSA("ECDH"), K_ECDHE_ECDSA("ECDH"), K_ECDHE_RSA("ECDH"), K_ECDH_ANON("ECDH");

        /**
         * JCA family probed by isAvailable; null for K_NULL, which therefore needs no probe.
         */
        private final String service;
        /**
         * Cached probe result, null until the first isAvailable call.
         */
        private Boolean available;

        KeyExchange(String service) {
            this.service = service;
        }

        /**
         * Probes once under the lock: RSA needs both the PKCS#1 cipher and the RSA key factory, DH
         * and ECDH need their key agreement; any exception marks the exchange unavailable for the
         * rest of the run, and K_NULL always reports true.
         */
        synchronized boolean isAvailable() {
            if (available == null) {
                try {
                    if ("RSA".equals(service)) {
                        Cipher.getInstance("RSA/ECB/PKCS1Padding");
                        KeyFactory.getInstance("RSA");
                    } else if ("DH".equals(service)) {
                        KeyAgreement.getInstance("DiffieHellman");
                    } else if ("ECDH".equals(service)) {
                        KeyAgreement.getInstance("ECDH");
                    }
                    available = Boolean.TRUE;
                } catch (Exception e) {
                    available = Boolean.FALSE;
                }
            }
            return available.booleanValue();
        }
    }

    /** Suites with at least this priority make the strong list. */
    static final int STRONG_PRIORITY = 300;

    /**
     * Insertion order is kept so allowedCipherSuites returns suites in table order, which runs
     * from highest to lowest priority.
     */
    private static final Map<String, CipherSuite> BY_NAME = new LinkedHashMap<String, CipherSuite>();
    /**
     * Also receives unknown ids at runtime from valueOf(byte, byte), which is why that method
     * locks on it.
     */
    private static final Map<Integer, CipherSuite> BY_ID = new HashMap<Integer, CipherSuite>();

    final String name;
    final int id;
    final KeyExchange keyExchange;
    final boolean allowed;
    /**
     * Larger means preferred; compareTo sorts on it and STRONG_PRIORITY splits the table.
     */
    final int priority;
    /**
     * JCA transformation of the bulk cipher; null for the NULL suite, which then has no cipher to
     * probe.
     */
    private final String transformation;
    /**
     * Key size in bits the runtime must permit for the bulk algorithm, for example 256 for the
     * AES-256 suites and 168 for triple DES.
     */
    private final int keySize;
    private Boolean available;

    private CipherSuite(String name, int id, KeyExchange keyExchange, String transformation, int keySize,
            boolean allowed, int priority) {
        this.name = name;
        this.id = id;
        this.keyExchange = keyExchange;
        this.transformation = transformation;
        this.keySize = keySize;
        this.allowed = allowed;
        this.priority = priority;
    }

    /**
     * Registers a suite under both keys; a repeated name or id would replace the earlier entry.
     */
    private static void add(String name, int id, KeyExchange kx, String transformation, int keySize, boolean allowed,
            int priority) {
        CipherSuite suite = new CipherSuite(name, id, kx, transformation, keySize, allowed, priority);
        BY_NAME.put(name, suite);
        BY_ID.put(Integer.valueOf(id), suite);
    }

    static {
        // Entries are added in falling priority, which fixes the iteration order of BY_NAME.
        String gcm = "AES/GCM/NoPadding";
        String cbc = "AES/CBC/NoPadding";
        KeyExchange ee = KeyExchange.K_ECDHE_ECDSA;
        KeyExchange er = KeyExchange.K_ECDHE_RSA;
        add("TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384", 0xC02C, ee, gcm, 256, true, 600);
        add("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256", 0xC02B, ee, gcm, 128, true, 590);
        add("TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384", 0xC030, er, gcm, 256, true, 580);
        add("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", 0xC02F, er, gcm, 128, true, 570);
        add("TLS_DHE_RSA_WITH_AES_256_GCM_SHA384", 0x009F, KeyExchange.K_DHE_RSA, gcm, 256, true, 560);
        add("TLS_DHE_RSA_WITH_AES_128_GCM_SHA256", 0x009E, KeyExchange.K_DHE_RSA, gcm, 128, true, 550);
        add("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384", 0xC024, ee, cbc, 256, true, 500);
        add("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256", 0xC023, ee, cbc, 128, true, 490);
        add("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384", 0xC028, er, cbc, 256, true, 480);
        add("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256", 0xC027, er, cbc, 128, true, 470);
        add("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA", 0xC009, ee, cbc, 128, true, 460);
        add("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA", 0xC013, er, cbc, 128, true, 450);
        add("TLS_DHE_RSA_WITH_AES_128_CBC_SHA", 0x0033, KeyExchange.K_DHE_RSA, cbc, 128, true, 440);
        add("TLS_DHE_DSS_WITH_AES_128_CBC_SHA", 0x0032, KeyExchange.K_DHE_DSS, cbc, 128, true, 430);
        add("TLS_RSA_WITH_AES_256_GCM_SHA384", 0x009D, KeyExchange.K_RSA, gcm, 256, true, 400);
        add("TLS_RSA_WITH_AES_128_GCM_SHA256", 0x009C, KeyExchange.K_RSA, gcm, 128, true, 390);
        add("TLS_RSA_WITH_AES_128_CBC_SHA256", 0x003C, KeyExchange.K_RSA, cbc, 128, true, 380);
        add("TLS_RSA_WITH_AES_128_CBC_SHA", 0x002F, KeyExchange.K_RSA, cbc, 128, true, 370);
        // weaker suites: supported, not strong
        add("TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA", 0xC004, KeyExchange.K_ECDH_ECDSA, cbc, 128, true, 250);
        add("TLS_ECDH_RSA_WITH_AES_128_CBC_SHA", 0xC00E, KeyExchange.K_ECDH_RSA, cbc, 128, true, 240);
        add("SSL_RSA_WITH_3DES_EDE_CBC_SHA", 0x000A, KeyExchange.K_RSA, "DESede/CBC/NoPadding", 168, true, 200);
        add("SSL_RSA_WITH_RC4_128_SHA", 0x0005, KeyExchange.K_RSA, "RC4", 128, true, 150);
        add("TLS_ECDH_anon_WITH_AES_128_CBC_SHA", 0xC018, KeyExchange.K_ECDH_ANON, cbc, 128, true, 20);
        add("TLS_DH_anon_WITH_AES_128_CBC_SHA", 0x0034, KeyExchange.K_DH_ANON, cbc, 128, true, 10);
        add("SSL_RSA_WITH_NULL_SHA", 0x0002, KeyExchange.K_RSA, null, 0, true, 1);
        // export suites are known by name but never allowed
        add("SSL_RSA_EXPORT_WITH_RC4_40_MD5", 0x0003, KeyExchange.K_RSA_EXPORT, "RC4", 40, false, 0);
        add("SSL_RSA_EXPORT_WITH_DES40_CBC_SHA", 0x0008, KeyExchange.K_RSA_EXPORT, "DES/CBC/NoPadding", 40, false, 0);
    }

    /**
     * Only table entries are found: unknown suites made from ids live only in BY_ID, so their
     * names fail here like any other unsupported name.
     */
    static CipherSuite valueOf(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name must not be null");
        }
        CipherSuite suite = BY_NAME.get(name);
        if (suite == null) {
            throw new IllegalArgumentException("Unsupported ciphersuite " + name);
        }
        return suite;
    }

    /** The suite with the id made of the two handshake bytes; an unknown id gives an unavailable suite. */
    static CipherSuite valueOf(byte high, byte low) {
        // Masking with 0xFF stops sign extension: bytes 0xC0 and 0x2C give 0xC02C, the first entry
        // in the table, whereas an unmasked 0xC0 would count as -64.
        int id = ((high & 0xFF) << 8) | (low & 0xFF);
        synchronized (BY_ID) {
            CipherSuite suite = BY_ID.get(Integer.valueOf(id));
            if (suite == null) {
                // The name shows both bytes in hex, for example "Unknown 0xAB:0xCD"; the new suite
                // is not allowed, so it is never available or permitted, and storing it means
                // later lookups of that id return this same object.
                String name = String.format("Unknown 0x%02X:0x%02X", high & 0xFF, low & 0xFF);
                suite = new CipherSuite(name, id, KeyExchange.K_NULL, null, 0, false, 0);
                BY_ID.put(Integer.valueOf(id), suite);
            }
            return suite;
        }
    }

    /** Allowed, and both its key exchange and its bulk cipher (at its key size) work in this runtime. */
    synchronized boolean isAvailable() {
        if (available == null) {
            boolean ok = allowed && keyExchange.isAvailable();
            if (ok && transformation != null) {
                try {
                    Cipher.getInstance(transformation);
                    String algorithm = transformation.split("/")[0];
                    ok = Cipher.getMaxAllowedKeyLength(algorithm) >= keySize;
                } catch (Exception e) {
                    ok = false;
                }
            }
            available = Boolean.valueOf(ok);
        }
        return available.booleanValue();
    }

    /** Restricted mode permits no anonymous, NULL, RC4 or export suite; strict mode only strong suites. */
    static boolean isPermitted(CipherSuite suite) {
        // Runtime availability is not checked here; isAvailable answers that separately.
        if (suite == null || !suite.allowed) {
            return false;
        }
        // Restricted mode drops the NULL cipher, any RC4 cipher and both anonymous exchanges;
        // export suites are already out because they are not allowed.
        if (SslConfig.isRestrictedMode()) {
            if (suite.transformation == null || suite.transformation.startsWith("RC4")
                    || suite.keyExchange == KeyExchange.K_DH_ANON || suite.keyExchange == KeyExchange.K_ECDH_ANON) {
                return false;
            }
        }
        // Strict mode keeps only suites at or above STRONG_PRIORITY, which among the table's
        // allowed entries means those from 370 upward.
        if (SslConfig.isStrictMode() && suite.priority < STRONG_PRIORITY) {
            return false;
        }
        return true;
    }

    /**
     * Walks BY_NAME, so unknown suites never appear and the two export suites are skipped; the
     * result is a fresh list in table order.
     */
    static Collection<CipherSuite> allowedCipherSuites() {
        Collection<CipherSuite> list = new ArrayList<CipherSuite>();
        for (CipherSuite suite : BY_NAME.values()) {
            if (suite.allowed) {
                list.add(suite);
            }
        }
        return list;
    }

    /** Higher priority first. */
    @Override
    public int compareTo(CipherSuite other) {
        // The arguments are swapped to sort descending: for priorities 600 and 590,
        // Integer.compare(590, 600) is negative, so the 600 suite sorts first; equal priorities,
        // such as every unknown suite's 0, compare as equal.
        return Integer.compare(other.priority, priority);
    }

    @Override
    public String toString() {
        return name;
    }
}
