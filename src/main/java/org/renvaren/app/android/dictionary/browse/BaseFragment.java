package org.renvaren.app.android.dictionary.browse;

import org.renvaren.app.android.common.dialog.BaseDialogFragment;
import org.renvaren.app.android.dictionary.DictionaryApp;
import org.renvaren.app.android.dictionary.match.MatchList;
import org.renvaren.app.lib.config.AppConfig;
import org.renvaren.app.lib.model.Project;

/**
 * Base of the dictionary's fragments: the project they show, its config, and the viewer's state.
 */
public class BaseFragment extends BaseDialogFragment {

	protected Project project;

	public void setProject(Project project) {
		this.project = project;
	}

	/** The project set on this fragment, else the app's (after the fragment was made anew). */
	public Project getProject() {
		// A fragment rebuilt by the system has no project set, so it takes the app's. Before
		// attachment this stays null.
		if (project == null && getActivity() != null)
			project = ((DictionaryApp) getActivity().getApplicationContext()).getLexicon();
		return project;
	}

	public AppConfig getConfig() {
		// Throws when there is no project, such as before attachment with none set.
		return getProject().getSettings();
	}

	/** True once the fragment has its project and its activity. */
	public boolean isReady() {
		return getActivity() != null && getProject() != null;
	}

	/** Fills the fragment's views; the pages override it. */
	public void loadContent() {
	}

	protected int dpToPx(int dp) {
		// 35 dp at density 2 gives 70 px. Needs an attached activity.
		return Math.round(dp * getActivity().getResources().getDisplayMetrics().density);
	}

	protected MatchList getViewerState() {
		return ((DictionaryApp) getActivity().getApplicationContext()).getViewerState();
	}
}
