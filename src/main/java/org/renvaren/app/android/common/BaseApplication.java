package org.renvaren.app.android.common;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import org.renvaren.app.lib.common.AppHost;

public abstract class BaseApplication extends Application {

	/**
	 * Created in onCreate, so the key methods must not be called before then.
	 */
	private Set<String> keys;

	private AppHost config;

	private SharedPreferences settings = null;

	/**
	 * Gets the application configuration.
	 */
	public AppHost getConfig() {
		return config;
	}

	/**
	 * Adds a key name to the tracked set.
	 */
	public void addKey(String keyName) {
		keys.add(keyName);
	}

	/**
	 * Sets the application configuration.
	 * @param config
	 */
	public void setConfig(AppHost config) {
		this.config = config;
	}

	/**
	 * Gets the application preferences.
	 * @return
	 */
	public SharedPreferences getPreferences() {
		// Opened once as the private "pref" file; later calls return the same instance.
		if (settings == null)
			settings = getSharedPreferences("pref", MODE_PRIVATE);
		return settings;
	}

	/**
	 * Checks if the application has a specified key name.
	 * @param name
	 * @return
	 */
	public boolean hasKey(String name){
		return keys.contains(name);
	}

	/**
	 * Removes the specified key name from tracking. 
	 */
	public void removeKey(String name){
		keys.remove(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		keys = new HashSet<String>();
	}

}
