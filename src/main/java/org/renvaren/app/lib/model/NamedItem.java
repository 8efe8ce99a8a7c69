/*
 * A component with a type and a label that can point at a target, such as the entry or sense that
 * Project resolves from the type. Attributes are created on first request, so getAttributes never
 * returns null.
 */
package org.renvaren.app.lib.model;

public class NamedItem extends Component
{
	private String type;
	private String label;
	private Object target = null;
	private NameValueList attributes = null;

	public NamedItem(String type, String label)
	{
		this.type = type;
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	public void setTarget(Object value)
	{
		target = value;
	}

	public void setLabel(String value)
	{
		label = value;
	}

	public void setAttributes(NameValueList attributes1)
	{
		attributes = attributes1;
	}

	public String getType()
	{
		return type;
	}

	public NameValueList getAttributes()
	{
		if (attributes == null)
		{
			attributes = new NameValueList();
		}
		return attributes;
	}

	public Object getTarget()
	{
		return target;
	}

	public boolean hasTarget()
	{
		return target != null;
	}
}
