// Stand-in for Minecraft's registry byte buffer: written by codecs, then read back in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer reading;

    public int size() {
        return written.size();
    }

    public void writeInt(int value) {
        written.writeBytes(ByteBuffer.allocate(Integer.BYTES).putInt(value).array());
    }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        written.writeBytes(bytes);
    }

    public int readInt() {
        if (reading == null) {
            // The first read snapshots what was written, so later writes are never read, unlike a
            // Netty buffer.
            reading = ByteBuffer.wrap(written.toByteArray());
        }
        return reading.getInt();
    }

    public String readString() {
        byte[] bytes = new byte[readInt()];
        reading.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
