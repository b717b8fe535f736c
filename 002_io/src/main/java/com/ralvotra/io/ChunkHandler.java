/*
 * Defines the callbacks a chunk producer drives; the producer picks each chunk number and fills
 * its buffer.
 */
package com.ralvotra.io;

/**
 * Receives a stream of data in numbered chunks: start is called once before the first chunk,
 * handle once per chunk, and end once after the last.
 */
public interface ChunkHandler {
    void start();
    void end();
    
    void handle(int indexno, byte[] buffer);
}
