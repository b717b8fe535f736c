/*
 * Totals the bytes of each chunk handled and records the latest index, then passes every chunk on
 * to the subclass's process; start resets both tallies.
 */
package com.ralvotra.io;

public abstract class AbstractChunkHandler implements ChunkHandler {

    private long size;
    private int count;
    
    public long getSize() {
        return size;
    }
    
    public int getCount() {
        return count;
    }
    
    @Override 
    public void start() { 
        size = 0;
        count = 0;
    } 
    
    @Override
    public void end() {}
    
    public abstract void process(int indexno, byte[] buffer);

    @Override 
    public final void handle(int indexno, byte[] buffer) {
        size += buffer.length;
        // The count is overwritten with the latest index, not incremented per call.
        count = indexno;
        process( indexno, buffer );
    }
}
