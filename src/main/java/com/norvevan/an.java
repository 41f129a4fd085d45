package com.norvevan;

import android.app.Activity;

/**
 * The app's launcher activity base; ClassPlayerFooActivity inherits it unchanged.
 */
public class an extends Activity
{
}
