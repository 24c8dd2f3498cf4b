// Stand-in for Minecraft's server world: its blocks by position ("water" is the one fluid).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3218 {
    public final Map<class_2338, String> blocks = new HashMap<>();
}
