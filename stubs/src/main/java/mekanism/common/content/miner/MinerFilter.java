// Stand-in for Mekanism's Digital Miner filter.
package mekanism.common.content.miner;

public class MinerFilter<FILTER extends MinerFilter<FILTER>> {
}
