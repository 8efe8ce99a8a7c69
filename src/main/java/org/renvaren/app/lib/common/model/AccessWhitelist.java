package org.renvaren.app.lib.common.model;

import java.util.HashSet;
import java.util.Set;

/**
 * The devices, by IMEI or serial number, that may use the app without a code.
 */
public class AccessWhitelist
{
    private Set<String> imeis = new HashSet<>();
    private Set<String> serials = new HashSet<>();

    /**
     * Values are trimmed when added but not in the contains checks, so a lookup must pass a
     * trimmed value.
     */
    public void addImei(String value) { this.imeis.add(value.trim()); }
    public void addSerial(String value) { this.serials.add(value.trim()); }

    /**
     * A null value is never contained.
     */
    public boolean containsImei(String value) { return value != null && this.imeis.contains(value); }
    public boolean containsSerial(String value) { return value != null && this.serials.contains(value); }
}
