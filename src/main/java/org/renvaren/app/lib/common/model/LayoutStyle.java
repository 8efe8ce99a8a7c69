/*
 * An enum that declares no constants, so no instance of it exists.
 */
package org.renvaren.app.lib.common.model;

public enum LayoutStyle
{
}
