// Stand-in for a game block class.
package net.minecraft;

public class class_3709 extends class_2248 {
}
