/*
 * Checks an AbstractChunkHandler subclass through one start-handle-end pass, then checks that a
 * second start clears its running totals.
 */
package com.ralvotra.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AbstractChunkHandlerTest {

    @Test
    public void handleSumsSizesKeepsLastIndexAndStartResets() {
        List chunks = new ArrayList();
        AbstractChunkHandler handler = new AbstractChunkHandler() {
            @Override
            public void process(int indexno, byte[] buffer) {
                // Records each process call as index:text, so the order and contents passed on by
                // handle can be compared.
                chunks.add(indexno + ":" + new String(buffer));
            }
        };
        handler.start();
        handler.handle(1, "abcd".getBytes());
        handler.handle(2, "ef".getBytes());
        handler.handle(3, "g".getBytes());
        handler.end();

        // Sizes add up as 4 + 2 + 1 = 7 bytes.
        assertEquals(7, handler.getSize());
        assertEquals(3, handler.getCount());
        assertArrayEquals(new Object[] { "1:abcd", "2:ef", "3:g" }, chunks.toArray());

        handler.start();
        assertEquals(0, handler.getSize());
        assertEquals(0, handler.getCount());
    }
}
