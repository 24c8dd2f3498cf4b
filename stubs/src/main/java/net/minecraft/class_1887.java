// Stand-in for Minecraft's enchantment: weight (method_58445), level range (method_8187 to
// method_8183) and the items it applies to.
package net.minecraft;

import java.util.Set;

public record class_1887(int method_58445, int method_8187, int method_8183, Set<class_1792> items) {
    public boolean method_60046(class_1799 stack) {
        return items.contains(stack.method_7909());
    }
}
