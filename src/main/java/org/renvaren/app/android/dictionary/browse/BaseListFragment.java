/*
 * A base for the main screen's list pages: a list, a filter box and a bar of alphabet buttons.
 * onCreateView inflates the layout, finds the three views and calls loadContent. The subclass's
 * loadContent then calls the setup methods it needs. Typing in the box, or pressing a letter
 * button, passes the box's whole text to the subclass's filter. The adapter is kept so
 * refreshColors can later re-read the style colours.
 */
package org.renvaren.app.android.dictionary.browse;

import java.util.List;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.renvaren.app.android.common.TypefaceHelper;
import org.renvaren.app.android.common.components.TextButton;
import org.renvaren.app.android.dictionary.LayoutResIds;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.android.dictionary.adapter.DictionaryAdapter;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

/**
 * A list page of the main screen: a filter box with alphabet buttons above a list of items.
 */
public abstract class BaseListFragment extends BaseFragment {

	/**
	 * This field and the next are replaced on each onCreateView, so they belong to the current
	 * view only.
	 */
	protected ListView listView;
	protected EditText filterEditText;
	/** A row to scroll to once the list is shown again, or -1. */
	protected int pendingSelection = -1;
	private LinearLayout buttonBar;
	/**
	 * This is kept only so that refreshColors can reapply colours without the subclass handing it
	 * over again.
	 */
	private DictionaryAdapter adapter;
	/**
	 * True once the current filter box has its watcher, so repeated setupFilter calls do not add a
	 * second one.
	 */
	private boolean filterSet = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResIds.list_view, container, false);
		listView = (ListView) view.findViewById(ViewResIds.lstView);
		filterEditText = (EditText) view.findViewById(ViewResIds.edtText);
		buttonBar = (LinearLayout) view.findViewById(ViewResIds.barButtons);
		// A new view brings a new filter box, which still needs a watcher.
		filterSet = false;
		// The views must already be found here, since the pages' loadContent uses them.
		loadContent();
		return view;
	}

	/** Shows the adapter's rows in the colours of the list's styles. */
	protected void setListAdapter(DictionaryAdapter adapter) {
		// This stores the adapter and sets its two colours; attaching it to listView is done
		// elsewhere.
		this.adapter = adapter;
		adapter.setTitleColor(styleColor(getListItemTitleStyleName()));
		adapter.setSubtitleColor(styleColor(getListItemSubtitleStyleName()));
	}

	protected void setupListView() {
		// Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
		listView.setBackgroundColor(Color.parseColor(getConfig().getBackgroundColor()));
	}

	/** Filters the list as the filter box's text changes; once for each box that onCreateView makes. */
	protected void setupFilter() {
		if (!filterSet) {
			filterSet = true;
			filterEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Each edit filters on the whole text, not on the changed part.
					filter(s.toString());
				}
			});
		}
	}

	/** A button for each letter of the alphabet, which types its letter into the filter box. */
	protected void setupAlphabet() {
		List<String> alphabet = getWritingSystem().getMainExemplars();
		// A null alphabet gives no buttons, and a bar that already has buttons is left as it is,
		// so repeat calls add no duplicates.
		if (alphabet != null && buttonBar.getChildCount() == 0) {
			String styleName = getAlphabetButtonStyleName();
			// The typeface is looked up once and then shared by every button.
			Typeface typeface = TypefaceHelper.INSTANCE.getTypeface(getActivity(), getProject(), styleName);
			// The buttons are 35 dp squares with 3 dp margins; at density 2.0 that is 70 pixels
			// with 6-pixel margins.
			int size = dpToPx(35);
			int margin = dpToPx(3);
			for (String letter : alphabet) {
				TextButton button = new TextButton(getActivity());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
				layoutParams.setMargins(margin, margin, margin, margin);
				button.setLayoutParams(layoutParams);
				button.setPadding(0, 0, 0, 0);
				button.setGravity(Gravity.CENTER);
				TypefaceHelper.INSTANCE.applyFont(getProject(), button, styleName, typeface);
				button.setText(letter);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CharSequence letter = ((TextButton) v).getText();
						// The letter replaces the selected text, or is inserted at the cursor when
						// start equals end, and the watcher then filters on the result.
						filterEditText.getText().replace(filterEditText.getSelectionStart(), filterEditText.getSelectionEnd(), letter);
					}
				});
				buttonBar.addView(button);
			}
		}
	}

	void hideKeyboard() {
		if (filterEditText != null && getActivity() != null) {
			// The box's window token is used, so the keyboard is hidden for the window that holds
			// the box.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(filterEditText.getWindowToken(), 0);
		}
	}

	/** Shows the list again in the styles' current colours. */
	public void refreshColors() {
		if (listView != null && adapter != null) {
			setupListView();
			// Running setListAdapter again re-reads both style colours before the rows are
			// redrawn.
			setListAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	/** The style's colour, else the text colour. */
	private int styleColor(String styleName) {
		String color = getConfig().getStylePropertyValue(styleName, "color");
		// A blank colour on the style, for example, falls back to the config's text colour.
		return Color.parseColor(StringUtils.isNotBlank(color) ? color : getConfig().getTextColor());
	}

	protected abstract void filter(String prefix);

	protected abstract String getAlphabetButtonStyleName();

	protected abstract String getListItemTitleStyleName();

	protected abstract String getListItemSubtitleStyleName();

	protected abstract String getListName();

	protected abstract WritingSystem getWritingSystem();
}
