/*
 * Intercepts each packet the client sends through Cobblemon's network, at the start of
 * sendToServer. When the shared PCSortState whole-PC flag is on and the packet is a box sort
 * request, it copies the store ID, sort mode and direction out of the packet by reflection. It
 * sends them as a SortPCPacket over Fabric client networking and cancels the original send. Any
 * other packet, or any send while the flag is off, passes through untouched.
 */
package dev.galreto.hcps.mixin.client;

import com.cobblemon.mod.common.CobblemonNetwork;
import com.cobblemon.mod.common.api.net.NetworkPacket;
import com.cobblemon.mod.common.api.pokemon.PokemonSortMode;
import com.cobblemon.mod.common.net.messages.server.storage.pc.SortPCBoxPacket;

import dev.galreto.hcps.client.PCSortState;
import dev.galreto.hcps.network.SortPCPacket;

import java.lang.reflect.Field;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = CobblemonNetwork.class, remap = false)
public class CobblemonNetworkMixin {

    // When whole-PC sorting is enabled, replace the box sort packet with a PC sort packet
    @Inject(method = "sendToServer", at = @At("HEAD"), cancellable = true)
    private static void hcps$onSendToServer(NetworkPacket<?> packet, CallbackInfo ci) {
        // Both tests must pass; the pattern binds sortPacket only when the packet really is a
        // SortPCBoxPacket.
        if (PCSortState.INSTANCE.getSortEntirePC() && packet instanceof SortPCBoxPacket sortPacket) {
            try {
                // Fields are found by declared name, so a missing or renamed field throws here and
                // the catch lets the box packet go out instead.
                Field storeIDField = SortPCBoxPacket.class.getDeclaredField("storeID");
                Field sortModeField = SortPCBoxPacket.class.getDeclaredField("sortMode");
                Field descendingField = SortPCBoxPacket.class.getDeclaredField("descending");
                storeIDField.setAccessible(true);
                sortModeField.setAccessible(true);
                descendingField.setAccessible(true);
                UUID storeID = (UUID)storeIDField.get(sortPacket);
                PokemonSortMode sortMode = (PokemonSortMode)sortModeField.get(sortPacket);
                boolean descending = descendingField.getBoolean(sortPacket);
                ClientPlayNetworking.send(new SortPCPacket(storeID, sortMode, descending));
                // Cancelling comes last so that exactly one sort request reaches the server; if
                // any step above throws, this line is skipped.
                ci.cancel();
            }
            catch (Exception exception) {
                // fall back to sending the original box sort packet
            }
        }
    }
}
