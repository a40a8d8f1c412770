// Stand-in for Fabric Loader: runs each fabric.mod.json's entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.*;

import java.io.*;
import java.net.*;
import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.minecraft.network.chat.*;

public final class FabricLoaderImpl {
    public static List<Object> invokeEntrypoints(String key) throws Exception {
        List<Object> started = new ArrayList<>();
        for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = read(url);
            URL texts = FabricLoaderImpl.class.getResource("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (texts != null) {
                // Unlike Fabric Loader, which leaves translations to the game's resource loading,
                // this stub fills Component's text table from each mod's en_us.json.
                read(texts).entrySet().forEach(text -> Component.TEXTS.put(text.getKey(), text.getValue().getAsString()));
            }
            JsonArray entrypoints = mod.getAsJsonObject("entrypoints").getAsJsonArray(key);
            for (JsonElement entrypoint : entrypoints == null ? new JsonArray() : entrypoints) {
                Object instance = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                switch (key) {
                    case "main" -> ((ModInitializer) instance).onInitialize();
                    case "client" -> ((ClientModInitializer) instance).onInitializeClient();
                    default -> ((DataGeneratorEntrypoint) instance).onInitializeDataGenerator(new FabricDataGenerator());
                }
                started.add(instance);
            }
        }
        return started;
    }

    private static JsonObject read(URL url) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject();
    }
}
