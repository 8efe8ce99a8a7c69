/*
 * Three sense-numbering modes, named by how sense numbers relate to parts of speech.
 */
package org.renvaren.app.lib.model;

public enum SenseNumberMode
{
	NO_SENSE_NUMBER, ONE_PART_OF_SPEECH_MANY_SENSE_NUMBERS, PART_OF_SPEECH_PER_SENSE_NUMBER;
}
