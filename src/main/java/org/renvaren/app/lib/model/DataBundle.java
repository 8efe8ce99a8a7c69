/*
 * Bundles a DataStore and a NameValueList, both created in the constructor and never reassigned,
 * so the getters do not return null.
 */
package org.renvaren.app.lib.model;

import org.renvaren.app.lib.model.writingsystem.WritingSystem;

/**
 * Hold the Data
 */
public class DataBundle extends Component {

	private DataStore store;
	private NameValueList nameValues;

	public DataBundle() {
		super();
		this.store = new DataStore();
		this.nameValues = new NameValueList();
	}

	public DataStore getStore() {
		return this.store;
	}

	/**
	 * Hands the writing system and key straight to the store's addValue.
	 */
	public void set(WritingSystem entry, String alternateKey) {
		store.addValue(entry, alternateKey);
	}

	public NameValueList getNameValues() {
		return this.nameValues;
	}

}
