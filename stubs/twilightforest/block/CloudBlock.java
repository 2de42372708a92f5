// Stand-in for Twilight Forest's CloudBlock.
package twilightforest.block;

import net.minecraft.world.level.block.Block;

/** A cloud, which rains below it. */
public class CloudBlock extends Block {

    public CloudBlock(String name) {
        super(name, true, null);
    }
}
