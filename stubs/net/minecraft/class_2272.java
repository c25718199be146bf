// Stand-in for a game block class.
package net.minecraft;

public class class_2272 extends class_2248 {
}
