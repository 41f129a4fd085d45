package com.norvevan.african.safarihunting;

public final class Manifest
{
    public static final class permission
    {
        /**
         * Value is this package name plus ".permission.C2D_MESSAGE", so renaming the package
         * leaves it stale.
         */
        public static final String C2D_MESSAGE = "com.norvevan.african.safarihunting.permission.C2D_MESSAGE";
    }

}
