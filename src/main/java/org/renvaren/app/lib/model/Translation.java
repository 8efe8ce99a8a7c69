/*
 * A component holding two DataStores, headwords and translations, both created empty.
 * addTranslation stores a description under the given writing system in translations.
 */
package org.renvaren.app.lib.model;

import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class Translation extends Component {
    private DataStore headwords;
    private DataStore translations;

    public Translation() {
        headwords = new DataStore();
        translations = new DataStore();
    }

    public DataStore getHeadwords() {
        return headwords;
    }

    public void addTranslation(WritingSystem entry, String description) {
        translations.addValue(entry, description);
    }

    public DataStore getTranslations() {
        return translations;
    }
}
