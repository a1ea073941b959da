/*
 * Read side of a buffered byte source: callers read integers, decimal and hexadecimal numbers,
 * strings, lines and byte strings from it, check what is available with request, require or
 * exhausted, and can reach its Buffer2. Extending ReadableByteChannel lets NIO code read from it
 * too.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedByteSource extends ByteSource, ReadableByteChannel {
	void require(long byteCount);

	/**
	 * Of these methods, only the two strict line readers, readDecimalLong, readShort and
	 * readHexadecimalUnsignedLong declare EOFException, so callers must handle it.
	 */
	String readUtf8LineStrict(long limit) throws EOFException;

	long readDecimalLong() throws EOFException;

	InputStream inputStream();

	String readString(Charset charset);

	ByteString2 readByteString();

	boolean request(long byteCount);

	Buffer2 getBuffer();

	long readAll(Buffer2 sink);

	String readUtf8(long byteCount);

	String readUtf8LineStrict() throws EOFException;

	ByteString2 readByteString(long byteCount);

	int readIntLe();

	byte readByte();

	int readInt();

	short readShort() throws EOFException;

	void skip(long byteCount);

	byte[] readByteArray();

	long readHexadecimalUnsignedLong() throws EOFException;

	int select(SelectOptions options);

	boolean exhausted();
}
