/*
 * Holds one process-wide mutable int flag that starts at 0.
 */
package com.selrolin.smarttraining.util.def;

public class MessageDef {
    public static int messageFlag = 0;
}
