/*
 * A plain ArrayList of Sense with no added behaviour.
 */
package org.renvaren.app.lib.model;

import java.util.ArrayList;

public class Senses extends ArrayList<Sense> {
}
