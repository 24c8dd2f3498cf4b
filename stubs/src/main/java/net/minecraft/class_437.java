// Stand-in for Minecraft's screen.
package net.minecraft;

public class class_437 {
    final class_2561 title;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** Whether the game pauses while the screen is open. */
    public boolean method_25421() {
        return true;
    }

    /**
     * Always false: Escape does not close the screen, unlike Minecraft.
     */
    public boolean method_25404(class_11908 key) {
        return false;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }
}
