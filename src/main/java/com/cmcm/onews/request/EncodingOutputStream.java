/*
 * Buffered byte stream with a chainable writeString that turns text into UTF-8 bytes through one
 * reused encoder and buffers them.
 */
package com.cmcm.onews.request;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class EncodingOutputStream
  extends BufferedOutputStream
{
  private CharsetEncoder encoder;
  
  public EncodingOutputStream writeString(String text)
    throws IOException
  {
    ByteBuffer encoded = this.encoder.encode(CharBuffer.wrap(text));
    // Only bytes up to limit are written, because the backing array that encode returns can be
    // longer than the encoded text.
    super.write(encoded.array(), 0, encoded.limit());
    return this;
  }
  
  protected EncodingOutputStream()
  {
    super(null);
    this.encoder = Charset.forName("UTF-8").newEncoder();
  }
}
