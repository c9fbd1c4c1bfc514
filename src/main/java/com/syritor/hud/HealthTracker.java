/*
 * Samples the local player's health and absorption once per tick and stamps wall-clock times when
 * health drops, health rises or absorption rises. tick() must run once per client tick, as
 * SyriTorClient arranges, because each call compares against the previous call's sample. The
 * wasRecently and getTimeSince methods measure against those stamps in milliseconds.
 */
package com.syritor.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class HealthTracker {
    private static HealthTracker INSTANCE;

    /**
     * Starting at 20 means the first sample is compared with 20, so a player joining at 14 health
     * counts as damaged on the first tick.
     */
    private float previousHealth = 20.0f;
    private float currentHealth = 20.0f;
    private float previousAbsorption = 0.0f;
    private float currentAbsorption = 0.0f;

    /**
     * Zero means the event has not happened. Elapsed time is then counted from the epoch, so the
     * recent checks return false until a change occurs.
     */
    private long lastDamageTime = 0;
    private long lastHealTime = 0;
    private long lastAbsorptionGainTime = 0;
    private HealthChangeType lastChangeType = HealthChangeType.NONE;

    @Environment(EnvType.CLIENT)
    public enum HealthChangeType {
        NONE,
        DAMAGED,
        HEALED,
        ABSORPTION_GAINED,
        ABSORPTION_LOST
    }

    private HealthTracker() {}

    public static HealthTracker getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HealthTracker();
        }
        return INSTANCE;
    }

    /**
     * Her tick'te çağrılmalı - health değişimlerini tespit eder
     */
    public void tick() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        previousHealth = currentHealth;
        previousAbsorption = currentAbsorption;
        currentHealth = player.method_6032();
        currentAbsorption = player.method_6067();

        long currentTime = System.currentTimeMillis();

        // Hasar tespit et
        if (currentHealth < previousHealth) {
            lastDamageTime = currentTime;
            lastChangeType = HealthChangeType.DAMAGED;
        }
        // İyileşme tespit et
        else if (currentHealth > previousHealth) {
            lastHealTime = currentTime;
            lastChangeType = HealthChangeType.HEALED;
        }

        // Absorption değişikliğini tespit et
        if (currentAbsorption > previousAbsorption) {
            lastAbsorptionGainTime = currentTime;
            lastChangeType = HealthChangeType.ABSORPTION_GAINED;
        }
        else if (currentAbsorption < previousAbsorption) {
            lastChangeType = HealthChangeType.ABSORPTION_LOST;
        }
    }

    /**
     * Son 500 ms içinde değişim oldu mu
     */
    public boolean wasRecentlyDamaged() {
        // The window uses the wall clock, not ticks: 500 ms is about ten ticks at 20 ticks per
        // second.
        return System.currentTimeMillis() - lastDamageTime < 500;
    }

    public boolean wasRecentlyHealed() {
        return System.currentTimeMillis() - lastHealTime < 500;
    }

    public boolean wasAbsorptionRecentlyGained() {
        return System.currentTimeMillis() - lastAbsorptionGainTime < 500;
    }

    /**
     * Son değişimden bu yana geçen süre (milliseconds)
     */
    public long getTimeSinceLastDamage() {
        return System.currentTimeMillis() - lastDamageTime;
    }

    public long getTimeSinceLastHeal() {
        return System.currentTimeMillis() - lastHealTime;
    }

    public long getTimeSinceAbsorptionGain() {
        return System.currentTimeMillis() - lastAbsorptionGainTime;
    }

    public HealthChangeType getLastChangeType() {
        return lastChangeType;
    }

    public float getCurrentHealth() {
        return currentHealth;
    }

    public float getCurrentAbsorption() {
        return currentAbsorption;
    }
}
