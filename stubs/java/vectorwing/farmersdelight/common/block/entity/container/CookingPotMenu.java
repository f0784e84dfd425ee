// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu (the real mod cannot be had here).
package vectorwing.farmersdelight.common.block.entity.container;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;

/** The pot's menu: its slots 0-8 (nothing can be put into the meal and output slots), then inventory 9-35 and hotbar 36-44. */
public class CookingPotMenu extends AbstractContainerMenu {
    public final CookingPotBlockEntity blockEntity;

    public CookingPotMenu(int containerId, Inventory inventory, CookingPotBlockEntity blockEntity) {
        super(containerId);
        this.blockEntity = blockEntity;
        Container pot = new Handler(blockEntity.getInventory());
        for (int i = 0; i < CookingPotBlockEntity.INGREDIENTS; i++) addSlot(new Slot(pot, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
        addSlot(new TakeOnly(pot, CookingPotBlockEntity.MEAL, 124, 26));
        addSlot(new Slot(pot, CookingPotBlockEntity.CONTAINER, 92, 55));
        addSlot(new TakeOnly(pot, CookingPotBlockEntity.OUTPUT, 124, 55));
        addPlayerInventory(inventory);
    }

    /** Cooking progress out of 24. */
    public int getCookProgressionScaled() {
        int total = blockEntity.getCookTimeTotal();
        return total == 0 ? 0 : blockEntity.getCookTime() * 24 / total;
    }

    /** The pot's item slots seen as a container. */
    private record Handler(ItemStackHandler items) implements Container {
        public ItemStack getItem(int slot) { return items.getStackInSlot(slot); }

        public void setItem(int slot, ItemStack stack) { items.setStackInSlot(slot, stack); }
    }

    private static final class TakeOnly extends Slot {
        TakeOnly(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }
    }
}
