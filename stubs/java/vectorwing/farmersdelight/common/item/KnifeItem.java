// Stand-in for Farmer's Delight's vectorwing.farmersdelight.common.item.KnifeItem (the real mod cannot be had here).
package vectorwing.farmersdelight.common.item;

import net.minecraft.world.item.Item;

/** A knife: a tool that does not stack. */
public class KnifeItem extends Item {
    public KnifeItem(String id) {
        // Has no tier, attack damage or durability here, unlike Farmer's Delight's knife.
        super(id, 1);
    }
}
