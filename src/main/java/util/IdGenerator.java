package util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids of areas drawn on the map before the robot knows them.
 */
public class IdGenerator {
    private static final AtomicInteger lastId = new AtomicInteger();

    public static int nextId() {
        return lastId.incrementAndGet();
    }
}
