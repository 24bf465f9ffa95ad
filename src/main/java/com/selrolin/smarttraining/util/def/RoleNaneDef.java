/*
 * Holds one mutable static role type string, initially TEACHER.
 */
package com.selrolin.smarttraining.util.def;

public class RoleNaneDef {
    public static String TYPE = "TEACHER";
}
