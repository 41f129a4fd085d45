/*
 * Holds this package's C2D_MESSAGE permission name as one string constant.
 */
package com.tapdaq.tapdaqapplovin;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.norvevan.african.safarihunting.permission.C2D_MESSAGE";
    }
}
