// Stand-in for Minecraft's basic packet codecs: int and string.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_49675 = codec(class_9129::writeInt, class_9129::readInt);
    /**
     * Writes a 4-byte length with no limit, where Minecraft writes a VarInt length capped at
     * 32767.
     */
    public static final class_9139<class_9129, String> field_48554 = codec(class_9129::writeString, class_9129::readString);

    private class_9135() {
    }

    private static <T> class_9139<class_9129, T> codec(BiConsumer<class_9129, T> write, Function<class_9129, T> read) {
        return new class_9139<>() {
            @Override
            public void encode(class_9129 buf, T value) {
                write.accept(buf, value);
            }

            @Override
            public T decode(class_9129 buf) {
                return read.apply(buf);
            }
        };
    }
}
