package com.norvevan.african.safarihunting;

import com.norvevan.am;

/**
 * Empty subclass, so every member and behaviour is inherited unchanged.
 */
public class HelpOpenedOnLoadActivity_ extends am
{
}
