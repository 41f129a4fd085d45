package com.norvevan.african.safarihunting;

import com.norvevan.aq;

/**
 * Declares no members, so everything comes from the superclass.
 */
public class SafeModelCheckMailServ extends aq
{
}
