package com.google.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.function.BinaryOperator;

import org.junit.Test;

public class EngineTest {

    /**
     * 32 bytes in all, so f's 780 bytes of words wrap over them many times.
     */
    private static final byte[] BLOCK = "sixteen byte blk".getBytes();
    private static final byte[] KEY = "a key of 16 byte".getBytes();

    /**
     * Same input twice gives the same bytes; one byte more or less in block or key changes them; the rounds
     * change the state as it was loaded into a fresh engine.
     */
    private static void checkEngine(BinaryOperator<byte[]> engine, Object freshEngine) {
        // Fresh copies each call, so a round that writes into block or key cannot change the next
        // run's input.
        byte[] out = engine.apply(BLOCK.clone(), KEY.clone());
        assertArrayEquals(out, engine.apply(BLOCK.clone(), KEY.clone()));

        byte[] block = BLOCK.clone();
        // One bit flipped in one byte must be enough to change the output.
        block[5] ^= 1;
        assertFalse(Arrays.equals(out, engine.apply(block, KEY.clone())));
        byte[] key = KEY.clone();
        key[11] ^= 1;
        assertFalse(Arrays.equals(out, engine.apply(BLOCK.clone(), key)));

        // A fresh engine after load alone. If its words match the output, the rounds changed
        // nothing.
        StateWords loaded = new StateWords(freshEngine);
        loaded.load(BLOCK.clone(), KEY.clone());
        assertFalse(Arrays.equals(out, loaded.read()));
    }

    @Test
    public void bitsliceEngineMixesBlockAndKey() {
        checkEngine((block, key) -> new f().a(block, key), new f());
        // 195 int state words in f, four bytes each.
        assertEquals(195 * 4, new f().a(BLOCK, KEY).length);
    }

    @Test
    public void cipherEngineMixesBlockAndKey() {
        checkEngine((block, key) -> new CipherEngine().processBlock(block, key), new CipherEngine());
    }
}
