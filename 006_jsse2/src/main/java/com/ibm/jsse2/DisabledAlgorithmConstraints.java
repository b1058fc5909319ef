package com.ibm.jsse2;

import java.security.AlgorithmConstraints;
import java.security.AlgorithmParameters;
import java.security.CryptoPrimitive;
import java.security.Key;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Algorithm names disabled by a security property (by default jdk.tls.disabledAlgorithms).
 * A name is refused if it equals an entry, matches an entry ending in '*' as a prefix, or holds the
 * entry as one of its '_'-separated parts (so "RC4" refuses SSL_RSA_WITH_RC4_128_SHA).
 * Entries with key-size conditions ("EC keySize < 224") and "include" lines concern keys, not names: skipped.
 */
class DisabledAlgorithmConstraints implements AlgorithmConstraints {

    static final String DEFAULT_PROPERTY = "jdk.tls.disabledAlgorithms";

    private final List<String> disabled = new ArrayList<String>();

    DisabledAlgorithmConstraints(String propertyName) {
        String value = Security.getProperty(propertyName == null ? DEFAULT_PROPERTY : propertyName);
        if (value != null) {
            for (String entry : value.split(",")) {
                entry = entry.trim();
                if (entry.length() > 0 && entry.indexOf(' ') < 0) {
                    disabled.add(entry.toUpperCase(Locale.ROOT));
                }
            }
        }
    }

    @Override
    public boolean permits(Set<CryptoPrimitive> primitives, String algorithm, AlgorithmParameters parameters) {
        String name = algorithm.toUpperCase(Locale.ROOT);
        String parts = "_" + name + "_";
        for (String entry : disabled) {
            if (entry.endsWith("*")) {
                if (name.startsWith(entry.substring(0, entry.length() - 1))) {
                    return false;
                }
            } else if (name.equals(entry) || parts.contains("_" + entry + "_")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean permits(Set<CryptoPrimitive> primitives, Key key) {
        return permits(primitives, key.getAlgorithm(), null);
    }

    @Override
    public boolean permits(Set<CryptoPrimitive> primitives, String algorithm, Key key, AlgorithmParameters parameters) {
        return permits(primitives, algorithm, parameters) && permits(primitives, key);
    }
}
