package org.renvaren.app.lib.config;

import org.renvaren.app.lib.common.config.BaseStyles;

/**
 * Default styles
 *
 */
public class DefaultStyles extends BaseStyles {}
