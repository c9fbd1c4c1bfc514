/*
 * Holds every HUD setting as public fields on one shared instance and persists it as
 * pretty-printed JSON in pvp-indicator.json under the Fabric config directory. load() either
 * replaces the instance with what Gson reads or, when no file exists, writes the defaults. save()
 * writes the current instance over the file. Callers change fields directly and must call save()
 * for a change to last.
 */
package com.syritor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.syritor.SyriTor;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(
            FabricLoader.getInstance().getConfigDir().toFile(),
            "pvp-indicator.json"
    );

    /**
     * This starts as defaults, so getInstance() is usable before load(). load() swaps in a new
     * object rather than changing this one.
     */
    private static ModConfig INSTANCE = new ModConfig();

    // === Can Bar Ayarları ===
    public boolean showOwnHealth = true;
    public int healthHudX = 10;
    public int healthHudY = 10;
    public float healthScale = 1.0f;
    public int healthSpacing = 8;
    public int healthMaxPerRow = 10;

    // === Açlık Bar Ayarları ===
    public int hungerHudX = 10;
    public int hungerHudY = 22;
    public float hungerScale = 1.0f;
    public int hungerSpacing = 8;
    public int hungerMaxPerRow = 10;
    
    // === Eski Ayarlar ===
    @Deprecated public int hudX = 10;
    @Deprecated public int hudY = 10;
    @Deprecated public float heartScale = 1.0f;
    @Deprecated public int heartSpacing = 8;
    @Deprecated public int maxHeartsPerRow = 10;

    // === Görsel Ayarlar ===
    public boolean useCustomColors = false;
    /**
     * Colours are packed as alpha, red, green and blue bytes. Gson writes the plain int, so
     * 0xFFFF0000 appears in the file as -65536.
     */
    public int heartFullColor = 0xFFFF0000;
    public int heartEmptyColor = 0x88FFFFFF;
    public int heartAbsorbColor = 0xFFFFFF00;
    
    // === Animasyon Ayarları ===
    public boolean enableAnimations = true;
    public float animationSpeed = 1.0f;
    public boolean enableDamageShake = true;
    public boolean enableHealGlow = true;
    public boolean enableLastHeartBlink = true;
    public boolean enableDamageHeartBlink = true;

    // === Transparanlık ===
    public float healthAlpha = 1.0f;
    public float hungerAlpha = 1.0f;

    // === Gösterim Ayarları ===
    public boolean showHealthBar = true;
    public boolean showHungerBar = true;

    public static ModConfig getInstance() {
        return INSTANCE;
    }

    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson builds the object through the no-argument constructor, so keys absent from
                // the file keep the defaults above. A null result, as from an empty file, leaves
                // the current instance in place.
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                if (loaded != null) {
                    INSTANCE = loaded;
                }
                SyriTor.LOGGER.info("Config dosyası yüklendi!");
            } catch (IOException | JsonParseException e) {
                SyriTor.LOGGER.error("Config dosyası yüklenirken hata oluştu!", e);
            }
        } else {
            // On first run the defaults are written, so a file exists afterwards.
            save();
        }
    }

    public static void save() {
        // FileWriter truncates the old file before Gson writes. On an IOException the error is
        // logged and the values in memory are kept.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(INSTANCE, writer);
            SyriTor.LOGGER.info("Config dosyası kaydedildi!");
        } catch (IOException e) {
            SyriTor.LOGGER.error("Config dosyası kaydedilirken hata oluştu!", e);
        }
    }
}
