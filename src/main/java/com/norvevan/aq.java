package com.norvevan;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service; nothing binds to it.
 */
public class aq extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
