package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.sdk.service.protocol.jce.rtt.RttResponse;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * A packet of named values as the map services send them, big-endian: a u2 count, then per entry
 * its name, a kind byte and the value. A string is a u2 length and its bytes in the charset; a block
 * is a u4 length and its bytes. Kind 1 is a string, 2 a block, 3 an RttResponse whose result is a
 * block.
 */
public class JcePacket extends JceAttributes {

    public void decode(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // Only the new entries are kept when a packet is reused. If decode throws partway, the
        // entries read before the failure stay.
        values.clear();
        // The count is unsigned, from 0 to 65535; zero leaves the packet empty. A duplicate name
        // overwrites the earlier value.
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            String name = readString(in);
            // readByte is signed, so a byte above 127 comes out negative and falls to the
            // unknown-kind error.
            int kind = in.readByte();
            if (kind == 1) {
                values.put(name, readString(in));
            } else if (kind == 2) {
                values.put(name, readBlock(in));
            } else if (kind == 3) {
                RttResponse response = new RttResponse();
                response.result = readBlock(in);
                values.put(name, response);
            } else {
                throw new IOException("unknown kind " + kind + " of " + name);
            }
        }
    }

    private String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedShort()];
        // Throws EOFException when the data ends before the declared length.
        in.readFully(bytes);
        return new String(bytes, charset);
    }

    private byte[] readBlock(DataInputStream in) throws IOException {
        // The length is a signed int, so a length with the top bit set is negative and throws
        // NegativeArraySizeException, not IOException.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }
}
