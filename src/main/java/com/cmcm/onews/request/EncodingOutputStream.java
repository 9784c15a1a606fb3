package com.cmcm.onews.request;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;

public class EncodingOutputStream
  extends BufferedOutputStream
{
  private CharsetEncoder encoder;
  
  public EncodingOutputStream writeString(String paramString)
    throws IOException
  {
    ByteBuffer localByteBuffer = this.encoder.encode(CharBuffer.wrap(paramString));
    // The encoded buffer's backing array can be longer than the output, so only the bytes up to
    // limit() are written.
    super.write(localByteBuffer.array(), 0, localByteBuffer.limit());
    return this;
  }
  
  protected EncodingOutputStream()
  {
    super(null);
  }
}
