/*
 * Decompresses a stream of blocks, each a 4-byte big-endian compressed length, a 4-byte big-endian
 * decompressed length, then that many deflate bytes. readBlock fills the output buffer with one
 * block, and both read methods serve bytes from it, calling readBlock again once outputPos reaches
 * outputLength. One Inflater is reset per block and released by close.
 */
package com.valrofen.compression;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class InflatingInputStream extends FilterInputStream
{

  private byte[] input = null;
  private int compressedLength = 0;
  
  private byte[] output = null;
  private int outputPos = 0;
  private int outputLength = 0;
  private Inflater inflater = null;

  public InflatingInputStream(InputStream in) {
    super(in);
    inflater = new Inflater();
  }

  public void close() throws IOException {
    try {
      super.close();
    } finally {
      this.inflater.end();
    }
  }

  private void readBlock() throws IOException {
    int b1 = this.in.read(); 
    int b2 = this.in.read(); 
    int b3 = this.in.read(); 
    int b4 = this.in.read(); 
    // A missing first byte means the stream ended between blocks and yields EOFException; a header
    // cut off later is an error.
    if (b1 < 0)
      throw new EOFException();
    if ((b1 | b2 | b3 | b4) < 0) 
      throw new IOException("Truncated block header");
    // Bytes 00 00 01 02 give 258.
    this.compressedLength = (b1 << 24) + (b2 << 16) + (b3 << 8) + (b4 << 0);

    b1 = this.in.read(); 
    b2 = this.in.read(); 
    b3 = this.in.read(); 
    b4 = this.in.read(); 
    if ((b1 | b2 | b3 | b4) < 0) 
      throw new IOException("Truncated block header");
    this.outputLength = (b1 << 24) + (b2 << 16) + (b3 << 8) + (b4 << 0);

    // A first byte of 0x80 or more makes a length negative; lengths are cleared so the next read
    // starts a fresh block.
    if ((this.compressedLength < 0) || (this.outputLength < 0)) {
      this.compressedLength = 0;
      this.outputLength = 0;
      this.outputPos = 0;
      throw new IOException("Invalid block length");
    }

    // Buffers only grow, so they are reused for blocks of equal or smaller size.
    if ((this.input == null) || (this.compressedLength > this.input.length)) {
      this.input = new byte[this.compressedLength];
    }
    if ((this.output == null) || (this.outputLength > this.output.length)) {
      this.output = new byte[this.outputLength];
    }

    int done = 0; 
    // in.read may return fewer bytes than asked, so it loops until the whole block is in.
    while (done < this.compressedLength) {
      int read = 0;
      read = this.in.read(this.input, done, this.compressedLength - done);
      if (read == -1) { 
        throw new IOException("Truncated block");
      }
      done += read;
    }

    this.inflater.setInput(this.input, 0, this.compressedLength); 
    try { 
      // The header's outputLength, not inflate's return value, decides how many bytes are served.
      this.inflater.inflate(this.output);
    } catch (DataFormatException ex) {
      throw new IOException("Data format exception - " + ex.getMessage());
    }
    // Reset so the next block is inflated as a separate deflate stream.
    this.inflater.reset();

    this.outputPos = 0;
  }

  public int read() throws IOException
  {///read a single byte
    if (this.outputPos >= this.outputLength) {
      try {
        readBlock();
      } catch (EOFException ex) {
        return -1;
      }
    }
    // Masking to 0-255 keeps a 0xFF byte from reading as -1, end of stream.
    int b = this.output[(this.outputPos++)] & 0xFF; 
    return b;
  }

   
  public int read(byte[] buff, int off, int len) throws IOException
  {
    int buffpos = 0;
    while (buffpos < len) {
      if (this.outputPos >= this.outputLength) {
        try {
          // Once some bytes are copied, it returns them rather than wait for a block that has not
          // arrived.
          if ((buffpos > 0) && (this.in.available() == 0))
          {
            return buffpos;
          }
          readBlock();
        }
        catch (EOFException ex) {
          // -1 only when the stream ends before any byte was copied.
          if (buffpos == 0) {
            buffpos = -1;
          }
          return buffpos;
        }

      }

      ///copy inflated bytes into the caller's buffer
      int writeamount = Math.min(this.outputLength - this.outputPos, len - buffpos);
      // With 10 bytes left in the block and 4 still wanted, 4 are copied.
      System.arraycopy(this.output, this.outputPos, buff, off + buffpos, writeamount);
      this.outputPos += writeamount;
      buffpos += writeamount;
    }

    return buffpos;
  }

  public int available() throws IOException {
    // Adds bytes left in the current block to the underlying stream's count, which counts bytes
    // still compressed.
    return this.outputLength - this.outputPos + this.in.available();
  }

}
