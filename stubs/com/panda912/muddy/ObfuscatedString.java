/*
 * Stand-in for the string-hiding library com.panda912.muddy, which no registry serves.
 * It decodes nothing: every hidden string stays hidden. toString() gives a non-negative int in
 * decimal, computed from the array's values, so equal arrays give equal text and code that
 * parses a hidden number still runs.
 */
package com.panda912.muddy;

import java.util.Arrays;

public class ObfuscatedString {
    private final long[] obfuscated;

    public ObfuscatedString(long[] obfuscated) {
        this.obfuscated = obfuscated;
    }

    @Override
    public String toString() {
        return String.valueOf(Arrays.hashCode(obfuscated) & Integer.MAX_VALUE);
    }
}
