/*
 * Binds this package's application class to the shared dictionary application, adding nothing.
 */
package com.obbetro.ghana;

import org.renvaren.app.android.dictionary.DictionaryApp;

public class AppApplication extends DictionaryApp {
}
