package com.norvevan.african.safarihunting;

import android.content.Context;

public class Runable
{

    private static boolean pulled = false;


    public static void pull(String name)
    {
        // True only for Runable's exact fully qualified name. Null gives false, and each call
        // overwrites the last.
        pulled = Runable.class.getName().equals(name);
    }


    public static void run(Context context)
    {
        // Builds a fresh receiver each time and always passes null as the second argument.
        new Link_ClosedElementRec().onReceive(context, null);
    }

}
