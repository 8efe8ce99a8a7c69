/*
 * A dialog that renders the current page source's text as HTML in its web view. loadContent gets
 * the text, builds a DictionaryHtmlWriter for the device language with the project's view
 * settings, and loads the output with the writer's asset base URL. The project is fetched once
 * from the application and then cached.
 */
package org.renvaren.app.android.dictionary.browse;

import java.util.Locale;

import org.renvaren.app.android.common.dialog.BaseWebDialog;
import org.renvaren.app.android.dictionary.DictionaryApp;
import org.renvaren.app.android.dictionary.DataLoader;
import org.renvaren.app.lib.common.AppHost;
import org.renvaren.app.lib.common.data.PageSource;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.html.DictionaryHtmlWriter;

public class EntryHtmlFragment extends BaseWebDialog {
    private Project project;

    private String getSearchText() {
        PageSource pageSource = getSource().getPageSource();
        String text = pageSource.getText();
        // For blank text, settings are saved through DataLoader and the text is read once more. If
        // it is still blank, it is returned as is.
        if (StringUtils.isBlank(text)) {
            DataLoader.INSTANCE.saveSettings();
            text = pageSource.getText();
        }

        return text;
    }

    public static EntryHtmlFragment newInstance(int num) {
        EntryHtmlFragment f = new EntryHtmlFragment();
        withTopMargin(f, num);

        return f;
    }

    @Override
    protected void loadContent() {
        String word = getSearchText();
        DictionaryHtmlWriter htmlForWord = new DictionaryHtmlWriter(adjustWindow());
        htmlForWord.setViewConfig(getProject());
        String content = htmlForWord.renderText(word);
        getWebView().loadDataWithBaseURL(htmlForWord.getAssetBaseUrl(), content, "text/html", "UTF-8", null);
    }

    @Override
    protected AppHost getSource() {
        return getProject();
    }

    protected String adjustWindow() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Needs the fragment to be attached, because the first call goes through getActivity() to
     * reach the application.
     */
    protected Project getProject() {
        if (project == null) {
            project = ((DictionaryApp)getActivity().getApplicationContext()).getLexicon();
        }
        return project;
    }
}
