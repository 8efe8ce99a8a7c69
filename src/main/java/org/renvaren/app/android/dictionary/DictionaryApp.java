package org.renvaren.app.android.dictionary;

import org.renvaren.app.android.common.BaseApplication;
import org.renvaren.app.android.common.NetworkUtil;
import org.renvaren.app.android.dictionary.match.MatchList;
import org.renvaren.app.lib.config.StyleDefaults;
import org.renvaren.app.lib.common.util.TextLookup;
import org.renvaren.app.lib.lift.io.ldml.LdmlHandlerFactory;
import org.renvaren.app.lib.model.Project;

/**
 * The dictionary app: creates the project, reads its config and entry list from the assets, and
 * holds what the screens share (the network and audio helper, the viewer's state).
 */
public class DictionaryApp extends BaseApplication {

	private Project project;
	private NetworkUtil networkUtil;
	private MatchList viewerState;

	@Override
	public void onCreate() {
		super.onCreate();
		project = new Project();
		try {
			LdmlHandlerFactory config = new LdmlHandlerFactory();
			config.setProject(project);
			// The config must be parsed first, since the steps below read the settings it fills
			// in.
			config.parse(getAssets().open(DataLoader.CONFIG_FILE));
		} catch (Exception e) {
			// An unreadable config stops the app at start.
			throw new IllegalStateException("Cannot read the app's config", e);
		}
		// Must come before loadLexiconEntries, which opens the entry list from these assets.
		DataLoader.INSTANCE.setAssets(getAssets());
		DataLoader.INSTANCE.loadLexiconEntries(project);
		StyleDefaults.applyEntryStyles(project.getSettings(), project.getFields());
		TextLookup.INSTANCE.setLookup(project.getSettings());
		setConfig(project);
		networkUtil = new NetworkUtil(this, project);
		// Made once per process, so it survives the activity being recreated but not the process
		// ending.
		viewerState = new MatchList();
	}

	public Project getLexicon() {
		return project;
	}

	public NetworkUtil getNetworkUtil() {
		return networkUtil;
	}

	/** What the viewer shows; kept here so that it outlives the activity. */
	public MatchList getViewerState() {
		return viewerState;
	}
}
