// Stand-in for the game's frame timing, handed to the HUD.
package net.minecraft;

public class class_9779 {
}
