/*
 * Turns the timestamps kept by HealthTracker into per-frame animation values: shake offsets, a
 * glow amount, a scale factor, and blink and flash strengths. Most methods read the tracker's
 * elapsed milliseconds and return a neutral value once the effect window has passed: 0 for
 * offsets, glow and flash, and 1 for scale and blinks. Otherwise they combine a sine of tickCount
 * and heartIndex, or an exponential, with a fade over the window. It keeps no state of its own.
 */
package com.syritor.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public class AnimationManager {
    private static AnimationManager INSTANCE;

    private AnimationManager() {}

    public static AnimationManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AnimationManager();
        }
        return INSTANCE;
    }

    /**
     * Hasar alındığında kalp yatay kaydırma
     */
    public float getDamageShakeX(int heartIndex, long tickCount) {
        HealthTracker tracker = HealthTracker.getInstance();
        if (!tracker.wasRecentlyDamaged()) return 0;

        long timeSince = tracker.getTimeSinceLastDamage();
        // progress runs from 0 to 1 over 500 ms and intensity falls from 2 to 0. For example, 125
        // ms after a hit gives intensity 1.5. For heart 3 at tickCount 10 the phase is 3 + 5 = 8,
        // and sin 8 is about 0.99, so the offset is about 1.48.
        float progress = timeSince / 500f;
        if (progress >= 1f) return 0;

        float intensity = (1f - progress) * 2f;
        float frequency = heartIndex + (tickCount * 0.5f);
        return (float) Math.sin(frequency) * intensity;
    }

    /**
     * Hasar alındığında kalp dikey kaydırma
     */
    public float getDamageShakeY(int heartIndex, long tickCount) {
        HealthTracker tracker = HealthTracker.getInstance();
        if (!tracker.wasRecentlyDamaged()) return 0;

        long timeSince = tracker.getTimeSinceLastDamage();
        float progress = timeSince / 500f;
        if (progress >= 1f) return 0;

        float intensity = (1f - progress) * 2f;
        // This uses cos at a 0.4 rate against the sin at 0.5 for X, so the two axes drift out of
        // step.
        float frequency = heartIndex + (tickCount * 0.4f);
        return (float) Math.cos(frequency) * intensity;
    }

    /**
     * İyileşme parıltısı efekti
     */
    public float getHealGlow(int heartIndex, long tickCount) {
        HealthTracker tracker = HealthTracker.getInstance();
        if (!tracker.wasRecentlyHealed()) return 0;

        long timeSince = tracker.getTimeSinceLastHeal();
        float progress = timeSince / 500f;
        if (progress >= 1f) return 0;

        // pulse swings between 0 and 1, with each heart's phase shifted by its index. After the
        // fade and the 0.5 factor, the glow never exceeds 0.5.
        float pulse = (float) Math.sin(tickCount * 0.3f + heartIndex) * 0.5f + 0.5f;
        float fade = 1f - progress;
        return pulse * fade * 0.5f;
    }

    /**
     * Emilim kalpleri kazanıldığında ölçek büyütme
     */
    public float getAbsorptionScale(int heartIndex, long tickCount) {
        HealthTracker tracker = HealthTracker.getInstance();
        if (!tracker.wasAbsorptionRecentlyGained()) return 1f;

        long timeSince = tracker.getTimeSinceAbsorptionGain();
        // The window here is 300 ms although a gain counts as recent for 500 ms, so from 300 to
        // 500 ms the result is already 1. One sine period under a (1 − t) envelope first grows,
        // then dips below 1: t = 0.25 gives 1.225 and t = 0.75 gives 0.925.
        float progress = timeSince / 300f;
        if (progress >= 1f) return 1f;

        // Büyüme ve küçülme efekti
        float t = progress;
        float scale = 1f + (float) (Math.sin(t * Math.PI * 2) * (1f - t) * 0.3f);
        return scale;
    }

    /**
     * Son kalp kaldığında yanıp sönme (düşük can uyarısı)
     */
    public float getLastHeartBlink(int heartIndex, int totalHearts, long tickCount) {
        // Sadece ilk kalp için (en soldaki/son kalp) yanıp sönme uygula
        if (heartIndex != 0) return 1f;
        
        // Birden fazla kalp varsa yanıp sönme yapma
        if (totalHearts > 1) return 1f;

        // blink spans 0 to 1 before method_15363 is given the bounds 0.3 and 1.0. Its 0.2 rate is
        // the slowest wave in this class.
        float blink = (float) Math.sin(tickCount * 0.2f) * 0.5f + 0.5f;
        return class_3532.method_15363(blink, 0.3f, 1.0f);
    }

    /**
     * Hasar alındığında kalp için yanıp sönme (hızlı flicker)
     */
    public float getDamageHeartBlink(long tickCount) {
        HealthTracker tracker = HealthTracker.getInstance();
        if (!tracker.wasRecentlyDamaged()) return 1f;

        long timeSince = tracker.getTimeSinceLastDamage();
        float progress = timeSince / 500f;
        if (progress >= 1f) return 1f;

        // Hızlı yanıp sönme efekti
        float blink = (float) Math.sin(tickCount * 0.8f) * 0.5f + 0.5f;
        float fade = 1f - progress;
        // At progress 0 the argument spans 0.5 to 1.0. As fade falls, it settles toward 0.5.
        return class_3532.method_15363(0.5f + blink * fade * 0.5f, 0.5f, 1.0f);
    }

    /**
     * Hasar alındığında veya iyileşmede beyaz parıltı
     */
    public float getWhiteFlash(long tickCount) {
        HealthTracker tracker = HealthTracker.getInstance();
        boolean recentChange = tracker.wasRecentlyDamaged() || tracker.wasRecentlyHealed();
        
        if (!recentChange) return 0f;

        // The smaller elapsed time picks the more recent event. A kind that never happened is
        // timed from the epoch, so it cannot win the min while the other is recent.
        long timeSince = Math.min(tracker.getTimeSinceLastDamage(), tracker.getTimeSinceLastHeal());
        float progress = timeSince / 300f; // Kısa süreli flash
        if (progress >= 1f) return 0f;

        // Hızlı parlayıp sönen efekt
        float intensity = (float) Math.exp(-progress * 5f);
        return class_3532.method_15363(intensity * 0.8f, 0f, 0.8f);
    }
}
