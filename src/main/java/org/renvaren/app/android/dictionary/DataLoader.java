package org.renvaren.app.android.dictionary;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

import org.renvaren.app.lib.lift.io.EntryFileLoader;
import org.renvaren.app.lib.lift.io.lift.ExportSettingsTask;
import org.renvaren.app.lib.model.Component;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.Reference;
import org.renvaren.app.lib.model.Sense;
import org.renvaren.app.lib.model.Sense2;
import org.renvaren.app.lib.model.Subsense;

/**
 * Reads the dictionary from the app's assets as it is needed: the entry list at the start, an
 * index when its list first shows, an entry's record when it is first shown or searched. Safe to
 * call from the background tasks.
 */
public enum DataLoader {
	/**
	 * Every load is synchronized on this single instance, so two background tasks never parse the
	 * same file at once.
	 */
	INSTANCE;

	static final String CONFIG_FILE = "config.xml";
	private static final String ENTRY_LIST = "entries.txt";

	private AssetManager assets;
	private Project project;

	/** Where the data files are read from; set once by the application. */
	public void setAssets(AssetManager assets) {
		// Must be called before any load, since open reads from these assets.
		this.assets = assets;
	}

	/** Reads the entry list (the entries, their senses and sense lines) once. */
	public synchronized void loadLexiconEntries(Project project) {
		// Compared by identity: the same project again does nothing, while a different one
		// replaces the current project and is read in full.
		if (this.project != project) {
			this.project = project;
			new EntryFileLoader(project).loadEntries(open(ENTRY_LIST));
			// The index files hold the senses already; records read later do not index them again.
			project.setFieldsEnabled(false);
		}
	}

	/** Reads the index file of the index's writing system, unless it is loaded. */
	public synchronized void loadIndex(Sense index) {
		// Only a visible index is read. For language code "en" the file is index-en.txt.
		if (!index.isHidden()) {
			new EntryFileLoader(project).loadKeyValues(index, open("index-" + index.getField().getLanguageCode() + ".txt"));
		}
	}

	/** Links an index item to its senses and reads their entries. */
	public synchronized void loadIndexPart(Subsense item) {
		// References are resolved first, so getSenses gives the linked senses.
		project.resolveSenseReferences(item);
		for (Sense2 sense : item.getSenses()) {
			loadEntry(sense.getEntry());
		}
	}

	/** Reads the entry's record, unless it is loaded, and the records of its subentries. */
	public synchronized void loadEntry(Entry entry) {
		// For entry index 42 the record is entries/42.xml.
		if (!entry.isPrimary()) {
			ExportSettingsTask task = new ExportSettingsTask();
			task.setSource(project);
			try {
				task.parse(open("entries/" + entry.getIndex() + ".xml"));
			} catch (Exception e) {
				// Wraps parse failures unchecked, so the background tasks need not declare them.
				throw new IllegalStateException("Cannot read the record of entry " + entry.getIndex(), e);
			}
			for (Component component : entry.getNotes()) {
				if (component instanceof Reference && ((Reference) component).hasPage())
					loadEntry(((Reference) component).getPage());
			}
		}
	}

	/** Fills the about box's text from the config when it is blank. */
	public synchronized void saveSettings() {
		project.getPageSource().setText(project.getSettings().getOptions().getString("about-text"));
	}

	private InputStream open(String fileName) {
		try {
			return assets.open(fileName);
		} catch (IOException e) {
			// A missing asset becomes an unchecked exception naming the file.
			throw new IllegalStateException("Missing data file " + fileName, e);
		}
	}
}
