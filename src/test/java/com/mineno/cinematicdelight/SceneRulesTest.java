/*
 * Checks the rules beneath the cook scene. The script test covers how presses, moves and releases
 * on the cook screen's item dock select slots, move items or feed the station. Another test covers
 * how CookScene.menuSlot maps an inventory index to a slot of whatever menu is open, and the last
 * shows that a walk which stops getting closer ends the scene. The script tests reuse
 * PotTest.prints and SceneTest's POT, has and hud.
 */
package com.mineno.cinematicdelight;

import static com.mineno.cinematicdelight.SceneTest.has;
import static com.mineno.cinematicdelight.SceneTest.hud;
import static com.mineno.cinematicdelight.PotTest.prints;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules under the scene: the cook screen's slot picking and drags, menu slots, the stuck walk. */
class SceneRulesTest {
    @Test
    void theDockPicksSlotsAndDragsMoveOrUseTheItem(@TempDir Path dir) throws Exception {
        // A press and release 3 px apart (113 to 116) counts as a click on slot 1, not a drag. A
        // press on slot 1 released at 150 moves the carrot to slot 3. A press there released far
        // below the dock, over the station, feeds it into the pot.
        List<List<String>> p = prints(dir, SceneTest.POT + """
                give 1 carrot
                give 2 beef
                give 9 potato
                use 2 1 2
                frames 150
                click 76 15
                frames 1
                print
                mouse 85 20
                frames 1
                click 85 41
                frames 1
                print
                press 113 15
                mouse 116 15
                release 116 15
                frames 1
                print
                press 113 15
                mouse 140 15
                release 150 15
                frames 1
                print
                press 150 15
                mouse 150 40
                release 160 120
                frames 30
                print
                """);
        // The dock's padding is inert.
        assertFalse(p.get(0).contains("text: Pick an item first"), String.join("\n", p.get(0)));
        // One frame after the hover the rows are not half open yet: slot 9's row is no slot.
        assertTrue(has(p.get(1), "player: .* slot 0 hand empty") && p.get(1).contains("inventory: 9 potato x1"),
                String.join("\n", p.get(1)));
        // A press on hotbar slot 1 selects it; moving 3 px onto slot 2 is no drag.
        assertTrue(has(p.get(2), "player: .* slot 1 hand carrot x1") && p.get(2).contains("inventory: 2 beef x1"),
                String.join("\n", p.get(2)));
        // Dragged onto slot 3, the carrot moves there.
        assertTrue(has(p.get(3), "player: .* slot 1 hand empty") && p.get(3).contains("inventory: 3 carrot x1"),
                String.join("\n", p.get(3)));
        // Dragged out over the station, it goes into the pot.
        assertTrue(has(p.get(4), "station: cooking_pot .* slots 0=carrot x1"), String.join("\n", p.get(4)));
    }

    @Test
    void menuSlotFindsTheInventorySlotInTheOpenMenu() {
        RecipeManager recipes = new RecipeManager();
        // Both objects come from stubs; only menuSlot's arithmetic is under test.
        LocalPlayer player = new LocalPlayer(Minecraft.create(new IntegratedServer(recipes)), new ClientLevel(recipes));
        // A menu holding only the inventory: 9-35 come first, then the hotbar.
        player.containerMenu = new AbstractContainerMenu(3) {
            {
                // This adds the player's 36 inventory slots to the menu, and nothing else.
                addPlayerInventory(player.getInventory());
            }
        };
        // Inventory index 9, the first main slot, is menu slot 0. Hotbar slot 0 comes after the 27
        // main slots, at 27.
        assertEquals(0, CookScene.menuSlot(player, 9));
        assertEquals(27, CookScene.menuSlot(player, 0));
        // A menu without the inventory falls back to the player's own menu layout.
        player.containerMenu = new AbstractContainerMenu(4);
        // The player's own menu layout puts the hotbar at 36 to 44 and main slots at 9 to 35, so
        // hotbar 0 is 36 and index 9 stays 9.
        assertEquals(36, CookScene.menuSlot(player, 0));
        assertEquals(9, CookScene.menuSlot(player, 9));
    }

    @Test
    void aWalkThatMakesNoHeadwayEndsTheScene(@TempDir Path dir) throws Exception {
        // A wall goes up across the only way to the pot's near side once the walk has begun.
        List<List<String>> p = prints(dir, """
                place 2 0 2 campfire
                place 2 1 2 cooking_pot
                player 2.5 1 -0.4 0 0
                use 2 1 2
                place 2 1 0 stone
                place 2 2 0 stone
                frames 20
                print
                frames 50
                print
                """);
        // Twenty frames in, the walk is still under way.
        assertEquals("phase: INTRO", p.get(0).get(0));
        // By 70 frames the scene has given up on the stuck walk and returned to NONE, with every
        // HUD part drawn again.
        assertEquals("phase: NONE", p.get(1).get(0));
        assertTrue(hud(p.get(1), true), String.join("\n", p.get(1)));
    }
}
