// Stand-in for Minecraft's GuiGraphicsExtractor: records each draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.*;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class GuiGraphicsExtractor {
    public final List<String> draws = new ArrayList<>();

    // Where the game would draw its missing-texture pattern, the stand-in fails.
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Objects.requireNonNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()), "texture");
        draws.add("blit " + texture + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void text(Component text, int x, int y, int color) {
        draws.add("text \"" + text.getString() + "\" at " + x + "," + y);
    }
}
