package org.renvaren.app.lib.model.writingsystems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Only add, insertAt, addSystem and clear keep byCode in step with the list contents.
 */
public class EntryList extends ArrayList {
    
    /**
     * These caches hold the first matching entry. They are reset only by clear, so entries added
     * afterwards never replace a cached result.
     */
    private Entry vernacularCache = null;
    private Entry glossCache = null;
    private Map<String, Entry> byCode = new HashMap<String,Entry>();
    
    private void clearCaches() {
        glossCache = null;
        vernacularCache = null;
    }
    
    public Entry getVernacular() {
        if (vernacularCache == null) {
            for (Entry ws : (Iterable<Entry>) this) {
                if (ws.getRoles().contains(WritingSystemType.VERNACULAR)) {
                    vernacularCache = ws;
                    break;
                }
            }
        }
        return vernacularCache;
    }
    
    public Entry findByCode(String code) {
        return byCode.get(code);
    }
    
    public void insertAt(int index, Entry element) {
        super.add(index, element);
        // A duplicate language code replaces the map entry but leaves both entries in the list, so
        // findByCode returns the one added last.
        byCode.put(element.getLanguageCode(), element);
    }
    
    public boolean addSystem(Entry element) {
        boolean result = super.add(element);
        byCode.put(element.getLanguageCode(), element);
        return result;
    }
    
    @Override
    public void add(int index, Object element) {
        insertAt(index, (Entry)element);
    }
    
    @Override
    public boolean add(Object element) {
        return addSystem((Entry)element);
    }
    
    public Entry getGloss() {
        if (glossCache == null) {
            for (Entry ws : (Iterable<Entry>) this) {
                if (ws.getRoles().contains(WritingSystemType.GLOSS)) {
                    glossCache = ws;
                    break;
                }
            }
        }
        return glossCache;
    }
    
    /**
     * Not cached: this scans every time and returns null when every entry has the vernacular role.
     */
    public Entry getNonVernacular() {
        for (Entry ws : (Iterable<Entry>) this) {
            if (!ws.getRoles().contains(WritingSystemType.VERNACULAR))
                return ws;
        }
        return null;
    }
    
    @Override
    public void clear() {
        super.clear();
        byCode.clear();
        clearCaches();
    }
    
}
