// Stand-in for Minecraft's sound events: the fishing rod's cast (field_14596) and the catch (field_15093).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14596 = new class_3414("entity.fishing_bobber.throw");
    public static final class_3414 field_15093 = new class_3414("entity.fishing_bobber.retrieve");

    private class_3417() {
    }
}
