// Stand-in for a game block class.
package net.minecraft;

public class class_4969 extends class_2248 {
}
