/*
 * Runs at the end of the PC screen's init (method_25426) to add an icon button that flips the
 * PCSortState flag read by CobblemonNetworkMixin. The button is placed relative to the centred PC
 * panel and starts visible only if the options row is showing. It is highlighted while whole-PC
 * sorting is on and joins the screen's optionButtons list.
 */
package dev.galreto.hcps.mixin.client;

import com.cobblemon.mod.common.client.gui.pc.IconButton;
import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.cobblemon.mod.common.client.gui.pc.StorageWidget;
import com.cobblemon.mod.common.client.storage.ClientPC;

import dev.galreto.hcps.client.PCSortState;
import dev.galreto.hcps.library.constants;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = PCGUI.class, remap = false)
public abstract class PCGUIMixin extends class_437 {
    @Shadow
    @Final
    private ClientPC pc;
    @Unique
    private IconButton hcps$toggleButton;
    @Shadow
    private StorageWidget storageWidget;
    @Shadow
    @Final
    private List<IconButton> optionButtons;
    @Shadow
    private boolean displayOptions;

    protected PCGUIMixin(class_2561 title) {
        super(title);
    }

    @Shadow
    public abstract StorageWidget getStorage();

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void hcps$onInitAddToggleButton(CallbackInfo ci) {
        // no toggle in the pasture view
        if (this.storageWidget.getPastureWidget() != null) {
            return;
        }
        // Top-left of a 349 by 205 panel centred on screen; a 427-wide screen gives x = (427 -
        // 349) / 2 = 39, so toggleX = 191.
        int x = (this.field_22789 - 349) / 2;
        int y = (this.field_22790 - 205) / 2;
        int toggleX = x + 92 + 60;
        int toggleY = y + 31;
        class_2960 toggleResource = class_2960.method_60655(constants.MODID, "textures/gui/pc/pc_button_sort_toggle.png");
        // The handler toggles first and then reads the flag back, so the highlight always matches
        // the new state.
        this.hcps$toggleButton = new IconButton(toggleX, toggleY, 20, 20, toggleResource, null, "hcps.ui.sort.toggle", "sort_toggle", button -> {
            PCSortState.INSTANCE.toggle();
            ((IconButton)button).setHighlighted(PCSortState.INSTANCE.getSortEntirePC());
        });
        // Visibility copies displayOptions at init time, so a closed options row starts with the
        // button hidden.
        this.hcps$toggleButton.field_22764 = this.displayOptions;
        this.hcps$toggleButton.setHighlighted(PCSortState.INSTANCE.getSortEntirePC());
        this.method_37063(this.hcps$toggleButton);
        // Listing it with the other option buttons keeps it in the same group as the screen's own
        // options.
        this.optionButtons.add(this.hcps$toggleButton);
    }
}
