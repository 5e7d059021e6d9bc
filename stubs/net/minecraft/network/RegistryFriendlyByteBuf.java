// Stand-in for Minecraft's RegistryFriendlyByteBuf (the game can't be had here): written, then read back.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private DataInputStream reader;

    public void writeUtf(String text) {
        try {
            new DataOutputStream(written).writeUTF(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readUtf() {
        try {
            // The read side is a snapshot taken at the first read, so anything written after that
            // is never read, unlike a real buffer with one shared position.
            if (reader == null) reader = new DataInputStream(new ByteArrayInputStream(written.toByteArray()));
            return reader.readUTF();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
