/*
 * Sets up the standard Base64 alphabet of A-Z, a-z, 0-9, plus and slash, and a decode table
 * mapping each of these to its 6-bit index, every other byte to -1 and the pad character to -2.
 * The tables are static and built by the first instance; every instance points its lookup fields
 * at the shared arrays.
 */
package com.valrofen.base64;

public class Base64 {

	protected char plusChar =  '+';  
	protected char slashChar = '/'; 
	protected char padChar =   '=';  

	protected int lineLength = 72;
  protected String lineSeparator = System.getProperty("line.separator"); 

  protected char[] encodeLookup;  
  protected int[] decodeLookup;    
  
  protected static char[] encodeTable; 
  protected static int[] decodeTable; 

  public Base64() {
    this.plusChar =  '+'; 
    this.slashChar = '/';      
    this.padChar =   '=';        
    initTables();
  }

  private void initTables()
  {
    // Later instances skip building and reuse the arrays the first instance filled.
    if (encodeTable == null)
    {
      encodeTable = new char[64];
      decodeTable = new int[256];

      for (int i = 0; i <= 25; i++) {
        encodeTable[i] = ((char)(65 + i));
      }
      for (int i = 0; i <= 25; i++) {
        encodeTable[(i + 26)] = ((char)(97 + i));
      }
      for (int i = 0; i <= 9; i++) {
        encodeTable[(i + 52)] = ((char)(48 + i));
      }
      encodeTable[62] = this.plusChar;
      encodeTable[63] = this.slashChar;

      for (int i = 0; i < 256; i++) {
        decodeTable[i] = -1;
      }

      for (int i = 0; i < 64; i++) {
        decodeTable[encodeTable[i]] = i;
      }

      // -2 lets a decoder tell padding apart from an invalid byte at -1.
      decodeTable[this.padChar] = -2;
    }

    this.encodeLookup = encodeTable;
    this.decodeLookup = decodeTable;
  }

  public static void main(String[] args)
  {
  }
}
