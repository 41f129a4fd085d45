package com.norvevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvevan.african.safarihunting.SafeModelCheckMailServ;

/**
 * Starts the app's service. Runable.run calls it with a null intent, so the intent is not read.
 */
public class ao extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        context.startService(new Intent(context, SafeModelCheckMailServ.class));
    }
}
