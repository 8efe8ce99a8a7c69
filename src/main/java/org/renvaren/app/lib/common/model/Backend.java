/*
 * Declares a class with no fields or methods of its own.
 */
package org.renvaren.app.lib.common.model;

public class Backend
{
}
