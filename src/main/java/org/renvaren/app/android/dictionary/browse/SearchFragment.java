/*
 * The search screen, with a text box, a whole-words checkbox, a search button and a bar of
 * alphabet buttons built from the primary field's exemplars. A search from the button or the
 * keyboard hides the keyboard, shows a spinner and packs the trimmed text and options into a
 * MatchInfo. A SearchTask then runs findMatches off the main thread and delivers the sorted hits
 * to the hosting activity's SearchResultsListener. searchInProgress is shared with PrefetchTask,
 * which starts when the view is created and loads entries in the background while no search runs.
 */
package org.renvaren.app.android.dictionary.browse;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.renvaren.app.android.common.TypefaceHelper;
import org.renvaren.app.android.common.components.TextButton;
import org.renvaren.app.android.dictionary.LayoutResIds;
import org.renvaren.app.android.dictionary.DataLoader;
import org.renvaren.app.android.dictionary.SpinnerDialog;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.android.dictionary.match.MatchInfo;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.writingsystem.EntryList;

public class SearchFragment extends BaseFragment {

    /**
     * Orders results by match state, then by match count from lowest to highest.
     */
    static final Comparator<Entry> resultComparator = new WordComparator();

    /**
     * Set in onAttach from the hosting activity; SearchTask reports results to it.
     */
    SearchResultsListener resultsListener;
    /**
     * Created for each search and dismissed by SearchTask when that search finishes.
     */
    SpinnerDialog spinnerDialog;
    /**
     * Visible within the package so AlphabetClickListener can edit its text and selection.
     */
    EditText searchEdit;
    private Button searchButton;
    private CheckBox wholeWordsCheck;
    protected LinearLayout buttonBar;
    /**
     * While a search runs, the prefetch task stops loading further entries.
     */
    public boolean searchInProgress = false;

    private void bindSearchButton() {
        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    private void bindEditorAction() {
        searchEdit.setOnEditorActionListener(new EditorActionListener(this));
    }

    /**
     * For blank or whitespace-only input, it only hides the keyboard. Every other call starts a
     * new SearchTask and replaces spinnerDialog.
     */
    final void performSearch() {
        hideKeyboard();

        if (StringUtils.isNotBlank(searchEdit.getText().toString().trim())) {
            searchInProgress = true;
            spinnerDialog = SpinnerDialog.createProgressDialog(getActivity());
            MatchInfo lexes = buildSearchOptions();
            new SearchTask(this).execute(lexes);
        }
    }

    List<Entry> findMatches(MatchInfo lex) {
        // The pattern uses the alternate text, which has whole-word wrapping when that option is
        // checked. Text that is no valid pattern finds nothing.
        List<Entry> found = new ArrayList<>();
        Pattern pattern;
        try {
            pattern = Pattern.compile(lex.getAlternateText(), lex.getIndex());
        } catch (PatternSyntaxException e) {
            return found;
        }
        // Runs on SearchTask's background thread. Each entry is loaded before it is tested,
        // whether or not PrefetchTask has reached it yet.
        EntryList dictionaryOrder = getProject().getFields();
        for (Entry apiEntry : getProject().getEntries()) {
            DataLoader.INSTANCE.loadEntry(apiEntry);
            if (apiEntry.matchesPattern(pattern, dictionaryOrder)) {
                found.add(apiEntry);
            }
        }
        Collections.sort(found, resultComparator);

        return found;
    }

    private void bindAlphabetButton(TextButton button) {
        button.setOnClickListener(new AlphabetClickListener(this));
    }

    /**
     * The text field holds the trimmed query, the alternate text holds the pattern source, the
     * hidden flag holds the whole-words setting, and the index holds the regex flags.
     */
    private MatchInfo buildSearchOptions() {
        MatchInfo lexes = new MatchInfo();
        lexes.setText(searchEdit.getText().toString().trim());
        lexes.setAlternateText(wrapWholeWord(lexes.getText()));
        lexes.setHidden(wholeWordsCheck.isChecked());
        int opts = 2; //Pattern.CASE_INSENSITIVE
        opts = opts | 64; //Pattern.UNICODE_CASE
        // The combined value 2 | 64 = 66 goes into the index field, which findMatches passes to
        // Pattern.compile.
        lexes.setIndex(opts);
        return lexes;
    }

    private void hideKeyboard() {
        if (searchEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        if (searchEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The search text becomes regex source without quoting, so characters such as '.' or '(' act
     * as pattern syntax. If the resulting pattern is invalid, findMatches returns no hits.
     */
    private String wrapWholeWord(String searchText) {
        String wrappedText = searchText;
        if (wholeWordsCheck.isChecked()) {
            //alternate text to exclude substrings inside other words
            String prefix = "(^|\\s|\\()";
            String postfix = "($|\\s|\\.|,|!|\\?|\\))";
            // For example, "cat" becomes (^|\s|\()cat($|\s|\.|,|!|\?|\)). That matches "cat" at
            // the start or after a space or '(', when followed by the end, a space, '.', ',', '!',
            // '?' or ')'.
            wrappedText = prefix + searchText + postfix;
        }
        return wrappedText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResIds.search, container, false);
        searchEdit = (EditText) view.findViewById(ViewResIds.edtSearch);

        searchButton = (Button) view.findViewById(ViewResIds.btnSearch);

        wholeWordsCheck = (CheckBox) view.findViewById(ViewResIds.chkWholeWords);

        buttonBar = (LinearLayout) view.findViewById(ViewResIds.barButtons);

        TextView titleView = (TextView) view.findViewById(ViewResIds.txtTitle);
        TypefaceHelper.INSTANCE.applyFont(getProject(), titleView, "ui.search-title", getActivity());
        titleView.setBackgroundColor(Color.parseColor(getProject().getSettings().getStylePropertyValue("ui.search-title", "background-color")));

        bindSearchButton();

        bindEditorAction();

        // Starts background loading of all entries every time the view is created.
        new PrefetchTask(this).execute(new String[]{""});

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            resultsListener = (SearchResultsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSearchResultsListener");
        }
    }

    /**
     * Builds one 35×35 dp button per exemplar, with 3 dp margins and no padding. Colours come from
     * the language-specific key, falling back to grey text on a light background when blank.
     * Buttons are built only while the bar exists and is still empty, so repeated onStart calls
     * add no duplicates. A non-null font is also applied to the search box.
     */
    protected void addAlphabetButtons(Typeface fontFace) {
        List<String> alphabet = getProject().getPrimaryField().getMainExemplars();

        if (alphabet != null && buttonBar != null && buttonBar.getChildCount() == 0) {
            String keyName = "ui.alphabet-button-" + getProject().getPrimaryField().getLanguageCode();
            int margin = dpToPx(3);
            int padding = dpToPx(0);
            int width = dpToPx(35);
            int height = dpToPx(35);
            for (int i = 0; i < alphabet.size(); i++) {
                TextButton button = new TextButton(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.setMargins(margin, margin, margin, margin);
                button.setLayoutParams(layoutParams);
                button.setPadding(padding, padding, padding, padding);
                button.setSingleLine();
                button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                TypefaceHelper.INSTANCE.applyFont(getProject(), button, keyName, fontFace);
                String colorCode = getProject().getSettings().getStylePropertyValue(keyName, "color");
                if (StringUtils.isBlank(colorCode))
                    colorCode = "#616161";
                button.setTextColor(Color.parseColor(colorCode));
                colorCode = getProject().getSettings().getStylePropertyValue(keyName, "background-color");
                if (StringUtils.isBlank(colorCode))
                    colorCode = "#f5f5f5";
                button.setBackgroundColor(Color.parseColor(colorCode));
                button.setText(alphabet.get(i));
                // Each button's id is its exemplar index, starting at 0.
                button.setId(i);
                buttonBar.addView(button);

                bindAlphabetButton(button);
            }
        }
        if (fontFace != null && searchEdit != null) {
            searchEdit.setTypeface(fontFace);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes no typeface, so the search box keeps its current typeface.
        addAlphabetButtons(null);
    }

    /**
     * Focuses the search box and asks for the soft keyboard on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        showKeyboard();
    }
}
