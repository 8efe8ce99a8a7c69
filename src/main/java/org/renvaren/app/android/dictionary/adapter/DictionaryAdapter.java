/*
 * Holds what the list adapters over dictionary items share: the project, the writing system, the
 * search prefix, the typefaces and colours for a row's two text lines, and two index-aligned lists
 * of section titles and start positions that subclasses fill and indexOfSection searches.
 */
package org.renvaren.app.android.dictionary.adapter;

import android.graphics.Typeface;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public abstract class DictionaryAdapter extends BaseAdapter {
    private Project dictionary;
    private String prefix;
    private WritingSystem writingSystem;
    /**
     * Parallel with sectionPositions: the title at index i names the section that starts at
     * sectionPositions.get(i).
     */
    protected ArrayList<String> sectionTitles;
    protected ArrayList<Integer> sectionPositions;
    private Typeface titleTypeface;
    private Typeface subtitleTypeface;
    /**
     * Both colours stay 0 until set, which Android reads as fully transparent.
     */
    private int titleColor;
    private int subtitleColor;

    public DictionaryAdapter(Project dictionary, WritingSystem writingSystem, String match) {
        this.prefix = match;
        this.writingSystem = writingSystem;
        this.dictionary = dictionary;
        sectionPositions = new ArrayList<Integer>();
        sectionTitles = new ArrayList<String>();
    }


    /**
     * Returns the start position of the first section whose title equals the argument, or -1 if
     * none does; e.g. titles ["ka","ke"] with positions [0,7] give 7 for "ke".
     */
    public int indexOfSection(String title) {
        int i;

        for (i = 0; i < sectionTitles.size(); i++) {
            if (sectionTitles.get(i).equals(title)) {
                return sectionPositions.get(i);
            }
        }

        return -1;
    }

    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleTypeface(Typeface titleTypeface) {
        this.titleTypeface = titleTypeface;
    }

    public Typeface getSubtitleTypeface() {
        return subtitleTypeface;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public void setSubtitleTypeface(Typeface typeface) {
        this.subtitleTypeface = typeface;
    }

    public WritingSystem getWritingSystem() {
        return writingSystem;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public Project getDictionary() {
        return dictionary;
    }
}
