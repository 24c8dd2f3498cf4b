// Stand-in for Minecraft's text renderer: a 9 px font for the drawing stand-in.
package net.minecraft;

import java.awt.Font;

public class class_327 {
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
}
