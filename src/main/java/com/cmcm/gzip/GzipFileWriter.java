/*
 * GZIP output stream over a file, created through open, that keeps a running count of the
 * uncompressed bytes passed to write.
 */
package com.cmcm.gzip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

class GzipFileWriter extends GZIPOutputStream {

	private int bytesWritten;

	private GzipFileWriter(OutputStream output) throws IOException {
		super(output);
	}

	public static GzipFileWriter open(File file) throws IOException {
		OutputStream output = new FileOutputStream(file);
		return new GzipFileWriter(output);
	}

	public int getBytesWritten() {
		return bytesWritten;
	}

	public void writeString(String str) throws IOException {
		// String.getBytes uses the platform default charset, so for non-ASCII text the counted
		// bytes depend on that charset.
		byte[] buff = str.getBytes();
		write(buff, 0, buff.length);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		// This adds the uncompressed input length, not the compressed size that reaches the file.
		bytesWritten += count;
		super.write(buffer, offset, count);
	}
}
