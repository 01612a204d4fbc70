package com.google.android.gms.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Loads and reads back the named int state words of an engine, shortest name
 * first, then in alphabetical order.
 */
final class StateWords {
    private final Object engine;
    private final List<Field> words = new ArrayList<Field>();

    StateWords(Object engine) {
        this.engine = engine;
        for (Field field : engine.getClass().getDeclaredFields()) {
            // Only instance int fields count. The words and rounds fields, and any static int, are
            // left out.
            if (field.getType() == int.class && !Modifier.isStatic(field.getModifiers())) {
                this.words.add(field);
            }
        }
        // getDeclaredFields has no fixed order, so this sort sets the layout. Shorter names come
        // first: s9 comes before s10.
        this.words.sort(Comparator.comparingInt((Field field) -> field.getName().length()).thenComparing(Field::getName));
    }

    /** Word i takes four bytes of block and key together, from byte 4i on, wrapping round. */
    void load(byte[] block, byte[] key) {
        // Block bytes come first, then key bytes. An empty block together with an empty key makes
        // the modulo below throw ArithmeticException.
        byte[] bytes = new byte[block.length + key.length];
        System.arraycopy(block, 0, bytes, 0, block.length);
        System.arraycopy(key, 0, bytes, block.length, key.length);
        try {
            for (int i = 0; i < this.words.size(); i++) {
                int word = 0;
                for (int k = 0; k < 4; k++) {
                    // Bytes are read big-endian, and the index wraps. With a 16-byte block and a
                    // 16-byte key, word 8 starts again at block byte 0, since 32 % 32 is 0.
                    word = (word << 8) | (bytes[(4 * i + k) % bytes.length] & 0xff);
                }
                this.words.get(i).setInt(this.engine, word);
            }
        } catch (IllegalAccessException e) {
            // Wrapped unchecked, so load and read need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The state words as bytes, four a word, big-endian. */
    byte[] read() {
        // Four bytes per word, so f's 195 words give 780 bytes.
        ByteBuffer bytes = ByteBuffer.allocate(4 * this.words.size());
        try {
            for (Field word : this.words) {
                bytes.putInt(word.getInt(this.engine));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return bytes.array();
    }
}
