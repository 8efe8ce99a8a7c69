/*
 * Records one counted character: its code point, its text, its Unicode directionality and how
 * often it occurred.
 */
package org.renvaren.app.lib.common.model;

public class CharInfo
{
    private int codePoint;
    private String text;
    private byte direction;
    private int count;
    
    public  void increment() { this.count = this.count + 1; }
    
    public CharInfo(int codePoint, String text)
    {
        this.codePoint = codePoint;
        this.text = text;
        // Starts at 1 because an entry is created on the character's first occurrence.
        this.count = 1;
        this.direction = Character.getDirectionality(codePoint);
    }

}
