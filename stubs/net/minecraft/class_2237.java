// Stand-in for a game block class.
package net.minecraft;

public class class_2237 extends class_2248 {
}
