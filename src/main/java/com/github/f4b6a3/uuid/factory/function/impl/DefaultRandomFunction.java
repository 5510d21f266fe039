package com.github.f4b6a3.uuid.factory.function.impl;

import com.github.f4b6a3.uuid.factory.function.RandomFunction;
import com.github.f4b6a3.uuid.util.internal.RandomUtil;

import java.util.Random;

/*
 * This class returns random bytes from SecureRandom instances. A Random
 * instance is shared among threads, chosen by the thread ID.
 */
public final class DefaultRandomFunction implements RandomFunction {

    private static final int POOL_SIZE = processors();
    private static final Random[] POOL = new Random[POOL_SIZE];

    @Override
    public byte[] apply(int numBytes) {
        byte[] bytes = new byte[numBytes];
        current().nextBytes(bytes);
        return bytes;
    }

    /*
     * Reuses an entropy source among the threads in a pool of specific size.
     */
    private static Random current() {
        // Threads whose IDs share a remainder share one source; with a pool of 8, threads 5 and 13
        // both use slot 5.
        final int index = (int) Thread.currentThread().getId() % POOL_SIZE;
        // Each slot is filled on first use, so unused slots never build a source.
        if (POOL[index] == null) {
            POOL[index] = RandomUtil.newSecureRandom();
        }
        return POOL[index];
    }

    private static int processors() {
        int cpu = (Runtime.getRuntime().availableProcessors());
        // The pool size is held between 4 and 32: 2 CPUs give 4, 64 give 32.
        if (cpu < 4) {
            return 4;
        }
        if (cpu > 32) {
            return 32;
        }
        return cpu;
    }
}
