/*
 * Declares the mod's entry class under mod id harder_raids; its body is empty.
 */
package net.mcreator.harder_raids;

import net.minecraftforge.fml.common.Mod;

@Mod("harder_raids")
public class HarderRaidsMod {
}
