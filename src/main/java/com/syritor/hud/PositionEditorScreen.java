/*
 * Lets the player move the health and hunger HUD by dragging outlines on screen. Each frame it
 * draws both live renderers, an outline at each configured position and the instructions. A left
 * press inside an outline starts a drag and records the grab offset. Drag events write the new
 * position straight into the shared ModConfig, and release ends the drag. Closing saves ModConfig
 * and returns to the parent screen.
 */
package com.syritor.hud;

import com.syritor.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;

/**
 * HUD position editor
 * 
 * Features:
 * - Draggable HUD elements with visual feedback
 * - Grid snap mode (hold SHIFT)
 * - Real-time preview
 * - Does not pause the game
 */
@Environment(EnvType.CLIENT)
public class PositionEditorScreen extends class_437 {
    private final class_437 parent;
    
    /**
     * Distance from the outline's top-left corner to the press point, kept so the element doesn't
     * jump to the cursor; e.g. an outline at (50,40) pressed at (60,45) gives (10,5).
     */
    private int healthDragOffsetX = 0;
    private int healthDragOffsetY = 0;
    private int hungerDragOffsetX = 0;
    private int hungerDragOffsetY = 0;
    /**
     * At most one of these is set by a press, because a press inside the health outline returns
     * before the hunger test.
     */
    private boolean isDraggingHealth = false;
    private boolean isDraggingHunger = false;
    
    public PositionEditorScreen(class_437 parent) {
        super(class_2561.method_43470("HUD Position Editor"));
        this.parent = parent;
    }
    
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Don't render any background - keep HUD visible
    }
    
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Render both HUD elements for preview
        HealthHudRenderer.render(graphics);
        // The hunger renderer draws nothing unless showOwnHealth and showHungerBar are on and the
        // view is first-person, but its outline below is still drawn and can still be dragged.
        HungerHudRenderer.render(graphics);
        
        // Draw outline boxes around draggable areas
        ModConfig config = ModConfig.getInstance();
        
        // Health bar outline
        int healthWidth = (int)(80 * config.healthScale);
        // The outline is a fixed 80x20 area scaled by the element's own scale, e.g. scale 1.5
        // gives 120x30; the press handler tests the same size.
        int healthHeight = (int)(20 * config.healthScale);
        drawBox(graphics, config.healthHudX, config.healthHudY, healthWidth, healthHeight, 0xFF9B59B6);
        
        // Hunger bar outline
        int hungerWidth = (int)(80 * config.hungerScale);
        int hungerHeight = (int)(20 * config.hungerScale);
        drawBox(graphics, config.hungerHudX, config.hungerHudY, hungerWidth, hungerHeight, 0xFFE67E22);
        
        // Draw instructions at top (two lines)
        graphics.method_25300(field_22793, "§aDrag purple box = Health §6| §eDrag orange box = Hunger", field_22789 / 2, 20, 0xFFFFFF);
        // The § codes are Minecraft formatting codes that color each segment of the line.
        graphics.method_25300(field_22793, "§7Hold SHIFT for grid snap §8| §7ESC to save", field_22789 / 2, 32, 0x888888);
        
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
    
    /**
     * Draw a box outline
     */
    private void drawBox(class_332 graphics, int x, int y, int width, int height, int color) {
        // Top
        graphics.method_25294(x - 2, y - 2, x + width + 2, y - 1, color);
        // Bottom
        graphics.method_25294(x - 2, y + height + 1, x + width + 2, y + height + 2, color);
        // Left
        graphics.method_25294(x - 2, y - 1, x - 1, y + height + 1, color);
        // Right
        graphics.method_25294(x + width + 1, y - 1, x + width + 2, y + height + 1, color);
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left click
            ModConfig config = ModConfig.getInstance();
            
            // Check if clicking on health HUD
            int healthWidth = (int)(80 * config.healthScale);
            int healthHeight = (int)(20 * config.healthScale);
            // Bounds are inclusive on every side, and health is tested first, so where the two
            // outlines overlap the health element is picked.
            if (mouseX >= config.healthHudX && mouseX <= config.healthHudX + healthWidth &&
                mouseY >= config.healthHudY && mouseY <= config.healthHudY + healthHeight) {
                isDraggingHealth = true;
                healthDragOffsetX = (int)(mouseX - config.healthHudX);
                healthDragOffsetY = (int)(mouseY - config.healthHudY);
                return true;
            }
            
            // Check if clicking on hunger HUD
            int hungerWidth = (int)(80 * config.hungerScale);
            int hungerHeight = (int)(20 * config.hungerScale);
            if (mouseX >= config.hungerHudX && mouseX <= config.hungerHudX + hungerWidth &&
                mouseY >= config.hungerHudY && mouseY <= config.hungerHudY + hungerHeight) {
                isDraggingHunger = true;
                hungerDragOffsetX = (int)(mouseX - config.hungerHudX);
                hungerDragOffsetY = (int)(mouseY - config.hungerHudY);
                return true;
            }
        }
        
        // Other buttons, and presses outside both outlines, fall through to the base screen.
        return super.method_25402(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Releasing the left button ends either drag; the position already written to
            // ModConfig stays.
            isDraggingHealth = false;
            isDraggingHunger = false;
        }
        
        return super.method_25406(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // With field_22787 null the drag is dropped and reported as unhandled.
        if (field_22787 == null) return false;
        
        ModConfig config = ModConfig.getInstance();
        
        // Check if SHIFT is held for grid snapping
        boolean shiftHeld = class_437.method_25442();
        int gridSize = 10;
        
        if (isDraggingHealth) {
            // E.g. offset (10,5) and mouse at (133,87) give (123,82); with SHIFT held this becomes
            // (120,80).
            int newX = (int)(mouseX - healthDragOffsetX);
            int newY = (int)(mouseY - healthDragOffsetY);
            
            // Apply grid snap if SHIFT is held
            if (shiftHeld) {
                // Integer division truncates toward zero, so positive positions snap down;
                // negative ones are raised to 0 by the clamp below anyway.
                newX = (newX / gridSize) * gridSize;
                newY = (newY / gridSize) * gridSize;
            }
            
            // Keep on screen
            newX = class_3532.method_15340(newX, 0, field_22789 - 100);
            // With the x clamp above, this keeps the position within 0 to width minus 100 and 0 to
            // height minus 30; e.g. a width of 427 allows x up to 327. Snapping runs first, so a
            // clamped edge value need not lie on the grid.
            newY = class_3532.method_15340(newY, 0, field_22790 - 30);
            
            // The shared config is changed directly, so the next frame's preview already draws at
            // the new spot.
            config.healthHudX = newX;
            config.healthHudY = newY;
            return true;
        }
        
        // Same steps as the health branch, using the hunger offsets and fields.
        if (isDraggingHunger) {
            int newX = (int)(mouseX - hungerDragOffsetX);
            int newY = (int)(mouseY - hungerDragOffsetY);
            
            // Apply grid snap if SHIFT is held
            if (shiftHeld) {
                newX = (newX / gridSize) * gridSize;
                newY = (newY / gridSize) * gridSize;
            }
            
            // Keep on screen
            newX = class_3532.method_15340(newX, 0, field_22789 - 100);
            newY = class_3532.method_15340(newY, 0, field_22790 - 30);
            
            config.hungerHudX = newX;
            config.hungerHudY = newY;
            return true;
        }
        
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }
    
    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the editor is open, as the class header
        // states.
        return false;
    }
    
    @Override
    public void method_25419() {
        // Save and exit
        isDraggingHealth = false;
        isDraggingHunger = false;
        // The flags are cleared and the config saved before switching back, so ESC both persists
        // the positions and leaves no drag active.
        ModConfig.save();
        if (field_22787 != null) {
            // If field_22787 is null the config is still saved, but the screen does not change.
            field_22787.method_1507(parent);
        }
    }
}
