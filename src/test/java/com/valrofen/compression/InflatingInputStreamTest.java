/*
 * Checks InflatingInputStream against frames built by block, each a big-endian compressed length,
 * a big-endian plain length and the zlib bytes. Consecutive frames must read as one continuous
 * stream, and a negative length or a truncated frame must throw IOException.
 */
package com.valrofen.compression;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import org.junit.jupiter.api.Test;

class InflatingInputStreamTest {

    /** One frame as the feed server sends it: compressed length, plain length, zlib bytes. */
    static byte[] block(String text) throws IOException {
        byte[] plain = text.getBytes(StandardCharsets.ISO_8859_1);
        Deflater d = new Deflater();
        d.setInput(plain);
        d.finish();
        // The 64 spare bytes leave room for zlib's header and checksum, so one deflate call after
        // finish holds the whole output of these short texts.
        byte[] buf = new byte[plain.length + 64];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(n);
        data.writeInt(plain.length);
        data.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    void inflatesConsecutiveBlocksIntoOneStream() throws IOException {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        // The split falls inside "<Settings>", so the two blocks' output must join with nothing
        // lost or added.
        wire.write(block("VALID\n<Sett"));
        wire.write(block("ings>\n"));
        InflatingInputStream in = new InflatingInputStream(new ByteArrayInputStream(wire.toByteArray()));
        assertEquals("VALID\n<Settings>\n", new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
        // Input that ends exactly after a frame is a normal end of stream.
        assertEquals(-1, in.read());
    }

    @Test
    void negativeBlockLengthIsRefused() {
        // writeInt is big-endian, so the leading 0xff makes the compressed-length field negative.
        byte[] bad = {(byte) 0xff, 0, 0, 0, 0, 0, 0, 1};
        InflatingInputStream in = new InflatingInputStream(new ByteArrayInputStream(bad));
        assertThrows(IOException.class, in::read);
    }

    @Test
    void blockCutOffInsideIsAnErrorNotTheEnd() throws IOException {
        byte[] whole = block("VALID\n<Settings>\n");
        // Dropping the last two bytes leaves the header promising more data than arrives.
        byte[] cut = java.util.Arrays.copyOf(whole, whole.length - 2);
        InflatingInputStream in = new InflatingInputStream(new ByteArrayInputStream(cut));
        assertThrows(IOException.class, in::readAllBytes);
    }
}
