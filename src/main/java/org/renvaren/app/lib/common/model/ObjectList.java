package org.renvaren.app.lib.common.model;

import java.util.ArrayList;

/**
 * Container for a set of objects of any kind
 */
public class ObjectList extends ArrayList<Object>
{

}
