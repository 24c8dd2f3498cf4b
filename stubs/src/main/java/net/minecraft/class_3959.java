// Stand-in for Minecraft's ray cast context: from start to end, block outlines, fluids hit.
package net.minecraft;

public class class_3959 {
    final class_243 start;
    final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluids, class_1657 entity) {
        this.start = start;
        this.end = end;
    }

    public enum class_3960 {
        field_17559
    }

    public enum class_242 {
        field_1347
    }
}
