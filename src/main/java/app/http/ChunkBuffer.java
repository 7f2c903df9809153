/*
 * Holds a byte array with its size and offset as public mutable fields.
 */
package app.http;

public final class ChunkBuffer extends BufferBase {
    public byte[] data;
    public int size;
    public int offset;
}
