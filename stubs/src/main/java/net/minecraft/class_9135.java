// Stand-in for Minecraft's basic packet codecs: int and string.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_49675 = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, Integer value) {
            buf.writeInt(value);
        }

        @Override
        public Integer decode(class_9129 buf) {
            return buf.readInt();
        }
    };

    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, String value) {
            buf.writeString(value);
        }

        @Override
        public String decode(class_9129 buf) {
            return buf.readString();
        }
    };

    private class_9135() {
    }
}
