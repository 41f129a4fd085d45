package com.norvevan.african.safarihunting;

import com.norvevan.an;

/**
 * Declares nothing of its own, so all behaviour comes from the superclass.
 */
public class ClassPlayerFooActivity extends an
{
}
