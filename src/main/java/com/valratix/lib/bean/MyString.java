/*
 * Plain holder for a text run and its optional font styling; fontSize -1 marks an unset size.
 */
package com.valratix.lib.bean;

public class MyString {
    public String str;

    public boolean hasFontAttr;
    public Integer fontColor;
    public float fontSize = -1;
    public boolean bold, italic, underline;

    public MyString(String str) {
        this.str = str;
    }
}
