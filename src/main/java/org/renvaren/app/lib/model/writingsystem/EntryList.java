/*
 * Keeps a project's writing systems in order, indexes them by language code, and remembers the
 * first vernacular and the first gloss system. Both add overloads go through insertAt or
 * addSystem, so the code index stays in step with list insertion. A later system with the same
 * code replaces the earlier one in the index, but both stay in the list. The role caches are
 * filled on first lookup and emptied by clear.
 */
package org.renvaren.app.lib.model.writingsystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EntryList extends ArrayList<WritingSystem> {
    
    private WritingSystem vernacularCache = null;
    private WritingSystem glossCache = null;
    private Map<String, WritingSystem> byCode = new HashMap<String,WritingSystem>();
    
    private void clearCaches() {
        glossCache = null;
        vernacularCache = null;
    }
    
    /**
     * Returns the first system in list order whose roles include VERNACULAR, or null if there is
     * none. A null result is not cached, so the scan repeats on later calls.
     */
    public WritingSystem getVernacular() {
        if (vernacularCache == null) {
            for (WritingSystem ws : this) {
                if (ws.getRoles().contains(WritingSystemType.VERNACULAR)) {
                    vernacularCache = ws;
                    break;
                }
            }
        }
        return vernacularCache;
    }
    
    public WritingSystem findByCode(String code) {
        return byCode.get(code);
    }
    
    public void insertAt(int index, WritingSystem element) {
        super.add(index, element);
        byCode.put(element.getLanguageCode(), element);
    }
    
    public boolean addSystem(WritingSystem element) {
        boolean result = super.add(element);
        byCode.put(element.getLanguageCode(), element);
        return result;
    }
    
    /**
     * Overridden so that ordinary list insertion also registers the language code in byCode.
     */
    @Override
    public void add(int index, WritingSystem element) {
        insertAt(index, element);
    }
    
    @Override
    public boolean add(WritingSystem element) {
        return addSystem(element);
    }
    
    public WritingSystem getGloss() {
        if (glossCache == null) {
            for (WritingSystem ws : this) {
                if (ws.getRoles().contains(WritingSystemType.GLOSS)) {
                    glossCache = ws;
                    break;
                }
            }
        }
        return glossCache;
    }
    
    /**
     * Not cached: it scans on every call and returns the first system without the vernacular role,
     * such as a gloss-only one, or null.
     */
    public WritingSystem getNonVernacular() {
        for (WritingSystem ws : this) {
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
