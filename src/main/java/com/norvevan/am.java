package com.norvevan;

import android.app.Activity;

/**
 * The app's plain activity; HelpOpenedOnLoadActivity_ inherits it unchanged.
 */
public class am extends Activity
{
}
