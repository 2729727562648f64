// Stand-in for Minecraft's Screen: its size and font, set when the game opens it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int width;
    public int height;
    protected Font font;

    protected Screen(Component title) {
    }

    /** As the game opens the screen: sets its size and font, then calls init(). */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.font = Minecraft.getInstance().font;
        init();
    }

    protected void init() {
    }
}
