package com.norvevan.african.safarihunting;

import com.norvevan.ao;

/**
 * Adds nothing to its superclass. Runable.run creates a new instance per call.
 */
public class Link_ClosedElementRec extends ao
{
}
