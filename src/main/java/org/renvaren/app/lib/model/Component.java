package org.renvaren.app.lib.model;

/**
 * An empty abstract base for the items a ComponentList holds.
 */
public abstract class Component {
}
